/*
 * Empty marker interface that EditFilterAndSortPresenter implements; it declares no members.
 */
package com.lanvonex.mobile.components.hub.options

interface Presenter
