/*
 * Builds the account tab. It wraps a profile header, order-status shortcuts with count badges and
 * a list of settings rows in a pull-to-refresh scroll container. Most taps go through the same
 * login check: logged-in users open the target screen and others are sent to LoginActivity. On
 * resume, and when shown again, the avatar and nickname are read from SystemTempData. When the
 * user is logged in, loadAdvertisement submits OrderXiaBiaoRunnable to the app thread pool, and
 * the runnable reports back through mHandler to fill the three badge counts. The isFirst flag is
 * shared by onResume and onHiddenChanged to decide whether a count request is sent.
 */
package com.ixririo.outsource.shopping.fragment.base.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.SystemTempData;
import com.ixririo.outsource.shopping.activity.common.SettingActivity;
import com.ixririo.outsource.shopping.activity.common.WebActivity;
import com.ixririo.outsource.shopping.activity.common.YiJianActivity;
import com.ixririo.outsource.shopping.activity.me.AddressMannagerActivity;
import com.ixririo.outsource.shopping.activity.me.AfterSalesApplyActivity;
import com.ixririo.outsource.shopping.activity.me.CouponMangerActivity;
import com.ixririo.outsource.shopping.activity.me.LoginActivity;
import com.ixririo.outsource.shopping.activity.me.MyMoneyActivity;
import com.ixririo.outsource.shopping.activity.me.OrderListActivity;
import com.ixririo.outsource.shopping.activity.me.ReturnedAfterSaleActivity;
import com.ixririo.outsource.shopping.activity.me.UpdatePersonActiivty;
import com.ixririo.outsource.shopping.entity.OrderXiaDan;
import com.ixririo.outsource.shopping.entity.Share;
import com.ixririo.outsource.shopping.fragment.base.BaseFragment;
import com.ixririo.outsource.shopping.runnable.me.OrderXiaBiaoRunnable;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.ShareInterFace;
import com.ixririo.outsource.shopping.utils.StringUtils;
import com.ixririo.outsource.shopping.view.SettingList;
import com.ixririo.outsource.shopping.view.XScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public class MeFragment extends BaseFragment implements XScrollView.IXScrollViewListener, View.OnClickListener {
    /**
     * Outer scroll container; the real content is handed to it through setView in onCreateView.
     */
    private XScrollView xsc_scroll;
    private View rootView;
    /**
     * These views are looked up in the inner fg_me layout, not in rootView, and are rebound every
     * time onCreateView runs.
     */
    private SettingList slAddress;

    private ImageView ivSetting;
    private RelativeLayout rlAllOrder,rl_dfk,rl_shopping,rl_ywc,rl_thh,rl_grzl;
    private SettingList slMyCoupon,slMyMoney,sl_share,sl_cjwt,sl_kf,sl_yjfk;
    /**
     * Set from the host activity in onAttach and used only by the share row.
     */
    ShareInterFace shareInterFace;
    private CircleImageView iv_img_title;
    private TextView tv_name,tv_dsh_number,tv_dfk_number,tv_ywc_number;
    /**
     * Request parameters for the order-count load; a new map replaces this one on every load.
     */
    private HashMap<String,String> map;
    /**
     * Most recent count result delivered to mHandler.
     */
    OrderXiaDan orderXiaDan;
    /**
     * Placeholder view whose height is set to the status bar height on API 19 and above.
     */
    private View fake_status_bar;




    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement ShareInterFace, so any
        // activity hosting this fragment must implement it.
        shareInterFace = (ShareInterFace) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         // rootView is inflated only once and then reused whenever the fragment's view is
         // recreated.
         if (rootView == null) {
             rootView = inflater.inflate(R.layout.fg_scroll_me, container, false);
        }
        // A view can have only one parent, so the reused rootView is detached from its old
        // container first; otherwise adding it to the new container would throw
        // IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Pull-to-refresh is enabled and load-more is disabled; both gestures report to onRefresh
        // and onLoadMore through the listener set here.
        xsc_scroll = (XScrollView) rootView.findViewById(R.id.xsc_scroll);
        xsc_scroll.setPullLoadEnable(false);
        xsc_scroll.setPullRefreshEnable(true);
        xsc_scroll.setIXScrollViewListener(this);

        // The content layout is inflated again on each call with no parent and then handed to
        // setView. As a result, all fields below point at this newest view, even though rootView
        // is reused.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fg_me, null);
        slAddress =(SettingList)view.findViewById(R.id.sl_address);
        slMyMoney =(SettingList)view.findViewById(R.id.sl_my_money);
        slMyCoupon =(SettingList)view.findViewById(R.id.sl_my_coupon);
        sl_share =(SettingList)view.findViewById(R.id.sl_share);
        sl_cjwt =(SettingList)view.findViewById(R.id.sl_cjwt);
        sl_kf =(SettingList)view.findViewById(R.id.sl_kf);
        sl_yjfk =(SettingList)view.findViewById(R.id.sl_yjfk);
        ivSetting = (ImageView) view.findViewById(R.id.iv_setting);
        rlAllOrder = (RelativeLayout) view.findViewById(R.id.rl_all_order);
        rl_dfk = (RelativeLayout) view.findViewById(R.id.rl_dfk);
        rl_thh = (RelativeLayout) view.findViewById(R.id.rl_thh);
        rl_shopping = (RelativeLayout) view.findViewById(R.id.rl_shopping);
        rl_ywc = (RelativeLayout) view.findViewById(R.id.rl_ywc);
        rl_grzl = (RelativeLayout) view.findViewById(R.id.rl_grzl);
        iv_img_title = (CircleImageView) view.findViewById(R.id.iv_img_title);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_dfk_number = (TextView) view.findViewById(R.id.tv_dfk_number);
        tv_dsh_number = (TextView) view.findViewById(R.id.tv_dsh_number);
        tv_ywc_number = (TextView) view.findViewById(R.id.tv_ywc_number);
        fake_status_bar = view.findViewById(R.id.fake_status_bar);

        //隐藏底部空白布局
       xsc_scroll.mFooterView.setVisibility(View.GONE);
        //将View加入到滑动控件中
        xsc_scroll.setView(view);
        //重置滑动效果
        xsc_scroll.scrollTo(0,0);
        // Resets the scroll position to the top both immediately and with any pending smooth
        // scroll, so a reused container does not keep its old offset.
        xsc_scroll.smoothScrollTo(0,0);


        // Returns the outer container, not the inner content view.
        return rootView;
    }

    /**
     * Wires up the click handlers. The four order-status rows get their own listeners, and every
     * other clickable view goes through onClick(View).
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        slAddress.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
        slMyMoney.setOnClickListener(this);
        slMyCoupon.setOnClickListener(this);
        rlAllOrder.setOnClickListener(this);
        sl_kf.setOnClickListener(this);
        sl_cjwt.setOnClickListener(this);
        sl_yjfk.setOnClickListener(this);
        rl_grzl.setOnClickListener(this);
        sl_share.setOnClickListener(this);
        // Below API 19 the placeholder is hidden. From API 19 on, its height is set to the value
        // from StringUtils.getStatusBarHeight so the header leaves room for the status bar.
        if (Build.VERSION.SDK_INT < 19 ) {
            fake_status_bar.setVisibility(View.GONE);
        } else{
            fake_status_bar.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = fake_status_bar.getLayoutParams();
            layoutParams.height = StringUtils.getStatusBarHeight(getContext());
            fake_status_bar.setLayoutParams(layoutParams);
        }

        // The order-status rows pass an "orderPostion" extra: 1 here, 2 for rl_shopping and 3 for
        // rl_ywc to OrderListActivity. The all-orders row uses 0 through OrderListActivity.start.
        rl_dfk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemTempData.getInstance(getContext()).getLoginState()) {
                    Intent intent = new Intent(getActivity(), OrderListActivity.class);
                    intent.putExtra("orderPostion", 1);
                    startActivity(intent);
                } else{
                    Intent intents = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intents);
                }
            }
        });
        rl_shopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemTempData.getInstance(getContext()).getLoginState()) {
                    Intent intent = new Intent(getActivity(), OrderListActivity.class);
                    intent.putExtra("orderPostion", 2);
                    startActivity(intent);
                } else{
                    Intent intents = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intents);
                }
            }
        });
        rl_ywc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemTempData.getInstance(getContext()).getLoginState()) {
                    Intent intent = new Intent(getActivity(), OrderListActivity.class);
                    intent.putExtra("orderPostion", 3);
                    startActivity(intent);
                } else{
                    Intent intents = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intents);
                }
            }
        });
        // Unlike the other status rows, this one opens ReturnedAfterSaleActivity, with position 4.
        rl_thh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemTempData.getInstance(getContext()).getLoginState()) {
                    Intent intent = new Intent(getActivity(), ReturnedAfterSaleActivity.class);
                    intent.putExtra("orderPostion", 4);
                    startActivity(intent);
                } else{
                    Intent intents = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intents);
                }
            }
        });

    }

    /**
     * The avatar is reloaded on every resume, whatever the login state, with the default image
     * shown as a placeholder until the load finishes.
     */
    @Override
    public void onResume() {
        super.onResume();
        Glide.with(getContext())
                .load(SystemTempData.getInstance(getActivity()).getUserImg())
                .dontAnimate()
                .placeholder(R.mipmap.defaul_img)
                .into(iv_img_title);
        // When logged in, the nickname is shown only if it is non-empty, otherwise the name view
        // is hidden. The counts are requested and isFirst is set so the next onHiddenChanged skips
        // its load. When logged out, the badges are left as they are here; only onHiddenChanged
        // hides them.
        if (SystemTempData.getInstance(getContext()).getLoginState()) {
            if (!TextUtils.isEmpty(SystemTempData.getInstance(getContext()).getUserNick())) {
                tv_name.setVisibility(View.VISIBLE);
                tv_name.setText(SystemTempData.getInstance(getContext()).getUserNick());
            } else {
                tv_name.setVisibility(View.GONE);
            }
            loadAdvertisement();
            isFirst = true;
        } else {
            tv_name.setVisibility(View.VISIBLE);
            tv_name.setText("登录");
        }
    }

    /**
     * Only delegates to the superclass; the counts are refreshed from onResume and onHiddenChanged
     * instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }


    /**
     * Runs when the fragment is shown or hidden by a fragment transaction, which does not trigger
     * onResume, so the header is refreshed here as well.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {

            Glide.with(getContext())
                    .load(SystemTempData.getInstance(getActivity()).getUserImg())
                    .dontAnimate()
                    .placeholder(R.mipmap.defaul_img)
                    .into(iv_img_title);

            if (SystemTempData.getInstance(getContext()).getLoginState()) {
                // Trace: onResume loads the counts and sets isFirst to true. The next show sees
                // true, skips the load and clears the flag, and each later show loads again.
                if (!isFirst ) {
                    loadAdvertisement();
                }
                isFirst = false;

                if (!TextUtils.isEmpty(SystemTempData.getInstance(getContext()).getUserNick())) {
                    tv_name.setVisibility(View.VISIBLE);
                    tv_name.setText(SystemTempData.getInstance(getContext()).getUserNick());
                } else {
                    tv_name.setVisibility(View.GONE);
                }
            } else {
                tv_name.setVisibility(View.VISIBLE);
                tv_name.setText("登录");
                // Logged-out users get no badges, so counts left over from a previous session are
                // hidden.
                tv_ywc_number.setVisibility(View.GONE);
                tv_dfk_number.setVisibility(View.GONE);
                tv_dsh_number.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 重新加载订单数量
     */
    public void setonReshShopping() {
        // Public entry point that lets other code trigger a reload of the order counts.
        loadAdvertisement();
    }


    /**
     * 接收消息
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                // A what value of 0 means success and msg.obj holds an OrderXiaDan; any other what
                // value is ignored.
                case 0:
                    //成功
                    orderXiaDan = (OrderXiaDan) msg.obj;
                    // Each badge is shown only for a positive count; for example, waitPay 3 shows
                    // "3" and waitPay 0 hides the badge. Appending "" turns the int into text, so
                    // the CharSequence overload of setText is used rather than the resource-id
                    // one.
                    if (orderXiaDan.getData().getWaitPay()>0){
                        tv_dfk_number.setVisibility(View.VISIBLE);
                        tv_dfk_number.setText(orderXiaDan.getData().getWaitPay()+"");
                    }else{
                        tv_dfk_number.setVisibility(View.GONE);
                    }
                    if (orderXiaDan.getData().getWaitReceive()>0){
                        tv_dsh_number.setVisibility(View.VISIBLE);
                        tv_dsh_number.setText(orderXiaDan.getData().getWaitReceive()+"");
                    }else {
                        tv_dsh_number.setVisibility(View.GONE);
                    }
                    if (orderXiaDan.getData().getHadDone()>0){
                        tv_ywc_number.setVisibility(View.VISIBLE);
                        tv_ywc_number.setText(orderXiaDan.getData().getHadDone()+"");
                    }else{
                        tv_ywc_number.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };
    // onResume 已加载过订单数量时，onHiddenChanged 跳过一次重复加载
    private boolean isFirst = false;


    /**
     * Shows a full-screen popup with a phone number and a cancel button. Making it focusable and
     * giving it a background drawable lets a touch outside it or the back key dismiss it. It is
     * placed at the top of the screen with a 90-pixel vertical offset.
     */
    public void showColorPopWindow() {
        View view = View.inflate(getContext(), R.layout.pop_call_phone, null);
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setTouchable(true);
        pop.setFocusable(true);
        final TextView tv_phone_tb = (TextView) view.findViewById(R.id.tv_phone_tb);
        TextView tvQuexiao = (TextView) view.findViewById(R.id.tvQuexiao);
        tv_phone_tb.setText("000-00000000");
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.showAtLocation(view, Gravity.TOP, 0, 90);
        tvQuexiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        tv_phone_tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                // Spaces are stripped so the number forms a valid tel: URI.
                String phone = tv_phone_tb.getText().toString().replaceAll(" ","");
                call(phone);
            }
        });
    }

    /***
     * 打开拨号界面拨打客服电话
     */
    private void call(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in and needs no call
        // permission. NEW_TASK is set on the intent before it is started.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Builds a one-entry map holding userId from SystemTempData.getID and submits
     * OrderXiaBiaoRunnable to the shared thread pool. The result comes back through mHandler, not
     * as a return value.
     */
    private void loadAdvertisement() {
        map = new HashMap<String, String>();
        map.put("userId",String.valueOf(SystemTempData.getInstance(getContext()).getID()));
        MyApplication.getInstance().threadPool.submit(new OrderXiaBiaoRunnable(map,mHandler));
    }
    @Override
    public void onClick(View v) {
          // Dispatches by view id. Setting, share, common-questions and the sl_kf row open
          // directly; every other case requires login and sends logged-out users to LoginActivity.
          switch (v.getId()){
              case R.id.iv_setting:
                  Intent intent = new Intent(getActivity(), SettingActivity.class);
                  startActivity(intent);
                  break;
              case R.id.rl_grzl:
                  if (SystemTempData.getInstance(getContext()).getLoginState()){
                      Intent intent1 = new Intent(getActivity(), UpdatePersonActiivty.class);
                      startActivity(intent1);
                  }else {
                      Intent intent2 = new Intent(getActivity(), LoginActivity.class);
                      startActivity(intent2);
                  }

                  break;
              case R.id.rl_all_order:
                  if (SystemTempData.getInstance(getContext()).getLoginState()) {
                      // Position 0 is passed through the activity's start helper instead of an
                      // "orderPostion" extra.
                      OrderListActivity.start(getActivity(),0);
                  } else{
                      Intent intents = new Intent(getActivity(), LoginActivity.class);
                      startActivity(intents);
                  }
                  break;
              case R.id.sl_my_money:
                  if (SystemTempData.getInstance(getContext()).getLoginState()){
                      Intent intent1 = new Intent(getActivity(), MyMoneyActivity.class);
                      startActivity(intent1);
                  }else {
                      Intent intent2 = new Intent(getActivity(), LoginActivity.class);
                      startActivity(intent2);
                  }

                  break;
              case R.id.sl_my_coupon:
                  if (SystemTempData.getInstance(getContext()).getLoginState()){
                      Intent intent1 = new Intent(getActivity(), CouponMangerActivity.class);
                      startActivity(intent1);
                  }else {
                      Intent intent2 = new Intent(getActivity(), LoginActivity.class);
                      startActivity(intent2);
                  }

                  break;
              case R.id.sl_address:
                  if (SystemTempData.getInstance(getContext()).getLoginState()){
                      Intent intent1 = new Intent(getActivity(), AddressMannagerActivity.class);
                      startActivity(intent1);
                  }else {
                      Intent intent2 = new Intent(getActivity(), LoginActivity.class);
                      startActivity(intent2);
                  }

                  break;
              case R.id.sl_share:
                  // Sharing needs no login; a fixed Share with a link and a title is passed to the
                  // host activity, which carries out the share.
                  Share share = new Share("http://www.baidu.com","百度");
                  shareInterFace.shareContent(share);
                  break;
              case R.id.sl_yjfk: //问题反馈
                  if (SystemTempData.getInstance(getContext()).getLoginState()){
                      Intent intent1 = new Intent(getActivity(), YiJianActivity.class);
                      startActivity(intent1);
                  }else {
                      Intent intent2 = new Intent(getActivity(), LoginActivity.class);
                      startActivity(intent2);
                  }
                  break;
              case R.id.sl_cjwt:
                  // Opens an in-app web page at LinkConstant.SETTING_PROBLEM with the title as its
                  // second argument.
                  WebActivity.startActivity(getActivity(), LinkConstant.SETTING_PROBLEM,"常见问题");
                  break;
              case R.id.sl_kf:
                  // The customer-service row opens AfterSalesApplyActivity through its static
                  // start helper with no login check.
                  AfterSalesApplyActivity.start(getActivity(),AfterSalesApplyActivity.class);
                  break;
          }
    }
}
