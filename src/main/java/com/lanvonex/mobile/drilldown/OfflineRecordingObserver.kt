/*
 * Declares an empty marker interface, so implementers need to provide nothing.
 */
package com.lanvonex.mobile.drilldown

interface OfflineRecordingObserver
