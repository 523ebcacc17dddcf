/*
 * Binds the six views of CouponMangerActivity by resource id and wires the tv_wc click to the
 * target's onViewClicked. unbind clears the same six fields. findRequiredView fails at bind time
 * if the layout lacks one of these ids, and the description string names the field that is
 * missing.
 */
package com.ixririo.outsource.shopping.activity.me;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixririo.outsource.shopping.R;

public class CouponMangerActivity$$ViewBinder<T extends com.ixririo.outsource.shopping.activity.me.CouponMangerActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_pro_back, "field 'ivProBack'");
		target.ivProBack = finder.castView(view, R.id.iv_pro_back, "field 'ivProBack'");
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.tv_wc, "field 'tvWc' and method 'onViewClicked'");
		target.tvWc = finder.castView(view, R.id.tv_wc, "field 'tvWc'");
		// DebouncingOnClickListener ignores further clicks until the main thread's next message
		// runs, so a fast double tap calls onViewClicked only once.
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override
					public void doClick(
							android.view.View p0
					) {
						target.onViewClicked();
					}
				});
		view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
		target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
		view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
		target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
		view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
		target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
	}

	@Override
	public void unbind(T target) {
		target.ivProBack = null;
		target.tvTitle = null;
		target.tvWc = null;
		target.ivBack = null;
		target.viewpager = null;
		target.tabLayout = null;
	}
}
