/*
 * Shows two after-sale pages, apply and records, in a ViewPager driven by a sliding tab strip
 * labelled from CONTENT. initViews fills mFragments once and installs PagerAdapter. The adapter
 * serves the two page fragments from fields and creates one if its field is still null.
 * getLayoutId and getToolbarTitle give CommonActivity the layout and the title.
 */
package com.ixririo.outsource.shopping.activity.me;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.activity.common.CommonActivity;
import com.ixririo.outsource.shopping.fragment.base.order.AfterSaleApplyFragment;
import com.ixririo.outsource.shopping.fragment.base.order.AfterSaleRecordsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 退货售后。
 */

public class ReturnedAfterSaleActivity extends CommonActivity {

    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.tab_layout)
    SlidingTabLayout tabLayout;

    /**
     * Its length, 2, is the pager's page count, and its entries label the tab strip.
     */
    private final static String[] CONTENT = {"售后申请", "售后记录"};

    private AfterSaleApplyFragment mCouponUnusedFragment;
    private AfterSaleRecordsFragment mCouponUsedFragment;
    private List<Fragment> mFragments = new ArrayList<Fragment>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_returned_after_sales;
    }

    @Override
    protected String getToolbarTitle() {
        return "售后申请";
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        super.initViews();

        // The list is filled only while it is empty, so a second initViews call does not add the
        // pages again.
        if (mFragments != null && mFragments.size() == 0) {
            mCouponUnusedFragment = AfterSaleApplyFragment.getInstance();
            mCouponUsedFragment = AfterSaleRecordsFragment.getInstance();

            mFragments.add(mCouponUnusedFragment);
            mFragments.add(mCouponUsedFragment);
        }

        FragmentPagerAdapter adapter = new ReturnedAfterSaleActivity.PagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        //配置偏移的数量
        viewpager.setOffscreenPageLimit(3);
        tabLayout.setViewPager(viewpager, CONTENT);
    }

    private class PagerAdapter extends FragmentPagerAdapter {

        PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case 0:
                    if (mCouponUnusedFragment == null) {
                        mCouponUnusedFragment = AfterSaleApplyFragment.getInstance();
                    }
                    fragment = mCouponUnusedFragment;
                    break;
                case 1:
                    if (mCouponUsedFragment == null) {
                        mCouponUsedFragment = AfterSaleRecordsFragment.getInstance();
                    }
                    fragment = mCouponUsedFragment;
                    break;
                default:
                    fragment = mFragments.get(position);
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps any position inside CONTENT; for example, position 3 maps to index
            // 1.
            return CONTENT[position % CONTENT.length].toUpperCase();
        }

        @Override
        public int getCount() {
            return CONTENT.length;
        }
    }

}
