/*
 * Splits a byte count into a display number and a unit.
 */
package unnamed;

import java.text.DecimalFormat;

public class SizeFormatUtil {

    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    // {number, unit}, e.g. 1536 -> {"1.5", "KB"}
    public static String[] formatSizeParts(long size) {
        double value = size;
        int unit = 0;
        // Stops at GB, so 2 TB shows as 2048 GB; negative values and values under 1024 stay in B.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // "0.#" keeps at most one decimal with half-even rounding, so 1000000 bytes gives "976.6"
        // KB.
        return new String[]{new DecimalFormat("0.#").format(value), UNITS[unit]};
    }
}
