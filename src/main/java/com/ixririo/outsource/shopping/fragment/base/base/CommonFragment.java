/*
 * Base fragment that inflates its layout from getLayoutId once, binds ButterKnife fields to it,
 * and calls initView, initData and initListener in that order once its activity is created. It
 * tracks whether it is resumed through isShow, and offers a findViewById on the kept root view
 * plus toast helpers.
 */
package com.ixririo.outsource.shopping.fragment.base.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.utils.CustomToast;

public abstract class CommonFragment extends Fragment {
    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initView();

    public abstract void initListener();

    public View baseview;
    private boolean isShow = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept across view recreation, so later calls reuse the same view.
        // ButterKnife binding still runs on every call.
        if (baseview == null) {
            baseview = inflater.inflate(getLayoutId(), container, false);
        }
        ButterKnife.bind(this, baseview);
        return baseview;
    }

    public boolean isShow() {
        return isShow;
    }

    @Override
    public void onResume() {
        super.onResume();
        isShow = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isShow = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs before initData, so data loading can rely on views already being
        // configured.
        initView();
        initData();
        initListener();
    }

    /**
     * Only valid after onCreateView has set baseview.
     */
    public View findViewById(int id) {
        return baseview.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void showToast(String msg) {
        CustomToast.Instance.showDefaultToast(msg);
    }

    public void showToast(int id) {
        // Resolves the string resource with getString, then shows it like the String overload.
        showToast(getString(id));
    }


}
