/*
 * A payment screen for one order. It lists the available payment methods and counts down the time
 * left to pay, closing itself at zero. When the user confirms a choice, it asks for the signing
 * data for Alipay, WeChat or the wallet. A single Handler ties the steps together: each background
 * task gets mHandler and answers with a message code, and the handler then fills the shared fields
 * (wxSign, qianBaoCanShu, sign) and starts the next step. Each payment path also records the order
 * id and the remaining time on MyApplication before it starts.
 */
package com.ixririo.outsource.shopping.activity.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.SystemTempData;
import com.ixririo.outsource.shopping.activity.BaseActivity;
import com.ixririo.outsource.shopping.adapter.common.PaymentsAdapter;
import com.ixririo.outsource.shopping.adapter.common.ZhifuAdapter;
import com.ixririo.outsource.shopping.entity.PayType;
import com.ixririo.outsource.shopping.entity.PaymentDetail;
import com.ixririo.outsource.shopping.entity.QianBaoCanShu;
import com.ixririo.outsource.shopping.entity.TiShiMessge;
import com.ixririo.outsource.shopping.entity.WxSign;
import com.ixririo.outsource.shopping.entity.ZhiFu;
import com.ixririo.outsource.shopping.runnable.order.QianBaoRunnable;
import com.ixririo.outsource.shopping.runnable.order.WxSignRunnable;
import com.ixririo.outsource.shopping.runnable.order.ZhiFuBaoSignRunnable;
import com.ixririo.outsource.shopping.runnable.pay.AlipayRunnable;
import com.ixririo.outsource.shopping.runnable.pay.PaymentRunnable;
import com.ixririo.outsource.shopping.utils.ApliyUtils;
import com.ixririo.outsource.shopping.utils.OrderInfoUtil2_0;
import com.ixririo.outsource.shopping.utils.PayResult;
import com.ixririo.outsource.shopping.view.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付
 */
public class ZhiFuActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_pro_back)
    ImageView ivProBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_wc)
    TextView tvWc;
    @Bind(R.id.tv_sort)
    ImageView tvSort;
    @Bind(R.id.iv_pro_sort)
    ImageView ivProSort;
    @Bind(R.id.tv_edit)
    TextView tvEdit;
    @Bind(R.id.tv_sj)
    TextView tvSj;
    @Bind(R.id.tv_ok)
    TextView tv_ok;
    @Bind(R.id.lv_zhifu)
    ListView lvZhifu;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Not used by any code on this screen; the payment list goes through mAdapter and the
     * RecyclerView.
     */
    ZhifuAdapter adapter;
    ArrayList<ZhiFu> list;
    private PaymentsAdapter mAdapter;
    private List<PayType> mList = new ArrayList<>();
    /**
     * Type code of the tapped payment row. It stays 0 until a row is tapped, and 0 makes the
     * confirm button ask the user to choose a method.
     */
    private int mSelectPayType;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE2 = 7;
    IWXAPI api;
    WxSign wxSign;
    QianBaoCanShu qianBaoCanShu;
    TiShiMessge tiShiMessge;
    private String orderId;
    /**
     * Filled from the "allCouponList" intent extra, false by default. When it is false,
     * showPayment hides the wallet option.
     */
    private boolean isContaninsCoupon; //判断是否包用优惠券
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Result of loadPayment's request. It closes the loading dialog opened there and
                // fills the payment list.
                case 0: {
                    PaymentDetail paymentDetail = (PaymentDetail) msg.obj;
                    LoadDialog.dismiss(ZhiFuActivity.this);
                    showPayment(paymentDetail);
                    break;
                }
                // The Alipay signature arrives as the data of a TiShiMessge. The order parameters
                // are built from ApliyUtils.alipayAppid and zfbMoney, and the signature is
                // appended after an ampersand to form the full order string.
                case 5:
                    tiShiMessge = (TiShiMessge) msg.obj;
                    sign = tiShiMessge.getData();
                    LoadDialog.dismiss(ZhiFuActivity.this);
                    Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(ApliyUtils.alipayAppid, false, "", "", String.valueOf(zfbMoney));
                    String orderParam = OrderInfoUtil2_0.buildOrderParam(params);
                    String info = orderParam + "&" + sign; //这就是最后的orderInfo
                    // The payment itself runs on the shared thread pool. mHandler is passed along
                    // with the order string.
                    MyApplication.getInstance().threadPool.submit(new AlipayRunnable(info, mHandler, ZhiFuActivity.this));
                    break;
                case 6:
                    tiShiMessge = (TiShiMessge) msg.obj;
                    break;
                // wxSign must be set before inintWeiXin runs, because that method reads every
                // request field from it.
                case 8:
                    wxSign = (WxSign) msg.obj;
                    LoadDialog.dismiss(ZhiFuActivity.this);
                    inintWeiXin();
                    break;
                // Codes 1 and 9 only close the loading dialog, so the request that opened it ends
                // without any further step.
                case 1:
                case 9:
                    LoadDialog.dismiss(ZhiFuActivity.this);
                    break;
                case 10:
                    qianBaoCanShu = (QianBaoCanShu) msg.obj;
                    LoadDialog.dismiss(ZhiFuActivity.this);
                    inintQianBaoWeb();
                    break;
                // Keeps the wallet parameters but does not open the wallet page, unlike code 10.
                case 11:
                    qianBaoCanShu = (QianBaoCanShu) msg.obj;
                    LoadDialog.dismiss(ZhiFuActivity.this);
                    break;
                // The tick first posted from onCreate. Each tick takes one second off payLeftTime
                // and posts itself again one second later while time is left. Starting from 1800,
                // the screen shows 29:59 after the first tick.
                case 21://倒计时
                    payLeftTime--;
                    if (payLeftTime > 0) {
                        dsj(payLeftTime);
                        mHandler.sendEmptyMessageDelayed(21, 1 * 1000);
                    } else {
                        // At zero the label shows 00:00 and the screen closes. No further tick is
                        // posted, so the countdown ends here.
                        tvSj.setText("剩余支付时间：00:00");
                        finish();
                    }
                    break;
                case 101: {//支付宝
                    // msg.obj must be a Map of strings for PayResult. Only a result status of
                    // exactly "9000" shows success. Every other status, null included, opens
                    // ZhiFuZhuang with isSucess set to false.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(ZhiFuActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(ZhiFuActivity.this, ZhiFuZhuang.class);
                        intent.putExtra("isSucess", true);
                        startActivity(intent);
                    } else {
                        Toast.makeText(ZhiFuActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(ZhiFuActivity.this, ZhiFuZhuang.class);
                        intent.putExtra("isSucess", false);
                        startActivity(intent);
                    }
                    break;
                }
                // Starts the Alipay signing request again, through the same path as the confirm
                // button.
                case 102://支付宝支付
                    loadSign();
                    break;
                default:
                    break;
            }
        }
    };
    //textview自定义时间
    public void dsj(long time) {
        String fz;
        String miao;
        // Splits the seconds into whole minutes and leftover seconds and pads each to two digits.
        // For example, 125 becomes 02:05. Minutes are not capped at 59, so 3600 shows as 60:00.
        long time_miao = time % 60;
        long time_m = time / 60;
        if (time_m < 10) {
            fz = "0" + time_m;
        } else {
            fz = String.valueOf(time_m);
        }
        if (time_miao < 10) {
            miao = "0" + time_miao;
        } else {
            miao = String.valueOf(time_miao);
        }
        tvSj.setText("剩余支付时间：" + fz + ":" +
                miao);
    }

    /**
     * Not read anywhere on this screen; the list click callback uses its own position parameter.
     */
    int position = -1;
    /**
     * Seconds left to pay. The "payLeftTime" extra replaces this default of 1800, which is 30
     * minutes.
     */
    private int payLeftTime = 1800;
    /**
     * Amount passed as text into the Alipay order parameters. It is 0 when the intent has no
     * "zfbMoney" extra.
     */
    private int zfbMoney = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifu);
        // Must come before any view field is used, because every @Bind field stays null until
        // ButterKnife fills it here.
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivityList(this);
        tvWc.setVisibility(View.GONE);
        tvTitle.setText("付款方式");
        // The WeChat API object is created and registered now so that inintWeiXin can send a
        // request later without further setup.
        api = WXAPIFactory.createWXAPI(this, ApliyUtils.WXPAYENTRYID, false);
        api.registerApp(ApliyUtils.WXPAYENTRYID);
        orderId = getIntent().getStringExtra("orderId");
        isContaninsCoupon = getIntent().getBooleanExtra("allCouponList",
                false);
        MyApplication.getInstance().ordreId = orderId;
        payLeftTime = getIntent().getIntExtra("payLeftTime", payLeftTime);
        zfbMoney = getIntent().getIntExtra("zfbMoney", 0);
        // The adapter must exist before loadPayment runs, because its reply calls showPayment,
        // which calls mAdapter.setNewData.
        initPaymentsView();
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // READ_PHONE_STATE is required before any payment starts. Without it the
                // permission is requested, and the payment continues in onRequestPermissionsResult
                // only if the user grants it.
                if (ContextCompat.checkSelfPermission(ZhiFuActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ZhiFuActivity.this,
                            new String[]{Manifest.permission.READ_PHONE_STATE}, MY_PERMISSIONS_REQUEST_CALL_PHONE2);
                } else {
                    if (mSelectPayType == 1) {
                        loadSign();
                    } else if (mSelectPayType == 2) {
                        loadWechatSign();
                    } else if (mSelectPayType == 3) {
                        loadQianBao();
                    } else {
                        Toast.makeText(ZhiFuActivity.this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        //支付倒计时
        long defaultTime = payLeftTime;
        Long longTime = defaultTime;
        // The first countdown tick. Each later tick is posted by the code 21 case itself.
        mHandler.sendEmptyMessageDelayed(21, 1 * 1000);
        // The client is built here and used by onStart and onStop, so it must exist before onStart
        // runs.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        loadPayment();
    }

    /**
     * 获取支付方式
     */
    private void loadPayment() {
        // Sends an empty parameter map. The loading dialog opened here is closed by the code 0
        // reply.
        HashMap<String, String> map = new HashMap<String, String>();
        LoadDialog.show(this);
        MyApplication.getInstance().threadPool.submit(new PaymentRunnable(map, mHandler));
    }

    /**
     * 初始化支付方式View
     */
    private void initPaymentsView() {
        mAdapter = new PaymentsAdapter(mList);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        // Tapping a row marks it as selected in the adapter and stores that row's type code, which
        // the confirm button then reads.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapter.setCurSelectedPosition(position);
                mSelectPayType = mAdapter.getItem(position).getType();
            }
        });
    }

    /**
     * 展示支付方式
     *
     * @param paymentDetail 支付
     */
    private void showPayment(PaymentDetail paymentDetail) {
        if (paymentDetail != null) {
            List<PayType> lsitPayments = paymentDetail.getData();
            if (lsitPayments != null) {
                for (int i = 0; i < lsitPayments.size(); i++) {
                    PayType payType = lsitPayments.get(i);
                    // Wallet rows (type 3) are removed when there is no bound wallet account, the
                    // wallet balance is 0, or the order has no coupon. Other types are shown as
                    // they come.
                    if (payType.getType() == 3) {// 如果是钱包
                        // 如果没有绑定钱包、钱包金额为零、不包含优惠券的，从列表中去除
                        if (SystemTempData.getInstance(this).getQbAccount() == null ||
                                SystemTempData.getInstance(this).getQbao() == 0 ||
                                !isContaninsCoupon) {
                            lsitPayments.remove(payType);
                        }
                    }
                }
                // Hands the filtered list to the adapter. A null PaymentDetail or a null list
                // leaves the current rows as they are.
                mAdapter.setNewData(lsitPayments);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE2: {
                // grantResults is empty when the permission request is cancelled
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // This path picks by the same type codes 1/2/3 for Alipay/WeChat/wallet as the
                    // click handler.
                    if (mSelectPayType == 1) {
                        loadSign();
                    } else if (mSelectPayType == 2) {
                        loadWechatSign();
                    } else if (mSelectPayType == 3) {
                        loadQianBao();
                    }
                }
            }
        }
    }

    /**
     * Closes the screen without paying; the pending countdown message is removed in onDestroy.
     */
    public void back(View view) {
        finish();
    }

    //微信支付
    public void inintWeiXin() {
        // Each field is copied from the server's signing data. The timestamp is an int there and
        // is sent as its decimal string.
        PayReq req = new PayReq();
        req.appId = wxSign.getData().getAppid();
        req.partnerId = wxSign.getData().getPartnerid();
        req.prepayId = wxSign.getData().getPrepayid();
        req.nonceStr = wxSign.getData().getNoncestr();
        req.timeStamp = Integer.toString(wxSign.getData().getTimestamp());
        // The package value is fixed here rather than taken from wxSign.
        req.packageValue = "Sign=WXPay";
        req.sign = wxSign.getData().getSign();
        api.sendReq(req);
    }

    //准备微信系统
    private void loadWechatSign() {
        //记录交易信息
        MyApplication.getInstance().ordreId = orderId;
        // The remaining seconds are saved on MyApplication so that a later screen can read them
        // after this one hands off the payment.
        MyApplication.getInstance().dsjTime = payLeftTime;

        // Replaces the shared map for each request. The WeChat request uses the userId and orderId
        // keys, the same keys as the Alipay request.
        map = new HashMap<>();
        map.put("userId", String.valueOf(SystemTempData.getInstance(this).getID()));
        map.put("orderId", orderId);
        LoadDialog.show(this);
        MyApplication.getInstance().threadPool.submit(new WxSignRunnable(map, mHandler));
    }

    /**
     * 钱包支付
     */
    private void loadQianBao() {
        // The same wallet checks as in showPayment, minus the coupon condition. A missing account
        // or a zero balance stops here with a message.
        if (SystemTempData.getInstance(this).getQbAccount() == null ||
                SystemTempData.getInstance(this).getQbao() == 0) {
            Toast.makeText(this, "请绑定钱包", Toast.LENGTH_LONG).show();
        } else {
            //记录交易信息
            MyApplication.getInstance().ordreId = orderId;
            MyApplication.getInstance().dsjTime = payLeftTime;

            // 跳转到钱包WebActivity

            map = new HashMap<>();
            // The wallet request uses user_id and trade_id as its keys, unlike the userId and
            // orderId keys of the other two methods.
            map.put("user_id",
                    String.valueOf(SystemTempData.getInstance(ZhiFuActivity.this).getID()));
            map.put("trade_id", orderId);
            Log.i("order", map.toString());
            LoadDialog.show(this);
            MyApplication.getInstance().threadPool.submit(new QianBaoRunnable(map, mHandler));
        }
    }

    public void inintQianBaoWeb() {
        // Does nothing until code 10 has stored the wallet parameters. The data is passed to
        // QianBaoWebActivity as a string extra named canshu.
        if (qianBaoCanShu != null) {
            Log.i("test", qianBaoCanShu.getData().toString());
            Intent intent = new Intent(this, QianBaoWebActivity.class);
            intent.putExtra("canshu", qianBaoCanShu.getData().toString());
            startActivity(intent);
            // Closes this screen after handing off, so going back from the wallet page skips the
            // payment list.
            finish();
        }
    }

    /**
     * Request parameters shared by the three signing methods. Each call rebuilds the map before it
     * submits a task.
     */
    HashMap<String, String> map;
    /**
     * Set when the code 5 reply arrives, and used at once to build the Alipay order string.
     */
    String sign;

    //支付宝
    private void loadSign() {
        //记录交易信息
        MyApplication.getInstance().ordreId = orderId;
        MyApplication.getInstance().dsjTime = payLeftTime;


        map = new HashMap<>();
        map.put("userId", String.valueOf(SystemTempData.getInstance(this).getID()));
        map.put("orderId", orderId);
        // The loading dialog stays open until the handler gets a reply code that closes it, such
        // as 5, 1 or 9.
        LoadDialog.show(this);
        MyApplication.getInstance().threadPool.submit(new ZhiFuBaoSignRunnable(map, mHandler));
    }

    private GoogleApiClient client;

    /**
     * Builds a fresh "view" action, marked as completed, each time it is called. onStart and
     * onStop each build their own.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("ZhiFuActiivity Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The client connects before the indexing action starts. onStop does the reverse: it ends
        // the action first and then disconnects.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    @Override
    public void onDestroy() {
        // Removes any pending countdown tick. Without this, a queued code 21 could still run after
        // the screen is destroyed and call finish or update its label.
        mHandler.removeMessages(21);
        super.onDestroy();
    }

}
