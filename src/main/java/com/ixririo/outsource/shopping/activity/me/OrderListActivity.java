/*
 * Shows the user's orders as four swipeable pages under a tab strip: all, awaiting payment,
 * awaiting receipt and completed. The screen opens on the page index given to start. onCreate
 * binds the views, builds the pages in inintView and registers with EventBus. Each page selection
 * and the first window focus change go through onReshreFragment, which refreshes the visible page
 * and stops some hidden ones. An order-refresh string posted on EventBus refreshes only the
 * visible page.
 */
package com.ixririo.outsource.shopping.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.activity.BaseActivity;
import com.ixririo.outsource.shopping.adapter.MyFragmentpagerAdapter;
import com.ixririo.outsource.shopping.fragment.base.order.AllOrderFragment;
import com.ixririo.outsource.shopping.fragment.base.order.DfkOrderFragment;
import com.ixririo.outsource.shopping.fragment.base.order.DshOrderFragment;
import com.ixririo.outsource.shopping.fragment.base.order.WcOrderFragment;
import com.ixririo.outsource.shopping.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class OrderListActivity extends BaseActivity {

    AllOrderFragment allOrderFragment;
    DfkOrderFragment dfkOrderFragment;  //待付款
    DshOrderFragment dshOrderFragment;  //待收货
    WcOrderFragment ywcOrderFragment;  //已完成
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_wc)
    TextView tvWc;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Page index read from the launching intent, or 0 (the all-orders page) when the extra is
     * absent.
     */
    private int orderPostion;
    private ArrayList<Fragment> listFragment;
    private MyFragmentpagerAdapter adapter;
    private FragmentManager childFManager;
    /**
     * Becomes true after the first window focus change, so only that first change triggers a
     * refresh.
     */
    private boolean isShow = false;

    public static void start(Context context, int orderPostion) {
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra("orderPostion", orderPostion);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivityList(this);
        tvTitle.setText("订单");
        tvWc.setVisibility(View.GONE);

        orderPostion = getIntent().getIntExtra("orderPostion", 0);
        inintView();
        // Registered after inintView has created the fragments, because onEventMainThread
        // dereferences them; unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }


    /**
     * EventBus delivers posted String events here on the main thread. Any string other than
     * StringUtils.orderRefsh is ignored, and only the visible page is refreshed; for example,
     * current item 2 refreshes dshOrderFragment.
     */
    public void onEventMainThread(String orderRefshs) {
        if (StringUtils.orderRefsh.equals(orderRefshs)) {
            if (viewpager.getCurrentItem() == 0) {
                allOrderFragment.onRefresh();
            } else if (viewpager.getCurrentItem() == 1) {
                dfkOrderFragment.onRefresh();
            } else if (viewpager.getCurrentItem() == 2) {
                dshOrderFragment.onRefresh();
            } else if (viewpager.getCurrentItem() == 3) {
                ywcOrderFragment.onRefresh();
            }
        }

    }


    private void inintView() {
        listFragment = new ArrayList<>();
        allOrderFragment = new AllOrderFragment();
        Bundle bundle = new Bundle();
        // Page positions 0 to 3 carry statuses 0, 1, 3 and 5, so a page's position and its status
        // differ after the first page.
        bundle.putInt("status", 0);
        allOrderFragment.setArguments(bundle);

        dfkOrderFragment = new DfkOrderFragment();
        Bundle dfkbundle = new Bundle();
        dfkbundle.putInt("status", 1);
        dfkOrderFragment.setArguments(dfkbundle);


        dshOrderFragment = new DshOrderFragment();
        Bundle dshbundle = new Bundle();
        dshbundle.putInt("status", 3);
        dshOrderFragment.setArguments(dshbundle);

        ywcOrderFragment = new WcOrderFragment();
        Bundle ywcbundle = new Bundle();
        ywcbundle.putInt("status", 5);
        ywcOrderFragment.setArguments(ywcbundle);

        // After a recreate, the pager shows the fragments that the FragmentManager restored.
        allOrderFragment = restored(0, allOrderFragment);
        dfkOrderFragment = restored(1, dfkOrderFragment);
        dshOrderFragment = restored(2, dshOrderFragment);
        ywcOrderFragment = restored(3, ywcOrderFragment);
        listFragment.add(allOrderFragment);
        listFragment.add(dfkOrderFragment);
        listFragment.add(dshOrderFragment);
        listFragment.add(ywcOrderFragment);



        childFManager = getSupportFragmentManager();
        adapter = new MyFragmentpagerAdapter(childFManager, listFragment);
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // setupWithViewPager creates one tab per adapter page, so the getTabAt calls below need
        // the adapter to hold the four fragments; an index past the tab count returns null.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.getTabAt(0).setText("全部");
        tabLayout.getTabAt(1).setText("待付款");
        tabLayout.getTabAt(2).setText("待收货");
        tabLayout.getTabAt(3).setText("已完成");

        // A limit of 3 covers all four pages from any position 0 to 3, so no page is destroyed
        // when the user swipes away from it.
        viewpager.setOffscreenPageLimit(3);
        // This is set before the listener below is attached, so the initial selection does not
        // call onReshreFragment; the starting page is first refreshed from onWindowFocusChanged.
        viewpager.setCurrentItem(orderPostion);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                onReshreFragment();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /** The page fragment restored under the pager's tag for that position, else the given one. */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T restored(int position, T fragment) {
        // The tag joins the pager's view id and the position, e.g. ":2" for the third page; when a
        // fragment is found, the freshly built one and its arguments are dropped.
        Fragment old = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
        return old != null ? (T) old : fragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Acts only on the first focus change; later ones, such as returning from another screen,
        // do not refresh again.
        if (!isShow) {
            onReshreFragment();
            isShow = true;
        }
    }


    /**
     * 返回按钮
     *
     * @param view
     */
    public void back(View view) {
        finish();
    }

    /**
     * Refreshes the fragment on the current page and calls stopHander on the all-orders or
     * awaiting-payment page when it is hidden. For example, current item 1 refreshes
     * dfkOrderFragment and stops allOrderFragment. dshOrderFragment and ywcOrderFragment are never
     * stopped here.
     */
    public void onReshreFragment() {
        if (viewpager.getCurrentItem() == 0) {
            allOrderFragment.onRefresh();
            dfkOrderFragment.stopHander();
        } else if (viewpager.getCurrentItem() == 1) {
            dfkOrderFragment.onRefresh();
            allOrderFragment.stopHander();
        } else if (viewpager.getCurrentItem() == 2) {
            dshOrderFragment.onRefresh();
            allOrderFragment.stopHander();
            dfkOrderFragment.stopHander();
        } else if (viewpager.getCurrentItem() == 3) {
            ywcOrderFragment.onRefresh();
            allOrderFragment.stopHander();
            dfkOrderFragment.stopHander();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
