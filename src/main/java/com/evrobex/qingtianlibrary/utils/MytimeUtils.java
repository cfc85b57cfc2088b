/*
 * Formats the current time with the given SimpleDateFormat pattern in the default locale; an
 * invalid pattern throws IllegalArgumentException.
 */
package com.evrobex.qingtianlibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MytimeUtils {
    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
