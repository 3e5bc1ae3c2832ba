/*
 * Helpers that turn VOD model data into display strings and the parcelable Credits holder. They
 * also check whether a status is an owned EST purchase and work out playback progress.
 */
package com.lanvonex.core.component.hub.vod

import com.lanvonex.core.model.VodCredits
import com.lanvonex.core.model.VodSeries
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.VodType
import java.util.Locale

/**
 * Each code takes the display name, in the default locale, of the first available locale with that
 * language; the name is capitalized. Codes with no match are dropped, and the names are joined
 * with ", ".
 */
fun List<String>.findAvailableLanguages(): String {
    val languageNames = ArrayList<String>()
    val locales = Locale.getAvailableLocales()
    for (language in this) {
        for (locale in locales) {
            if (language == locale.language) {
                languageNames.add(locale.displayLanguage.capitalize())
                break
            }
        }
    }
    return languageNames.joinToString(", ")
}

/**
 * Example: ["hd", "sd"] first gets " " then "Hd " (padded by one space), then "/" and "Sd ",
 * giving " Hd /Sd ".
 */
fun List<String>.getVideoQualities() : String {
    val videoQualitiesTextBuilder = StringBuilder()
    for (q in this) {
        if (videoQualitiesTextBuilder.isBlank()) {
            videoQualitiesTextBuilder.append(" ")
        } else {
            videoQualitiesTextBuilder.append("/")
        }
        videoQualitiesTextBuilder.append(q.capitalize().padEnd(q.length + 1))
    }
    return videoQualitiesTextBuilder.toString()
}

/**
 * Each name is followed by a newline, so non-empty text ends with one. Returns null when neither
 * list adds any text.
 */
fun buildCredits(credits: VodCredits?): Credits? {
    val directorsTextBuilder = StringBuilder()
    val actorsTextBuilder = StringBuilder()

    credits?.directors?.forEach { director ->
        directorsTextBuilder.append(director.name)
        directorsTextBuilder.append("\n")
    }

    credits?.actors?.forEach { actor ->
        actorsTextBuilder.append(actor.name)
        actorsTextBuilder.append("\n")
    }

    if (directorsTextBuilder.toString().isEmpty() && actorsTextBuilder.toString().isEmpty()) {
        return null
    } else {
        return Credits(directorsTextBuilder.toString(), actorsTextBuilder.toString())
    }
}

fun VodSeries.getOverviewString(): String {
    val infoBuilder = StringBuilder()
    // Appends the genres list's toString form, such as "[Drama, Crime]", then the year and the age
    // rating, each prefixed by three spaces.
    this.genres?.let { infoBuilder.append(it.toList()) }
    this.currentSeason?.year?.let {
        infoBuilder.append(
            StringBuilder()
                .append("   ")
                .append(it)
        )
    }
    this.ageRating?.let {
        infoBuilder.append(
            StringBuilder()
                .append("   ")
                .append(it)
        )
    }
    return infoBuilder.toString()
}

/**
 * A null expired or ordered flag fails the check, just as false does.
 */
fun isOrderedEst(status: VodStatus?) =
    status != null && status.expired == false && status.ordered == true && status.orderedUntilTimestamp == null && status.vodType == VodType.EST

/**
 * first is the status and second a duration in minutes, going by the *60; e.g. 900 s of a
 * 30-minute item gives 0.5. Returns null unless the position is positive and expired is false.
 */
fun Pair<VodStatus?, Int>.getProgressPercent(): Float? {
    return first?.positionInSeconds?.takeIf {
        it > 0 && first?.expired == false
    }?.toFloat()?.div(second * 60)
}
