// Stand-in for ImmersionBar of the gyf barlibrary (not served here): only the members this app calls.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Collects status/navigation bar settings for one activity and applies them in init() (API 21+):
 * content is laid out under the status bar, whose colour is set; fitsSystemWindows, once called,
 * sets whether the content view is padded below the bar; dark font uses the light-status-bar flag on API 23+ and otherwise
 * darkens the bar colour by the given alpha. Settings persist across init() calls.
 */
public class ImmersionBar {

    private Activity mActivity;
    private int mStatusBarColor = Color.BLACK;
    private boolean mTransparentNavigation;
    private boolean mFullScreen;
    private Boolean mFits;
    private boolean mDarkFont;
    private float mDarkAlpha;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar transparentStatusBar() {
        mStatusBarColor = Color.TRANSPARENT;
        return this;
    }

    /** Both the status bar and the navigation bar become transparent. */
    public ImmersionBar transparentBar() {
        mStatusBarColor = Color.TRANSPARENT;
        mTransparentNavigation = true;
        return this;
    }

    /** true lays the content out under the navigation bar as well. */
    public ImmersionBar fullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFits = fits;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        mStatusBarColor = ContextCompat.getColor(mActivity, colorRes);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        return statusBarDarkFont(darkFont, 0f);
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont, float alphaBelowApi23) {
        mDarkFont = darkFont;
        mDarkAlpha = alphaBelowApi23;
        return this;
    }

    public void init() {
        if (mActivity == null || Build.VERSION.SDK_INT < 21) return;
        Window window = mActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (mFullScreen) flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        int color = mStatusBarColor;
        if (mDarkFont) {
            if (Build.VERSION.SDK_INT >= 23) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                color = darken(color, mDarkAlpha);
            }
        }
        window.setStatusBarColor(color);
        if (mTransparentNavigation) window.setNavigationBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(flags);

        ViewGroup content = (ViewGroup) mActivity.findViewById(android.R.id.content);
        if (mFits != null && content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(mFits);
            root.requestApplyInsets();
        }
    }

    /** Blends black over the colour with the given alpha (0 keeps it, 1 gives black). */
    private static int darken(int color, float alpha) {
        float keep = 1f - Math.max(0f, Math.min(1f, alpha));
        return Color.argb(Math.max(Color.alpha(color), (int) (alpha * 255)),
                (int) (Color.red(color) * keep), (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep));
    }

    public void destroy() {
        mActivity = null;
    }
}
