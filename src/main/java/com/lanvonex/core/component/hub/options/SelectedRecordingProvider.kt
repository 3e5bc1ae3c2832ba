/*
 * Answers whether a recording id is selected and how many are.
 */
package com.lanvonex.core.component.hub.options

interface SelectedRecordingProvider {

        fun isSelected(recordingId: Long?): Boolean

        fun getSelectedCount(): Int
    }
