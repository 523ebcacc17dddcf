/*
 * Hosts a three-tab pager whose pages are the recommendation, category and designer fragments,
 * built once the activity is created. Views are bound in onCreateView; onActivityCreated then
 * fills the pager, registers with EventBus and sizes a placeholder view to the status bar height,
 * and onDestroyView unregisters and unbinds. String events posted on the default bus switch the
 * visible page.
 */
package com.ixririo.outsource.shopping.fragment.base.main;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.adapter.MyFragmentpagerAdapter;
import com.ixririo.outsource.shopping.fragment.base.BaseFragment;
import com.ixririo.outsource.shopping.fragment.base.feilei.CategoryFragmentTwo;
import com.ixririo.outsource.shopping.fragment.base.feilei.DesignerFragment;
import com.ixririo.outsource.shopping.fragment.base.feilei.RecommendFragment;
import com.ixririo.outsource.shopping.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 分类
 */
public class FeiLeiFragment extends BaseFragment {
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    MyFragmentpagerAdapter adapter;
    @Bind(R.id.fake_status_bar)
    View fake_status_bar;

    private ArrayList<Fragment> listFragment;
    private FragmentManager childFManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_feilei, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        inintData();

        EventBus.getDefault().register(this);

        // Below KitKat the placeholder is hidden; from KitKat on it is given the height
        // StringUtils reports for the status bar and shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            fake_status_bar.setVisibility(View.GONE);
        } else {
            // Logs the view's measured height beside the computed status bar height; before the
            // first layout pass the measured height can still be zero.
            Log.i("status", fake_status_bar.getMeasuredHeight() + "  " + StringUtils.getStatusBarHeight(getContext()));

            ViewGroup.LayoutParams params = fake_status_bar.getLayoutParams();
            params.height = StringUtils.getStatusBarHeight(getContext());
            fake_status_bar.setLayoutParams(params);
            fake_status_bar.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called by EventBus on the main thread for each posted String. The three checks are
     * independent, and a string matching none of the tag constants leaves the current page
     * unchanged; for example a totpinlei event selects index 1, the category page.
     */
    public void onEventMainThread(String shopping) {
        if (shopping.equals(StringUtils.totuijian)) {
            viewpager.setCurrentItem(0);
        }
        if (shopping.equals(StringUtils.totpinlei)) {
            viewpager.setCurrentItem(1);
        }
        if (shopping.equals(StringUtils.tosjs)) {
            viewpager.setCurrentItem(2);
        }
    }

    /**
     * 初始化数据
     */
    private void inintData() {
        // The order here fixes the indexes used by onEventMainThread and by the tab titles below:
        // 0 recommendation, 1 category, 2 designer.
        listFragment = new ArrayList<>();
        listFragment.add(new RecommendFragment());
        listFragment.add(new CategoryFragmentTwo());
        listFragment.add(new DesignerFragment());

        // The child fragment manager ties the pages' lifecycles to this fragment rather than to
        // the activity.
        childFManager = getChildFragmentManager();
        adapter = new MyFragmentpagerAdapter(childFManager, listFragment);
        viewpager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // rebuild a page's view or restart its loading.
        viewpager.setOffscreenPageLimit(3);
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // setupWithViewPager rebuilds the tabs from the adapter, so the titles must be set after
        // this call or they would be replaced.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

        // getTabAt returns a tab for indexes 0 to 2 only because the adapter holds exactly three
        // pages.
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        tab.setText("推荐");

        TabLayout.Tab tab2 = tabLayout.getTabAt(1);
        tab2.setText("品类");

        TabLayout.Tab tab3 = tabLayout.getTabAt(2);
        tab3.setText("设计师");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in onActivityCreated, which runs for each new view.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

}
