/*
 * Renders the available payment types as rows, each with an icon, a name and a selection mark,
 * using BaseQuickAdapter with the adapter_zhifu layout. convert picks the icon from the item's
 * type code. It shows the selected mark only on the row whose adapter position equals
 * mCurSelectedPosition.
 */
package com.ixririo.outsource.shopping.adapter.common;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.entity.PayType;

import java.util.List;

public class PaymentsAdapter extends BaseQuickAdapter<PayType,BaseViewHolder> {
    /**
     * The value -1 matches no adapter position, so no row is marked until setCurSelectedPosition
     * is called. That call redraws all rows, which clears the previous mark.
     */
    private int mCurSelectedPosition = -1;

    public PaymentsAdapter(List<PayType> data) {
        super(R.layout.adapter_zhifu, data);
    }

    public void setCurSelectedPosition(int mCurSelectedPosition) {
        this.mCurSelectedPosition = mCurSelectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PayType item) {
        if (item != null){
            ImageView zhifubao = helper.getView(R.id.iv_zfb);
            ImageView isSelect = helper.getView(R.id.iv_zhifu_xz);
            // Types 1, 2 and 3 each pick their own icon, and any other type keeps this default.
            int resourceId = R.mipmap.ic_phone;
            switch (item.getType()){
                case 2:
                    resourceId = R.mipmap.pay_wechat;
                    break;
                case 1:
                    resourceId = R.mipmap.pay_alipay;
                    break;
                case 3:
                    resourceId = R.mipmap.pay_account;
                    break;
            }
            zhifubao.setImageResource(resourceId);
            // 设置选中状态
            int defaultDrawableId = helper.getAdapterPosition() == mCurSelectedPosition ? R.mipmap.shopping_yjxz : R.mipmap.shopping_wxz;
            isSelect.setBackgroundResource(defaultDrawableId);
            // 设置支付方式名称
            helper.setText(R.id.tv_zfmc,item.getPayTypename());
        }
    }
}
