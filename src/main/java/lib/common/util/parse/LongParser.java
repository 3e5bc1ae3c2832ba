package lib.common.util.parse;

import com.google.common.primitives.Longs;

/**
 * Parses decimal longs without throwing.
 */
public final class LongParser {

    private LongParser() {
    }

    /**
     * Returns the parsed value, or null when value is null or not a valid long.
     */
    public static Long tryParse(String value) {
        return value == null ? null : Longs.tryParse(value);
    }
}
