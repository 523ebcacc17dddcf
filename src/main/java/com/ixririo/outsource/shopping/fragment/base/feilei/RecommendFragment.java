/*
 * Shows a pull-to-refresh list of recommendation entries. Loading starts when the activity is
 * created and again on each pull-down: a loading dialog is shown and a RecommendLabelRunnable is
 * submitted to the app-wide thread pool together with mHandler. The runnable's reply comes back as
 * a message whose what code picks the branch that stores the result, closes the dialog and fills
 * the list.
 */
package com.ixririo.outsource.shopping.fragment.base.feilei;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;
import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.adapter.feilei.RecommendAdapter;
import com.ixririo.outsource.shopping.entity.Bannder;
import com.ixririo.outsource.shopping.entity.Recommend;
import com.ixririo.outsource.shopping.fragment.base.BaseFragment;
import com.ixririo.outsource.shopping.runnable.feilei.RecommendLabelRunnable;
import com.ixririo.outsource.shopping.runnable.index.InderBannderRunnable;
import com.ixririo.outsource.shopping.view.LoadDialog;
import com.ixririo.outsource.shopping.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecommendFragment extends BaseFragment implements XListView.IXListViewListener {

    private Bannder bannder;
    private Recommend advertisements;
    private List<Recommend.RecommendData> list = new ArrayList<>();
    private RecommendAdapter adpter;

    XListView csl_recommend;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so the layout params of the XML root are not resolved
        // against the container.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.fg_recommend_one, null);
        csl_recommend = (XListView) inflate.findViewById(R.id.csl_recommend);

        csl_recommend.setXListViewListener(this);
        // Only pull-down refresh is enabled; with load-more switched off, onLoadMore below is left
        // empty.
        csl_recommend.setPullLoadEnable(false);
        csl_recommend.setPullRefreshEnable(true);

        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First fetch; onRefresh makes the same call, so both paths end in the same handler
        // branches.
        loadAdvertisement();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Must run only after advertisements has been set, as the handler does before calling it. A
     * new adapter is built for each non-empty result; when getData() is null or empty the previous
     * adapter, if any, stays in place, so an empty reply leaves the old rows showing. The list is
     * then scrolled back to its origin either way.
     */
    public void inintData() {
        if (advertisements.getData() != null && advertisements.getData().size() > 0) {
            adpter = new RecommendAdapter(getActivity(), advertisements.getData());
            csl_recommend.setAdapter(adpter);
        }
        csl_recommend.scrollTo(0, 0);
    }

    private void noTextTitle() {

    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes 0 and 1 carry a Bannder and codes 4 and 5 a Recommend; each handled code
            // dismisses the loading dialog opened by the load call, and any other code is ignored.
            switch (msg.what) {
                case 0:
                    bannder = (Bannder) msg.obj;
                    LoadDialog.dismiss(getActivity());
                    noTextTitle();
                    break;
                case 1:
                    bannder = (Bannder) msg.obj;
                    LoadDialog.dismiss(getActivity());
                    break;
                // Codes 4 and 5 also end the pull-to-refresh animation.
                case 4:
                    advertisements = (Recommend) msg.obj;
                    LoadDialog.dismiss(getActivity());
                    inintData();
                    //下拉刷新
                    csl_recommend.stopRefresh();
                    break;
                case 5:
                    advertisements = (Recommend) msg.obj;
                    LoadDialog.dismiss(getActivity());
                    inintData();
                    csl_recommend.stopRefresh();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Request parameters, replaced by a new map on each load call, so each submitted runnable is
     * handed its own map instance.
     */
    private HashMap<String, String> map;


    private void loadBannder() {
        map = new HashMap<>();
        map.put("linkType", "");
        LoadDialog.show(getContext());

        MyApplication.getInstance().threadPool.submit(new InderBannderRunnable(map, mHandler));
    }

    private void loadAdvertisement() {
        // No entries are added, so the recommendation request is made with an empty map.
        map = new HashMap<>();
        LoadDialog.show(getContext());
        MyApplication.getInstance().threadPool.submit(new RecommendLabelRunnable(map, mHandler));

    }

    @Override
    public void onRefresh() {
        loadAdvertisement();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Banner image loader: each path it receives must be a Bannder.Bannderes, because it is cast
     * before its image link is handed to Glide; any other type throws ClassCastException.
     */
    class CustomImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            Bannder.Bannderes re = (Bannder.Bannderes) path;
            Glide.with(context).load(re.getImgLink()).into(imageView);
        }
    }
}
