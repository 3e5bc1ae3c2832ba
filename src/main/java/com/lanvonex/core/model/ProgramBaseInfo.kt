package com.lanvonex.core.model

import android.os.Parcelable

/**
 * Basic interface for TV program information.
 */
interface ProgramBaseInfo : Parcelable, DiscreteTimeShow, RecordableShow {

    /**
     * The length of the program, in milliseconds.
     */
    val durationInMillis: Long

    /**
     * The logo of the program.
     */
    val logo: String?

    /**
     * Playback progress of the program.
     */
    val progress: Float

    /**
     * The subtitle of the program.
     */
    val subtitle: String?

    fun hideUnlessRecording(): Boolean
}
