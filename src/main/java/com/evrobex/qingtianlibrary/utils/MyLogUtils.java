/*
 * Sends every message to Log.e under the single tag MyLog, whatever its severity.
 */
package com.evrobex.qingtianlibrary.utils;

import android.util.Log;

public class MyLogUtils {
    private static final String TAG = "MyLog";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
