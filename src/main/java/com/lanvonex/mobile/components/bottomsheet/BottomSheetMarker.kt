/*
 * Marker interface with no members, implemented by the media track bottom-sheet presenter.
 */
package com.lanvonex.mobile.components.bottomsheet

interface BottomSheetMarker
