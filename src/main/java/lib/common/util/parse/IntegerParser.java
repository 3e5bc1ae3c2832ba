package lib.common.util.parse;

import com.google.common.primitives.Ints;

/**
 * Parses decimal integers without throwing.
 */
public final class IntegerParser {

    private IntegerParser() {
    }

    /**
     * Returns the parsed value, or null when value is null or not a valid int.
     */
    public static Integer tryParse(String value) {
        return value == null ? null : Ints.tryParse(value);
    }
}
