/*
 * Turns colour text into an ARGB int, giving a chosen or default fallback where it does not parse.
 */
package unnamed;

import android.graphics.Color;

public final class ColorParser {
    /**
     * Parses colour, or returns fallback where it does not parse. Mask bit 1 replaces fallback
     * with its default, black. marker is not read.
     */
    public static int parseColorDefault(String colour, int fallback, int mask, Object marker) {
        if ((mask & 1) != 0) {
            fallback = Color.BLACK;
        }
        try {
            // Text Color.parseColor rejects, such as "not a colour", throws
            // IllegalArgumentException and yields fallback.
            return Color.parseColor(colour);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
