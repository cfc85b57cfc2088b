/*
 * Base application that enables multidex, stores itself in a static field and initializes ARouter
 * once when the process starts.
 */
package com.evrobex.qingtianlibrary;

import androidx.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;

public class ZSBLCommonAppContext extends MultiDexApplication {
    public static ZSBLCommonAppContext sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // ARouter needs this init before any route navigation, so it runs in onCreate ahead of
        // every activity.
        ARouter.init(sInstance);
    }
}
