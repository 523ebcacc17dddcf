/*
 * Holds public static constants and small helpers that do not depend on each other. The constants
 * are money scale factors and strings used as event names, and callers read them directly. The
 * helpers format numbers, check and group phone numbers, read the screen width and status-bar
 * height, and snapshot a view. The constants are not final, so any caller can change them for the
 * whole app.
 */
package com.ixririo.outsource.shopping.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import java.util.regex.Pattern;

/**
 * 常量（EventBus事件名、金额倍数）与字符串、尺寸工具
 */
public class StringUtils {
    // 服务端金额以分为单位
    public static float moneyIndex = 100f;
    /**
     * Uses the same scale as moneyIndex but is a separate field; for example, 1999 cents divided
     * by 100 gives 19.99.
     */
    public static float moneyIntIndex = 100f;

    // EventBus事件
    public static String shoppingRefsh = "shoppingRefsh";
    public static String toshoppingRefsh = "toshoppingRefsh";
    public static String tomeRefsh = "tomeRefsh";
    public static String orderRefsh = "orderRefsh";
    public static String toindex = "toindex";
    public static String tofeilei = "tofeilei";
    public static String toshopping = "toshopping";
    public static String totuijian = "totuijian";
    public static String totpinlei = "totpinlei";
    public static String tosjs = "tosjs";
    public static String login = "login";
    public static String FINSHSHOPPING = "FINSHSHOPPING";
    public static String COUPON = "gotoCoupon";
    public static String COUPON_MANAGER_TAB_COUNT = "COUPON_MANAGER_TAB_COUNT";

    public static String getfloatNumber(float number) {
        // Rounds to two decimals with the default locale, so 19.999f gives 20.00; some locales
        // print a comma as the separator.
        return String.format("%.2f", number);
    }

    public static String getIntNumber(float number) {
        // Truncates toward zero instead of rounding: 19.99f gives 19 and -1.5f gives -1.
        return String.valueOf((int) number);
    }

    public static boolean isMobileNO(String mobile) {
        // Accepts exactly 11 digits that start with 1 and have 3 to 9 as the second digit, with no
        // spaces. Text grouped by getPhoneFor must have its spaces removed before this check.
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    // 手机号按3-4-4加空格分组显示，调用方去掉空格后再校验、提交
    public static String getPhoneFor(String phone) {
        // Spaces are removed first, so an already grouped number is grouped again the same way.
        // Input of any other length, null included, comes back unchanged.
        String digits = phone == null ? "" : phone.replace(" ", "");
        if (digits.length() != 11) {
            return phone;
        }
        // For example, 13812345678 becomes 138 1234 5678.
        return digits.substring(0, 3) + " " + digits.substring(3, 7) + " " + digits.substring(7);
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no such resource.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    // 截取View当前画面
    public static Bitmap getBitmapByView(View view) {
        // A view that has not been laid out yet has zero size, and createBitmap throws for a zero
        // size, so null is returned instead.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
