/*
 * Binds AdvertActivity's image and skip-label fields to the views with ids adDraweeView and skip
 * in the given source. The finder reports a failure naming the field when either view is missing.
 * unbind nulls both fields so the activity no longer holds those views.
 */
package com.ixririo.outsource.shopping.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;

public class AdvertActivity$$ViewBinder<T extends AdvertActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adDraweeView, "field 'adView'");
    target.adView = finder.castView(view, R.id.adDraweeView, "field 'adView'");
    view = finder.findRequiredView(source, R.id.skip, "field 'skipView'");
    target.skipView = finder.castView(view, R.id.skip, "field 'skipView'");
  }

  @Override public void unbind(T target) {
    target.adView = null;
    target.skipView = null;
  }
}
