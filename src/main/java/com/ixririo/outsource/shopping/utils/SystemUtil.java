/*
 * Static helpers for the screen size, dp-to-pixel conversion, and a foreground check against the
 * activity name that the application object records as resumed.
 */
package com.ixririo.outsource.shopping.utils;

import android.content.Context;
import android.content.res.Resources;

import com.ixririo.outsource.shopping.MyApplication;

/**
 * 屏幕尺寸与前台界面判断
 */
public class SystemUtil {

    public static int getWidth() {
        // Gives the whole display size from the system resources, so it needs no Context.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dip) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 7dp at density 1.5 is 10.5,
        // plus 0.5 is 11.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // className界面是否在前台
    public static boolean isForeground(Context context, String className) {
        return context != null && className.equals(MyApplication.getInstance().resumedActivity);
    }
}
