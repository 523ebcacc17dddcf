/*
 * Shows a list of strings as single-choice rows. A row is checked when its adapter position equals
 * mSelectPosition, which starts at 0, so the first row shows checked until setSelectPosition
 * changes it. Setting the position does not redraw by itself; rows update only when they are
 * rebound. Empty strings are left unbound.
 */
package com.ixririo.outsource.shopping.adapter.widget;

import android.text.TextUtils;
import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixririo.outsource.shopping.R;

import java.util.List;

public class ReturnedAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

    private int mSelectPosition;

    public void setSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
    }

    public ReturnedAdapter(List<String> data) {
        super(R.layout.item_returned_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (!TextUtils.isEmpty(item)){
            CheckedTextView cb = helper.getView(R.id.ct_selector);
            cb.setChecked(mSelectPosition ==helper.getAdapterPosition());
            helper.setText(R.id.tv_title,item);
        }
    }
}
