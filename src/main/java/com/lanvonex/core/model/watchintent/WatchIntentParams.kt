/*
 * Defines the sealed base for the parameters of a request to start watching, carried as a
 * Parcelable, with two mutable flags that every subtype inherits. The companion's adapter factory
 * lets a JSON layer read and write the concrete subtypes through the base type, so a new subtype
 * has to be added to that registration list before it can be handled polymorphically.
 */
package com.lanvonex.core.model.watchintent

import android.os.Parcelable

import com.lanvonex.core.util.RuntimeTypeAdapterFactory

sealed class WatchIntentParams : Parcelable {

    /**
     * A mutable var rather than a constructor property, so builders set it after construction, as
     * the params factory does with also.
     */
    var enforceClearStream = false
    var skipConfirmation = false

    companion object {
        // Registers every concrete params type so the subtypes can be (de)serialized polymorphically.
        fun typeAdapter(): RuntimeTypeAdapterFactory<WatchIntentParams> =
            RuntimeTypeAdapterFactory.of(WatchIntentParams::class.java)
                .registerSubtype(LiveWatchIntentParams::class.java)
                .registerSubtype(RecordingWatchIntentParams::class.java)
                .registerSubtype(RecallWatchIntentParams::class.java)
                .registerSubtype(AvodWatchIntentParams::class.java)
                .registerSubtype(TrailerTvodWatchIntentParams::class.java)
                .registerSubtype(VodTrailerWatchIntentParams::class.java)
                .registerSubtype(FilmTvodWatchIntentParams::class.java)
                .registerSubtype(TimeshiftWatchIntentParams::class.java)
                .registerSubtype(VodMovieWatchIntentParams::class.java)
                .registerSubtype(VodEpisodeWatchIntentParams::class.java)
                .registerSubtype(LocalRecordingWatchIntentParams::class.java)
    }
}
