package org.dalsatra.artgle.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Texts and roundings of numbers (sizes, prices), dates and machine codes. */
public class FormatUtil {

    private FormatUtil() {
    }

    /** The number with at most two decimals and a '.' as decimal point, e.g. "12.5". */
    public static String formatNumberToString(double number) {
        // a new format each time: DecimalFormat is not thread safe
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(number);
    }

    /** The number rounded to two decimals. */
    public static float formatNumberToFloat(double number) {
        // NaN and infinity have no BigDecimal form; they are handed back unchanged as floats.
        if (Double.isNaN(number) || Double.isInfinite(number)) {
            return (float) number;
        }
        // valueOf takes the double's shortest text, so 2.675 rounds to 2.68, not 2.67.
        return BigDecimal.valueOf(number).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    /** The number rounded to two decimals. */
    public static float formatNumber(float number) {
        // Going through Float.toString keeps the float's short text, e.g. 1.1f stays 1.1 instead
        // of 1.100000023841858.
        return formatNumberToFloat(Double.parseDouble(Float.toString(number)));
    }

    /** The perimeter (twice width plus height) of a size given as texts, as a text. */
    public static String calculatePerimeter(String width, String height) {
        // Both texts must be numbers or parsing throws; e.g. "30" and "20" give "100".
        return formatNumberToString((Double.parseDouble(width) + Double.parseDouble(height)) * 2);
    }

    /** The date as year-month-day. */
    public static String formatDate(Date date) {
        // A new SimpleDateFormat on each call, as one instance is not thread safe.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /** A machine code (MAC address as hex digits) in pairs joined by '-', e.g. 00-1A-2B-3C-4D-5E. */
    public static String formatMac(String mac) {
        if (mac == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // An odd length leaves the last digit alone, e.g. "ABC" gives "AB-C".
        for (int i = 0; i < mac.length(); i += 2) {
            if (i > 0) {
                sb.append('-');
            }
            sb.append(mac, i, Math.min(i + 2, mac.length()));
        }
        return sb.toString();
    }
}
