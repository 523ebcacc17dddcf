/*
 * Shows a full-screen launch advert with a seconds countdown, then opens the main screen. The
 * advert comes from an intent extra, else from the JSON last saved in SystemTempData, else the
 * bundled welcome image is shown. Its image link, countdown length and skip flag are copied into
 * fields that the click listeners and the countdown handler read. CurrentHandler re-posts itself
 * once a second with one fewer second and opens MainActivity at zero. Tapping skip, pressing back,
 * following the advert link or destroying the activity clears its pending messages. initConfig
 * turns a fetched advert list into the stored current advert and then displays it.
 */
package com.ixririo.outsource.shopping.activity.common;

import android.Manifest;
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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.ixririo.outsource.shopping.MainActivity;
import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.SystemTempData;
import com.ixririo.outsource.shopping.activity.BaseActivity;
import com.ixririo.outsource.shopping.activity.feilei.DeginerDetailActivity;
import com.ixririo.outsource.shopping.activity.feilei.RecommendDetailActivity;
import com.ixririo.outsource.shopping.activity.me.LoginActivity;
import com.ixririo.outsource.shopping.config.Constants;
import com.ixririo.outsource.shopping.entity.AppStartUp;
import com.ixririo.outsource.shopping.entity.AppStartUpDetail;
import com.ixririo.outsource.shopping.runnable.index.AppStartUpRunnable;
import com.ixririo.outsource.shopping.utils.DateUtil;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.SystemUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvertActivity extends BaseActivity {
    private static final String TAG = AdvertActivity.class.getSimpleName();
    /**
     * Set only by showDefault. While true, showAdvert loads the welcome resource instead of any
     * URL or cached file, and initConfig does not start a second display.
     */
    private boolean isFirstShow;
    private static final String LAUNCH_ADVERT_INFO = "launch_advert_info";
    private static final String LAUNCH_ADVERT_URL = "launch_advert_URL";
    private int lastTime = 5;
    /**
     * Countdown length in seconds. It starts at lastTime (5) and is replaced by the advert's
     * againTime once an advert is found, so the default path counts down from 5.
     */
    private int againTime = lastTime;
    /**
     * True when the advert's ifskip is 0. Only then does tapping the label leave early, and the
     * countdown label carries the skip text.
     */
    private boolean isSkip = true;
    /**
     * Stays null on the default path, in which case tapping the image does nothing.
     */
    private AppStartUp mAppStartUp;
    @Bind(R.id.adDraweeView)
    ImageView adView;
    @Bind(R.id.skip)
    TextView skipView;
    /**
     * Created in showAdvert, so it is still null if loadData went straight to the main screen.
     */
    private CurrentHandler mCurrentHandler;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE2 = 7;

    public static void start(Context mContext, String imgUrl) {
        Intent intent = new Intent(mContext, AdvertActivity.class);
        intent.putExtra(LAUNCH_ADVERT_URL, imgUrl);
        mContext.startActivity(intent);
    }

    /**
     * The advert travels as a Serializable extra, and loadData prefers it over the stored JSON.
     */
    public static void start(Context mContext, AppStartUp appStartUp) {
        Intent intent = new Intent(mContext, AdvertActivity.class);
        intent.putExtra(LAUNCH_ADVERT_INFO, appStartUp);
        mContext.startActivity(intent);
    }

    /**
     * Finishing here keeps Back in MainActivity from returning to the advert.
     */
    private void skipMainAct() {
        MainActivity.startMain(this);
        AdvertActivity.this.finish();
    }

    private boolean addWindowFeatures() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addWindowFeatures();
        setContentView(R.layout.activity_advert);
        // Views must be bound before initViews and initListener touch adView and skipView.
        ButterKnife.bind(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The permission request is asynchronous, so the advert loads without waiting for the
            // user's answer.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_CALL_PHONE2);
        }
        initViews();
        initListener();
        loadData();
    }

    private void loadData() {
        mAppStartUp = (AppStartUp) getIntent().getSerializableExtra(LAUNCH_ADVERT_INFO);
        // With no extra, falls back to the advert JSON saved by initConfig on an earlier run, and
        // to the welcome image when nothing is stored.
        if (mAppStartUp == null) {
            String advertStr = SystemTempData.getInstance(this).getAppStartUpInfo();
            if (!TextUtils.isEmpty(advertStr)) {
                mAppStartUp = JSONUtils.fromJson(advertStr, AppStartUp.class);
            } else {
                showDefault();
                return;
            }
        }
        final String adUrl = mAppStartUp.getImgLink();
        againTime = mAppStartUp.getAgainTime();
        isSkip = (mAppStartUp.getIfskip() == 0);
        // An advert without an image link goes straight to the main screen, with no countdown and
        // no handler created.
        if (TextUtils.isEmpty(adUrl)) {
            skipMainAct();
        } else {
            showAdvert(adUrl);
        }
    }

    private void initListener() {
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSkip) {
                    // Clearing the queue stops the countdown's zero message from opening the main
                    // screen a second time.
                    mCurrentHandler.removeCallbacksAndMessages(null);
                    skipMainAct();
                }
            }
        });

        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipAdListener(mAppStartUp);
            }
        });
    }

    private void initViews() {
        if (Build.VERSION.SDK_INT >= 14) {
            // Requests full screen so the advert image can cover the status bar area.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ViewGroup.LayoutParams params = adView.getLayoutParams();
        // Mutates the view's own params object in place before the first layout pass.
        params.height = getAdvertImageHeight();
    }

    /**
     * Height that keeps the 750x1080 design ratio at the screen width, never less than the screen
     * height. For a 1080x1920 screen: 1080*1080/750 = 1555, max(1920, 1555) = 1920. Multiplying
     * before dividing keeps integer precision.
     */
    private int getAdvertImageHeight() {
        int desginHeight = 1080;
        int desginWidth = 750;
        int direamHeight = SystemUtil.getWidth() * desginHeight / desginWidth;
        int realHeight = SystemUtil.getHeight();
        return Math.max(realHeight, direamHeight);
    }

    private void showAdvert(String imgUrl) {
        Log.e(TAG, "showAdvert--->BASE_PATH = " + Constants.BASE_PATH);
        Log.e(TAG, "showAdvert--->SYS_DATA_PATH = " + Constants.SYS_DATA_PATH);
        Log.e(TAG, "showAdvert--->SYS_DATA_PATH = " + getExternalCacheDir());
        Object adUrlModel = imgUrl;
        // Per-advert cache file, e.g. id 12 gives GuanYu_12.jpg under ICON_PIC_DIR. It is null
        // when no advert is loaded.
        File cacheFile = mAppStartUp == null ? null
                : new File(Constants.ICON_PIC_DIR, String.format("/GuanYu_%d.jpg", mAppStartUp.getId()));
        Object iconUrl = cacheFile;
        // A cached file on disk is preferred over fetching the URL again.
        if (cacheFile != null && cacheFile.exists()) {
            Log.e(TAG, "showAdvert--->has img url = " + cacheFile.getAbsolutePath());
            Glide.with(this).load(isFirstShow ? R.mipmap.welcome : iconUrl).into(adView);
        } else {
            Glide.with(this).load(isFirstShow ? R.mipmap.welcome : adUrlModel).into(adView);
        }
        mCurrentHandler = new CurrentHandler(this);
        // The message's what field carries the seconds remaining.
        Message msg = mCurrentHandler.obtainMessage(againTime);
        mCurrentHandler.sendMessage(msg);
    }

    /**
     * Static and holding only a weak reference, so pending delayed messages do not keep a finished
     * activity reachable. Messages arriving after the activity is collected are dropped.
     */
    private static class CurrentHandler extends Handler {

        WeakReference<AdvertActivity> mReference;

        private CurrentHandler(AdvertActivity mActivity) {
            mReference = new WeakReference<>(mActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AdvertActivity mActivity = mReference.get();
            if (mActivity != null) {
                // Skippable adverts get the skip suffix after the seconds; others show only the
                // number.
                String formatStr = mActivity.isSkip ? "%s s 跳过" : "%s s";
                String str = String.format(formatStr, String.valueOf(msg.what));
                mActivity.skipView.setText(str);
                // Example with againTime 3: labels 3, 2, 1 and 0 appear one second apart, and the
                // 0 message opens the main screen.
                if (msg.what > 0) {
                    msg = obtainMessage(msg.what - 1);
                    sendMessageDelayed(msg, 1000);
                } else {
                    mActivity.skipMainAct();
                }
            }
        }
    }

    private void loadAppStartUpStartList() {
        HashMap<String, String> params = new HashMap<>();
        // Runs the request on the application's pool with empty params. The runnable reports back
        // through mHandler.
        MyApplication.getInstance().threadPool.submit(new AppStartUpRunnable(params, mHandler));
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 means success with an AppStartUpDetail in obj. Any other code falls back to
            // the default display.
            if (msg.what == 0) {
                //获取启动页广告列表
                AppStartUpDetail appStartUpList = (AppStartUpDetail) msg.obj;
                initConfig(appStartUpList);
            } else {
                showDefault();
            }
        }
    };

    private void downImage(int id, String imageSrc) {
        Log.e(TAG, String.format("id= %d , url =%s", id, imageSrc));
    }

    /**
     * Compares the fetched adverts with the list stored last time, saves the new list, and stores
     * the advert whose time window contains now as the current one. It then shows that advert
     * unless the welcome image is already up.
     */
    private void initConfig(AppStartUpDetail appStartUpList) {
        if (appStartUpList != null) {
            List<AppStartUp> appStartUpStartList = appStartUpList.getData();
            // An empty or missing list returns early, leaving the stored list and current advert
            // unchanged.
            if (appStartUpStartList == null || appStartUpStartList.size() == 0) {
                return;
            }
            //init data
            String downloadListStr = SystemTempData.getInstance(this).getAppStartUpListInfo();
            if (!TextUtils.isEmpty(downloadListStr)) {
                Log.e(TAG, "---check down list---");
                List<AppStartUp> appStartUpDownList = JSONUtils.fromJson(downloadListStr, new TypeToken<List<AppStartUp>>() {
                });
                if (appStartUpDownList != null && !appStartUpDownList.isEmpty()) {
                    for (int i = 0; i < appStartUpDownList.size(); i++) {
                        AppStartUp mAdvert = appStartUpDownList.get(i);
                        int id = mAdvert.getId();
                        // Update times are stored as strings; Integer.valueOf throws
                        // NumberFormatException if one is not numeric.
                        int mAdvertupdateTimeOld = Integer.valueOf(mAdvert.getUpdateTime());
                        for (int j = 0; j < appStartUpStartList.size(); j++) {
                            AppStartUp mAdvertNew = appStartUpStartList.get(j);
                            int newId = mAdvertNew.getId();
                            String imageSrc = mAdvertNew.getImgLink();
                            int newupdateTime = Integer.valueOf(mAdvertNew.getUpdateTime());
                            // Only adverts present in both lists with a newer update time are
                            // passed to downImage. For example, stored id 4 at 100 and fetched id
                            // 4 at 120 qualifies, while fetched id 9 with no stored entry does
                            // not.
                            if (id == newId && newupdateTime > mAdvertupdateTimeOld) {
                                downImage(id, imageSrc);
                            }
                        }
                    }

                }

            } else {
                Log.e(TAG, "---init down list---");
                // With no stored list, every fetched advert is passed to downImage.
                for (int i = 0; i < appStartUpStartList.size(); i++) {
                    AppStartUp mAdvert = appStartUpStartList.get(i);
                    int id = mAdvert.getId();
                    String imageSrc = mAdvert.getImgLink();
                    downImage(id, imageSrc);
                }

            }
            String dowStr = JSONUtils.toJson(appStartUpStartList);
            Log.e(TAG, " 最新数据：" + dowStr);
            // The fetched list replaces the stored one, so the next run compares against it.
            SystemTempData.getInstance(this).saveAppStartUpListInfo(dowStr);

            // Each advert in its time window overwrites the saved one, so the last match in list
            // order wins. If none match, the advert saved on an earlier run stays.
            for (int i = 0; i < appStartUpStartList.size(); i++) {
                AppStartUp mAdvert = appStartUpStartList.get(i);
                String startTime = mAdvert.getStartTime();
                String endTime = mAdvert.getEndTime();
                if (DateUtil.belongCalendar(startTime, endTime)) {
                    String curr = JSONUtils.toJson(mAdvert);
                    SystemTempData.getInstance(this).saveAppStartUpInfo(curr);
                }
            }
            String advertStr = SystemTempData.getInstance(this).getAppStartUpInfo();
            Log.e(TAG, "当前显示：" + advertStr);
            if (TextUtils.isEmpty(advertStr)) {
                showDefault();
            } else {
                // Repeats loadData's field setup for the newly stored advert.
                mAppStartUp = JSONUtils.fromJson(advertStr, AppStartUp.class);
                String adUrl = mAppStartUp.getImgLink();
                againTime = mAppStartUp.getAgainTime();
                isSkip = (mAppStartUp.getIfskip() == 0);
                if (TextUtils.isEmpty(adUrl)) {
                    Log.e(TAG, "无效的广告跳转");
                    skipMainAct();
                } else {
                    // When showDefault already ran, the welcome image and its countdown are on
                    // screen, so a second showAdvert is skipped.
                    if (!isFirstShow) {
                        showAdvert(adUrl);
                    }
                }
                SystemTempData.getInstance(this).saveFirstRunApp();
            }
        }
    }

    /**
     * The empty URL is never loaded because isFirstShow makes showAdvert use the welcome resource;
     * the countdown uses the current againTime.
     */
    private void showDefault() {
        isFirstShow = true;
        showAdvert("");
    }

    @Override
    public void onBackPressed() {
        // Stops the countdown so it cannot open the main screen after the user leaves.
        mCurrentHandler.removeCallbacksAndMessages(null);
        super.onBackPressed();
    }

    /**
     * Routes an advert tap by linkType, and for recommendations by dimensionality, to the matching
     * screen. Each handled type then calls closeSkip. A linkType other than 1 to 3 does nothing,
     * and the countdown keeps running.
     */
    private void skipAdListener(AppStartUp mAppStartUp) {
        if (mAppStartUp != null) {
            JSONUtils.toJson(mAppStartUp);
            int linkType = mAppStartUp.getLinkType();//链接类型 1 网页，2推荐(行业，企业，设计) 3 商品
            int dimensionality = mAppStartUp.getDimensionality();
            String name = mAppStartUp.getName();
            String typeContent = mAppStartUp.getTypeContent();
            Log.e(TAG, "广告页： typeContent = " + typeContent);
            mAppStartUp.getUpdateTime();

            String SkipPageType = "AppStartUpPage";
            if (linkType == 1) {
                // Links containing type=1 need a logged-in user and get &id=<stored
                // id>&phone=<stored phone> appended. Without a login the login screen opens
                // instead.
                if (typeContent.contains("type=1")) {
                    boolean logStatus = SystemTempData.getInstance(this).getLoginState();
                    if (logStatus) {
                        String ID = String.valueOf(SystemTempData.getInstance(this).getID());
                        String userName = SystemTempData.getInstance(this).getPhone();
                        String url_geren = typeContent + "&id=" + ID + "&phone=" + userName;
                        Intent intent5 = new Intent(AdvertActivity.this, WebActivity.class);
                        intent5.putExtra("url", url_geren);
                        intent5.putExtra("name", name);
                        intent5.putExtra("SkipPageType", SkipPageType);
                        startActivity(intent5);
                    } else {
                        // The login branch opens LoginActivity without the url, name or
                        // SkipPageType extras.
                        Intent intent = new Intent(this, LoginActivity.class);
                        startActivity(intent);
                    }

                } else {
                    Intent intent5 = new Intent(AdvertActivity.this, WebActivity.class);
                    intent5.putExtra("url", typeContent);
                    intent5.putExtra("name", name);
                    intent5.putExtra("SkipPageType", SkipPageType);
                    startActivity(intent5);
                }
                // closeSkip removes pending messages before finishing, so the countdown cannot
                // open the main screen on top of the target.
                closeSkip();

            } else if (linkType == 2) {
                if (dimensionality == 1) {
                    Intent mIntent = new Intent(this, RecommendDetailActivity.class);
                    // Dimensionality 1 differs from 2 only by the isrecomend flag; both open
                    // RecommendDetailActivity with the content as the recommend extra.
                    mIntent.putExtra("isrecomend", true);
                    mIntent.putExtra("recommend",String.valueOf(typeContent));
                    mIntent.putExtra("recommendName",String.valueOf(name));
                    mIntent.putExtra("SkipPageType", SkipPageType);
                    startActivity(mIntent);
                } else if (dimensionality == 2) {
                    Intent mIntent = new Intent(this, RecommendDetailActivity.class);
                    mIntent.putExtra("recommend",String.valueOf(typeContent));
                    mIntent.putExtra("recommendName",String.valueOf(name));
                    mIntent.putExtra("SkipPageType", SkipPageType);
                    startActivity(mIntent);
                } else if (dimensionality == 3) {
                    Intent mIntent = new Intent(this, DeginerDetailActivity.class);
                    // The content must be a numeric designer id; Integer.valueOf throws
                    // NumberFormatException otherwise.
                    mIntent.putExtra("desginId", Integer.valueOf(typeContent));
                    mIntent.putExtra("SkipPageType", SkipPageType);
                    startActivity(mIntent);
                } else {
                    // An unrecognised dimensionality opens the main screen instead.
                    MainActivity.startMain(this);
                }
                closeSkip();
            } else if (linkType == 3) {
                Log.e(TAG, "商品 linkType ：" + typeContent);
                WebActivity.skipShoppingDetail(this, typeContent, SkipPageType);
                closeSkip();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the path where no countdown was ever started.
        if (mCurrentHandler != null) {
            mCurrentHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Shared exit after an advert link opens another screen: stops the countdown and finishes
     * without opening the main screen.
     */
    private void closeSkip() {
        mCurrentHandler.removeCallbacksAndMessages(null);
        this.finish();
    }
}
