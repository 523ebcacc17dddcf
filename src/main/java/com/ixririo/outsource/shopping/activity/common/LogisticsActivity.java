/*
 * Shows an order's shipments as swipeable pages, with one tab for each. onCreate reads a list of
 * Logistics records from the launching intent. inintView then pairs record i with entry i of the
 * order detail's logistics list to build one LogisiticsFragment per shipment. It feeds the
 * fragments to a ViewPager and links a TabLayout whose labels come from each record's description.
 */
package com.ixririo.outsource.shopping.activity.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.activity.BaseActivity;
import com.ixririo.outsource.shopping.adapter.MyFragmentpagerAdapter;
import com.ixririo.outsource.shopping.entity.LogisticesBean;
import com.ixririo.outsource.shopping.entity.Logistics;
import com.ixririo.outsource.shopping.entity.OrderDetail;
import com.ixririo.outsource.shopping.fragment.base.common.LogisiticsFragment;

import java.util.ArrayList;

public class LogisticsActivity  extends BaseActivity{
    private ArrayList<Fragment> listFragment;
    ArrayList<LogisticesBean> list = new ArrayList<>();
    private FragmentManager childFManager;
    private MyFragmentpagerAdapter adapter;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_wc)
    TextView tvWc;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    ArrayList<Logistics> logisticses;
    @Bind(R.id.fg_logisitics)
    FrameLayout fgLogisitics;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logisitics);
        ButterKnife.bind(this);
        tvTitle.setText("查看物流");
        tvWc.setVisibility(View.GONE);
        // The logistics extra must be present, because inintView iterates over it without a null
        // check.
        logisticses= (ArrayList<Logistics>)getIntent().getSerializableExtra("logistics");
        inintView();
    }

    private void inintView() {
        OrderDetail orderDetail=(OrderDetail)getIntent().getSerializableExtra("goods");
        listFragment = new ArrayList<>();
        for (int i = 0; i < logisticses.size(); i++) {
            LogisiticsFragment logisiticsFragment = new LogisiticsFragment();
            Bundle bundle=new Bundle();
            // Goods are taken by the same index i. The order detail's logistics list must
            // therefore hold at least as many entries as the extra's list, in the same order.
            bundle.putSerializable("goods",(ArrayList)orderDetail.getData().getLogisticsList().get(i).getGoodsItem());
            bundle.putSerializable("loigist",logisticses.get(i));
            bundle.putString("ename",logisticses.get(i).getExpressName());
            bundle.putString("enumber",logisticses.get(i).getExpressNumber());
            logisiticsFragment.setArguments(bundle);
            listFragment.add(logisiticsFragment);
        }
        // 初始化Adapter
        childFManager =getSupportFragmentManager();
        adapter = new MyFragmentpagerAdapter(childFManager, listFragment);
        viewpager.setAdapter(adapter);
        // Keeps every page alive. With three shipments the limit is 2, so no fragment is dropped
        // while swiping. With one shipment it is 0, which ViewPager raises to its minimum of 1.
        viewpager.setOffscreenPageLimit(listFragment.size() - 1);

        int position = getIntent().getIntExtra("position",0);
        viewpager.setCurrentItem(position);
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // setupWithViewPager rebuilds the tabs from the adapter, one per fragment. The labels set
        // in the loop below must therefore come after it, or they would be replaced.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        for (int i = 0; i < logisticses.size(); i++) {
            tabLayout.getTabAt(i).setText(logisticses.get(i).getDesc());
        }
    }
    public void back(View view){
        finish();
    }
}
