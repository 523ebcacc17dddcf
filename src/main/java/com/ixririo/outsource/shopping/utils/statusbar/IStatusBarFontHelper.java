package com.ixririo.outsource.shopping.utils.statusbar;

import android.app.Activity;

/**
 * 状态栏字体
 */
public interface IStatusBarFontHelper {
    /**
     * 设置状态栏字体图标为深色
     *
     * @param window 需要设置的窗口
     * @param dark   是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    boolean setStatusBarLightMode(Activity window, boolean dark);
}
