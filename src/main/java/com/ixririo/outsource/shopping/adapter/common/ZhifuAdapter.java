package com.ixririo.outsource.shopping.adapter.common;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.entity.PayType;

import java.util.List;

/**
 * Payment type rows with the type's icon and name, each marked unselected. PaymentsAdapter is the
 * variant that tracks a selected row.
 */
public class ZhifuAdapter extends BaseQuickAdapter<PayType, BaseViewHolder> {

    public ZhifuAdapter(List<PayType> data) {
        super(R.layout.adapter_zhifu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayType item) {
        if (item != null) {
            // Type 1 is Alipay, 2 WeChat and 3 the account; any other type keeps ic_phone.
            int resourceId = R.mipmap.ic_phone;
            if (item.getType() == 1) {
                resourceId = R.mipmap.pay_alipay;
            } else if (item.getType() == 2) {
                resourceId = R.mipmap.pay_wechat;
            } else if (item.getType() == 3) {
                resourceId = R.mipmap.pay_account;
            }
            ImageView zhifubao = helper.getView(R.id.iv_zfb);
            zhifubao.setImageResource(resourceId);
            ImageView isSelect = helper.getView(R.id.iv_zhifu_xz);
            isSelect.setBackgroundResource(R.mipmap.shopping_wxz);
            helper.setText(R.id.tv_zfmc, item.getPayTypename());
        }
    }
}
