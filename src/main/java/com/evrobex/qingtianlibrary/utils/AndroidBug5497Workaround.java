/*
 * assistActivity adds a global layout listener to the first child of the activity's content frame.
 * On each layout pass the listener measures the window's visible frame and, when its bottom edge
 * has moved, sets the child's height to it and requests layout. Call it after setContentView,
 * because the child is read once in the constructor.
 */
package com.evrobex.qingtianlibrary.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/** 全屏 Activity 弹出软键盘时，把内容高度改为可见区域高度，使内容不被键盘遮挡 */
public class AndroidBug5497Workaround {
    private final View child;
    /**
     * Starts at 0, so the first layout pass with a nonzero bottom edge applies a height.
     */
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        child = content.getChildAt(0);
        child.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChild);
    }

    private void possiblyResizeChild() {
        Rect r = new Rect();
        child.getWindowVisibleDisplayFrame(r);
        // 沉浸式页面内容从窗口顶部开始，可用高度取可见区域的底边
        int usableHeight = r.bottom;
        // Comparing with the last value stops requestLayout from triggering the listener again in
        // a loop when nothing has changed.
        if (usableHeight != usableHeightPrevious) {
            child.getLayoutParams().height = usableHeight;
            child.requestLayout();
            usableHeightPrevious = usableHeight;
        }
    }
}
