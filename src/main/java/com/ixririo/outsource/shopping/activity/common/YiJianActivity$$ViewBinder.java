/*
 * Connects each of YiJianActivity's twelve widget fields to its view in the layout, and clears
 * them again. bind looks up each id in source through the finder, which fails when a required view
 * is missing, then casts the view to the field's declared type. unbind sets the same twelve fields
 * to null so the activity stops holding the views. ButterKnife.bind(this) in the activity's
 * onCreate reaches bind, so the layout must already be set by then.
 */
package com.ixririo.outsource.shopping.activity.common;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;

/**
 * The bound T extends YiJianActivity, so the binder also accepts subclasses that inherit these
 * fields.
 */
public class YiJianActivity$$ViewBinder<T extends YiJianActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for the ids, here the activity itself; each quoted string names
   * the field in the error raised when that id is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_pro_back, "field 'ivProBack'");
    target.ivProBack = finder.castView(view, R.id.iv_pro_back, "field 'ivProBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The layout id tv_numbers feeds the field tv_number, so renaming either side needs this pair
    // kept in step.
    view = finder.findRequiredView(source, R.id.tv_numbers, "field 'tv_number'");
    target.tv_number = finder.castView(view, R.id.tv_numbers, "field 'tv_number'");
    view = finder.findRequiredView(source, R.id.tv_wc, "field 'tvWc'");
    target.tvWc = finder.castView(view, R.id.tv_wc, "field 'tvWc'");
    // The target field here is typed ImageView in the activity, so castView yields an ImageView
    // despite the tv prefix.
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'");
    target.tvSort = finder.castView(view, R.id.tv_sort, "field 'tvSort'");
    view = finder.findRequiredView(source, R.id.iv_pro_sort, "field 'ivProSort'");
    target.ivProSort = finder.castView(view, R.id.iv_pro_sort, "field 'ivProSort'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'");
    target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
    view = finder.findRequiredView(source, R.id.et_yj, "field 'et_yj'");
    target.et_yj = finder.castView(view, R.id.et_yj, "field 'et_yj'");
    view = finder.findRequiredView(source, R.id.iv_line, "field 'ivLine'");
    target.ivLine = finder.castView(view, R.id.iv_line, "field 'ivLine'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
    view = finder.findRequiredView(source, R.id.rl_add_adr, "field 'rlAddAdr'");
    target.rlAddAdr = finder.castView(view, R.id.rl_add_adr, "field 'rlAddAdr'");
  }

  /**
   * Nulls exactly the fields assigned in bind; any field added there must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.ivProBack = null;
    target.tvTitle = null;
    target.tv_number = null;
    target.tvWc = null;
    target.tvSort = null;
    target.ivProSort = null;
    target.tvEdit = null;
    target.et_yj = null;
    target.ivLine = null;
    target.rlContent = null;
    target.rlAddAdr = null;
  }
}
