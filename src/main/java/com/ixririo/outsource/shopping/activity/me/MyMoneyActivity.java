/*
 * Shows the user's wallet screen. When SystemTempData holds a wallet id of 0, it shows the
 * rlUnbind panel. Otherwise it shows llBind and fetches the wallet account plus the BaoQuan and
 * BaoBi balances. Requests run on the app thread pool and report back to mHandler by message code;
 * the handler updates SystemTempData and the views on the main thread. Tapping rlMoneyBao opens
 * the bind screen for a result, and the unbind row asks for confirmation before sending an unbind
 * request. Each request shows LoadDialog, and the handler case for its reply dismisses it.
 */
package com.ixririo.outsource.shopping.activity.me;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.SystemTempData;
import com.ixririo.outsource.shopping.activity.BaseActivity;
import com.ixririo.outsource.shopping.activity.common.BanDingQianBaoActivity;
import com.ixririo.outsource.shopping.entity.LoginUser;
import com.ixririo.outsource.shopping.entity.QianBao;
import com.ixririo.outsource.shopping.runnable.me.GetQBaoRunnable;
import com.ixririo.outsource.shopping.runnable.me.UnLoginQBaoRunnable;
import com.ixririo.outsource.shopping.view.LoadDialog;

import java.util.HashMap;

public class MyMoneyActivity extends BaseActivity {
    /*
     * 系统返回按钮
     */
    @Bind(R.id.iv_back)
    ImageView ivBack;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.tv_wc)
    TextView tvWc;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.rl_money_bao)
    RelativeLayout rlMoneyBao;
    @Bind(R.id.rl_unbind)
    RelativeLayout rlUnbind;

    @Bind(R.id.tv_qb_name)
    TextView tvQbName;
    @Bind(R.id.tv_moneys)
    TextView tvMoneys;
    @Bind(R.id.tv_bqye)
    TextView tvBqye;
    @Bind(R.id.rl_qxbind)
    RelativeLayout rlQxbind;
    @Bind(R.id.ll_bind)
    LinearLayout llBind;

    /**
     * 请求网络参数
     */
    private HashMap<String, String> map;
    /**
     * Holds the last LoginUser received with message 8 or 9; only message 8 reads its data.
     */
    private LoginUser login;
    /**
     * Holds the last QianBao received with message 5 or 6; only message 5 reads its data.
     */
    QianBao qianBao;

    /**
     * The handler runs on the thread that created the activity, so replies from the pool threads
     * can touch views here.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 8:
                    login = (LoginUser) msg.obj;
                    LoadDialog.dismiss(MyMoneyActivity.this);

                    // The wallet account and wallet user id are stored before inintView, because
                    // inintView picks the panel from SystemTempData's wallet id.
                    SystemTempData.getInstance(MyMoneyActivity.this).setQbAccount(login.getData().getQbAccount());
                    SystemTempData.getInstance(MyMoneyActivity.this).setQbao(login.getData().getQbUserid());
                    inintView();
                    break;
                case 9:
                    login = (LoginUser) msg.obj;
                    LoadDialog.dismiss(MyMoneyActivity.this);
                    break;
                case 5://获取钱包余额
                    qianBao = (QianBao) msg.obj;
                    LoadDialog.dismiss(MyMoneyActivity.this);
                    tvQbName.setText(SystemTempData.getInstance(MyMoneyActivity.this).getQbAccount());
                    // A missing BaoQuan balance is shown as 0.
                    tvBqye.setText(qianBao.getData().getBaoQuanBlanace() != null ? qianBao.getData().getBaoQuanBlanace() : "0");
                    String mone = qianBao.getData().getBaoBiBlanace() != null ? qianBao.getData().getBaoBiBlanace() : "0";
                    // 余额以分为单位，转换成带两位小数的元
                    String temoney = "";
                    // The BaoBi balance is a whole count of cents and becomes two decimals by
                    // string slicing: 5 gives 0.05, 42 gives 0.42, and 12345 gives 123 + "." + 45
                    // = 123.45. A null balance becomes "0" in mone and takes the below-100 branch,
                    // so the else branch never reads a null string.
                    if (Double.valueOf(mone) < 100) {
                        if (Double.valueOf(mone) < 10) {
                            temoney = "0.0" + mone;
                        } else {
                            temoney = "0." + mone;
                        }

                    } else {
                        // This splits off the last two characters as the decimal part, so the
                        // string must be plain digits with no decimal point of its own.
                        temoney = qianBao.getData().getBaoBiBlanace().substring(0, qianBao.getData().getBaoBiBlanace().length() - 2) + "." + qianBao.getData().getBaoBiBlanace().substring(qianBao.getData().getBaoBiBlanace().length() - 2, qianBao.getData().getBaoBiBlanace().length());
                    }
                    tvMoneys.setText(temoney);
                    break;
                // On failure the handler only stores the reply and closes the loading dialog; the
                // panels keep whatever they already showed.
                case 6://获取余额失败
                    qianBao = (QianBao) msg.obj;
                    LoadDialog.dismiss(MyMoneyActivity.this);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actiivty_my_money);
        ButterKnife.bind(this);
        tvTitle.setText("我的钱包");
        tvWc.setVisibility(View.GONE);
        inintView();
        // Request code 1001 opens the bind screen; onActivityResult refreshes the panels only when
        // that screen ends with result 1002.
        rlMoneyBao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyMoneyActivity.this, BanDingQianBaoActivity.class);
                startActivityForResult(intent, 1001);
            }
        });
        rlQxbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNormalDialog();
            }
        });

    }

    /**
     * A stored wallet id of 0 shows rlUnbind and hides llBind without any request. Any other id
     * shows llBind and calls loadQbao, whose reply fills the account and balance fields. inintView
     * is also run from message 8 and after a 1002 result, so the balance may be requested several
     * times while the screen is open.
     */
    public void inintView() {
        if (SystemTempData.getInstance(this).getQbao() == 0) {
            rlUnbind.setVisibility(View.VISIBLE);
            llBind.setVisibility(View.GONE);
        } else {
            rlUnbind.setVisibility(View.GONE);
            llBind.setVisibility(View.VISIBLE);
            loadQbao();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 1002 from request 1001 re-reads SystemTempData; any other result leaves the
        // screen unchanged.
        if (requestCode == 1001 && resultCode == 1002) {
            inintView();
        }
    }

    public void back(View view) {
        finish();
    }

    /**
     * 获取钱包信息
     */
    private void loadQbao() {
        // Only the app user id is sent. Handler cases 5 and 6 read the QianBao reply and dismiss
        // the dialog shown here.
        map = new HashMap<>();
        map.put("userId", String.valueOf(SystemTempData.getInstance(this).getID()));
        LoadDialog.show(this);
        MyApplication.getInstance().threadPool.submit(new GetQBaoRunnable(map, mHandler));
    }

    /**
     * 解除绑定
     */
    private void unLoginQbao() {
        map = new HashMap<>();
        // The unbind request sends the stored wallet user id together with the app user id.
        // SystemTempData keeps the old wallet id until a message 8 replaces it.
        map.put("qbUserId", String.valueOf(SystemTempData.getInstance(this).getQbao()));
        map.put("userId", String.valueOf(SystemTempData.getInstance(this).getID()));
        LoadDialog.show(this);
        MyApplication.getInstance().threadPool.submit(new UnLoginQBaoRunnable(map, mHandler));
    }

    /**
     * 解除绑定 确认对话框
     */
    public void showNormalDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window content is replaced, because AlertDialog installs
        // its own layout when first shown and would cover a view set earlier.
        dlg.show();
        Window window = dlg.getWindow();
        //设置窗口的内容页面,dialog_unbinding.xml文件中定义view内容
        window.setContentView(R.layout.dialog_unbinding);
        TextView tvQuexiao = (TextView) window.findViewById(R.id.tv_quexiao);
        TextView tv_ok = (TextView) window.findViewById(R.id.tv_ok);

        tvQuexiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dlg.dismiss();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request starts, so only the LoadDialog stays on
                // screen while unLoginQbao runs.
                dlg.dismiss();
                unLoginQbao();
            }
        });


    }

}
