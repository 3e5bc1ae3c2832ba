/*
 * Declares an empty marker interface that the toggle presenter implements.
 */
package com.lanvonex.mobile.components.hub.toggle

interface HubToggleSwitchContract
