package com.ixririo.outsource.shopping.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager, one per fragment in list order. Tab titles are set by the caller after
 * setupWithViewPager, so getPageTitle is left to the default.
 */
public class MyFragmentpagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> listFragment;

    public MyFragmentpagerAdapter(FragmentManager fm, List<Fragment> listFragment) {
        super(fm);
        this.listFragment = listFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return listFragment.get(position);
    }

    @Override
    public int getCount() {
        return listFragment.size();
    }
}
