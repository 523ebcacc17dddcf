/*
 * About screen that shows the app's version name or, when the launching intent carries update
 * info, a download row instead. The Verison extra decides whether tvBbh or ll_load is visible.
 * Tapping ll_load starts DownAPKService with the URL and the app name from resources.
 */
package com.ixririo.outsource.shopping.activity.common;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.activity.BaseActivity;
import com.ixririo.outsource.shopping.entity.DownAPKService;
import com.ixririo.outsource.shopping.entity.Verison;

/**
 * 关于
 */

public class GuanYuActivity extends BaseActivity {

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
    @Bind(R.id.iv_title)
    ImageView ivTitle;
    @Bind(R.id.tv_bbh)
    TextView tvBbh;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.iv_img_des)
    ImageView ivImgDes;
    @Bind(R.id.tv_des)
    TextView tvDes;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.ll_load)
    LinearLayout ll_load;
    private Verison verison;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guanyu);
        ButterKnife.bind(this);
        tvTitle.setText("关于示例商城");
        tvWc.setVisibility(View.GONE);
        // Null when the caller sent no extra under the key verison.
        verison = (Verison) getIntent().getSerializableExtra("verison");
        String bb = getVersion();
        // getVersion returns null if the package lookup fails, which leaves tvBbh with its layout
        // text.
        if (!TextUtils.isEmpty(bb)) {
            tvBbh.setText(bb);
        }

        // Only a non-null state in the update data swaps the version label for the download row. A
        // missing extra, missing data or null state all show the version label; for example, data
        // whose state is null keeps tvBbh visible.
        if(verison!=null){
            if(verison.getData()!=null){
                if(verison.getData().getState()!=null){
                    ll_load.setVisibility(View.VISIBLE);
                    tvBbh.setVisibility(View.GONE);
                }else{
                    ll_load.setVisibility(View.GONE);
                    tvBbh.setVisibility(View.VISIBLE);
                }
            }else{
                ll_load.setVisibility(View.GONE);
                tvBbh.setVisibility(View.VISIBLE);
            }
        }else{
            ll_load.setVisibility(View.GONE);
            tvBbh.setVisibility(View.VISIBLE);
        }
        ll_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps reach this only while ll_load is shown, which happens only when verison and
                // its data are non-null. A null or empty URL starts nothing.
                if(!TextUtils.isEmpty(verison.getData().getUrl())){
                    Intent intent = new Intent(GuanYuActivity.this, DownAPKService.class);
                    intent.putExtra("url", verison.getData().getUrl());
                    intent.putExtra("apkName", getResources().getString(R.string.app_name));
                    startService(intent);
                }

            }
        });

    }

    /**
     * 返回
     *
     * @param view
     */
    public void back(View view) {
        finish();
    }

    /**
     * 获取app版本名
     */
    public String getVersion() {
        // Stays null unless the lookup succeeds, so callers must handle a null result.
        String version1 = null;
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            // Returns the label prefix followed by versionName, not the bare version.
            version1 = "版本号：" + version;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version1;
    }
}
