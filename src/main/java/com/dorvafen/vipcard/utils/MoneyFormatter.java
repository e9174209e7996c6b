/*
 * Formats an amount string to two decimal places by padding or cutting text, never by rounding.
 */
package com.dorvafen.vipcard.utils;

public class MoneyFormatter {

    public static String formatAmount(String source) {

        try {
            // Null or empty input becomes "0.00"; a whole number such as "12" becomes "12.00".
            if (!"".equals(source) && source != null) {
                if (source.indexOf('.') == -1) {
                    source = source + ".00";
                } else {
                    try {
                        String integerPart = source.substring(0, source.indexOf('.'));
                        // Keeps the point and two digits and drops the rest, so "3.456" gives
                        // "3.45". With one digit, as in "3.4", substring throws and the catch
                        // appends a zero, giving "3.40".
                        String decimals = source.substring(source.indexOf('.'), source.indexOf('.') + 3);
                        source = integerPart + decimals;
                    } catch (StringIndexOutOfBoundsException e) {
                        if (source.indexOf('.') != -1) {
                            source = source + "0";
                        }
                    }
                }
            } else {
                source = "0.00";
            }
        } catch (Throwable e) {
        }
        return source;
    }
}
