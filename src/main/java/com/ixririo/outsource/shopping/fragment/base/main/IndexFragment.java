/*
 * Home tab screen: it fetches banner slides, a list of advertisements and a pop-up advert on the
 * application's thread pool, and the results come back through mHandler. The handler stores each
 * result in a field and then builds the banner header, fills the list or shows the pop-up dialog.
 * Banner slides, list rows and the pop-up all route taps through the same linkType and
 * dimensionality rules to web, login, recommendation, designer or shop pages. indexPosition is
 * shared by header handling and the row click listener, so row positions map to list items.
 * Pull-to-refresh reloads the banner and the list but not the pop-up.
 */
package com.ixririo.outsource.shopping.fragment.base.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;
import com.ixririo.outsource.shopping.MainActivity;
import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.SystemTempData;
import com.ixririo.outsource.shopping.activity.common.WebActivity;
import com.ixririo.outsource.shopping.activity.feilei.DeginerDetailActivity;
import com.ixririo.outsource.shopping.activity.feilei.RecommendDetailActivity;
import com.ixririo.outsource.shopping.activity.me.LoginActivity;
import com.ixririo.outsource.shopping.adapter.index.IndexListAdapter;
import com.ixririo.outsource.shopping.entity.Advertisements;
import com.ixririo.outsource.shopping.entity.Bannder;
import com.ixririo.outsource.shopping.entity.HomePageAdDetail;
import com.ixririo.outsource.shopping.entity.HomePageAdvert;
import com.ixririo.outsource.shopping.fragment.base.BaseFragment;
import com.ixririo.outsource.shopping.runnable.index.AdvertisementsRunnable;
import com.ixririo.outsource.shopping.runnable.index.HomePageAdvertRunnable;
import com.ixririo.outsource.shopping.runnable.index.InderBannderRunnable;
import com.ixririo.outsource.shopping.utils.DateUtil;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.SystemUtil;
import com.ixririo.outsource.shopping.view.LoadDialog;
import com.ixririo.outsource.shopping.view.XListView;
import com.ixririo.outsource.shopping.view.XScrollView;
import com.ixririo.outsource.shopping.view.dialog.HomePagePopAdDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IndexFragment extends BaseFragment implements XScrollView.IXScrollViewListener,
        XListView.IXListViewListener {
    /**
     * Pull-to-refresh list that holds the advertisement rows, with headerView added above them
     * when banner data exists.
     */
    private XListView cslIndex;
    private Banner bannerIndex;
    /**
     * headerView holds the banner and is added to or removed from cslIndex as banner data comes
     * and goes; contentView is the root returned to the fragment manager.
     */
    View headerView, contentView;
    private View rootView;

    /**
     * A new map is created by each load method before submitting, so each runnable receives its
     * own instance even though the field is reused.
     */
    private HashMap<String, String> map;
    private ArrayList urls1;
    /**
     * Latest banner result, set by handler codes 0 and 1; read by noTextTitle and inintListView to
     * decide whether the banner header is shown.
     */
    private Bannder bannder;
    /**
     * Latest advertisement result, set by codes 4 and 5; only code 4 rebuilds the list from it.
     */
    private Advertisements advertisements;
    /**
     * Created by the first inintListView call and reused afterwards, so later results only swap
     * its data.
     */
    IndexListAdapter adapter;
    private ImageView iv_image;
    // number of list header rows before the first advertisement item
    private int indexPosition = 2;
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager attaches the returned view
        // itself.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.fg_index, container, false);
        cslIndex = (XListView) contentView.findViewById(R.id.csl_index);
        // Inflated with no parent so it can be inserted later through addHeaderView.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.index_header_bander, null);
        bannerIndex = (Banner) headerView.findViewById(R.id.bander_index);
        iv_image=(ImageView)headerView.findViewById(R.id.iv_image);
        // Pull-down refresh is on and pull-up loading is off; with this fragment as listener, a
        // pull calls onRefresh.
        cslIndex.setPullRefreshEnable(true);
        cslIndex.setPullLoadEnable(false);
        cslIndex.setXListViewListener(this);
        ButterKnife.bind(this, rootView);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so every view the handler touches already exists when replies
        // arrive; the three requests are submitted together and their replies come back through
        // mHandler in whatever order the work finishes.
        loadBannder();
        loadAdvertisement();
        loadHomePageAdvert();
    }


    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread that
     * constructs the fragment, and handleMessage runs there, where it can update views.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Banner data received: noTextTitle builds the banner header or removes it if the
                // data is empty.
                case 0:
                    bannder = (Bannder) msg.obj;
                    noTextTitle();
                    // Codes 0, 1 and 4 stop the pull-to-refresh indicator.
                    cslIndex.stopRefresh();
                    break;
                // Stores the object and hides the banner, but leaves headerView in the list and
                // indexPosition unchanged.
                case 1:
                    bannder = (Bannder) msg.obj;
                    LoadDialog.dismiss(getContext());
                    bannerIndex.setVisibility(View.GONE);
                    cslIndex.stopRefresh();
                    break;
                // Advertisement data received: the list is built or refreshed from it.
                case 4:
                    advertisements = (Advertisements) msg.obj;
                    inintData();
                    cslIndex.stopRefresh();
                    break;
                // Stores the object without rebuilding the list and without stopping the refresh
                // indicator.
                case 5:
                    advertisements = (Advertisements) msg.obj;
                    break;

                // Pop-up advert data received; loadAdvertDialog decides whether to show it.
                case 6:

                    HomePageAdDetail detail = (HomePageAdDetail) msg.obj;
                    loadAdvertDialog(detail);
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Requires advertisements to be set, because inintListView reads its data without a null
     * check.
     */
    public void inintData() {
        inintListView();
    }

    /**
     * Sends empty linkType and isTop values with the banner request.
     */
    private void loadBannder() {
        map = new HashMap<>();
        map.put("linkType", "");
        map.put("isTop", "");
        MyApplication.getInstance().threadPool.submit(new InderBannderRunnable(map, mHandler));
    }

    private void loadAdvertisement(){
        map = new HashMap<>();
        map.put("linkType","");
        map.put("isTop","");
        MyApplication.getInstance().threadPool.submit(new AdvertisementsRunnable(map,mHandler));
    }

    /**
     * The pop-up request is sent with no parameters.
     */
    private void loadHomePageAdvert() {
        map = new HashMap<>();
        MyApplication.getInstance().threadPool.submit(new HomePageAdvertRunnable(map, mHandler));
    }

    /**
     * Decides whether to show the pop-up advert using a JSON record of an advert kept in
     * SystemTempData. Each advert inside its start/end window is given a displayCount and saved in
     * turn, then the stored record is read back and shown when the page is in the foreground, the
     * advert is still in its window and displayCount is 1. Null detail or an empty list shows
     * nothing.
     */
    private void loadAdvertDialog(HomePageAdDetail detail) {
        if (detail != null) {
            List<HomePageAdvert> list = detail.getData();
            if (list != null && list.size() != 0) {
                String advertInfo0 = SystemTempData.getInstance(getActivity()).getHomePageAdvertInfo();
                int oldId = 0;
                String oldUpdateTime = null;
                // If a stored record exists but cannot be parsed, the method returns and no pop-up
                // is shown.
                if (!TextUtils.isEmpty(advertInfo0)) {
                    HomePageAdvert temp = JSONUtils.fromJson(advertInfo0, HomePageAdvert.class);
                    if (temp == null) {
                        return;
                    }
                    oldId = temp.getId();
                    oldUpdateTime = temp.getUpdateTime();
                }


                // oldId and oldUpdateTime come from the record read before this loop and stay
                // fixed while in-window adverts are saved one after another.
                for (int i = 0; i < list.size(); i++) {
                    HomePageAdvert homePageAdvert = list.get(i);
                    int id = homePageAdvert.getId();
                    String startTime = homePageAdvert.getStartTime();
                    String endTime = homePageAdvert.getEndTime();
                    String updateTime = homePageAdvert.getUpdateTime();
                    int displayTimes = homePageAdvert.getDisplayTimes();
                    boolean isContains = DateUtil.belongCalendar(startTime, endTime);
                    if (isContains) {
                        // Same id and same updateTime as the stored record means the advert is
                        // unchanged: displayTimes 0 gives displayCount 0 and anything else gives
                        // 1. Example: stored id 7 with time T, server sends id 7 with time T and
                        // displayTimes 0, so displayCount is 0 and it stays hidden.
                        if (oldId != 0 && oldId == id && !TextUtils.isEmpty(oldUpdateTime) && oldUpdateTime.equals(updateTime)) {
                            homePageAdvert.setDisplayCount(displayTimes == 0 ? 0 : 1); //对于老的广告，广告主没有修改过
                        } else {
                            homePageAdvert.setDisplayCount(1);//对于新的广告，广告主有修改过
                        }

                        String advertInfo = JSONUtils.toJson(homePageAdvert);
                        SystemTempData.getInstance(getActivity()).saveHomePageAdvertInfo(advertInfo);
                    }
                }

                // Read again after the loop; if no advert was in its window, this is still the
                // older record, which the window check before showing guards against.
                final String advertInfo = SystemTempData.getInstance(getActivity()).getHomePageAdvertInfo();
                if (!TextUtils.isEmpty(advertInfo)) {
                    final HomePageAdvert advert = JSONUtils.fromJson(advertInfo, HomePageAdvert.class);
                    int displayTimes = advert.getDisplayTimes();
                    int displayCount = advert.getDisplayCount();
                    final int linkType = advert.getLinkType();
                    final int dimensionality = advert.getDimensionality();
                    final String title = advert.getName();
                    final String url = advert.getImgLink();
                    final String typeContent = advert.getTypeContent();
                    final String startTime = advert.getStartTime();
                    final String endTime = advert.getEndTime();

                    HomePagePopAdDialog dialog = new HomePagePopAdDialog();
                    dialog.setAdUrl(url);
                    // Routes the tap by linkType: 1 opens a web page, 2 opens an app page picked
                    // by dimensionality, 3 opens the shop detail page.
                    dialog.setPopAdClickListener(new HomePagePopAdDialog.OnPopAdClickListener() {
                        @Override
                        public void onPopAdClick(HomePagePopAdDialog popAdDialog) {
                            if (linkType == 1) {  //跳转广告H5页面
                                // Member adverts need login: the user's id and phone are appended
                                // as query parameters, e.g. "...?type=1" becomes
                                // "...?type=1&id=<id>&phone=<phone>"; logged-out users go to
                                // LoginActivity instead.
                                if (typeContent.contains("type=1")) { // 会员型广告
                                    boolean isLogin = SystemTempData.getInstance(getContext()).getLoginState();
                                    if (isLogin) {
                                        String adUrl = typeContent + "&id=" + SystemTempData.getInstance(getContext()).getID()
                                                + "&phone=" + SystemTempData.getInstance(getContext()).getPhone();
                                        Intent intent = new Intent(getActivity(), WebActivity.class);
                                        intent.putExtra("url", adUrl);
                                        intent.putExtra("name", title);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                                        startActivity(intent);
                                    }
                                } else {  // 链接型广告
                                    Intent intent = new Intent(getActivity(), WebActivity.class);
                                    intent.putExtra("url", typeContent);
                                    intent.putExtra("name", title);
                                    startActivity(intent);
                                }
                            } else if (linkType == 2) {//跳转APP的页面
                                // Dimensionality 1 and 2 both open RecommendDetailActivity; only 1
                                // adds the isrecomend flag.
                                if (dimensionality == 1) {
                                    Intent intent = new Intent(getActivity(), RecommendDetailActivity.class);
                                    intent.putExtra("isrecomend", true);
                                    intent.putExtra("recommend", String.valueOf(typeContent));
                                    intent.putExtra("recommendName", String.valueOf(title));
                                    startActivity(intent);
                                } else if (dimensionality == 2) {
                                    Intent intent = new Intent(getActivity(), RecommendDetailActivity.class);
                                    intent.putExtra("recommend", String.valueOf(typeContent));
                                    intent.putExtra("recommendName", String.valueOf(title));
                                    startActivity(intent);
                                } else if (dimensionality == 3) {
                                    Intent intent = new Intent(getActivity(), DeginerDetailActivity.class);
                                    // typeContent must be a decimal integer here, otherwise
                                    // Integer.valueOf throws NumberFormatException.
                                    intent.putExtra("desginId", Integer.valueOf(typeContent));
                                    startActivity(intent);
                                }
                            } else if (linkType == 3) {//跳转到商城
                                WebActivity.skipShoppingDetail(getActivity(), typeContent, "shoppingDetail");
                            }
                            // Dismissed after any tap, including a linkType that matches none of
                            // the branches.
                            popAdDialog.dismiss();
                        }

                        @Override
                        public void onPopAdClose(HomePagePopAdDialog popAdDialog) {
                            popAdDialog.dismiss();
                        }
                    });


                    //根据isForeground判断主页面是否在缓存中，只有主页面没有被销毁是才去弹出Dialog页面
                    boolean isForeground = SystemUtil.isForeground(getActivity(), MainActivity.class.getName());
                    // Checked again because the record read back may be an older advert whose
                    // window has closed.
                    boolean isContains = DateUtil.belongCalendar(startTime, endTime);
                    if (isForeground && isContains && displayCount == 1) {
                        // displayTimes 0 means show once: displayCount 0 is saved before showing,
                        // so on the next load the unchanged advert gets 0 again and is not shown.
                        if (displayTimes == 0) {
                            advert.setDisplayCount(0);
                            String advertInfo1 = JSONUtils.toJson(advert);
                            SystemTempData.getInstance(getActivity()).saveHomePageAdvertInfo(advertInfo1);
                        }
                        // Shown through the child fragment manager, tagged with this class's
                        // simple name.
                        dialog.show(getChildFragmentManager().beginTransaction(), IndexFragment.class.getSimpleName());
                    }
                }
            }
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * On the first call it creates the adapter and adds the banner header if banner data exists;
     * later calls add or remove the header to match the banner data and pass the new rows to the
     * adapter. It also sets indexPosition for the click listener.
     */
    private void inintListView() {
        final List<Advertisements.Advs> advses = advertisements.getData();
        if (adapter == null) {
            adapter = new IndexListAdapter(getContext(), advses);
            cslIndex.setAdapter(adapter);
            if (headerView != null) {
                // Without banner data, rows start right after the one header already in the list,
                // so indexPosition is 1.
                if (bannder == null || bannder.getData()==null || bannder.getData().size() == 0) {
                    indexPosition = 1;
                } else {

                    // A header count below 2 means only the list's existing header is present, so
                    // the banner header is added once.
                    if (cslIndex.getHeaderViewsCount() < 2) {
                        indexPosition = 2;
                        cslIndex.addHeaderView(headerView);
                    }
                }
            }
        } else {
            if (bannder == null || bannder.getData()==null || bannder.getData().size() == 0) {
                indexPosition=1;
                if (headerView != null) {
                    cslIndex.removeHeaderView(headerView);
                }

            } else {
                indexPosition=2;
                if (cslIndex.getHeaderViewsCount() < 2) {
                    cslIndex.addHeaderView(headerView);
                }
            }
            // Overload that takes the new list, so the adapter shows the rows of the latest
            // result.
            adapter.notifyDataSetChanged(advses);
        }
        // Replaced on every call, so the listener captures the current advses list.
        cslIndex.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions below indexPosition are header rows. Example: with indexPosition 2,
                // position 2 maps to advses index 0.
                if (position < indexPosition) {
                    return;
                }
                if (advses.get(position-indexPosition).getLinkType() == 1) {
                    if (advses.get(position-indexPosition).getTypeContent().contains("type=1")) {
                        boolean isLogin = SystemTempData.getInstance(getContext()).getLoginState();
                        if (isLogin) {
                            String url = advses.get(position-indexPosition).getTypeContent() + "&id=" + SystemTempData.getInstance(getContext()).getID() + "&phone=" + SystemTempData.getInstance(getContext()).getPhone();
                            Intent intent = new Intent(getActivity(), WebActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("name", advses.get(position-indexPosition).getName());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("url", advses.get(position-indexPosition).getTypeContent());
                        intent.putExtra("name", advses.get(position-indexPosition).getName());
                        startActivity(intent);
                    }
                } else if (advses.get(position-indexPosition).getLinkType() == 2) {
                    if (advses.get(position-indexPosition).getDimensionality() == 1) {
                        Intent intent = new Intent(getActivity(), RecommendDetailActivity.class);
                        intent.putExtra("isrecomend", true);
                        intent.putExtra("recommend", String.valueOf(advses.get(position-indexPosition).getTypeContent()));
                        intent.putExtra("recommendName", String.valueOf(advses.get(position-indexPosition).getName()));
                        startActivity(intent);
                    } else if (advses.get(position-indexPosition).getDimensionality() == 2) {
                        Intent intent = new Intent(getActivity(), RecommendDetailActivity.class);
                        intent.putExtra("recommend", String.valueOf(advses.get(position-indexPosition).getTypeContent()));
                        intent.putExtra("recommendName", String.valueOf(advses.get(position-indexPosition).getName()));
                        startActivity(intent);
                    } else if (advses.get(position-indexPosition).getDimensionality() == 3) {
                        Intent intent = new Intent(getActivity(), DeginerDetailActivity.class);
                        // typeContent must parse as an integer, otherwise Integer.valueOf throws
                        // NumberFormatException.
                        intent.putExtra("desginId", Integer.valueOf(advses.get(position-indexPosition).getTypeContent()));
                        startActivity(intent);
                    }
                } else if(advses.get(position-indexPosition).getLinkType()==3){
                    String typeContent=advses.get(position-indexPosition).getTypeContent();
                     WebActivity.skipShoppingDetail(getActivity(),typeContent,"shoppingDetail");
                }
            }
        });
    }


    /**
     * Shows and configures the banner when slides exist, otherwise hides the header and takes it
     * out of the list; it keeps indexPosition matched to the header count.
     */
    private void noTextTitle() {
        if (bannder == null || bannder.getData() == null || bannder.getData().size() == 0) {
            headerView.setVisibility(View.GONE);
            // A count above 1 means the banner header is in the list, so it is removed and rows
            // start at position 1.
            if (cslIndex.getHeaderViewsCount() > 1) {
                indexPosition = 1;
                cslIndex.removeHeaderView(headerView);
            }

        } else {
            headerView.setVisibility(View.VISIBLE);
            bannerIndex.setVisibility(View.VISIBLE);
            int width = SystemUtil.getWidth();
            // Keeps a 750:550 aspect ratio from the screen width, e.g. width 1080 gives height
            // 1080 * 550 / 750 = 792.
            int height = width * 550 / 750;
            bannerIndex.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            //设置banner样式
            bannerIndex.setBannerStyle(1);
            //设置图片集合
            bannerIndex.setImages(bannder.getData());
            // The loader receives each element passed to setImages, so CustomImageLoader can cast
            // it to a slide entry.
            bannerIndex.setImageLoader(new CustomImageLoader());
            bannerIndex.setBannerAnimation(Transformer.Default);
            bannerIndex.isAutoPlay(true);//自动轮播
            // Each slide stays 4000 ms before auto-play moves on.
            bannerIndex.setDelayTime(4000);
            bannerIndex.setIndicatorGravity(6);
            //banner设置方法全部调用完毕时最后调用

            bannerIndex.start();
            // Added only when absent, so a repeated banner reply does not insert a second copy.
            if (cslIndex.getHeaderViewsCount() < 2) {
                indexPosition = 2;
                cslIndex.addHeaderView(headerView);
            }
        }

    }


    /**
     * Loads each slide image with Glide and attaches a click handler that routes by the slide's
     * linkType and dimensionality with the same rules as the list rows.
     */
    class CustomImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The cast depends on setImages being given bannder.getData(); any other element type
            // throws ClassCastException.
            final Bannder.Bannderes bannderes = (Bannder.Bannderes) path;
            Glide.with(context).load(bannderes.getImgLink()).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannderes.getLinkType() == 1) {
                        if (bannderes.getTypeContent().contains("type=1")) {
                            boolean isLogin = SystemTempData.getInstance(getContext()).getLoginState();
                            if (isLogin) {
                                String url = bannderes.getTypeContent() + "&id=" + SystemTempData.getInstance(getContext()).getID() + "&phone=" + SystemTempData.getInstance(getContext()).getPhone();
                                Intent intent = new Intent(getActivity(), WebActivity.class);
                                intent.putExtra("url", url);
                                intent.putExtra("name", bannderes.getName());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(getActivity(), WebActivity.class);
                            intent.putExtra("url", bannderes.getTypeContent());
                            intent.putExtra("name", bannderes.getName());
                            startActivity(intent);
                        }
                    } else if (bannderes.getLinkType() == 2) {
                        if (bannderes.getDimensionality() == 1) {
                            Intent intent = new Intent(getActivity(), RecommendDetailActivity.class);
                            intent.putExtra("isrecomend", true);
                            intent.putExtra("recommend", String.valueOf(bannderes.getTypeContent()));
                            intent.putExtra("recommendName", String.valueOf(bannderes.getName()));
                            startActivity(intent);
                        } else if (bannderes.getDimensionality() == 2) {
                            Intent intent = new Intent(getActivity(), RecommendDetailActivity.class);
                            intent.putExtra("recommend", String.valueOf(bannderes.getTypeContent()));
                            intent.putExtra("recommendName", String.valueOf(bannderes.getName()));
                            startActivity(intent);
                        } else if (bannderes.getDimensionality() == 3) {
                            Intent intent = new Intent(getActivity(), DeginerDetailActivity.class);
                            // typeContent must parse as an integer, otherwise Integer.valueOf
                            // throws NumberFormatException.
                            intent.putExtra("desginId", Integer.valueOf(bannderes.getTypeContent()));
                            startActivity(intent);
                        }
                    } else if(bannderes.getLinkType()==3){
                        WebActivity.skipShoppingDetail(getActivity(),bannderes.getTypeContent(),"shoppingDetail");
                    }
                }
            });
        }
    }



    @Override
    public void onRefresh() {
        loadBannder();
        loadAdvertisement();
    }

    @Override
    public void onLoadMore() {

    }
}
