/*
 * Builds the label shown for a media track. It uses the given language name, or, when none is
 * given, the string resource of the language resolved from the track's ISO code.
 */
package com.lanvonex.core.component.language

import app.util2.StringResolver
import app.language.Language
import app.language.LanguageResolver
import com.mnet.player.R
import com.lanvonex.core.model.MediaTrack

class LanguageNameMediaTrackFactory(private val stringProvider: StringResolver, private val languageProvider: LanguageResolver) {

    fun create(mediaTrack: MediaTrack, languageName: String?): LanguageNameMediaTrack {
        val languageNameLabel = StringBuilder()

        if (languageName == null) {
            val language: Language = languageProvider.getLanguageByIso(mediaTrack.languageIso)
            languageNameLabel.append(stringProvider.getString(language.stringRes))
        } else {
            languageNameLabel.append(languageName)
        }

        // E-AC-3 tracks get a suffix. A track named "Deutsch" with this MIME type is labelled
        // "Deutsch - " followed by the Dolby Digital Plus title string.
        if (mediaTrack.mimeType == "audio/eac3") {
            languageNameLabel.append(" - ")
            languageNameLabel.append(stringProvider.getString(R.string.dolby_digital_plus_title))
        }
        return LanguageNameMediaTrack(
            mediaTrack,
            languageNameLabel.toString()
        )
    }
}
