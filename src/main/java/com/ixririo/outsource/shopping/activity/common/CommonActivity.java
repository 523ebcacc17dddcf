/*
 * Base screen for pages with a title bar. onCreate asks the subclass for a layout, binds views,
 * then calls initParams, initViews, initListener and initData in that order. initViews fills the
 * title from getToolbarTitle and shows or hides tv_wc according to hideRightOption.
 */
package com.ixririo.outsource.shopping.activity.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.activity.BaseActivity;

/**
 * 子类必须提供一个包含标题栏的layout
 */

public abstract class CommonActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    protected TextView tvTitle;
    @Bind(R.id.tv_wc)
    protected TextView tvWc;
    @Bind(R.id.iv_back)
    ImageView ivBack;

    /**
     * Static, so every subclass shares it; it holds the simple class name of whichever subclass
     * ran onCreate most recently.
     */
    public static String TAG;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();

        // A zero or negative layout id finishes the screen before any init hook runs.
        if (getLayoutId() <= 0) {
            showToast("必须含有layout back_title布局");
            finish();
        } else {
            setContentView(getLayoutId());
            ButterKnife.bind(this);

            initParams(savedInstanceState);
            initViews();
            initListener();
            initData();
        }
    }

    protected void initParams(@Nullable Bundle savedInstanceState) {
    }

    protected void initViews() {
        Logger.i("ToolBar Title: " + getToolbarTitle());
        if (tvTitle != null) {
            // A null title is shown as an empty string.
            tvTitle.setText(getToolbarTitle() == null ? "" : getToolbarTitle());
            tvWc.setVisibility(hideRightOption() ? View.GONE : View.VISIBLE);
        }
    }

    protected void initListener() {

    }

    protected abstract int getLayoutId();

    protected abstract String getToolbarTitle();

    protected abstract void initData();

    /**
     * Defaults to true, so tv_wc stays hidden unless a subclass overrides this.
     */
    protected boolean hideRightOption() {
        return true;
    }

    /**
     * 返回
     *
     * @param view
     */
    public void back(View view) {
        finish();
    }
}
