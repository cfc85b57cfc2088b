/*
 * Shows a short toast through the context held in ZSBLCommonAppContext.sInstance, so no activity
 * is needed, but that field must be set first.
 */
package com.evrobex.qingtianlibrary.utils;

import android.widget.Toast;

import com.evrobex.qingtianlibrary.ZSBLCommonAppContext;

public class ToastUtil {
    public static void show(String msg) {
        Toast.makeText(ZSBLCommonAppContext.sInstance, msg, Toast.LENGTH_SHORT).show();
    }
}
