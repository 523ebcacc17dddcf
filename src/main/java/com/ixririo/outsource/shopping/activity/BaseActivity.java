/*
 * Common base for the app's screens. onCreate reads the jump-source extra and creates the
 * ImmersionBar, and every later setContentView styles the status bar, so a subclass must call
 * super.onCreate before it sets its layout.
 */
package com.ixririo.outsource.shopping.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gyf.barlibrary.ImmersionBar;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.config.Constants;
import com.ixririo.outsource.shopping.utils.CustomToast;

/**
 * 所有界面的基类：沉浸式状态栏与提示
 */
public class BaseActivity extends AppCompatActivity {
    protected ImmersionBar mImmersionBar;
    protected Intent mIntent;
    // 推送/广告跳转来源，非空时返回键回到首页
    protected String skipPageType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIntent = getIntent();
        skipPageType = mIntent.getStringExtra(Constants.SKIP_PAGE_TYPE);
        mImmersionBar = ImmersionBar.with(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after the layout is in place; mImmersionBar is still null at this point if
        // super.onCreate was skipped.
        setStatusBar();
    }

    /**
     * 默认白色状态栏、深色字体；子类可重写
     */
    protected void setStatusBar() {
        if (isOpenUpdateStatusBar()) {
            mImmersionBar.fitsSystemWindows(true)
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }

    /**
     * A subclass returns false here to leave the status bar untouched.
     */
    protected boolean isOpenUpdateStatusBar() {
        return true;
    }

    public void showToast(String text) {
        CustomToast.Instance.showToast(text, CustomToast.LENGTH_SHORT);
    }

    /**
     * Starts cls with no extras, so skipPageType is null in the started screen.
     */
    public static void start(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    protected void hideSoftInput(View view) {
        // The keyboard is hidden for the window that holds the given view, so any view on this
        // screen will do.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
