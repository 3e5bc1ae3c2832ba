/*
 * Reads color resources through the context and turns numeric colors into hex strings through the
 * injected string resolver.
 */
package app.util2;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import androidx.core.content.ContextCompat;

/**
 * Formats a color according to standards
 */
public class ColorFormatter {
	private final Context context;
	private final StringResolver formatter;

	public ColorFormatter(final Context context, final StringResolver formatter) {
		this.context = context;
		this.formatter = formatter;
	}

	@ColorInt
	public int getColor(@ColorRes int colorResId) {
		return ContextCompat.getColor(context, colorResId);
	}

	public String formatColorHex(long color) {
		long maxGreen = 0x00FFFFFF; // 7 hex digits would be 0x0FFFFFFF
		long maxALpha = 0xFFFFFFFFL;
		// Values up to 0x00FFFFFF, negatives included, go out with the six-digit pattern (-1 is
		// masked to 0xFFFFFF). Values up to 0xFFFFFFFF use the eight-digit pattern, and anything
		// larger returns the fixed #FFFFFFFF.
		if (color <= maxGreen) {
			return formatter.formatString("#%06X", color & maxGreen);
		} else if (color <= maxALpha) {
			return formatter.formatString("#%08X", color & maxALpha);
		}
		return "#FFFFFFFF";
	}
}
