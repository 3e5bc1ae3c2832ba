/*
 * Derives display values for rental films: matching rentals, credit names by role, transition
 * names, metadata lines, image URLs, remaining rental time, watch progress and the cheapest price.
 * Localised text comes from the injected StringResolver, and end times are parsed through
 * DateFormatter's offset format into epoch seconds.
 */
package com.lanvonex.core.util;

import com.mnet.player.R;
import com.lanvonex.core.model.TvodCredit;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.TvodFilmRental;
import com.lanvonex.core.model.TvodVideo;

import app.util2.StringResolver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class TvodFilmHelper {
    private final StringResolver stringProvider;

    TvodFilmHelper(StringResolver stringProvider) {
        this.stringProvider = stringProvider;
    }

    /**
     * Returns the first non-null rental whose film id equals the given film's id, or null for a
     * null film, a null or empty list, or no match.
     */
    public TvodFilmRental findRentalForFilm(TvodFilm filmToFind, List<TvodFilmRental> haystack) {
        if (filmToFind == null) {
            return null;
        }

        if (haystack == null || haystack.isEmpty()) {
            return null;
        }

        for (TvodFilmRental rental : haystack) {
            if (rental != null) {
                TvodFilm film = rental.film;
                if (film != null && film.id == filmToFind.id) {
                    return rental;
                }
            }
        }

        return null;
    }

    /**
     * Maps each role to its credit names and leaves out roles whose credit list is empty; the
     * result is never null.
     */
    public Map<String, List<String>> getCreditNamesByRole(TvodFilm film) {
        Map<String, List<String>> result = new HashMap<>();

        if (film != null && film.credits != null) {
            for (String role : film.credits.keySet()) {
                List<String> creditNames = new ArrayList<>();
                for (TvodCredit credit : film.credits.get(role)) {
                    creditNames.add(credit.name);
                }
                if (!creditNames.isEmpty()) {
                    result.put(role, creditNames);
                }
            }
        }

        return result;
    }

    public String buildTransitionName(TvodFilm film) {
        if (film == null || stringProvider.isBlank(film.imageToken)) {
            return null;
        }

        return stringProvider.getString(R.string.transition_name_preview) + "_" + film.imageToken;
    }

    /**
     * Joins the parts that are present with single spaces: audio de and en, year 2019, runtime
     * 5430 s and age 12 give DE, EN 2019 90 followed by the minute label, then the age label and
     * 12. A year of zero or less or a negative age limit is left out, while a zero runtime still
     * prints 0.
     */
    public String buildMetadataLine(TvodFilm film) {
        if (film == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();

        String audio = (film.audioLanguages != null && !film.audioLanguages.isEmpty())
                ? StringUtils.join(film.audioLanguages, ", ")
                : null;
        int year = film.year;
        int duration = (int) film.runtimeInSeconds;
        int ageRating = film.ageLimit;

        if (!stringProvider.isBlank(audio)) {
            sb.append(audio.toUpperCase(Locale.US));
        }

        if (year > 0) {
            // The space is added only when something comes before it, so the line never starts
            // with a space.
            if (!stringProvider.isBlank(sb)) {
                sb.append(" ");
            }
            sb.append(year);
        }

        if (duration >= 0) {
            if (!stringProvider.isBlank(sb)) {
                sb.append(" ");
            }
            sb.append(duration / 60);
            sb.append(" ");
            sb.append(stringProvider.getString(R.string.avod_min_abr));
        }

        if (ageRating >= 0) {
            if (!stringProvider.isBlank(sb)) {
                sb.append(" ");
            }
            sb.append(stringProvider.getString(R.string.tvod_fsk));
            sb.append(" ");
            sb.append(ageRating);
        }

        return sb.toString();
    }

    public String buildImageUrl(String imageBaseUrlTemplate, TvodFilm film) {
        if (film == null) {
            return null;
        }
        if (stringProvider.isBlank(imageBaseUrlTemplate) || stringProvider.isBlank(film.imageToken)) {
            return null;
        }

        // A template base and token t1 give base/t1/original.jpg; the result is null when either
        // part is blank.
        return imageBaseUrlTemplate + "/" + film.imageToken + "/original.jpg";
    }

    public String getRemainingTimeHint(TvodFilmRental rental) {
        if (rental == null || stringProvider.isBlank(rental.endsAt)) {
            return null;
        }

        long nowInSec = Calendar.getInstance().getTimeInMillis() / 1000;

        // An unparseable end time gives -1, which makes the difference negative, so null is
        // returned below.
        float remainingTimeInMin = (parseEndTimestamp(rental.endsAt) - nowInSec) / 60f;

        if (remainingTimeInMin < 0) {
            return null;
        }

        // Under 120 minutes the truncated minute count is shown (119.9 becomes 119); otherwise
        // hours are rounded to the nearest one, so 150 minutes gives 3.
        if (remainingTimeInMin < (60 * 2)) {
            // display remaining minutes
            int numMin = (int) remainingTimeInMin;

            return stringProvider.getFormattedString(R.string.tvod_rented_movie_remaining_time_hint, new Object[]{numMin + " " + stringProvider.getQuantityFormattedString(R.plurals.recall_availability_window_hint_minute, numMin, new Object[0])});
        }

        int numHours = Math.round(remainingTimeInMin / 60f);

        return stringProvider.getFormattedString(R.string.tvod_rented_movie_remaining_time_hint, new Object[]{numHours + " " + stringProvider.getQuantityFormattedString(R.plurals.recall_availability_window_hint_hour, numHours, new Object[0])});
    }

    public int getWatchProgressPercent(TvodFilmRental filmRental) {
        if (filmRental == null || filmRental.film == null || filmRental.film.runtimeInSeconds <= 0) {
            return 0;
        }

        // Multiplying by 100L keeps the math in long before integer division truncates, so 1800 of
        // 5400 seconds gives 33.
        return (int) (filmRental.positionInSec * 100L / filmRental.film.runtimeInSeconds);
    }

    /**
     * Returns the end as epoch seconds, or -1 if the text does not match the offset pattern.
     */
    private static long parseEndTimestamp(String endsAt) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = DateFormatter.createOffsetFormat();
        try {
            Date endTimeResult = dateFormat.parse(endsAt);
            calendar.setTime(endTimeResult);
            return calendar.getTimeInMillis() / 1000;
        } catch (ParseException e) {
            return -1;
        }
    }

    public String getCheapestVideoPrice(TvodFilm film) {
        if (film == null || film.videos == null || film.videos.isEmpty()) {
            return null;
        }
        // Because the comparison is strict less-than, the earliest video wins when prices are
        // equal.
        TvodVideo cheapestVideo = film.videos.get(0);
        int count = film.videos.size();
        for (int i = 1; i < count; i++) {
            if (film.videos.get(i).price < cheapestVideo.price) {
                cheapestVideo = film.videos.get(i);
            }
        }

        // The currency text comes first, then the price with two decimals and the default locale's
        // decimal separator.
        return String.format(Locale.getDefault(), cheapestVideo.currency + " %.2f", cheapestVideo.price);
    }
}
