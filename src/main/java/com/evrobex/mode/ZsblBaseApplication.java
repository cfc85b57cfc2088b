/*
 * Application subclass that runs the parent startup, then keeps itself in a static field for
 * global access.
 */
package com.evrobex.mode;

import com.evrobex.qingtianlibrary.ZSBLCommonAppContext;

public class ZsblBaseApplication extends ZSBLCommonAppContext {
    public static ZsblBaseApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }
}
