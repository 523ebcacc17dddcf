/*
 * Shows the tracking history for one shipment. onActivityCreated reads the courier name, tracking
 * number and ordered goods from the arguments, and loadOrderDetail shows a loading dialog and
 * submits a LogisiticsRunnable to the shared thread pool. The runnable replies through mHandler:
 * what 0 carries a LogisiticsTwo whose nested data string is parsed into bean, and what 1 only
 * closes the dialog. inintView then fills the trace list, status label, goods picture, item count
 * and tracking number from bean and goodses, so both must be set before it runs. Pull-to-refresh
 * and load-more are switched off on the scroll view.
 */
package com.ixririo.outsource.shopping.fragment.base.common;

import android.graphics.drawable.BitmapDrawable;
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

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.adapter.common.LogisiticsAdapter;
import com.ixririo.outsource.shopping.entity.LogisiticsTwo;
import com.ixririo.outsource.shopping.entity.LogisticesBean;
import com.ixririo.outsource.shopping.entity.Logistics;
import com.ixririo.outsource.shopping.entity.OrderList;
import com.ixririo.outsource.shopping.fragment.base.BaseFragment;
import com.ixririo.outsource.shopping.runnable.order.LogisiticsRunnable;
import com.ixririo.outsource.shopping.utils.GlideRoundTransform;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.view.CustomScrollListView;
import com.ixririo.outsource.shopping.view.LoadDialog;
import com.ixririo.outsource.shopping.view.XScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LogisiticsFragment extends BaseFragment implements XScrollView.IXScrollViewListener {

    private View rootView;
    private XScrollView xsc_scroll;
    private RelativeLayout rl_psy_call;
    private PopupWindow pop;
    /**
     * Read only by showColorPopWindow, which uses phone[0] alone, so the array must hold a first
     * entry of at least one character before that method is called.
     */
    String[] phone;
    CustomScrollListView lvLogisitics;
    private TextView tv_wl_status;
    LogisiticsAdapter adapter;
    private ImageView iv_order_list;
    private RelativeLayout rl_jsds;
    /**
     * Goods of the order, taken from the "goods" argument. inintView reads element 0 without a
     * size check, so the list must be non-empty by the time traces arrive.
     */
    ArrayList<OrderList.Goods> goodses;
    private TextView tv_wl_gs;
    private TextView tv_wldh;
    /**
     * Tracking number from the "enumber" argument, sent to the server as "logisticCode".
     */
    private String enumber;
    private String ename;
    private TextView tv_psy_name;
    /**
     * Parsed tracking response; only the first element of its data list is ever shown.
     */
    LogisticesBean bean;
    LogisiticsTwo logisiticsTwo;
    private HashMap<String, String> map;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so
     * handleMessage, and the view updates it triggers, run on that thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The dialog is closed before parsing, so it goes away even when the payload
                    // is missing or malformed.
                    LoadDialog.dismiss(getContext());
                    logisiticsTwo = (LogisiticsTwo) msg.obj;
                    if (logisiticsTwo.getData() != null && logisiticsTwo.getData().getData() != null) {
                        try {
                            // The nested data is itself a JSON string; a JSONException skips
                            // inintView and leaves bean at its previous value, null on the first
                            // load, so the screen stays blank.
                            JSONObject jsonObject1 = new JSONObject(logisiticsTwo.getData().getData());
                            bean = JSONUtils.fromJson(jsonObject1.toString(), LogisticesBean.class);
                            // Not once the screen is gone: Glide refuses a detached fragment.
                            if (getView() != null) inintView();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Failure reply: only the dialog is closed. Any other what value is ignored and
                // leaves the dialog showing.
                case 1:
                    LoadDialog.dismiss(getContext());
                    break;
            }
        }
    };
    private TextView tv_jsdsj;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept across view recreation, so the layout is inflated only once per
        // fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fg_scroll, container, false);
        }

        // A cached view can still be attached to the old container, and returning a view that
        // already has a parent makes the framework throw, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        xsc_scroll = (XScrollView) rootView.findViewById(R.id.xsc_scroll);
        xsc_scroll.setPullLoadEnable(false);
        xsc_scroll.setPullRefreshEnable(false);
        xsc_scroll.setIXScrollViewListener(this);
        // The content layout is inflated fresh on every call, and all the view fields are
        // re-pointed at the new copies before it is handed to the scroll view.
        View contentView =  LayoutInflater.from(getContext()).inflate(R.layout.fg_logisitics, null);
        lvLogisitics = (CustomScrollListView) contentView.findViewById(R.id.lv_logisitics);
        rl_psy_call = (RelativeLayout) contentView.findViewById(R.id.rl_psy_call);
        tv_wl_status = (TextView) contentView.findViewById(R.id.tv_wl_status);
        tv_wl_gs = (TextView) contentView.findViewById(R.id.tv_wl_gs);
        tv_wldh = (TextView) contentView.findViewById(R.id.tv_wldh);
        tv_psy_name = (TextView) contentView.findViewById(R.id.tv_psy_name);
        iv_order_list = (ImageView) contentView.findViewById(R.id.iv_order_list);
        tv_jsdsj = (TextView) contentView.findViewById(R.id.tv_jsdsj);
        rl_jsds = (RelativeLayout) contentView.findViewById(R.id.rl_jsds);
        xsc_scroll.setView(contentView);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments must be set and carry "ename", "enumber" and "goods"; there is no null check
        // on the bundle.
        Bundle bundle = getArguments();
        Logistics serializable = (Logistics) bundle.getSerializable("loigist");
        ename = bundle.getString("ename");
        enumber = bundle.getString("enumber");
        goodses = (ArrayList<OrderList.Goods>) bundle.getSerializable("goods");
        // Runs each time the activity is created, so every recreation fires a new request.
        loadOrderDetail();
    }

    /**
     * Does nothing unless bean has at least one data element with a non-empty trace list; in that
     * case every view below is filled.
     */
    public void inintView() {
        if (bean != null) {
            if (bean.getData() != null) {
                if (bean.getData().size() > 0) {
                    List<LogisticesBean.LogisticsData.Traces> trlist = bean.getData().get(0).getTraces();
                    if (trlist != null && trlist.size() > 0) {
                        // Reverses the list in place, e.g. traces [A, B, C] are shown as [C, B,
                        // A]; calling this twice on the same bean would restore the original
                        // order.
                        Collections.reverse(trlist);
                        adapter = new LogisiticsAdapter(getActivity(), trlist);
                        lvLogisitics.setAdapter(adapter);
                        // Codes "0" to "4" and "201" map to fixed labels, and any other code gets
                        // the fallback text. The state must be non-null, since equals is called on
                        // it.
                        if (bean.getData().get(0).getState().equals("0")) {
                            tv_wl_status.setText("无轨迹");
                        } else if (bean.getData().get(0).getState().equals("1")) {
                            tv_wl_status.setText("已揽收");
                        } else if (bean.getData().get(0).getState().equals("2")) {
                            tv_wl_status.setText("在途中");
                        } else if (bean.getData().get(0).getState().equals("3")) {
                            tv_wl_status.setText("签收");
                        } else if (bean.getData().get(0).getState().equals("4")) {
                            tv_wl_status.setText("问题件");
                        } else if (bean.getData().get(0).getState().equals("201")) {
                            tv_wl_status.setText("到达派件城市");
                        } else {
                            tv_wl_status.setText("暂无物流轨迹");
                        }
                        // The picture is that of the highest unit price; the strict comparison
                        // keeps the earliest item on ties, e.g. prices 5.0, 12.5, 12.5 pick the
                        // second item. A non-numeric price makes Double.valueOf throw.
                        String imgUrl = goodses.get(0).getImgUrl();
                        int number=0;
                        double max= Double.valueOf(goodses.get(0).getUnitPrice());
                        for (int i=0;i<goodses.size();i++) {
                            // The count sums goods quantities, not lines, e.g. quantities 2, 1 and
                            // 3 show "6件商品".
                            number += goodses.get(i).getGoodsNum();
                            if(max<Double.valueOf(goodses.get(i).getUnitPrice())){
                                max=Double.valueOf(goodses.get(i).getUnitPrice());
                                imgUrl = goodses.get(i).getImgUrl();
                            }
                        }
                        if (!TextUtils.isEmpty(imgUrl)) {
                            Glide.with(getContext())
                                    .load(imgUrl)
                                    .transform(new GlideRoundTransform(getContext(), 10))
                                    .into(iv_order_list);
                        }
                        // A total of zero or less hides the count row rather than showing zero.
                        if(number>=1){
                            rl_jsds.setVisibility(View.VISIBLE);
                            tv_jsdsj.setText(number+"件商品");
                        }else {
                            rl_jsds.setVisibility(View.GONE);
                        }

                        // The courier name comes from the arguments, but the tracking number shown
                        // is the one echoed back in the response.
                        tv_wl_gs.setText(ename);
                        tv_wldh.setText(bean.getData().get(0).getLogisticCode());
                    }
                }
            }
        }
    }

    /**
     * Shows a full-screen popup with the first phone entry minus its last character; an empty
     * first entry makes substring throw.
     */
    public void showColorPopWindow() {
        View view = View.inflate(getContext(), R.layout.pop_call_phone, null);
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setTouchable(true);
        pop.setFocusable(true);
        TextView tv_phone_tb = (TextView) view.findViewById(R.id.tv_phone_tb);
        tv_phone_tb.setText(phone[0].substring(0, phone[0].length() - 1));
        // A background drawable together with outside-touchable lets touches outside the content,
        // and Back, dismiss the popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // Anchored at the top of the window and shifted 90 pixels down.
        pop.showAtLocation(view, Gravity.TOP, 0, 90);
    }

    private void loadOrderDetail() {
       
        map = new HashMap<>();
        map.put("logisticCode", enumber);
        // The dialog is shown before the request is submitted; only a reply with what 0 or 1
        // closes it.
        LoadDialog.show(getActivity());
        MyApplication.getInstance().threadPool.submit(new LogisiticsRunnable(map, mHandler));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
