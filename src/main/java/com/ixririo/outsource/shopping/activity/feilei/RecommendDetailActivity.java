/*
 * Shows a paged grid of products for one id passed in the intent, fetched either as a category or
 * as a label depending on the isrecomend extra. Each load builds a parameter map, shows a loading
 * dialog and submits a runnable to the application's thread pool. The runnable is given mHandler,
 * whose message 0 merges the page into list and refreshes the adapter. Pulling down restarts at
 * page 1, pulling up asks for the next page, and choosing an entry in the sort popup restarts at
 * page 1 with the new sort value. Tapping an item opens that product's detail page.
 */
package com.ixririo.outsource.shopping.activity.feilei;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.ixririo.outsource.shopping.MainActivity;
import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.activity.BaseActivity;
import com.ixririo.outsource.shopping.activity.common.WebActivity;
import com.ixririo.outsource.shopping.adapter.common.SortAdapter;
import com.ixririo.outsource.shopping.adapter.feilei.RecommendDetailAdapter;
import com.ixririo.outsource.shopping.entity.RecommendDetail;
import com.ixririo.outsource.shopping.runnable.feilei.RecommendDatailRunnable;
import com.ixririo.outsource.shopping.runnable.feilei.RecommendTureDatailRunnable;
import com.ixririo.outsource.shopping.view.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecommendDetailActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_wc)
    TextView tvWc;
    @Bind(R.id.tv_sort)
    ImageView tvSort;
    @Bind(R.id.iv_line)
    View iv_line;
    @Bind(R.id.csl_recommend)
    PullToRefreshGridView cslRecommend;
    /**
     * Created on the first popup opening and reused by later openings.
     */
    SortAdapter adapter;
    PopupWindow pop;
    String recommendData;
    RecommendDetail recommendDetail;
    RecommendDetailAdapter detailadapter;
    /**
     * Sent as the sort parameter. It holds the list position last picked in the sort popup, 0 to
     * 4, and starts at 0.
     */
    private int sort=0;
    private int pageSize=10;
    /**
     * Page number sent with each request: 1 means the reply replaces list, and higher values
     * append to it.
     */
    private int pageNum=1;
    private String recommendName;
    @SuppressLint("HandlerLeak")
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    recommendDetail= (RecommendDetail) msg.obj;
                    inintData();
                    LoadDialog.dismiss(RecommendDetailActivity.this);
                    cslRecommend.onRefreshComplete();
                    break;
                case 1:
                    recommendDetail= (RecommendDetail) msg.obj;
                    LoadDialog.dismiss(RecommendDetailActivity.this);
                    cslRecommend.onRefreshComplete();
                    break;
            }
        }
    };
    /**
     * Items collected across pages, shared by the adapter and the item click listener.
     */
    List<RecommendDetail.ShoppingLei> list=new ArrayList<>();
    /**
     * False loads by categoryId and true by lableId; the value is read once from the intent.
     */
    private boolean isrecomend=false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_detail);
        // Binding has to follow setContentView and come before any use of the bound fields below.
        ButterKnife.bind(this);
        tvWc.setVisibility(View.GONE);
        tvSort.setVisibility(View.VISIBLE);
        MyApplication.getInstance().addActivityList(this);
        recommendData=getIntent().getStringExtra("recommend");
        recommendName=getIntent().getStringExtra("recommendName");
        isrecomend=getIntent().getBooleanExtra("isrecomend",false);
        ILoadingLayout loadingLayout = cslRecommend.getLoadingLayoutProxy();
        loadingLayout.setPullLabel("下拉刷新");
        loadingLayout.setRefreshingLabel("正在刷新...");
        tvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSortPoupWindow();
            }
        });
        // The title is set only when an id was passed.
        if(recommendData!=null){
            tvTitle.setText(recommendName);
        }
        if(isrecomend){
            loadRecommendTrueDetail();
        }else {
            loadRecommendDetail();
        }

        cslRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes list directly to get the product's spuId.
                WebActivity.skipShoppingDetail(RecommendDetailActivity.this, String.valueOf(list.get(position).getSpuId()),"shoppingDetail");
            }
        });
        cslRecommend.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Resetting to page 1 makes inintData clear list before adding the reply.
                pageNum= 1;
                if(!isrecomend){
                    loadRecommendDetail();
                }else {
                    loadRecommendTrueDetail();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // The page number is incremented before the load. With 10 items per page, a full
                // page 2 takes list from 10 to 20 items.
                pageNum++;
                if(!isrecomend){
                    loadRecommendDetail();
                }else {
                    loadRecommendTrueDetail();
                }
            }
        });
        MyApplication.getInstance().addDestoryActivity(this, RecommendDetailActivity.class.getSimpleName());
    }
    private void inintData() {
        // A full page (10 or more items) suggests more may follow, so pull-up is enabled. A short
        // page, say 7 items, leaves only pull-down.
        if(recommendDetail.getData().size()>=pageSize){
            cslRecommend.setMode(PullToRefreshBase.Mode.BOTH);
        }else {
            cslRecommend.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        // Page 1 replaces the contents; later pages append.
        if(pageNum==1){
            list.clear();
        }
        list.addAll(recommendDetail.getData());
        // The adapter is built once around list, and later replies only notify it.
        if(detailadapter==null){
            detailadapter=new RecommendDetailAdapter(this,list);
            cslRecommend.setAdapter(detailadapter);
        }else {
            detailadapter.notifyDataSetChanged(list);
        }
    }

    private HashMap<String, String> map;
    private void loadRecommendDetail(){
        // A fresh map each call holds the category query. sort and pageNum are read at this
        // moment, so callers update them first.
        map=new HashMap<>();
        map.put("categoryId",recommendData);
        map.put("sort",String.valueOf(sort));
        map.put("pageSize",String.valueOf(pageSize));
        map.put("pageNum",String.valueOf(pageNum));
        Log.i("test",map.toString());
        LoadDialog.show(this);
        MyApplication.getInstance().threadPool.submit(new RecommendDatailRunnable(map,mHandler));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
    private void loadRecommendTrueDetail() {
        map=new HashMap<>();
        // Same request as loadRecommendDetail, but keyed by lableId and sent through the other
        // runnable.
        map.put("lableId",recommendData);
        map.put("sort",String.valueOf(sort));
        map.put("pageSize",String.valueOf(pageSize));
        map.put("pageNum",String.valueOf(pageNum));
        Log.i("test",map.toString());
        LoadDialog.show(this);
        MyApplication.getInstance().threadPool.submit(new RecommendTureDatailRunnable(map,mHandler));
    }
    public void showSortPoupWindow(){
        View view= View.inflate(this, R.layout.lv_list,null);
        pop = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        ListView lv_list= (ListView) view.findViewById(R.id.lv_list);
        // Dims the activity window to 40% while the popup is open. The dismiss listener restores
        // full opacity and clears the dim flag.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        pop.setTouchable(true);
        pop.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        pop.setBackgroundDrawable(dw);
        // 设置弹出窗体外部可点击
        pop.setOutsideTouchable(true);
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        pop.update();
        // Touches that reach the full-screen root rather than the list close the popup.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                pop.dismiss();
                return true;
            }
        });
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        // The chosen position becomes sort, so the order of these labels defines the values sent.
        String[] stringItems=new String[]{"默认排序","价格从高到低","价格从低到高","按销量","上架时间"};
        if(adapter==null){
            adapter=new SortAdapter(this,stringItems);
        }
        lv_list.setAdapter(adapter);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sort=position;
                adapter.notifyDataSetChanged(position);
                // Restarting at page 1 with the new sort makes the reply replace list, and
                // pageSize is set back to 10.
                if(recommendData!=null){
                    pageNum=1;
                    pageSize=10;
                    if(!isrecomend){
                        loadRecommendDetail();
                    }else {
                        loadRecommendTrueDetail();
                    }
                }
                pop.dismiss();
            }
        });
    }
    public void back(View view){
        // skipPageType is an inherited field. When it is set, the main screen is started before
        // this activity finishes.
        if(!TextUtils.isEmpty(skipPageType)){
            MainActivity.startMain(this);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the sort popup is showing, back only dismisses it and the key is not passed on to
        // the default handling, so the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK&& pop != null && pop.isShowing())
        {
            pop.dismiss();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
