/*
 * Adds and subtracts prices through BigDecimal built from each float's shortest decimal text, and
 * formats prices for display with at most two decimals.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Price arithmetic in decimal, so 9.9 + 0.1 gives 10.0 and not 9.999999.
 */
public class PriceFormatter {

    public static float add(float a, float b) {
        // Float.toString gives the shortest decimal form, e.g. 0.1f becomes "0.1", so the sum is
        // exact in decimal and is rounded to float only once, at the end.
        return new BigDecimal(Float.toString(a)).add(new BigDecimal(Float.toString(b))).floatValue();
    }

    public static float subtract(float a, float b) {
        return new BigDecimal(Float.toString(a)).subtract(new BigDecimal(Float.toString(b))).floatValue();
    }

    /**
     * At most two decimals, no trailing zeros: 10.0 gives "10", 9.90 gives "9.9".
     */
    public static String format(float price) {
        // Locale.US keeps a dot as the separator on every device; DecimalFormat rounds half-even
        // by default.
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(price);
    }
}
