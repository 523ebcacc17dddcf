/*
 * Drives an order-confirmation screen. Its goods come either from a server settlement of the cart
 * or from a single item passed in the intent, and it also loads the default address, the payment
 * types and the user's coupons. Each request is a runnable submitted to the application thread
 * pool with mHandler. handleMessage switches on msg.what, stores the reply and calls inintAddress,
 * inintData, openPayment or checkAvailableCouponList, and inintData starts the payment and coupon
 * requests in turn. A coupon picked in SelectCouponActivity returns as a ShoppingCouponEvent,
 * which recomputes the shown total from payAmount. Submitting first checks the address and the
 * checkbox, then sends either a create request or a cart submit request, and case 8 opens
 * ZhiFuActivity with the total read back from tv_sf_money.
 */
package com.ixririo.outsource.shopping.activity.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.SystemTempData;
import com.ixririo.outsource.shopping.activity.BaseActivity;
import com.ixririo.outsource.shopping.activity.me.AddressMannagerActivity;
import com.ixririo.outsource.shopping.activity.me.SelectCouponActivity;
import com.ixririo.outsource.shopping.adapter.common.OKOrderAdapter;
import com.ixririo.outsource.shopping.entity.AddressManager;
import com.ixririo.outsource.shopping.entity.CouponItem;
import com.ixririo.outsource.shopping.entity.CouponShoppingList;
import com.ixririo.outsource.shopping.entity.OrderOk;
import com.ixririo.outsource.shopping.entity.PayType;
import com.ixririo.outsource.shopping.entity.PaymentDetail;
import com.ixririo.outsource.shopping.entity.ShoppingCart;
import com.ixririo.outsource.shopping.entity.TiShiMessge;
import com.ixririo.outsource.shopping.entity.event.ShoppingCouponEvent;
import com.ixririo.outsource.shopping.runnable.coupon.CouponShoppingListRunnable;
import com.ixririo.outsource.shopping.runnable.me.AddressManagerRunnable;
import com.ixririo.outsource.shopping.runnable.order.OKOrderRunnable;
import com.ixririo.outsource.shopping.runnable.order.SubmitCart2Runnable;
import com.ixririo.outsource.shopping.runnable.pay.PaymentRunnable;
import com.ixririo.outsource.shopping.runnable.shopping.CreateShoppingRunnable;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.StringUtils;
import com.ixririo.outsource.shopping.view.CustomScrollListView;
import com.ixririo.outsource.shopping.view.LoadDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*确认订单*/
public class OkOrderActivity extends BaseActivity {

    /**
     * These view fields are filled by OkOrderActivity$$ViewBinder during ButterKnife.bind and
     * cleared by its unbind, so they stay package-visible.
     */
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
    @Bind(R.id.iv_line)
    ImageView ivLine;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_sf_money)
    TextView tv_sf_money;


    @Bind(R.id.tv_qfk)
    TextView tv_qfk;

    @Bind(R.id.tv_mr)
    TextView tv_mr;
    @Bind(R.id.tv_addresmr)
    TextView tv_addresmr;
    @Bind(R.id.iv_enter)
    ImageView ivEnter;
    @Bind(R.id.rl_mr)
    RelativeLayout rlMr;
    @Bind(R.id.lv_shopping)
    CustomScrollListView lvShopping;
    @Bind(R.id.rl_wykfp)
    RelativeLayout rlWykfp;
    @Bind(R.id.rl_xy)
    RelativeLayout rl_xy;
    @Bind(R.id.cb_me_yi)
    CheckBox cb_me_yi;
    @Bind(R.id.tv_xieyi)
    TextView tv_xieyi;
    @Bind(R.id.ly_coupon)
    LinearLayout rl_coupon;
    @Bind(R.id.tv_coupon_count)
    TextView tvCouponCount;
    @Bind(R.id.tv_use_coupon_name)
    TextView tvUseCouponName;
    @Bind(R.id.tv_hint_use_limit)
    TextView mTvHintUseLimit;

    /**
     * Holds the TiShiMessge from handler case 8 or 9. Case 8 sends its data on as the order id,
     * and case 9 toasts its message.
     */
    TiShiMessge tishi;
    /**
     * The shipping address currently shown, or null when none is shown. It is set from the address
     * picker result or from the first default entry in the server list.
     */
    AddressManager.Address address=null;
    /**
     * Starts as the single buy-now item, or is replaced by the server goods list in inintData.
     * openPayment and checkAvailableCouponList both read it.
     */
    ArrayList<ShoppingCart.ShoppingBean.GoodsBean> goodsList=new ArrayList<ShoppingCart.ShoppingBean.GoodsBean>();
    OKOrderAdapter adapter;
    private OrderOk orderOk;
    private AddressManager addressManager;
    /**
     * A shared field that each request method replaces with a fresh map before submitting. The
     * runnable keeps the map it was given, so the next replacement does not change a pending
     * request.
     */
    private HashMap<String, String> map;
    /**
     * True when the screen was opened for one item from the intent, not for the cart. It selects
     * both the initial load and the submit path.
     */
    boolean isShoppingDetail ;


    /**
     * The id of the chosen coupon. Zero means no coupon, and the coupon parameters are then left
     * out of the order request.
     */
    private int couponId;
    private String couponUserid;
    /**
     * Every coupon received, with the usable ones moved to the front by checkAvailableCouponList.
     * It is handed to SelectCouponActivity as JSON.
     */
    private List<CouponItem> mCouponItems = new ArrayList<>();
    /**
     * Despite its name, this holds the JSON list of qualifying coupon ids. While it is empty, the
     * coupon row ignores clicks.
     */
    private String mAvailableSpuIds;
    /**
     * The index of the chosen coupon as reported back by the picker. -1 until an event arrives,
     * and it is passed back to the picker when it reopens.
     */
    private int mSelectPosition = -1;
    /**
     * The total before any coupon, in the units used by the server's getPayAmount. Coupon values
     * are subtracted from it, and it is never overwritten by the discounted figure.
     */
    private int payAmount;
    /**
     * Comma-separated ids of goods that at least one coupon qualified for, sent with the order
     * when a coupon is used.
     */
    private String spuIds;
    private boolean isContainsQbPayType = false;
    /**
     * True when every goods item lists pay type 3. It is forwarded to ZhiFuActivity as
     * allCouponList.
     */
    private boolean isAllCouponGoods;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, because binding looks the views up in
        // it.
        setContentView(R.layout.acitivity_ok_order);
        // EventBus refuses a second registration of the same subscriber, hence the check. The
        // registration is needed to receive ShoppingCouponEvent.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivityList(this);
        isShoppingDetail = getIntent().getBooleanExtra("isShoppingDetail",false);

        // In the cart flow the goods arrive later through loadSettle and handler case 5. In the
        // buy-now flow they are built here from the intent extras.
        if(!isShoppingDetail){
            loadSettle();
        }else{
            ShoppingCart.ShoppingBean.GoodsBean bean = (ShoppingCart.ShoppingBean.GoodsBean) getIntent().getSerializableExtra("skin");
            // Integer.valueOf throws NumberFormatException when the "number" extra is missing or
            // not an integer.
            bean.setQuantity(Integer.valueOf(getIntent().getStringExtra("number")));
            bean.setSpuName(getIntent().getStringExtra("spuName"));
            // The list price is set equal to the SKU price because checkAvailableCouponList prices
            // each item by getListPrice.
            bean.setListPrice(bean.getSkuPrice());
            goodsList.clear();
            goodsList.add(bean);

            Logger.e("--->立即购买");
            Logger.json(JSONUtils.toJson(goodsList));
            if(goodsList !=null){
                // The shown total is SKU price times quantity, converted by moneyIndex and
                // prefixed with the currency sign.
                tv_sf_money.setText("￥"+StringUtils.getfloatNumber((goodsList.get(0).getSkuPrice()*goodsList.get(0).getQuantity())/StringUtils.moneyIndex));
                adapter=new OKOrderAdapter(this, goodsList);
                lvShopping.setAdapter(adapter);

                // payAmount is read back from the shown text. substring(1) drops the currency
                // sign, and the value is scaled by moneyIndex again. The int cast truncates, so a
                // float product of 1249.9999 becomes 1249.
                payAmount = (int) (Float.valueOf(tv_sf_money.getText().toString().substring(1, tv_sf_money.getText().toString().length())) * StringUtils.moneyIndex);

                // These are the same follow-up requests that inintData starts in the cart flow.
                loadPayment();
                sendShoppingCouponList();
            }
        }

        tvWc.setVisibility(View.GONE);
        tvTitle.setText("确认订单");
        rlMr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(OkOrderActivity.this, AddressMannagerActivity.class);
                if(address!=null){
                    intent.putExtra("addressId", address.getId());
                }
                intent.putExtra("isOkOrder",true);
                // Request code 200 is the one onActivityResult checks for. The picker is told the
                // current address id so it can mark that address.
                startActivityForResult(intent, 200);
            }
        });
        tv_qfk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name=tvName.getText().toString();
                String address=tvAddress.getText().toString();
                // Spaces are removed because tvNumber shows the number as formatted by
                // getPhoneFor.
                String phoneNumber=tvNumber.getText().toString().replace(" ","");
                // The address fields are checked first, then the checkbox, and each check has its
                // own toast.
                if(!TextUtils.isEmpty(name)&&
                        !TextUtils.isEmpty(phoneNumber)&&
                        !TextUtils.isEmpty(address)){
                    if(cb_me_yi.isChecked()){
                        // A buy-now order is created from goodsList. A cart order is submitted
                        // against the cart number from the settlement reply.
                        if(isShoppingDetail){
                            loadCrate();
                        }else{
                            toSubmitOrder();
                        }
                    }else{
                        Toast.makeText(OkOrderActivity.this,"请同意协议",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(OkOrderActivity.this,"收货地址不能为空",Toast.LENGTH_SHORT).show();
                }
            }
        });

        rl_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until checkAvailableCouponList has run and set
                // mAvailableSpuIds.
                if (mCouponItems == null || TextUtils.isEmpty(mAvailableSpuIds)) return;

                SelectCouponActivity.start(OkOrderActivity.this, JSONUtils.toJson(mCouponItems), mAvailableSpuIds, mSelectPosition);
            }
        });
        // The default address is loaded in both flows, independently of the goods request.
        loadAddress();
        tv_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OkOrderActivity.this, ProtoclWebActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==200){
            // Result code 300 carries the chosen address under the "addreess" key and is shown at
            // once.
            if(resultCode==300){
                address = (AddressManager.Address) data.getSerializableExtra("addreess");
                if(address!=null){
                    tv_mr.setVisibility(View.GONE);
                    tv_addresmr.setVisibility(View.GONE);
                    tvName.setText(address.getAddresseename());
                    String test=StringUtils.getPhoneFor(address.getPhonenumber());
                    tvNumber.setText(test);
                    String tempAddress = address.getProvincename() + address.getCityname() + address.getAreaname() + address.getDetailedname();
                    tvAddress.setText(tempAddress);
                }
            }else{
                // Any other result clears the address and reloads the default from the server, so
                // an address deleted in the picker is not kept.
                address=null;
                loadAddress();
            }
        }
    }

    /**
     * Precondition: orderOk has been set by handler case 5. payAmount and goodsList must be
     * replaced before loadPayment and sendShoppingCouponList are submitted, because the handlers
     * for their replies read those fields.
     */
    public void inintData(){
        payAmount = orderOk.getData().getPayAmount();
        goodsList= (ArrayList) orderOk.getData().getGoodsList();
        tv_sf_money.setText("￥"+StringUtils.getfloatNumber(payAmount /StringUtils.moneyIndex));
        adapter=new OKOrderAdapter(this, orderOk.getData().getGoodsList());
        lvShopping.setAdapter(adapter);

        loadPayment();
        sendShoppingCouponList();
    }

    /**
     * The address is only touched when the reply exists and has code 0. Only the first entry with
     * isdefault 1 is taken. When none is found and address is still null, the fields are emptied
     * and tv_addresmr is shown.
     */
    public void inintAddress(){
        if(addressManager!=null&& addressManager.getCode()==0){
            for(int i=0;i< addressManager.getData().size();i++){
                if(addressManager.getData().get(i).getIsdefault()==1){
                    address = addressManager.getData().get(i);
                    break;
                }
            }
            if(address!=null){
                tv_mr.setVisibility(View.GONE);
                tv_addresmr.setVisibility(View.GONE);
                tvName.setText(address.getAddresseename());
                String test=StringUtils.getPhoneFor(address.getPhonenumber());
                tvNumber.setText(test);
                String tempAddress = address.getProvincename() + address.getCityname() + address.getAreaname() + address.getDetailedname();
                tvAddress.setText(tempAddress);
            }else{
                tv_mr.setVisibility(View.GONE);
                tvName.setText("");
                tvNumber.setText("");
                tvAddress.setText("");
                tv_addresmr.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Decides whether pay type 3 is offered, and whether the goods support it entirely, partly or
     * not at all. Nothing changes when the reply or its list is null or empty.
     */
    private void openPayment(PaymentDetail detail, List<ShoppingCart.ShoppingBean.GoodsBean> goodsList) {
        if (detail == null) return;

        List<PayType> list = detail.getData();
        if (list == null || list.size() <= 0) return;

        // The loop stops at the first PayType of type 3, so the flag ends true only if such an
        // entry exists.
        for (int i = 0; i < list.size(); i++) {
            PayType payType = list.get(i);
            if (payType.getType() == 3) {
                isContainsQbPayType = true;
                break;
            } else {
                isContainsQbPayType = false;
            }
        }

        int isContainsNumber = 0;
        int isNotContainsNumber = 0;
        for (ShoppingCart.ShoppingBean.GoodsBean goodsBean : goodsList) {
            List<Integer> payTypes = goodsBean.getPayTypes();
            boolean isContains = false;
            if (payTypes != null && payTypes.contains(3)) {
                isContains = true;
            }

            if (isContains) {
                isContainsNumber++;
                continue;
            }
            isNotContainsNumber++;
        }

        // Example: with 3 goods of which 2 list pay type 3, the counts are 2 and 1, so
        // isAllCouponGoods and isAllNotCouponGoods are false and isHasDiffData is true. An empty
        // goods list makes both "all" flags true.
        isAllCouponGoods = isContainsNumber == goodsList.size();
        boolean isAllNotCouponGoods = isNotContainsNumber == goodsList.size();
        boolean isHasDiffData = (isContainsNumber + isNotContainsNumber) == goodsList.size() && !isAllNotCouponGoods && !isAllCouponGoods;
        Logger.e("--->]  :" + isContainsNumber + " | " + isNotContainsNumber + " = " + isAllNotCouponGoods + " " + isHasDiffData);

        boolean z = SystemTempData.getInstance(this).getQbAccount() != null && SystemTempData.getInstance(this).getQbao() != 0;
        // The limit hint is shown only for a mixed basket when type 3 is offered and the stored
        // account exists with a non-zero getQbao. Nothing here hides the hint again.
        if (isContainsQbPayType && isHasDiffData && z) {
            mTvHintUseLimit.setVisibility(View.VISIBLE);
        }

        Logger.e("--->]OpenStatus:" + isContainsQbPayType + " " + z + " ");
        if (adapter != null) {
            adapter.setOpenQbPayment(isContainsQbPayType);
            adapter.notifyDataSetChanged();
        }
    }

    private void loadPayment() {
        HashMap<String, String> map = new HashMap<String, String>();
        // No parameters are sent. The reply is handled as a PaymentDetail in handler case 16. No
        // load dialog is shown for this request.
        MyApplication.getInstance().threadPool.submit(new PaymentRunnable(map,mHandler,true));
    }

    /**
     * Builds the buy-now create request from the shown address fields and the single goods item.
     */
    private void loadCrate(){
        String name=tvName.getText().toString();
        String address=tvAddress.getText().toString();
        String phoneNumber=tvNumber.getText().toString().replace(" ","");
        map=new HashMap<String, String>();
        map.put("userId", Integer.toString(SystemTempData.getInstance(this).getID()));
        map.put("consignee",name);
        map.put("address",address);
        map.put("phoneNum",phoneNumber);
        // totalAmount is taken from the first goods item only, which is the single item in the
        // buy-now flow.
        map.put("totalAmount",Integer.toString((int)goodsList.get(0).getSkuPrice()*goodsList.get(0).getQuantity()));
        String productLists = JSONUtils.toJson(goodsList);
        map.put("productList",productLists);
        // Coupon fields are sent only after a coupon is chosen. spuIds and couponUserid come from
        // checkAvailableCouponList and the coupon event.
        if (couponId != 0) {
            map.put("couponId", String.valueOf(couponId));
            map.put("spuIds", spuIds);
            map.put("couponUserid", couponUserid);
        }
        Log.i("order",map.toString());
        Logger.json(JSONUtils.toJson(map));
        LoadDialog.show(this);
        MyApplication.getInstance().threadPool.submit(new CreateShoppingRunnable(map,mHandler));
    }

    private void loadAddress() {
        map=new HashMap<String, String>();
        map.put("userId", Integer.toString(SystemTempData.getInstance(this).getID()));
        // Only the default address is requested. inintAddress still checks each entry's isdefault
        // flag.
        map.put("isDefault","1");
        LoadDialog.show(this);
        MyApplication.getInstance().threadPool.submit(new AddressManagerRunnable(map,mHandler));
    }
    private void loadSettle(){
        map=new HashMap<String, String>();
        map.put("userId", Integer.toString(SystemTempData.getInstance(this).getID()));
        LoadDialog.show(this);
        // The settlement reply is handled in case 5, which fills goods and totals through
        // inintData.
        MyApplication.getInstance().threadPool.submit(new OKOrderRunnable(map,mHandler));
    }

    /*提交订单*/
    private void toSubmitOrder(){
        String name=tvName.getText().toString();
        String address=tvAddress.getText().toString();
        String phoneNumber=tvNumber.getText().toString().replace(" ","");
        map=new HashMap<String, String>();
        map.put("userId", Integer.toString(SystemTempData.getInstance(this).getID()));
        // Requires orderOk from the settlement reply. Pressing submit before it arrives
        // dereferences null.
        map.put("cartNumber",orderOk.getData().getCartNumber());
        map.put("consignee",name);
        map.put("address",address);
        map.put("phoneNum",phoneNumber);
        if (couponId != 0) {
            map.put("couponId", String.valueOf(couponId));
            map.put("spuIds", spuIds);
            map.put("couponUserid", couponUserid);
        }
        Logger.json(JSONUtils.toJson(map));
        LoadDialog.show(this);
        MyApplication.getInstance().threadPool.submit(new SubmitCart2Runnable(map,mHandler));
    }

    private void sendShoppingCouponList() {
        map = new HashMap<>();
        map.put("userId", Integer.toString(SystemTempData.getInstance(this).getID()));
        MyApplication.getInstance().threadPool.submit(new CouponShoppingListRunnable(map, mHandler));
    }

    /**
     * Created on the main thread, so handleMessage runs there and may touch views. Cases 0/1 and
     * 5/6 store the same reply type, but only 0 and 5 refresh the screen. Every case that follows
     * a request with a load dialog dismisses that dialog.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    addressManager = (AddressManager) msg.obj;
                    LoadDialog.dismiss(OkOrderActivity.this);
                    inintAddress();
                    break;
                case 1:
                    addressManager = (AddressManager) msg.obj;
                    LoadDialog.dismiss(OkOrderActivity.this);
                    break;
                case 5:
                    orderOk= (OrderOk) msg.obj;
                    LoadDialog.dismiss(OkOrderActivity.this);
                    inintData();
                    break;
                case 6:
                    orderOk= (OrderOk) msg.obj;
                    LoadDialog.dismiss(OkOrderActivity.this);
                    break;
                case 8:
                    tishi= (TiShiMessge) msg.obj;
                    LoadDialog.dismiss(OkOrderActivity.this);
                    Intent intent=new Intent(OkOrderActivity.this, ZhiFuActivity.class);
                    intent.putExtra("orderId",tishi.getData());
                    intent.putExtra("allCouponList",isAllCouponGoods);
                    // zfbMoney is read back from the displayed total, so it already includes any
                    // coupon deduction. It goes as an int, as ZhiFuActivity reads it.
                    intent.putExtra("zfbMoney",Math.round(Float.valueOf(tv_sf_money.getText().toString().substring(1,tv_sf_money.getText().toString().length()))
                            * StringUtils.moneyIndex));
                    startActivity(intent);
                    // The screen closes after starting payment, and the shopping refresh event is
                    // posted so subscribers can reload.
                    finish();
                    EventBus.getDefault().post(StringUtils.shoppingRefsh);
                    break;
                case 9:
                    tishi= (TiShiMessge) msg.obj;
                    LoadDialog.dismiss(OkOrderActivity.this);
                    Toast.makeText(OkOrderActivity.this,tishi.getMessage(),Toast.LENGTH_SHORT).show();
                    break;
                // Coupons are checked against goodsList, which must already hold the goods at this
                // point.
                case 10: {
                    CouponShoppingList detail = (CouponShoppingList) msg.obj;
                    if (detail != null) {
                        checkAvailableCouponList(detail.getData(), goodsList);
                    }

                    break;
                }
                case 16:
                    PaymentDetail payDetail = (PaymentDetail) msg.obj;
                    openPayment(payDetail, goodsList);
                    break;
            }
        }
    };

    /**
     * Finds which coupons apply to the current goods, fills the coupon row and sets
     * mAvailableSpuIds and spuIds. It returns early, leaving the row unchanged, when either list
     * is null or empty.
     */
    private void checkAvailableCouponList(List<CouponItem> list, List<ShoppingCart.ShoppingBean.GoodsBean> goodsList) {
        if (list == null || list.size() <= 0) return;
        if (goodsList == null || goodsList.size() <= 0) return;

        // Items are appended, so a repeated reply adds its coupons again.
        mCouponItems.addAll(list);
        Logger.d("--->CouponList size=" + list.size());

        List<Integer> goodsSpuIds = new ArrayList<>();
        List<ShoppingCart.ShoppingBean.GoodsBean> goods = new ArrayList<>();
        for (ShoppingCart.ShoppingBean.GoodsBean goodsBean : goodsList) {
            goodsSpuIds.add(goodsBean.getSpuId());
            goods.add(goodsBean);
        }
        Logger.json(JSONUtils.toJson(goodsSpuIds));

        List<CouponItem> availableList = new ArrayList<>();
        StringBuilder goodsBuilder = new StringBuilder();

        List<Integer> goodsIds = new ArrayList<>();
        List<Integer> couponIds = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CouponItem item = list.get(i);
            int couponId = item.getId();
            int type = item.getType();
            int inTime = item.getInTime();
            String spuIds = item.getSpuIds();
            item.getCouponValue();
            int fullCut = item.getFullCut();

            int allGoodsAmount = 0;
            for (int j = 0; j < goods.size(); j++) {
                ShoppingCart.ShoppingBean.GoodsBean goodsBean = goods.get(j);
                int goodsId = goodsBean.getSpuId();
                float listPrice = goodsBean.getListPrice();
                int quantity = goodsBean.getQuantity();
                // The line amount is truncated to int. For example, a list price of 9.99 and
                // quantity 3 give 29.
                int amount = (int) (listPrice * quantity);

                // spuIds is matched as text on whole numbers, so goods id 12 does not match 112.
                boolean isListed = spuIds.matches("(?s)(.*\\D)?" + goodsId + "(\\D.*)?");
                // Only the goods the coupon holds for (all goods for type 2) count toward its total.
                if (type == 2 || isListed) {
                    allGoodsAmount += amount;
                }

                Logger.i(String.format("--->amount:%d, allGoodsAmount:%d , fullCut:%d, couponId=%d,goodsId=%d",
                        amount, allGoodsAmount, fullCut, couponId, goodsId));

                // A qualifying coupon must also have inTime other than 1 and a per-item amount of at
                // least fullCut.
                boolean isHasId = isListed && amount >= fullCut && inTime != 1;
                boolean isWelfareCoupons = type == 2 && amount >= fullCut && inTime != 1;
                // On the last item, the total of the goods the coupon holds for is compared with
                // fullCut; the coupon must be in time too.
                boolean z = j == (goods.size() - 1) && allGoodsAmount >= fullCut && inTime != 1;
                Logger.d("满足条件:" + isHasId + " | " + isWelfareCoupons
                    + " | " + "isAllGoodsAmount:" + z);

                // A coupon that matches several goods is listed and counted once; every goods it
                // matches goes into goodsIds.
                if (isHasId || isWelfareCoupons || z) {
                    Logger.e(String.format("--->amount{ }:%d, fullCut:%d, couponId=%d,goodsId=%d",
                            amount, fullCut, couponId, goodsId));

                    // A qualifying coupon is taken out of its place in mCouponItems and later
                    // reinserted at the front. couponIds receives the id once per matching goods,
                    // so it can hold repeats.
                    if (!availableList.contains(item)) availableList.add(item);
                    couponIds.add(couponId);
                    mCouponItems.remove(item);

                    if (!goodsIds.contains(goodsId)) {
                        goodsIds.add(goodsId);
                    }
                }
            }
        }

        // Joins the goods ids with commas and no trailing comma. For example, [5, 7] gives "5,7",
        // because only the id at the last index is appended without a comma.
        for (int spuId : goodsIds) {
            if (!("," + goodsBuilder.toString() + ",").contains("," + spuId + ",")) {
                if ((goodsIds.size() - 1) == goodsIds.indexOf(spuId)) {
                    goodsBuilder.append(spuId);
                } else {
                    goodsBuilder.append(spuId).append(",");
                }
            }
        }
        mAvailableSpuIds = JSONUtils.toJson(couponIds);
        this.spuIds = goodsBuilder.toString();

        Logger.json(JSONUtils.toJson(couponIds));
        Logger.json(JSONUtils.toJson(mCouponItems));
        // Usable coupons come first, followed by the rest in their received order.
        mCouponItems.addAll(0, availableList);
        Logger.d("--->mAvailableSpuIds :" + mAvailableSpuIds);
        Logger.d("--->spuIds :" + this.spuIds);
        Logger.json(JSONUtils.toJson(availableList));
        int availableCount = availableList.size();
        // With no usable coupon, the count is hidden and the name text is set. Otherwise the count
        // shows how many were found.
        if (availableCount == 0) {
            tvCouponCount.setVisibility(View.GONE);
            tvUseCouponName.setText("无可用");
            return;
        }

        tvCouponCount.setText(String.format("%d张可用", availableCount));
    }

    /**
     * EventBus calls this method on the main thread because of its onEventMainThread name. A null
     * item means the coupon was cleared, so couponId is reset and the full payAmount is shown
     * again.
     */
    public void onEventMainThread(ShoppingCouponEvent event) {
        mSelectPosition = event.position;
        if (event.item == null) {
            couponId = 0;
            tvUseCouponName.setText("未使用");
            tv_sf_money.setText("￥" + StringUtils.getfloatNumber(payAmount / StringUtils.moneyIndex));
            return;
        }

        CouponItem couponItem = event.item;
        int couponValue = couponItem.getCouponValue();
        couponId = couponItem.getId();
        couponUserid = couponItem.getUserAllCount();
        // The coupon value is shown divided by moneyIntIndex with no decimals.
        tvUseCouponName.setText(String.format("- ¥%.0f", couponValue / StringUtils.moneyIntIndex));
        Logger.i("--->couponUserid=" + couponUserid);
        Logger.i("--->payAmount=" + payAmount);
        // The discount is always subtracted from the undiscounted payAmount, so switching coupons
        // does not stack. For example, 5000 minus 1000 shows the converted 4000.
        int amount = payAmount - couponValue;
        tv_sf_money.setText("￥" + StringUtils.getfloatNumber(amount / StringUtils.moneyIndex));
    }
    /**
     * Has the View-parameter signature that Android requires for an onClick handler declared in
     * layout XML.
     */
    public void back(View view){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the guarded registration in onCreate, so coupon events stop once the screen is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
