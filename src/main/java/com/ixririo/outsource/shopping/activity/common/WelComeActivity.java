/*
 * Splash screen that opens a page from a deep link, shows a start-up advert, or goes on to the
 * main screen. onCreate first checks the launching Intent for a detail query parameter; if one is
 * present, it forwards to WebActivity and finishes. Otherwise, after SLEEP_TIME it submits
 * AppStartUpRunnable with mHandler, whose case 0 passes an AppStartUpDetail to initConfig.
 * initConfig compares the list with the copy saved in SystemTempData, queues new or updated images
 * in mDownImages and downloads them. checkData then picks and stores the entry to show. A stored
 * entry with an image link opens AdvertActivity, while the showDefault paths open MainActivity
 * after another delay.
 */
package com.ixririo.outsource.shopping.activity.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.WindowManager;

import com.google.gson.reflect.TypeToken;
import com.ixririo.outsource.shopping.MainActivity;
import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.SystemTempData;
import com.ixririo.outsource.shopping.activity.BaseActivity;
import com.ixririo.outsource.shopping.config.Constants;
import com.ixririo.outsource.shopping.entity.AppStartUp;
import com.ixririo.outsource.shopping.entity.AppStartUpDetail;
import com.ixririo.outsource.shopping.entity.DownImage;
import com.ixririo.outsource.shopping.runnable.index.AppStartUpRunnable;
import com.ixririo.outsource.shopping.utils.DateUtil;
import com.ixririo.outsource.shopping.utils.DownloadService;
import com.ixririo.outsource.shopping.utils.JSONUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WelComeActivity extends BaseActivity {
    private static final String TAG = WelComeActivity.class.getSimpleName();
    /**
     * Milliseconds for each of two waits: before the start-up request, and before showDefault
     * opens the main screen.
     */
    private static final int SLEEP_TIME = 1200;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE2 = 0x7;
    /**
     * Images queued by downImage during initConfig and handed to DownloadService.
     */
    private List<DownImage> mDownImages = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    AppStartUpDetail appStartUpDetail = (AppStartUpDetail) msg.obj;
                    initConfig(appStartUpDetail);
                    break;
                case 1:
                    Intent intent = new Intent(WelComeActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                case 2:
                    AppStartUp appStartUp = (AppStartUp) msg.obj;
                    AdvertActivity.start(WelComeActivity.this, appStartUp);
                    finish();
                    break;
                case 3: {
                    String startUpDetailJson = SystemTempData.getInstance(WelComeActivity.this).getAppStartUpDetail();
                    AppStartUpDetail startUpDetail = JSONUtils.fromJson(startUpDetailJson, AppStartUpDetail.class);
                    initConfig(startUpDetail);
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // 检查文件写入权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_CALL_PHONE2);
        }
        // full screen
        if (Build.VERSION.SDK_INT >= 14) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        initData();
        // isFormH5JumpActivity may already have finished this screen for a deep link. Returning
        // here skips the start-up request, so nothing else opens afterwards.
        if (isFinishing()) {
            return;
        }
        // The start-up list is requested only after SLEEP_TIME on the main thread, so the splash
        // stays at least that long.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAppStartUpStartList();
            }
        }, SLEEP_TIME);
    }

    private void initData() {
        Intent intent = getIntent();
        isFormH5JumpActivity(intent);
    }
    /**
     * A launching Intent whose data URI has a non-empty detail parameter, such as ?detail=123,
     * opens that product through WebActivity.skipShoppingDetail with type AppStartUpPage, then
     * finishes this screen. The detail value must be a decimal integer there.
     */
    private void isFormH5JumpActivity(Intent intent){
        Uri uri = intent.getData();//这是H5传递的
        String detail =null;
        if(uri!=null) {
             detail = uri.getQueryParameter("detail");
        }
        if(!TextUtils.isEmpty(detail)){
            WebActivity.skipShoppingDetail(WelComeActivity.this,detail,"AppStartUpPage");
            finish();
        }
    }
    private void loadAppStartUpStartList() {
        HashMap<String, String> map = new HashMap<>();
        // The request map is sent empty; the runnable gets mHandler to return its result.
        MyApplication.getInstance().threadPool.submit(new AppStartUpRunnable(map, mHandler));
    }

    @Override
    protected void setStatusBar() {
        // Makes the bars transparent and the window full screen, so the splash image covers the
        // whole display.
        mImmersionBar.transparentBar().fullScreen(true).init();
    }

    // 处理启动页面数据
    private void initConfig(AppStartUpDetail appStartUpDetail) {
        if (appStartUpDetail != null) {
            String appStartUpDetailJson = JSONUtils.toJson(appStartUpDetail);
            // 保存启动接口返回值
            SystemTempData.getInstance(this).saveAppStartUpDetail(appStartUpDetailJson);
            final List<AppStartUp> list = appStartUpDetail.getData();
            if (list == null || list.size() == 0) {
                showDefault();
            } else {
                // The list saved by checkData on an earlier run; it is the baseline for deciding
                // which images need fetching.
                String oldAppStartListStr = SystemTempData.getInstance(this).getAppStartUpListInfo();
                if (!TextUtils.isEmpty(oldAppStartListStr)) {
                    List<AppStartUp> mOldAppStartList = JSONUtils.fromJson(oldAppStartListStr, new TypeToken<List<AppStartUp>>() {
                    });
                    // The lists are compared entry by entry only when both have the same size;
                    // otherwise every image is queued again.
                    if (mOldAppStartList != null && mOldAppStartList.size() > 0 && list.size() == mOldAppStartList.size()) {
                        for (int i = 0; i < mOldAppStartList.size(); i++) {
                            AppStartUp oldAppStartUp = mOldAppStartList.get(i);
                            int oldId = oldAppStartUp.getId();
                            // updateTime is a string parsed as an int, and a non-integer value
                            // throws NumberFormatException. For example, old id 5 at 100 and new
                            // id 5 at 120 queues id 5's new image, while an equal or older time
                            // queues nothing.
                            int oldUpdateTime = Integer.valueOf(oldAppStartUp.getUpdateTime());
                            for (int j = 0; j < list.size(); j++) {
                                AppStartUp newStartUp = list.get(j);
                                int newId = newStartUp.getId();
                                String imgLink = newStartUp.getImgLink();
                                int newUpdateTime = Integer.valueOf(newStartUp.getUpdateTime());
                                if (oldId == newId && newUpdateTime > oldUpdateTime) {
                                    downImage(oldId, imgLink);
                                }
                            }
                        }
                        // Also queues images for ids missing from the old list; for example, old
                        // ids [1, 2] and new ids [1, 3] queue 3.
                        for (AppStartUp newStartUp : list) {
                            boolean isOld = false;
                            for (AppStartUp oldAppStartUp : mOldAppStartList) {
                                if (oldAppStartUp.getId() == newStartUp.getId()) {
                                    isOld = true;
                                }
                            }
                            if (!isOld) {
                                downImage(newStartUp.getId(), newStartUp.getImgLink());
                            }
                        }
                    } else {
                        // Sizes differ, or the old list was empty or unreadable. The saved advert
                        // is replaced by a new empty AppStartUp before every image is queued.
                        AppStartUp appStartUp = new AppStartUp();
                        String jsonStr = JSONUtils.toJson(appStartUp);
                        SystemTempData.getInstance(this).saveAppStartUpInfo(jsonStr);
                        for (int i = 0; i < list.size(); i++) {
                            AppStartUp startUp = list.get(i);
                            int id = startUp.getId();
                            String imgLink = startUp.getImgLink();
                            downImage(id, imgLink);
                        }
                    }
                } else {
                    // No list saved yet, so every image is queued.
                    for (int i = 0; i < list.size(); i++) {
                        AppStartUp appStartUp = list.get(i);
                        int id = appStartUp.getId();
                        String imgLink = appStartUp.getImgLink();
                        downImage(id, imgLink);
                    }
                }
                // With nothing queued, selection runs at once; otherwise it waits for
                // DownloadService to write to Constants.ICON_PIC_DIR, and a failed download skips
                // the advert.
                if (mDownImages.isEmpty()) {
                    checkData(list);
                } else {
                    new DownloadService(Constants.ICON_PIC_DIR, mDownImages, new DownloadService.DownloadStateListener() {
                        @Override
                        public void onFinish() {
                            checkData(list);
                        }

                        @Override
                        public void onFailed() {
                            showDefault();
                        }
                    }).startDownload();
                }
            }
        }
    }

    /**
     * Saves list as the baseline for the next run, then scans it in order to decide what to store
     * as the start-up advert. The first entry that DateUtil.belongCalendar accepts for its start
     * and end times is stored and ends the scan. An entry with ifdefault 1 is stored, but a later
     * entry may still replace it.
     */
    private void checkData(List<AppStartUp> list) {
        String appStartUpListInfo = JSONUtils.toJson(list);
        SystemTempData.getInstance(this).saveAppStartUpListInfo(appStartUpListInfo);
        for (int i = 0; i < list.size(); i++) {
            AppStartUp appStartUp = list.get(i);
            String startTime = appStartUp.getStartTime();
            String endTime = appStartUp.getEndTime();
            boolean isContains = DateUtil.belongCalendar(startTime, endTime);
            int ifdefault = appStartUp.getIfdefault();
            // Example: for [A default and out of range, B in range], A is stored, then B replaces
            // it and the scan stops. For [A default, C non-default and out of range], A is kept
            // when C is reached.
            if (isContains) {
                String jsonStr = JSONUtils.toJson(appStartUp);
                SystemTempData.getInstance(this).saveAppStartUpInfo(jsonStr);
                break;
            } else if (ifdefault == 1) {
                String jsonStr = JSONUtils.toJson(appStartUp);
                SystemTempData.getInstance(this).saveAppStartUpInfo(jsonStr);
            } else if (ifdefault == 0 && i == list.size() - 1) {
                String advertInfo = SystemTempData.getInstance(this).getAppStartUpInfo();
                AppStartUp mAppStartUp = JSONUtils.fromJson(advertInfo, AppStartUp.class);
                if (mAppStartUp == null || mAppStartUp.getIfdefault() != 1) {
                    AppStartUp newStartUp = new AppStartUp();
                    String jsonStr = JSONUtils.toJson(newStartUp);
                    SystemTempData.getInstance(this).saveAppStartUpInfo(jsonStr);
                    break;
                } else {
                    break;
                }
            }
        }
        // Reads back whatever the scan left stored. An entry with an image link goes to
        // AdvertActivity through message 2, and anything else takes the default path.
        String advertInfo = SystemTempData.getInstance(this).getAppStartUpInfo();
        AppStartUp mAppStartUp = JSONUtils.fromJson(advertInfo, AppStartUp.class);
        if (mAppStartUp == null) {
            showDefault();
        } else {
            String adUrl = mAppStartUp.getImgLink();
            if (TextUtils.isEmpty(adUrl)) {
                showDefault();
            } else {
                Message message = mHandler.obtainMessage();
                message.what = 2;
                message.obj = mAppStartUp;
                mHandler.sendMessage(message);
            }
        }
    }


    /**
     * Queues one image whose file id is the start-up entry's id; nothing downloads until
     * initConfig starts DownloadService.
     */
    private void downImage(int id, String imgLink) {
        DownImage downImage = new DownImage();
        downImage.setFileId(id);
        downImage.setUrl(imgLink);
        mDownImages.add(downImage);
    }


    /**
     * Opens MainActivity through message 1 after SLEEP_TIME.
     */
    private void showDefault() {
        mHandler.sendEmptyMessageDelayed(1, SLEEP_TIME);
    }

}
