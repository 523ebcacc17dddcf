/*
 * Lets a buyer file a return, refund or replacement for one order item, or refile an earlier
 * request. initParams reads the ids from saved state or the intent, and initData submits a query
 * to the shared thread pool. Results come back as Messages to mHandler, which calls showViewsInfo
 * to fill in the product, the price limit, the address and, on a refile, the earlier answers. The
 * user then picks a type, a reason (delivered by an EventBus event from the popup), a count, a
 * description and up to five images. Confirm validates the form and uploads each local image,
 * counting returned URLs through handler code 7. Once every image has a URL, the add or refile
 * request is submitted. mReturnedImgs backs the image grid, where the entry "1" marks the
 * add-image tile.
 */
package com.ixririo.outsource.shopping.activity.me;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.ixririo.libray.dialog.ActionSheetDialog;
import com.ixririo.libray.dialog.listener.OnOperItemClickL;
import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.config.Constants;
import com.ixririo.outsource.shopping.SystemTempData;
import com.ixririo.outsource.shopping.activity.common.CommonActivity;
import com.ixririo.outsource.shopping.entity.AddressManager;
import com.ixririo.outsource.shopping.entity.AfterSaleAddress;
import com.ixririo.outsource.shopping.entity.AfterSaleItemOrder;
import com.ixririo.outsource.shopping.entity.AfterSaleItemOrderDetail;
import com.ixririo.outsource.shopping.entity.AfterSaleReapplyItem;
import com.ixririo.outsource.shopping.entity.AfterSaleReapplyItemDetail;
import com.ixririo.outsource.shopping.entity.event.ReturnedReasonEvent;
import com.ixririo.outsource.shopping.runnable.aftersale.AddOrderReturnRunnable;
import com.ixririo.outsource.shopping.runnable.aftersale.AgainApplyReturnRunnable;
import com.ixririo.outsource.shopping.runnable.aftersale.AgainQueryOrderReturnRunnable;
import com.ixririo.outsource.shopping.runnable.aftersale.QueryRradeItemInfoRunnable;
import com.ixririo.outsource.shopping.runnable.aftersale.UploadFileRunnable;
import com.ixririo.outsource.shopping.utils.FileUtil;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.StringUtils;
import com.ixririo.outsource.shopping.view.AmountView;
import com.ixririo.outsource.shopping.view.LoadDialog;
import com.ixririo.outsource.shopping.view.popup.PopupWindowOption;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 申請售後 訂單詳情
 */

public class AfterSalesOrderDetailActivity extends CommonActivity implements GalleryFinal.OnHanlderResultCallback {


    /**
     * The generated ViewBinder assigns these fields in bind() and nulls them in unbind(), so they
     * must not be private.
     */
    @Bind(R.id.root_view)
    LinearLayout mRootView;
    @Bind(R.id.iv_order_list)
    ImageView ivOrderList;
    @Bind(R.id.tv_sp_name)
    TextView tvSpName;
    @Bind(R.id.tv_sp_color)
    TextView tvSpColor;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_sp_number)
    TextView tvSpNumber;
    @Bind(R.id.v_line)
    View vLine;
    @Bind(R.id.rbRefund)
    RadioButton rbRefund;
    @Bind(R.id.group_returned_way)
    RadioGroup groupReturnedWay;
    @Bind(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @Bind(R.id.btn_atv)
    AmountView btnAtv;
    @Bind(R.id.tv_hint_return_num)
    TextView mHintReturnNum;
    @Bind(R.id.edit_price)
    EditText editPrice;
    @Bind(R.id.tv_returned_desc)
    TextView tvReturnedDesc;
    @Bind(R.id.edit_problem)
    EditText editProblem;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_mobile)
    TextView tvMobile;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.btn_confirm)
    CheckedTextView btnConfirm;
    @Bind(R.id.tv_edit_content_number)
    TextView tvEditContentNumber;
    @Bind(R.id.ly_apply_refund)
    LinearLayout mLyApplyRefund;
    @Bind(R.id.ly_change_address)
    LinearLayout mLyChangeAddress;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.iv_add_img)
    ImageView mAddReturnImg;

    /**
     * mTradeId and mTradeItemId identify the item for a first application (mPageType 0); mReturnId
     * identifies the earlier request for a refile (mPageType 1).
     */
    private long mTradeId, mTradeItemId, mReturnId;
    /**
     * mReturnType is 1, 2 or 3 after rbRefund, rbRefunds and rbReplacement; mReturnedReason is a
     * 1-based index into the refundReason array, with 0 meaning none chosen.
     */
    private int mReturnType = 1, mReturnedReason;
    private int mPageType;
    /**
     * Largest returnable count from the server; a replacement always sends this as goodsNum.
     */
    private int mTrueNum;
    /**
     * True when the grid holds only the add tile, so the request goes out without waiting for
     * uploads.
     */
    private boolean isOnlyDescription;
    private ReturnedImgAdapter mAdapter;
    /**
     * mReturnImgUrls holds the uploaded URLs joined by "||"; mAddressInfo is "name|mobile|address"
     * as passed to start().
     */
    private String mReturnImgUrls, mAddressInfo;
    private AfterSaleAddress mAfterSaleAddress;
    /**
     * Local paths, uploaded URLs and at most one "1" tile, kept in display order.
     */
    private List<String> mReturnedImgs = new ArrayList<>();
    /**
     * URLs confirmed through handler code 7 during a submit; sendApplyOrder compares its size with
     * mReturnedImgs.
     */
    private List<String> mUploadImgs = new ArrayList<>();
    private long mTotalAmount;  //所有的总额
    private long mUnitPrice;    //单个的价格

    /**
     * Request code for the storage-permission request; the same value 1 is used for gallery and
     * camera requests.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE2 = 1;

    /**
     * Rejects the whole inserted chunk if any character in it falls in the pattern's emoji and
     * symbol ranges, so pasting "ok☀" inserts nothing; returning null keeps the input unchanged.
     */
    private static InputFilter emojiFilter = new InputFilter() {

        Pattern emoji = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                return "";
            }
            return null;
        }

    };

    /**
     * Applied to editProblem at the end of initListener.
     */
    public InputFilter[] emojiFilters = {emojiFilter};

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initParams, so a finished activity receives no more
        // reason events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets a recreated activity restore its ids in initParams instead of reading the intent.
        outState.putLong("tradeId", mTradeId);
        outState.putLong("tradeItemId", mTradeItemId);
        outState.putInt("pageType", mPageType);
        outState.putLong("returnId", mReturnId);
        outState.putString("addressInfo", mAddressInfo);
    }

    /**
     * First application: pageType is not put, so initParams reads the default 0.
     */
    public static void start(Context context,long mTradeId, long mTradeItemId, String addressInfo) {
        Intent intent = new Intent(context, AfterSalesOrderDetailActivity.class);
        intent.putExtra("tradeId", mTradeId);
        intent.putExtra("tradeItemId", mTradeItemId);
        intent.putExtra("addressInfo", addressInfo);
        context.startActivity(intent);
    }

    /**
     * Refile: only returnId and pageType 1 are passed, so tradeId and tradeItemId fall back to -1
     * and mAddressInfo stays null.
     */
    public static void startAgainApply(Context context, long mReturnId) {
        Intent intent = new Intent(context, AfterSalesOrderDetailActivity.class);
        intent.putExtra("returnId", mReturnId);
        intent.putExtra("pageType", 1);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_sales_order_detail;
    }

    @Override
    protected String getToolbarTitle() {
        // 0 gives the apply title; any other page type gives the refile title.
        return mPageType == 0 ? "申请售后" : "重新申请";
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        // Registering lets onEventMainThread receive the reason chosen in the popup.
        EventBus.getDefault().register(this);
        // Created before any data arrives, so showViewsInfo and onActivityResult always have an
        // object to fill.
        mAfterSaleAddress = new AfterSaleAddress();

        // Saved state wins over the intent so the ids survive process recreation.
        if (savedInstanceState != null) {
            mTradeId = savedInstanceState.getLong("tradeId");
            mTradeItemId = savedInstanceState.getLong("tradeItemId", -1);
            mPageType = savedInstanceState.getInt("pageType", 0);
            mReturnId = savedInstanceState.getLong("returnId", 0);
            mAddressInfo = savedInstanceState.getString("addressInfo");
        } else {
            mTradeId = mIntent.getLongExtra("tradeId", -1);
            mTradeItemId = mIntent.getLongExtra("tradeItemId", -1);
            mPageType = mIntent.getIntExtra("pageType", 0);
            mReturnId = mIntent.getLongExtra("returnId", 0);
            mAddressInfo = mIntent.getStringExtra("addressInfo");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        vLine.setVisibility(View.GONE);

        // Five columns, so the grid holds up to five images plus the add tile.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setHasFixedSize(true);
        // The adapter gets mReturnedImgs itself, so list edits followed by a notify call redraw
        // the grid.
        mAdapter = new ReturnedImgAdapter(mReturnedImgs);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // With more than six entries, only a removal at row 0 is signalled to the adapter
                // and the list is left as it is.
                if (adapter.getData().size() > 6) {
                    mAdapter.notifyItemRemoved(0);
                } else {
                    // Re-adds the tile if it is missing, then opens the picker only when the
                    // tapped entry is the "1" tile; taps on images do nothing.
                    restoreAddTile();
                    if (position != adapter.getData().size() && adapter.getData().get(position).equals("1")) {
                        mUploadImgs.clear();
                        showImgDialog();
                    }
                }
            }
        });
    }


    @Override
    protected void initListener() {
        // Type 2 shows the refund section but leaves mLyChangeAddress as it was, while types 1 and
        // 3 set both sections.
        groupReturnedWay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbRefund:
                        mReturnType = 1;
                        mLyApplyRefund.setVisibility(View.VISIBLE);
                        mLyChangeAddress.setVisibility(View.GONE);
                        break;
                    case R.id.rbRefunds:
                        mReturnType = 2;
                        mLyApplyRefund.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rbReplacement:
                        mReturnType = 3;
                        mLyApplyRefund.setVisibility(View.GONE);
                        mLyChangeAddress.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });


        btnAtv.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount, boolean isOclick) {
                Log.i("test", amount + "  amount " + isOclick);
                // Refund for the chosen count: for example, mUnitPrice 333 and amount 2 give 666,
                // which is then divided by StringUtils.moneyIndex for display.
                String payAmountStr = "￥" + StringUtils.getfloatNumber(mUnitPrice * amount / StringUtils.moneyIndex);
                editPrice.setText(payAmountStr);
            }
        });

        editProblem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // s here is the text before the change; onTextChanged runs next with the new text,
                // so the button's final state follows the new length.
                if (s.length() > 0) {
                    btnConfirm.setChecked(true);
                    btnConfirm.setEnabled(true);
                } else {
                    btnConfirm.setChecked(false);
                    btnConfirm.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the count as, for example, "12/200".
                tvEditContentNumber.setText(String.format("%d/200", s.length()));
                if (s.length() > 0) {
                    btnConfirm.setChecked(true);
                    btnConfirm.setEnabled(true);
                } else {
                    btnConfirm.setChecked(false);
                    btnConfirm.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editProblem.setFilters(emojiFilters);
    }

    @Override
    protected void initData() {
        // Page type 0 loads the order item (handler code 0); any other value loads the earlier
        // request (handler code 6).
        if (mPageType == 0) {
            getOrderReturnDetail(mTradeId, mTradeItemId);
        } else {
            getAgainApplyOrderReturnDetail(mReturnId);
        }
    }

    /**
     * Delivered on the main thread; returnedIndex is 0-based, so index 2 is stored as reason 3,
     * matching the 1-based array lookup in showViewsInfo.
     */
    public void onEventMainThread(ReturnedReasonEvent event) {
        if (event != null) {
            mReturnedReason = event.returnedIndex + 1;
            tvRefundReason.setText(event.returnedReason);
        }
    }

    /**
     * Fills the screen from the order item. detail is non-null only on a refile, and then its
     * saved answers override the defaults.
     */
    private void showViewsInfo(AfterSaleItemOrder order, AfterSaleReapplyItem.OrderReturnInfoBean detail) {
        // Not once the user has left: Glide refuses a destroyed activity.
        if (order != null && !isDestroyed()) {
            String url = order.getImgUrl();
            String spuName = order.getSpuName();
            long unitPrice = order.getUnitPrice();   //商品原价
            int trueNum = order.getTrueNum();       //可退数量
            mTrueNum = trueNum;         //最大可退数量
            long tureTotal = order.getTureTotal();   //实付总价
            long tempTotalAmount = order.getTotalAmount();       //总价
            String skuText = order.getSkuText();     //产品规格
            int mGoodsNum = order.getGoodsNum();     //购买数量

            // The count starts at the full returnable amount for a replacement and at 1 otherwise,
            // capped at trueNum. On a refile, mReturnType is still its initial value here, because
            // the saved type is checked later.
            btnAtv.setTextCount(mReturnType == 3 ? trueNum : 1);
            btnAtv.setGoods_storage(trueNum);

            mTotalAmount = tureTotal;

            // Per-unit refund by integer division of the paid total: 1000 over 3 items gives 333,
            // so the maximum shown is 3 × 333 = 999.
            long payAmount = (tureTotal / trueNum);

            mUnitPrice = payAmount;

            String tempTotalAmountStr = "￥" + StringUtils.getfloatNumber((trueNum * payAmount) / StringUtils.moneyIndex);
            String payAmountStr = "￥" + StringUtils.getfloatNumber((payAmount) / StringUtils.moneyIndex);

            Glide.with(this).load(url).placeholder(R.mipmap.default_commodity_image).into(ivOrderList);

            mHintReturnNum.setText(String.format("最多可退%d件", trueNum));

            editPrice.setText(payAmountStr);
            tvReturnedDesc.setText(String.format("最多 %s     含发货邮费 \u00a50.00", tempTotalAmountStr));

            tvSpName.setText(spuName);
            tvSpColor.setText(skuText);
            tvMoney.setText("￥" + StringUtils.getfloatNumber(unitPrice / StringUtils.moneyIndex));
            tvSpNumber.setText("X" + mGoodsNum);
            vLine.setVisibility(View.GONE);

            // split takes a regex, so the "|" separator is escaped; the string must have at least
            // three parts in the order name, mobile, address.
            if (!TextUtils.isEmpty(mAddressInfo)) {
                String[] addresses = mAddressInfo.split("\\|");
                String name = addresses[0];
                String mobile = addresses[1];
                String addressInfo = addresses[2];
                tvName.setText(String.valueOf(name));
                tvMobile.setText(String.valueOf(mobile));
                tvAddress.setText(String.valueOf(addressInfo));
                mAfterSaleAddress.setAddresseename(name);
                mAfterSaleAddress.setPhonenumber(StringUtils.getPhoneFor(mobile));
                mAfterSaleAddress.setDetailedname(addressInfo);
            }

            if (detail != null) {
                // On a refile the count cannot be changed.
                btnAtv.setClickable(false);

                String buyerComment = detail.getBuyerComment();         //退单描述
                String backAddressInfo = detail.getBackAdreesInfo();    //收货地址记录信息
                int returnReason = detail.getReturnReason();            //退款原因
                int returnType = detail.getReturnType();                //退单类型
                String imgUrl = detail.getImgUrl();                     //退单图片|已"||"间隔


                String[] returnedReasons = getResources().getStringArray(R.array.refundReason);

                // A reason of 0 means none was saved; the placeholder text stays, and
                // checkWhetherParams checks for it.
                if (returnReason != 0) {
                    mReturnedReason = returnReason;
                    tvRefundReason.setText(returnedReasons[returnReason - 1]);
                }

                // check() fires the radio listener, which sets mReturnType and the section
                // visibility just as a tap would.
                if (returnType == 1) {
                    groupReturnedWay.check(R.id.rbRefund);
                } else if (returnType == 2) {
                    groupReturnedWay.check(R.id.rbRefunds);
                } else if (returnType == 3) {
                    groupReturnedWay.check(R.id.rbReplacement);
                }

                if (!TextUtils.isEmpty(buyerComment)) {
                    editProblem.setText(buyerComment);
                }

                // Saved images are stored "||"-joined; they go ahead of the tile that addImgConfig
                // appends below.
                if (!TextUtils.isEmpty(imgUrl)) {
                    String[] imgs = imgUrl.split("\\|\\|");
                    Logger.i("" + imgs);
                    mReturnedImgs.addAll(Arrays.asList(imgs));
                    mAdapter.setNewData(mReturnedImgs);
                }
                // A saved address replaces the one from mAddressInfo; the literal text "null"
                // counts as absent.
                if (!TextUtils.isEmpty(backAddressInfo) && !backAddressInfo.equals("null")) {
                    mAfterSaleAddress = JSONUtils.fromJson(backAddressInfo, AfterSaleAddress.class);
                    String tempAddress = mAfterSaleAddress.getDetailedname();
                    tvName.setText(String.valueOf(mAfterSaleAddress.getAddresseename()));
                    tvMobile.setText(String.valueOf(mAfterSaleAddress.getPhonenumber()));
                    tvAddress.setText(String.valueOf(tempAddress));
                    mAfterSaleAddress.setAddresseename(mAfterSaleAddress.getAddresseename());
                    mAfterSaleAddress.setPhonenumber(StringUtils.getPhoneFor(mAfterSaleAddress.getPhonenumber()));
                    mAfterSaleAddress.setDetailedname(tempAddress);
                }
            }
            // Runs after any saved images are added, so the tile ends up last.
            addImgConfig();
        }
    }

    private void restoreAddTile() {
        // The tile is added only while there are fewer than five entries and no tile is present,
        // so five images leave no tile.
        if (mReturnedImgs.size() < 5 && !mReturnedImgs.contains("1")) {
            mReturnedImgs.add("1");
            mAdapter.notifyDataSetChanged();
        }
    }

    private void addImgConfig() {
        // Unlike restoreAddTile, this does not check for an existing tile.
        if (mReturnedImgs.size() < 5) {
            mReturnedImgs.add(mReturnedImgs.size(), "1");
        }
        mAdapter.setNewData(mReturnedImgs);
    }

    public void showImgDialog() {
        final String[] stringItems = {"拍照", "从相册选择图片"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.isTitleShow(false).itemTextColor(getResources().getColor(R.color.tv_des))
                .lvBgColor(getResources().getColor(R.color.white))
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 opens the camera and position 1 the gallery. Both first need storage
                // permission; if it is missing, only the permission request is made on this tap.
                showToast(stringItems[position]);
                if (position == 1) {
                    if (ContextCompat.checkSelfPermission(AfterSalesOrderDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        //申请WRITE_EXTERNAL_STORAGE权限

                        ActivityCompat.requestPermissions(AfterSalesOrderDetailActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                MY_PERMISSIONS_REQUEST_CALL_PHONE2);

                    } else {
                        GalleryFinal.openGallerySingle(1, AfterSalesOrderDetailActivity.this);
                    }

                } else if (position == 0) {
                    if (ContextCompat.checkSelfPermission(AfterSalesOrderDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        //申请WRITE_EXTERNAL_STORAGE权限

                        ActivityCompat.requestPermissions(AfterSalesOrderDetailActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                MY_PERMISSIONS_REQUEST_CALL_PHONE2);

                    } else {
                        openCamera(1);
                    }

                }
                dialog.dismiss();
            }
        });
    }

    private void openCamera(int requesCode) {
        // Android 6.0+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasPermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA);
            // checkSelfPermission returns PERMISSION_DENIED (-1) when not granted, so any other
            // value means the camera may open; the request code doubles as the permission request
            // code.
            if (hasPermission != -1) {
                GalleryFinal.openCamera(requesCode, this);
            } else {
                String[] permissions = {Manifest.permission.CAMERA};
                ActivityCompat.requestPermissions(this,
                        permissions, requesCode);
            }
        } else {
            // below Android 6.0
            GalleryFinal.openCamera(requesCode, this);
        }
    }


    /**
     * Receives clicks from the four views wired in the ViewBinder; a new clickable id needs both
     * an entry here and a listener there.
     */
    @OnClick({R.id.ly_Refunds, R.id.iv_add_img, R.id.ly_change_address, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_Refunds:
                showReturnedDialog();
                break;
            case R.id.iv_add_img:  //添加图片
                showImgDialog();
                break;
            case R.id.ly_change_address: //更改收货地址
                replaceAddressInfo();
                break;
            case R.id.btn_confirm: //提交订单
                checkWhetherParams();
                break;
            default:
                break;
        }
    }

    private void replaceAddressInfo() {
        Intent intent = new Intent(this, AddressMannagerActivity.class);
        intent.putExtra("isOkOrder", true);
        // Request code 200 pairs with the check in onActivityResult, which also requires result
        // code 300.
        startActivityForResult(intent, 200);
    }

    private void showReturnedDialog() {
        // Preselects the current reason; with none chosen, this passes -1.
        PopupWindow mReturnedPopupWindow = PopupWindowOption.makePopupReturned(this, mReturnedReason - 1);
        PopupWindowOption.showPopup(mReturnedPopupWindow, mRootView, this);
    }

    private void checkWhetherParams() {

        hideSoftInput(editProblem);
        String editProblemContent = editProblem.getText().toString();

        // The checks run in order: a reason (not needed for a replacement, and detected by the
        // "请选择" placeholder), then a description, then an address for a replacement. Only the
        // first failure is shown.
        if (mReturnType != 3 && tvRefundReason.getText().toString().contains("请选择")) {
            showToast("请选择退款原因");
        } else if (TextUtils.isEmpty(editProblemContent)) {
            showToast(editProblem.getHint().toString());
        } else if (mReturnType == 3 && (TextUtils.isEmpty(tvName.getText().toString()) ||
                TextUtils.isEmpty(tvMobile.getText().toString()) || TextUtils.isEmpty(tvAddress.getText().toString()))) {
            showToast("请选择收货地址");
        } else {

            // A list holding only the tile means no images, so the request is sent without
            // uploads.
            if (mReturnedImgs.size() <= 1 && mReturnedImgs.contains("1")) {  //空图片
                isOnlyDescription = true;
                LoadDialog.show(this);
                sendApplyOrder();
            } else {            //含有图片
                isOnlyDescription = false;
                LoadDialog.show(this);
                // Removing the tile leaves only real images, whose count sendApplyOrder compares
                // with mUploadImgs.
                if (mReturnedImgs.contains("1")) {
                    mReturnedImgs.remove("1");
                    mAdapter.notifyDataSetChanged();
                }

                mUploadImgs.clear();
                for (String url : mReturnedImgs) {
                    // Local paths are uploaded; URLs already on the image host skip upload and are
                    // posted straight to handler code 7, as if their upload had just finished.
                    if (!url.contains(Constants.IMG_URL_QI_NIU)) {      //本地图片需上传
                        uploadFile(url);
                    } else if (!mUploadImgs.contains(url)) {
                        Message message = new Message();
                        message.what = 7;
                        message.obj = url;
                        mHandler.sendMessage(message);
                    }
                }
                btnConfirm.setEnabled(true);
            }
        }
    }

    /**
     * Called after a description-only submit and after each code 7 message. With images, it
     * submits only once every image has a URL: for three images, the first two calls do nothing
     * and the third sends "a||b||c".
     */
    private void sendApplyOrder() {
        // The tile is still in mReturnedImgs on this path, so the size check below does not match
        // while mUploadImgs is empty.
        if (isOnlyDescription) {
            Logger.e("--->仅描述");
            mReturnImgUrls = "";
            setOrderTimeLimit();
        }

        if (mUploadImgs.size() == mReturnedImgs.size()) {
            StringBuilder buffer = new StringBuilder();
            // URLs are joined in the order their messages arrived, with no separator after the
            // last.
            for (int i = 0; i < mUploadImgs.size(); i++) {
                String url = mUploadImgs.get(i);
                if (mReturnedImgs.size() - 1 == i) {
                    buffer.append(url);
                } else {
                    buffer.append(url).append("||");
                }
            }
            mReturnImgUrls = buffer.toString();
            Logger.i("上传地址：" + mReturnImgUrls);
            Logger.e("--->含有图文描述");
            setOrderTimeLimit();
        }
    }

    private void setOrderTimeLimit() {
        // Confirm is disabled for three seconds to block a repeat submit. The TimerTask runs on
        // the Timer's own thread, so re-enabling is posted to the button's UI thread, and cancel()
        // ends that thread after its one run.
        btnConfirm.setEnabled(false);
        btnConfirm.setChecked(false);
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                btnConfirm.post(new Runnable() {
                    public void run() {
                        btnConfirm.setEnabled(true);
                        btnConfirm.setChecked(true);
                    }
                });
            }
        };
        timer.schedule(task, 3000);

        // The same submit path serves both page types; only the request runnable and its fields
        // differ.
        if (mPageType == 0) {
            sendAddOrderReturn();
        } else {
            sendAgainApplyReturn();
        }
    }

    private void getOrderReturnDetail(long tradeId, long tradeItemId) {
        HashMap<String, String> map = new HashMap<>();
        // The handler gets code 0 with an AfterSaleItemOrderDetail, or code 1 with the error
        // message.
        map.put("userId", String.valueOf(SystemTempData.getInstance(this).getID()));
        map.put("tradeId", String.valueOf(tradeId));
        map.put("tradeItemId", String.valueOf(tradeItemId));
        MyApplication.getInstance().threadPool.submit(new QueryRradeItemInfoRunnable(map,mHandler));
    }

    /**
     * returnReason is sent for types 1 and 2, as the form asks for it there, and the address
     * JSON only for type 3. A replacement always sends the full returnable count.
     */
    private void sendAddOrderReturn() {
        HashMap<String, String> map = new HashMap<>();
        map.put("buyerId", String.valueOf(SystemTempData.getInstance(this).getID()));
        map.put("tradeId", String.valueOf(mTradeId));
        map.put("tradeItemId", String.valueOf(mTradeItemId));
        map.put("returnType", String.valueOf(mReturnType));
        if (mReturnType != 3) {
            map.put("returnReason", String.valueOf(mReturnedReason));
        }
        // Sent even for a replacement; checkWhetherParams has already required it to be non-empty.
        map.put("buyerComment", String.valueOf(editProblem.getText().toString()));
        if (!TextUtils.isEmpty(mReturnImgUrls)) {
            map.put("imgUrl", mReturnImgUrls);
        }
        map.put("goodsNum", (mReturnType == 3 ? String.valueOf(mTrueNum) : String.valueOf(btnAtv.getSelectCount())));
        if (mReturnType == 3) {
            map.put("backAdreesInfo", String.valueOf(JSONUtils.toJson(mAfterSaleAddress)));
        }
        Log.e(TAG, "Submit Order : " + map.toString());
        Logger.json(JSONUtils.toJson(map));

        // The handler treats code 2 as success, with an Integer return id in obj.
        MyApplication.getInstance().threadPool.submit(new AddOrderReturnRunnable(map,mHandler));
    }

    /**
     * 上传文件(图片)
     */
    public void uploadFile(String path) {
        // One runnable per image; the handler treats code 7 as success, with the URL in obj, and
        // code 8 as failure.
        HashMap<String, String> param = new HashMap<>();
        param.put("path", path);
        MyApplication.getInstance().threadPool.submit(new UploadFileRunnable(param,mHandler));
    }

    private void getAgainApplyOrderReturnDetail(long returnId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("returnId", String.valueOf(returnId));
        MyApplication.getInstance().threadPool.submit(new AgainQueryOrderReturnRunnable(map,mHandler));
    }

    /**
     * Carries the same fields as sendAddOrderReturn but is keyed by returnId, without buyerId or
     * trade ids.
     */
    private void sendAgainApplyReturn() {
        HashMap<String, String> map = new HashMap<>();
        map.put("returnId", String.valueOf(mReturnId));
        map.put("returnType", String.valueOf(mReturnType));
        if (mReturnType != 3) {
            map.put("returnReason", String.valueOf(mReturnedReason));
        }
        map.put("buyerComment", String.valueOf(editProblem.getText().toString()));
        if (!TextUtils.isEmpty(mReturnImgUrls)) {
            map.put("imgUrl", mReturnImgUrls);
        }
        map.put("goodsNum", (mReturnType == 3 ? String.valueOf(mTrueNum) : String.valueOf(btnAtv.getSelectCount())));
        if (mReturnType == 3) {
            map.put("backAdreesInfo", String.valueOf(JSONUtils.toJson(mAfterSaleAddress)));
        }
        Logger.json(JSONUtils.toJson(map));
        MyApplication.getInstance().threadPool.submit(new AgainApplyReturnRunnable(map,mHandler));
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0: {  //查询成功的情况下给UI设置值

                    AfterSaleItemOrderDetail detail = (AfterSaleItemOrderDetail) msg.obj;
                    if (detail != null) {
                        showViewsInfo(detail.getData(), null);
                    } else {
                        // A null result is handled like a system error (code 3).
                        mHandler.sendEmptyMessage(3);
                    }

                }break;
                case 1: { //查询失败
                    AfterSaleItemOrderDetail error = (AfterSaleItemOrderDetail) msg.obj;
                    showToast(error.getMessage());
                } break;
                case 2: {  //售后成功
                    showToast("提交成功");
                    // obj must be an Integer here; the status screen for that return opens and
                    // this screen closes.
                    int returnId = (Integer) msg.obj;
                    AfterSaleOrderStatusActivity.start(AfterSalesOrderDetailActivity.this, returnId);
                    finish();
                } break;
                case 3: {  //系统异常
                    showToast("数据异常");
                    LoadDialog.dismiss(AfterSalesOrderDetailActivity.this);
                    // Restores the tile removed in checkWhetherParams, so the user can add images
                    // and submit again.
                    restoreAddTile();
                }break;
                case 4: {  //网络异常
                    showToast("网络异常，请重试。");
                    LoadDialog.dismiss(AfterSalesOrderDetailActivity.this);
                    restoreAddTile();
                } break;
                case 5: { //获取失败的情况下直接关闭
                    showToast("获取数据异常");
                    finish();
                } break;
                case 6: { //第一次申请后重新编辑的数据
                    AfterSaleReapplyItemDetail reapplyItemDetail = (AfterSaleReapplyItemDetail) msg.obj;
                    // Each level is read without a null check; the reply must hold both the order
                    // item and the earlier request.
                    AfterSaleReapplyItem reapplyItem = reapplyItemDetail.getData();
                    AfterSaleReapplyItem.OrderReturnInfoBean mOrderReturnInfo = reapplyItem.getOrderReturnInfo();
                    showViewsInfo(reapplyItem.getOrderTradeItem(),mOrderReturnInfo);
                }break;
                case 7: { //七牛图片上传成功
                    String url = (String) msg.obj;
                    Logger.i("七牛Url=" + url);
                    // Skipping duplicates keeps one URL from being counted twice against the image
                    // count.
                    if (!mUploadImgs.contains(url)) {
                        mUploadImgs.add(url);
                    }
                    Logger.json(JSONUtils.toJson(mUploadImgs));
                    sendApplyOrder();
                }break;
                case 8: // 图片上传失败
                    Logger.i("Img upload error");
                    LoadDialog.dismiss(AfterSalesOrderDetailActivity.this);
                    restoreAddTile();
                    break;
                // Codes not listed above also dismiss the loading dialog.
                default:
                    LoadDialog.dismiss(AfterSalesOrderDetailActivity.this);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == 300) {
            // The address comes back under the extra key "addreess"; the shown and stored address
            // joins province, city, area and detail with no separator.
            AddressManager.Address address = (AddressManager.Address) data.getSerializableExtra("addreess");
            if (address != null) {
                tvName.setText(address.getAddresseename());
                String test = StringUtils.getPhoneFor(address.getPhonenumber());
                tvMobile.setText(test);
                String tempAddress = address.getProvincename() + address.getCityname() + address.getAreaname() + address.getDetailedname();
                tvAddress.setText(tempAddress);
                mAfterSaleAddress.setAddresseename(address.getAddresseename());
                mAfterSaleAddress.setPhonenumber(test);
                mAfterSaleAddress.setDetailedname(tempAddress);
            }
        }

    }

    @Override
    public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
        // Request code 1 is used by both the gallery and the camera.
        if (requestCode == 1 && resultList != null && resultList.size() > 0) {
            String imageFilePath = resultList.get(0).getPhotoPath();
            String dealPicPath = FileUtil.dealPicSizePath(imageFilePath);
            // New images go in front so the tile stays last. The sixth entry means five images, so
            // the tile is then dropped, capping the grid at five.
            mReturnedImgs.add(0, dealPicPath);
            if (mReturnedImgs.size() == 6) {
                mReturnedImgs.remove("1");
            }
            mAdapter.notifyDataSetChanged();
            Logger.e("mReturnedImgs " + mReturnedImgs.toString());
            Logger.e("onHanlderSuccess Img Url:" + imageFilePath);
            Logger.e("mAdapter Img Urls:" + mAdapter.getData().toString());
        }
    }

    @Override
    public void onHanlderFailure(int requestCode, String errorMsg) {

    }

    /**
     * Draws each grid entry: the "1" tile shows the add icon with its delete button hidden, and
     * every other entry loads its path or URL.
     */
    private class ReturnedImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        ReturnedImgAdapter(List<String> data) {
            super(R.layout.item_after_sale_img_edit_list, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, String item) {

            final ImageView imageView = helper.getView(R.id.image);
            final ImageView ivDelete = helper.getView(R.id.iv_delete);

            if (item.equals("1")) {
                ivDelete.setVisibility(View.INVISIBLE);
                Glide.with(mContext).load(R.mipmap.ic_bg_add_img).into(imageView);
            } else {
                ivDelete.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(item).placeholder(R.mipmap.default_commodity_image).error(R.mipmap.default_commodity_image).into(imageView);
            }
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the holder's current position, then re-adds the tile if there is
                    // room.
                    ReturnedImgAdapter.this.remove(helper.getAdapterPosition());
                    restoreAddTile();
                }
            });
        }
    }
}
