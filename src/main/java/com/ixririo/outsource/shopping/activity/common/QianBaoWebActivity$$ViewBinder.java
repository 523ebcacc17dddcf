/*
 * Finds the five views of the web payment screen by id and stores them in the matching fields of
 * the target activity. unbind sets those same fields back to null. bind needs the layout already
 * in place, because each lookup is required and fails when its id is absent.
 */
package com.ixririo.outsource.shopping.activity.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;

public class QianBaoWebActivity$$ViewBinder<T extends QianBaoWebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair finds the view, then casts it to the field's declared type; the quoted text
        // names the field in any failure message.
        view = finder.findRequiredView(source, R.id.wb_url, "field 'webView'");
        target.webView = finder.castView(view, R.id.wb_url, "field 'webView'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.iv_pro_back, "field 'ivProBack'");
        target.ivProBack = finder.castView(view, R.id.iv_pro_back, "field 'ivProBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_wc, "field 'tvWc'");
        target.tvWc = finder.castView(view, R.id.tv_wc, "field 'tvWc'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views once they are torn down.
        target.webView = null;
        target.ivBack = null;
        target.ivProBack = null;
        target.tvTitle = null;
        target.tvWc = null;
    }
}
