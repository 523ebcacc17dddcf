/*
 * A quantity stepper built from an inflated layout: a text field sits between a decrease image and
 * an increase image, and the purchase amount is kept in the amount field. A button click changes
 * amount within 1..goods_storage, stores the new text in content, sets isOclick and calls setText.
 * setText runs afterTextChanged at once, which parses the text back into amount, raises values
 * below 1 to 1, reports to the listener with the flag, clears the flag and redraws the button
 * backgrounds. setTextCount takes the same text path without the flag, so its change is reported
 * with isOclick false.
 */
package com.ixririo.outsource.shopping.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixririo.outsource.shopping.R;

/**
 * “＋”“-”按钮 编辑框的操作
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {
    private static final String TAG = "AmountView";
    private ImageView btnDecrease;
    private ImageView btnIncrease;
    private TextView etAmount;
    /**
     * Starts at 1; the constructor replaces it when the content attribute is given.
     */
    private int amount = 1; // 商品购买数量
    /**
     * Upper limit for the increase button; with the default of 1 the increase button has no effect
     * until setGoods_storage is called.
     */
    private int goods_storage = 1;//商品库存
    private int maxNumber = 0; //商品限购数量
    private int minNumber = 0; //商品最小购买数量
    /**
     * First holds the initial-amount attribute string, then the last text set by onClick or
     * setTextCount.
     */
    String content;

    /**
     * 构造方法
     */
    public AmountView(Context context) {
        this(context, null);
    }


    private OnAmountChangeListener mListener;

    /**
     * button点击事件回调接口
     */
    public interface OnAmountChangeListener {
        /**
         * isOclick is true only when the change came from a button click, and false for
         * setTextCount or typed text.
         */
        void onAmountChange(View view, int amount,boolean isOclick);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        mListener = onAmountChangeListener;
    }

    /**
     * 设置商品的库存
     *
     * @param goods_storage
     */
    public void setGoods_storage(int goods_storage) {
        // Neither clamps amount nor redraws the buttons; the new limit is applied on the next
        // click or text change.
        this.goods_storage = goods_storage;
    }

    /**
     * 设置商品最大购买数量
     *
     * @param maxNumber
     */

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    /**
     * 初始化操作
     *
     * @param context
     * @param attrs
     */
    public AmountView(Context context, AttributeSet attrs) {
        // The one-argument constructor reaches here with null attrs, so every attribute then takes
        // its default.
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        etAmount = (TextView) findViewById(R.id.etAmount);
        btnDecrease = (ImageView) findViewById(R.id.btnDecrease);
        btnIncrease = (ImageView) findViewById(R.id.btnIncrease);

        // Attributes are read by position in the AmountView styleable: 0 is the button width, 1
        // the text width (80px default), 2 the text size in px (0 keeps the layout's size) and 4
        // the initial amount text.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        int btnWidth = typedArray.getDimensionPixelSize(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        int tvWidth = typedArray.getDimensionPixelSize(1, 80);
        int tvTextSize = typedArray.getDimensionPixelSize(2, 0);
        typedArray.getDimensionPixelSize(3, 0);
        content = typedArray.getString(4);
        typedArray.getResourceId(5, R.drawable.bg_amount_layout);
        typedArray.recycle();

        // Both buttons share this one LayoutParams object and fill the row's height.
        LayoutParams btnFrame = new LinearLayout.LayoutParams(btnWidth, LayoutParams.MATCH_PARENT);
        btnDecrease.setLayoutParams(btnFrame);
        btnIncrease.setLayoutParams(btnFrame);

        LayoutParams tvFrame = new LinearLayout.LayoutParams(tvWidth, LayoutParams.MATCH_PARENT);
        etAmount.setGravity(Gravity.CENTER);
        etAmount.setLayoutParams(tvFrame);
        if (tvTextSize != 0) {
            etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTextSize);
        }

        if (content == null) {
            etAmount.setText(Integer.toString(amount));
        } else {
            // The content attribute must be a decimal integer, or Integer.valueOf throws
            // NumberFormatException here.
            amount = Integer.valueOf(content);
            etAmount.setText(content);
        }
        changeBtnBg(); // 根据amount改变按钮背景

        // 添加监听事件
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        // The watcher is added after the initial setText, so the starting value never reaches
        // afterTextChanged or the listener.
        etAmount.addTextChangedListener(this);
    }

    /**
     * 根据购买的数量，设置"增加/减少"按钮的背景
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void changeBtnBg() {
        // Branch order matters: with goods_storage 1 and amount 1 the first branch wins. Example
        // with goods_storage 5: amount 3 takes the last branch, 5 the second, and 7 (typed in) the
        // third, which uses the same drawables as the second.
        if (amount == 1) {
            btnDecrease.setBackground(null);
            btnIncrease.setBackground(null);
            btnDecrease.setBackground(getResources().getDrawable(R.mipmap.huisejh));
            btnIncrease.setBackground(getResources().getDrawable(R.mipmap.heisjh));
        } else if (amount == goods_storage) {
            btnDecrease.setBackground(null);
            btnIncrease.setBackground(null);
            btnDecrease.setBackground(getResources().getDrawable(R.mipmap.heisijh));
            btnIncrease.setBackground(getResources().getDrawable(R.mipmap.hsjh));
        } else if (amount > goods_storage) {
            btnDecrease.setBackground(null);
            btnIncrease.setBackground(null);
            btnDecrease.setBackground(getResources().getDrawable(R.mipmap.heisijh));
            btnIncrease.setBackground(getResources().getDrawable(R.mipmap.hsjh));
        } else {
            btnDecrease.setBackground(null);
            btnIncrease.setBackground(null);
            btnDecrease.setBackground(getResources().getDrawable(R.mipmap.heisijh));
            btnIncrease.setBackground(getResources().getDrawable(R.mipmap.heisjh));

        }
    }
    /**
     * Set by onClick just before setText, and cleared after each handled text change.
     */
    boolean isOclick = false;

    /**
     * 点击增加或者减少的时候
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDecrease: // 按下减少按钮
                // Stops at 1, so a click at 1 only redraws the backgrounds and clears focus.
                if (amount > 1) {
                    amount--;
                    // content is kept in step with the text shown before setText fires
                    // afterTextChanged.
                    content = Integer.toString(amount);
                    // The flag must be set before setText, because setText runs afterTextChanged
                    // right away and that method reads the flag.
                    isOclick = true;
                    etAmount.setText("" + amount);
                }
                changeBtnBg();
                break;
            case R.id.btnIncrease: // 按下增加按钮
                // With goods_storage 3 and amount 3 the click changes nothing.
                if (amount < goods_storage) {
                    amount++;
                    content = Integer.toString(amount);
                    isOclick = true;
                    etAmount.setText("" + amount);
                }
                changeBtnBg();
                break;
        }
        etAmount.clearFocus();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * 改变文本框的时候
     */
    @Override
    public void afterTextChanged(Editable s) {
        // When the field is cleared, amount keeps its last value and nothing is reported.
        if (!s.toString().isEmpty()) {
           // The current text is always parsed, whatever content holds.
           amount = Integer.valueOf(s.toString());

            if (amount > goods_storage) {
            }
            // Typing 0 sets amount to 1, and setText re-enters this method, which reports 1 first.
            // This outer call then continues and reports 1 again.
            if (amount < 1) {
                amount = 1;
                etAmount.setText("" + amount);

            }
            if (mListener != null) {
                mListener.onAmountChange(this, amount,isOclick);
            }
            // The flag is cleared whether or not a listener exists.
            isOclick = false;
            changeBtnBg();

        }

    }

    /**
     * 获取当前的购买数量
     *
     * @return
     */
    public int getSelectCount() {
        // This may be above goods_storage, since typed text and setTextCount are not limited to
        // it.
        return amount;
    }

    /**
     * 设置商品的购买数量
     *
     * @param count
     */
    public void setTextCount(int count) {
        // amount is not set here; it follows from the text when setText fires afterTextChanged.
        content = Integer.toString(count);
        // For example, setTextCount(10) with goods_storage 5 leaves amount at 10 and shows the
        // third background branch.
        etAmount.setText(content);
    }
}
