/*
 * Lists after-sales contact channels, each AfterSaleInfo row showing an icon, a title and a
 * contact number formatted by type, where 1 is phone, 2 is QQ and 3 is WeChat. Only phone rows
 * show the arrow and react to taps; a tap opens a full-screen popup holding the number. Tapping
 * that number dismisses the popup and opens the dialer with spaces stripped, while the cancel text
 * only dismisses it. The stored context is used both to inflate the popup and to start the dial
 * activity.
 */
package com.ixririo.outsource.shopping.adapter.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.entity.AfterSaleInfo;

import java.util.List;

public class AfterSalesApplyAdapter extends BaseQuickAdapter<AfterSaleInfo, BaseViewHolder> {

    private Context context;

    public AfterSalesApplyAdapter(Context context, List<AfterSaleInfo> data) {
        super(R.layout.item_after_sales_apply, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AfterSaleInfo item) {
        if (item != null) {
            ImageView image = helper.getView(R.id.image);
            ImageView arrow = helper.getView(R.id.arrow);
            String typeName = item.getTypername();
            final int type = item.getType();
            final String typePhone = item.getTypephone();

            // Defaults for a type outside 1 to 3: phone icon and an empty format, so String.format
            // yields "" and the number text is blank, while the arrow keeps whatever visibility
            // the recycled row had.
            int imageResId = R.mipmap.ic_phone;
            String type2PhoneHeader = "";

            switch (type) {
                case 1:// phone
                    imageResId = R.mipmap.ic_phone;
                    type2PhoneHeader = "%s";
                    arrow.setVisibility(View.VISIBLE);
                    break;
                case 2:// qq
                    imageResId = R.mipmap.ic_qq;
                    type2PhoneHeader = "QQ号:%s";
                    arrow.setVisibility(View.GONE);
                    break;
                case 3:// wechat
                    imageResId = R.mipmap.ic_wechat;
                    type2PhoneHeader = "微信号:%s";
                    arrow.setVisibility(View.GONE);
                    break;
            }
            image.setImageResource(imageResId);
            // Example: type 2 with number 12345 gives "QQ号:12345"; for type 1 the number shows
            // unchanged.
            String type2Phone = String.format(type2PhoneHeader, typePhone);
            helper.setText(R.id.tv_tile, typeName).setText(R.id.tv_phone, type2Phone);
            // A new listener replaces the old one on every bind, and the captured final type
            // decides whether a tap opens the popup.
            helper.setOnClickListener(R.id.list_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 1)
                        showColorPopWindow(typePhone);
                }
            });

        }
    }

    /**
     * 拨打电话的弹窗
     */
    public void showColorPopWindow(String typePhone) {
        //1.加载布局
        View view = View.inflate(context, R.layout.pop_call_phone_layout, null);

        //2.设置它的宽高
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //3.设置可触摸并获取焦点
        pop.setTouchable(true);
        // Focus lets the popup receive the back key and outside touches, which together with
        // setOutsideTouchable below close it.
        pop.setFocusable(true);

        //5.设置数据
        final TextView tv_phone_tb = (TextView) view.findViewById(R.id.tv_phone_tb);
        TextView tvQuexiao = (TextView) view.findViewById(R.id.tvQuexiao);

        tv_phone_tb.setText(typePhone);

        //6.设置背景
        pop.setBackgroundDrawable(new BitmapDrawable());
        //7.设置可点击外部消失
        pop.setOutsideTouchable(true);
        // The popup is placed at the top of the window, offset 90 pixels down.
        pop.showAtLocation(view, Gravity.TOP, 0, 90);

        //8.设置每一个条目的点击事件
        tvQuexiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        tv_phone_tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                // The number is read back from the popup's text with every space removed, e.g.
                // "123 456" becomes "123456".
                String phone = tv_phone_tb.getText().toString().replaceAll(" ","");
                call(phone);
            }
        });
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, without placing the call;
     * NEW_TASK is set because the stored context need not be an Activity.
     */
    private void call(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
