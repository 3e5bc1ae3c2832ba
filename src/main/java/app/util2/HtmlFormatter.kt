package app.util2

import android.text.Html
import android.text.Spanned

/**
 * Converts HTML markup into styled text
 */
class HtmlFormatter {

    /**
     * Parses the given HTML markup
     *
     * @param string to use
     * @return Spanned styled text
     */
    fun toSpanned(string: String): Spanned {
        // Tags that Html does not support are dropped, and their text is kept.
        return Html.fromHtml(string)
    }
}
