/*
 * Lets the user enter a courier number and choose a courier company for a return, then sends both.
 * initParams restores the return id and any previous number and company, either from saved state
 * or from the extras set by start. initData submits ExpressListRunnable to the app thread pool
 * with mHandler, and what code 0 hands the result to showExpressList, which fills the spinner and
 * preselects the earlier company. Submitting posts an ExpressInfoEvent and then submits
 * UpdateExpressReturnRunnable; what code 2 shows a success toast and closes the screen.
 * mExpressInfos and selectExpressPosition tie the chosen spinner row to the ExpressInfo that gets
 * sent.
 */
package com.ixririo.outsource.shopping.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.activity.common.CommonActivity;
import com.ixririo.outsource.shopping.entity.ExpressInfo;
import com.ixririo.outsource.shopping.entity.ExpressListDetail;
import com.ixririo.outsource.shopping.entity.event.ExpressInfoEvent;
import com.ixririo.outsource.shopping.runnable.aftersale.ExpressListRunnable;
import com.ixririo.outsource.shopping.runnable.aftersale.UpdateExpressReturnRunnable;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 填写物流
 */
public class EditLogisticsActivity extends CommonActivity {

    @Bind(R.id.editCourierNumber)
    EditText editCourierNumber;
    @Bind(R.id.spCourierCompany)
    Spinner spCourierCompany;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Built without an explicit Looper, so it binds to the thread creating the activity, and
     * handleMessage runs there, where it can touch views and toasts. Code 0 expects msg.obj to be
     * an ExpressListDetail, code 2 means the update succeeded, and codes 1 and 3 show error
     * toasts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: // 网络异常
                    showToast("网络不稳定，请重试。");
                    break;
                case 3: // 网络异常
                    showToast("网络异常，请重试。");
                    break;
                case 0:
                    ExpressListDetail detail = (ExpressListDetail) msg.obj;
                    showExpressList(detail.getData());
                    break;
                case 2:
                    showToast("物流信息更新成功");
                    finish();
                    break;
            }
        }
    };
    /**
     * Stays null until a non-empty list arrives; onViewClicked treats null as "list not loaded".
     */
    private List<ExpressInfo> mExpressInfos;
    /**
     * Index into both the spinner labels and mExpressInfos, which share order; it stays 0 until an
     * item is selected.
     */
    private int selectExpressPosition;
    private ArrayAdapter<String> adapter;
    private long mReturnId;
    private String mExpressNo;
    private String mExpressName;

    public static void start(Context context, long returnId, String expressNo, String expressName) {
        Intent intent = new Intent(context, EditLogisticsActivity.class);
        intent.putExtra("returnId", returnId);
        intent.putExtra("expressNo", expressNo);
        intent.putExtra("expressName", expressName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_logistics;
    }

    @Override
    protected String getToolbarTitle() {
        return "填写物流";
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
        if (savedInstanceState != null) {
            // -1 stands in when no id was saved.
            mReturnId = savedInstanceState.getLong("returnId", -1);
            mExpressNo = savedInstanceState.getString("expressNo");
            mExpressName = savedInstanceState.getString("expressName");
        } else {
            mReturnId = mIntent.getLongExtra("returnId", -1);
            mExpressNo = mIntent.getStringExtra("expressNo");
            mExpressName = mIntent.getStringExtra("expressName");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that initParams can restore the same return after the activity is recreated.
        outState.putLong("returnId", mReturnId);
        outState.putString("expressNo", mExpressNo);
        outState.putString("expressName", mExpressName);
    }

    @Override
    protected void initData() {
        getExpressList();
    }

    @Override
    protected void initListener() {
        // Keeps submit enabled only while the field has text. beforeTextChanged sees the old text
        // and onTextChanged the new text, which runs second and so decides. For example, deleting
        // the last character first enables the button (old length 1) and then disables it (new
        // length 0).
        editCourierNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.length() > 0) {
                    btnSubmit.setEnabled(true);
                } else {
                    btnSubmit.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    btnSubmit.setEnabled(true);
                } else {
                    btnSubmit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void showExpressList(List<ExpressInfo> data) {
        // A null or empty list leaves the spinner unfilled and mExpressInfos unchanged, so a later
        // submit shows the network toast.
        if (data == null || data.size() == 0) {
            return;
        } else {

            mExpressInfos = data;

            // Built in the same order as data, so a spinner position also indexes mExpressInfos.
            final List<String> list = new ArrayList<>();
            for (ExpressInfo info : data) {
                list.add(info.getExpressname());
            }

            adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spCourierCompany.setAdapter(adapter);
            // Hides the keyboard when the spinner is touched; returning false lets the spinner
            // still handle the touch and open.
            spCourierCompany.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftInput(editCourierNumber);
                    return false;
                }
            });
            spCourierCompany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, final View view, final int position,
                                           long id) {
                    if (list.size() > 0) {
                        String s = list.get(position);

                        // Stored for onViewClicked to pick the matching ExpressInfo.
                        selectExpressPosition = position;

                        spCourierCompany.setSelection(position, true);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            if (!TextUtils.isEmpty(mExpressName)) {
                // Matches the previously entered company by its exact name and restores the
                // previous courier number alongside it.
                int curSelectPosition = list.indexOf(mExpressName);
                editCourierNumber.setText(mExpressNo);
                spCourierCompany.setSelection(curSelectPosition, true);
            }
        }
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        String expressNo = editCourierNumber
                .getText().toString();
        // Rejects an empty number before anything is sent.
        if (TextUtils.isEmpty(expressNo)) {
            showToast("请输入快递单号");
            return;
        }
        // Covers a submit made before the company list has loaded.
        if (mExpressInfos == null) {
            showToast("网络异常，请重试。");
            return;
        }
        // For example, choosing the third spinner row gives position 2 and sends
        // mExpressInfos.get(2).
        ExpressInfo info = mExpressInfos.get(selectExpressPosition);
        // The event is posted before the update request is submitted, so subscribers receive it
        // whatever the request's outcome.
        EventBus.getDefault().post(new ExpressInfoEvent(info, expressNo));
        sendUpdateExpressInfo(info);
    }

    /**
     * 获取快递公司列表
     */
    private void getExpressList() {
        // The list request is sent with an empty parameter map.
        HashMap<String, String> map = new HashMap<String, String>();
        MyApplication.getInstance().threadPool.submit(new ExpressListRunnable(map,mHandler));
    }

    /**
     * 填写物流信息
     */
    private void sendUpdateExpressInfo(ExpressInfo info) {
        HashMap<String, String> map = new HashMap<>();
        // Sent as a decimal string; this is "-1" when no return id was passed in.
        map.put("returnId", String.valueOf(mReturnId));
        // The number is read again from the field at send time.
        map.put("expressNo", editCourierNumber.getText().toString());
        map.put("expressId", String.valueOf(info.getId()));
        map.put("expressName", info.getExpressname());
        MyApplication.getInstance().threadPool.submit(new UpdateExpressReturnRunnable(map, mHandler ));
    }
}
