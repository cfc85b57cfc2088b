/*
 * Wraps Glide loads into an ImageView: a plain load, a circle crop, or corners rounded by
 * RoundedCorners(10), whose radius is in pixels. Glide.with(context) ties each request to that
 * context's lifecycle.
 */
package com.evrobex.qingtianlibrary.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class MyImageLoaderUtils {
    /**
     * Unlike the two methods below, this one takes the view before the url.
     */
    public static void loader(Context context, ImageView view, String url) {
        Glide.with(context).load(url).into(view);
    }

    /** 圆形图片 */
    public static void loadRound(Context context, String url, ImageView view) {
        Glide.with(context).load(url).circleCrop().into(view);
    }

    /** 圆角图片 */
    public static void loadRoundCorner(Context context, String url, ImageView view) {
        Glide.with(context).load(url).transform(new RoundedCorners(10)).into(view);
    }
}
