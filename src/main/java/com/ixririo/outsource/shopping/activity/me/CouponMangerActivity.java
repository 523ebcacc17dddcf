/*
 * Hosts three coupon tabs in a ViewPager under a SlidingTabLayout, whose titles show per-tab
 * counts fetched from the server. onCreate registers with EventBus, binds views, styles the title
 * bar and calls initData. initData builds the three fragments, installs a new PagerAdapter and
 * requests the tab counts in the background. mHandler turns the reply into tab titles and falls
 * back to the plain CONTENT titles on failure. An EventBus string equal to
 * StringUtils.COUPON_MANAGER_TAB_COUNT reruns initData, and mPageGeneration gives each rerun's
 * adapter fresh fragment ids.
 */
package com.ixririo.outsource.shopping.activity.me;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.SystemTempData;
import com.ixririo.outsource.shopping.activity.BaseActivity;
import com.ixririo.outsource.shopping.entity.CouponTabCount;
import com.ixririo.outsource.shopping.entity.CouponTabCountDetail;
import com.ixririo.outsource.shopping.fragment.base.coupon.CouponExpiredFragment;
import com.ixririo.outsource.shopping.fragment.base.coupon.CouponUnusedFragment;
import com.ixririo.outsource.shopping.fragment.base.coupon.CouponUsedFragment;
import com.ixririo.outsource.shopping.runnable.coupon.CouponCenterTabCountRunnable;
import com.ixririo.outsource.shopping.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponMangerActivity extends BaseActivity {

    @Bind(R.id.iv_pro_back)
    ImageView ivProBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_wc)
    TextView tvWc;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.tab_layout)
    SlidingTabLayout tabLayout;

    private FragmentPagerAdapter adapter;
    /**
     * Counts the adapters initData has built. PagerAdapter multiplies it by the tab count to
     * offset its item ids.
     */
    private int mPageGeneration;

    /**
     * Plain tab titles, used as the fallback in mHandler. Their length also sets the page count
     * and id spacing in PagerAdapter.
     */
    private static final String[] CONTENT = new String[]{"未使用", "已使用", "已失效"};

    private List<Fragment> mFragments = new ArrayList<>();
    private CouponUnusedFragment mCouponUnusedFragment;
    private CouponUsedFragment mCouponUsedFragment;
    private CouponExpiredFragment mCouponExpiredFragment;

    /**
     * Null data leaves the tab bar unchanged. Each label gets its count in full-width parentheses,
     * so top1 = 5 turns the first label into the label followed by "（5）".
     */
    private void initTabTitle(CouponTabCount data) {
        if (data != null) {
            int top1 = data.getTop1();
            int top2 = data.getTop2();
            int top3 = data.getTop3();
            String[] titleContent = new String[]{"未使用", "已使用", "已失效"};
            titleContent[0] = String.format("%s（%s）", titleContent[0], formatNum(top1));
            titleContent[1] = String.format("%s（%s）", titleContent[1], formatNum(top2));
            titleContent[2] = String.format("%s（%s）", titleContent[2], formatNum(top3));
            // initData installs the pager adapter before it sends the count request, so the
            // adapter already exists when this binds the tab bar.
            tabLayout.setViewPager(viewpager, titleContent);
        }
    }

    /**
     * Caps the shown count: 100 becomes "99+", while 99 and below, including 0 and negatives,
     * print unchanged.
     */
    private String formatNum(int number) {
        String s = String.valueOf(number);
        BigDecimal bigDecimal = new BigDecimal(s);
        // 大于99
        if (bigDecimal.compareTo(new BigDecimal(99)) > 0) {
            s = "99+";
        }
        return s;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_manger);
        // Registered without a check here; onDestroy checks isRegistered before it unregisters.
        EventBus.getDefault().register(this);
        // Binding must come before initViews and initData, because both use the bound views.
        ButterKnife.bind(this);

        initViews();

        initData();
    }

    private void initViews() {
        tvTitle.setText("优惠券");
        tvWc.setText("领券中心");
        tvWc.setTextColor(ContextCompat.getColor(this, R.color.color_be9c63));
        // getDimension returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled a
        // second time.
        tvWc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.common_font_size_14));
    }

    private void initData() {
        // Each call, including reruns from the tab-count event, makes new fragment instances
        // through getInstance.
        mFragments.clear();
        if (null != mFragments && mFragments.size() == 0) {
            mCouponUnusedFragment = CouponUnusedFragment.getInstance();
            mCouponUsedFragment = CouponUsedFragment.getInstance();
            mCouponExpiredFragment = CouponExpiredFragment.getInstance();
            mFragments.add(mCouponUnusedFragment);
            mFragments.add(mCouponUsedFragment);
            mFragments.add(mCouponExpiredFragment);
        }

        // Incremented before the adapter is built, so the new adapter's id base differs from the
        // previous one's.
        mPageGeneration++;
        adapter = new PagerAdapter(getSupportFragmentManager());

        viewpager.setAdapter(adapter);
        // A limit of 3 keeps all three pages alive, so switching tabs does not destroy and
        // recreate a fragment.
        viewpager.setOffscreenPageLimit(3);

        sendGetCouponTabCount();
    }

    private void sendGetCouponTabCount() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(SystemTempData.getInstance(this).getID()));
        MyApplication.getInstance().threadPool.submit(new CouponCenterTabCountRunnable(params, mHandler));
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    CouponTabCountDetail tabCount = (CouponTabCountDetail) msg.obj;
                    initTabTitle(tabCount.getData());
                    break;
                case 1:
                    tabLayout.setViewPager(viewpager, CONTENT);
                    break;
                case 3:
                    tabLayout.setViewPager(viewpager, CONTENT);
                    showToast("网络异常，请重试。");
                    break;
                default:
                    break;
            }
        }
    };

    public void onEventMainThread(String enventMsg) {//接收订阅广播的事件
        if (!TextUtils.isEmpty(enventMsg)) {
            // Only this exact string rebuilds the pager and fetches the counts again; any other
            // string on the bus is ignored.
            if (enventMsg.equals(StringUtils.COUPON_MANAGER_TAB_COUNT)) {
                initData();
            }
        }
    }

    private class PagerAdapter extends FragmentPagerAdapter {
        private final long mIdBase;

        PagerAdapter(FragmentManager fm) {
            super(fm);
            // With three tabs, generation 1 gives a base of 3 and ids 3 to 5, and generation 2
            // gives a base of 6 and ids 6 to 8, so no id repeats across rebuilds.
            mIdBase = (long) mPageGeneration * CONTENT.length;
        }

        @Override
        public long getItemId(int position) {
            // Ids differ per adapter so new fragments replace the ones tagged by earlier adapters.
            return mIdBase + position;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment stored in the matching field, creating it if that field is
            // still null.
            switch (position) {
                case 0:
                    if (mCouponUnusedFragment == null) {
                        mCouponUnusedFragment = CouponUnusedFragment.getInstance();
                    }
                    return mCouponUnusedFragment;
                case 1:
                    if (mCouponUsedFragment == null) {
                        mCouponUsedFragment = CouponUsedFragment.getInstance();
                    }
                    return mCouponUsedFragment;
                case 2:
                    if (mCouponExpiredFragment == null) {
                        mCouponExpiredFragment = CouponExpiredFragment.getInstance();
                    }
                    return mCouponExpiredFragment;
                default:
                    return mFragments.get(position);
            }
        }

        @Override
        public int getCount() {
            return CONTENT.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps any position inside CONTENT's three labels.
            return CONTENT[position % CONTENT.length].toUpperCase();
        }
    }

    @OnClick(R.id.tv_wc)
    public void onViewClicked() {
        // Opens the coupon center list, where coupons are claimed.
        start(this, CouponCenterActivity.class);
    }

    /**
     * Takes a View so it can act as a click handler; it simply closes the screen.
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
