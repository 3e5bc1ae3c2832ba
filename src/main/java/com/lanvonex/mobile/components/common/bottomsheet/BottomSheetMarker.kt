/*
 * Declares an empty interface that adds no members to its implementers.
 */
package com.lanvonex.mobile.components.common.bottomsheet

interface BottomSheetMarker {}
