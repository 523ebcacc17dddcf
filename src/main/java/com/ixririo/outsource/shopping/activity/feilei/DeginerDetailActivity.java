/*
 * Shows one designer's profile and a paged grid of their products inside a pull-to-refresh scroll
 * view, with a popup for choosing the sort order. The designer id comes from the launching intent.
 * Two requests run on the application thread pool, one for the profile and one for a product page,
 * and both report back to mHandler by message code. The profile fills the header and a blurred
 * backdrop. Each product page either replaces the list (page one) or is appended to it. Scrolling
 * past the header fades in a white top bar.
 */
package com.ixririo.outsource.shopping.activity.feilei;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.ixririo.outsource.shopping.MainActivity;
import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.activity.BaseActivity;
import com.ixririo.outsource.shopping.activity.common.WebActivity;
import com.ixririo.outsource.shopping.adapter.common.SortAdapter;
import com.ixririo.outsource.shopping.adapter.feilei.DeginerDetailAdapter;
import com.ixririo.outsource.shopping.entity.DesignerInfo;
import com.ixririo.outsource.shopping.entity.RecommendDetail;
import com.ixririo.outsource.shopping.runnable.feilei.DesignDatailRunnable;
import com.ixririo.outsource.shopping.runnable.feilei.DesignInfoRunnable;
import com.ixririo.outsource.shopping.utils.StringUtils;
import com.ixririo.outsource.shopping.view.CustomScrollGridView;
import com.ixririo.outsource.shopping.view.LoadDialog;
import com.ixririo.outsource.shopping.view.XScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class DeginerDetailActivity extends BaseActivity implements XScrollView.IXScrollViewListener, AbsListView.OnScrollListener {

	@Bind(R.id.xsc_scroll)
	XScrollView xscScroll;
	private CustomScrollGridView csl_degin;
	private CircleImageView iv_degin_title;
	private TextView tv_degin_name, tv_degin_des;
	private ImageView ivProSort, iv_tb_img;
	private RelativeLayout rl_gsmh_bj;
	private LinearLayout ll_content_title;
	private RelativeLayout rlHsTitle;
	/**
	 * Is 0 when the intent has no "desginId"; choosing a sort reloads only when it is non-zero.
	 */
	private int designId;
	/**
	 * Each load call builds a new map, so every submitted runnable gets its own instance.
	 */
	private HashMap<String, String> map;
	DesignerInfo designerInfo;
	DeginerDetailAdapter degsinadapter;
	@Bind(R.id.rl_white_bg)
	RelativeLayout rl_white_bg;
	@Bind(R.id.tv_title)
	TextView tv_title;
	private ImageView iv_pro_back;
	@Bind(R.id.iv_sort)
	ImageView iv_sort;
	RecommendDetail recommendDetail;
	/**
	 * 头视图的高度
	 */
	private int hsHeight;

	/**
	 * The codes are 5 (a profile, shown in the header), 6 (a profile, stored only), 1 (loading
	 * just ends and the pull state resets) and 0 (a product page). Every code dismisses the
	 * loading dialog.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 5:
					designerInfo = (DesignerInfo) msg.obj;
					LoadDialog.dismiss(DeginerDetailActivity.this);
					// Not once the user has left: Glide refuses a destroyed activity.
					if (designerInfo != null && !isDestroyed()) {
						ininDesignInfo();
					}
					break;
				case 6:
					designerInfo = (DesignerInfo) msg.obj;
					LoadDialog.dismiss(DeginerDetailActivity.this);
					break;
				case 1:
					LoadDialog.dismiss(DeginerDetailActivity.this);
					xscScroll.stopRefresh();
					xscScroll.stopLoadMore();
					break;
				case 0:
					recommendDetail = (RecommendDetail) msg.obj;
					LoadDialog.dismiss(DeginerDetailActivity.this);
					if (recommendDetail != null) {
						if (recommendDetail.getData() != null) {
							// A full page enables pulling for more, while a short one marks the
							// end. For example, 10 items with pageSize 10 enable it, and 7 items
							// disable it.
							if (recommendDetail.getData().size() >= pageSize) {
								xscScroll.setPullLoadEnable(true);
							} else {
								xscScroll.setPullLoadEnable(false);
							}
							xscScroll.stopRefresh();
							xscScroll.stopLoadMore();
							inintData();
						}
					}
					break;
			}
		}
	};

	/**
	 * Needs designerInfo and its data to be non-null. The introduction is set only when non-empty;
	 * otherwise the text view keeps what it had. The same image URL is loaded twice: into the
	 * round avatar with a placeholder, and blurred and center-cropped as the header backdrop.
	 */
	public void ininDesignInfo() {
		if (!TextUtils.isEmpty(designerInfo.getData().getIntroduction())) {
			tv_degin_des.setText(designerInfo.getData().getIntroduction());
		}
		tv_degin_name.setText(designerInfo.getData().getDesignerName());
		tv_title.setText(designerInfo.getData().getDesignerName());
		Glide.with(this).load(designerInfo.getData().getImgUrl()).dontAnimate().placeholder(R.mipmap.default_commodity_image).into(iv_degin_title);
		Glide.with(this)
				.load(designerInfo.getData().getImgUrl())
				.bitmapTransform(new BlurTransformation(this, 250), new CenterCrop(this))
				.into(iv_tb_img);
	}


	/**
	 * Created on the first popup and reused by later ones.
	 */
	private SortAdapter adapter;
	/**
	 * Index into the popup's five sort labels, sent as the "sort" parameter; 0 is the first label.
	 */
	private int sort = 0;
	private int pageSize = 10;
	/**
	 * Starts at 1. Page 1 replaces the product list and higher pages append to it.
	 */
	private int pageNum = 1;
	/**
	 * The same list is given to the grid adapter, and grid click positions index into it.
	 */
	List<RecommendDetail.ShoppingLei> lvShoponig = new ArrayList<>();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deginer_detail);
		ButterKnife.bind(this);
		MyApplication.getInstance().addActivityList(this);
		xscScroll.setPullLoadEnable(false);
		xscScroll.setPullRefreshEnable(true);
		xscScroll.setIXScrollViewListener(this);
		// The child layout is inflated without a parent and handed to the scroll view through
		// setView. Its views are therefore looked up here by hand instead of through ButterKnife.
		View view = LayoutInflater.from(this).inflate(R.layout.activity_deginer_detail_child, null);
		csl_degin = (CustomScrollGridView) view.findViewById(R.id.csl_degin);
		iv_degin_title = (CircleImageView) view.findViewById(R.id.iv_degin_title);
		tv_degin_name = (TextView) view.findViewById(R.id.tv_degin_name);
		tv_degin_des = (TextView) view.findViewById(R.id.tv_degin_des);
		iv_pro_back = (ImageView) view.findViewById(R.id.iv_pro_back);
		ivProSort = (ImageView) view.findViewById(R.id.iv_pro_sort);
		iv_tb_img = (ImageView) view.findViewById(R.id.iv_tb_img);
		rl_gsmh_bj = (RelativeLayout) view.findViewById(R.id.rl_gsmh_bj);
		rlHsTitle = (RelativeLayout) view.findViewById(R.id.rl_hs_title);
		ll_content_title = (LinearLayout) view.findViewById(R.id.ll_content_title);
		xscScroll.setView(view);
		// The fade thresholds in the touch listener are derived from this height in pixels.
		hsHeight = getResources().getDimensionPixelOffset(R.dimen.DIMEN_70PX);
		ivProSort.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				showSortPoupWindow();
			}
		});
		iv_sort.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				showSortPoupWindow();
			}
		});
		designId = getIntent().getIntExtra("desginId", 0);
		// Both requests start together; each shows the loading dialog, and each reply dismisses
		// it.
		loadDesiginInfo();
		loadDesiginDetail();
		csl_degin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
				// Opens the product page with the clicked item's getSpuId value turned into a
				// string.
				WebActivity.skipShoppingDetail(DeginerDetailActivity.this, lvShoponig.get(position).getSpuId() + "", "shoppingDetail");
			}
		});
		MyApplication.getInstance().addDestoryActivity(this, DeginerDetailActivity.class.getSimpleName());
		xscScroll.setOnScrollListener(this);
		xscScroll.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(final View view, final MotionEvent motionEvent) {
				float startY = 0, endY = 0;
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
					startY = motionEvent.getY();
				}
				if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
					endY = motionEvent.getY();
				}
				Log.i("test", motionEvent.getY() + "  " + view.getScrollY() + "  hsHeight  " + startY + "  " + endY + "  " + (endY - startY));
				// With h = hsHeight: below h-20 the bar is hidden; between h and 2h-30 its alpha
				// rises linearly; anywhere else, including h-20 to h, it is solid white. For
				// example, if h were 70 and scrollY 105, alpha = (105-70)/70*255 = 127.5, drawn as
				// 127.
				if (view.getScrollY() < hsHeight - 20) {
					rl_white_bg.setVisibility(View.GONE);
					rl_white_bg.setBackgroundColor(Color.argb(255, 255, 255, 255));
				} else if (view.getScrollY() > hsHeight && view.getScrollY() < hsHeight * 2 - 30) {
					rl_white_bg.setVisibility(View.VISIBLE);
					final float alpha = (view.getScrollY() - hsHeight) / (float) hsHeight * 255;
					rl_white_bg.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
				} else {
					rl_white_bg.setVisibility(View.VISIBLE);
					rl_white_bg.setBackgroundColor(Color.WHITE);
				}
				// Returning false lets the scroll view still handle the touch itself.
				return false;
			}
		});
	}


	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

	}


	/**
	 * Page one clears the list and scrolls to the top before appending. The adapter is created on
	 * the first call, and after that it is given the same list again.
	 */
	private void inintData() {
		if (pageNum == 1) {
			lvShoponig.clear();
			xscScroll.scrollTo(0, 0);
			xscScroll.smoothScrollTo(0, 0);
		}
		// The handler calls this only after checking that getData() is non-null.
		lvShoponig.addAll(recommendDetail.getData());
		if (degsinadapter == null) {
			degsinadapter = new DeginerDetailAdapter(this, lvShoponig);
			csl_degin.setAdapter(degsinadapter);
		} else {
			degsinadapter.notifyDataSetChanged(lvShoponig);
		}
	}

	/**
	 * Sends the current designId, sort, pageSize and pageNum as strings. The runnable posts its
	 * result to mHandler.
	 */
	private void loadDesiginDetail() {
		map = new HashMap<>();
		map.put("designerId", Integer.toString(designId));
		map.put("sort", String.valueOf(sort));
		map.put("pageSize", pageSize + "");
		map.put("pageNum", pageNum + "");
		LoadDialog.show(DeginerDetailActivity.this);
		MyApplication.getInstance().threadPool.submit(
				new DesignDatailRunnable(map, mHandler));
	}

	private void loadDesiginInfo() {
		map = new HashMap<>();
		map.put("designerId", Integer.toString(designId));
		LoadDialog.show(DeginerDetailActivity.this);
		MyApplication.getInstance().threadPool.submit(new DesignInfoRunnable(map, mHandler));
	}


	PopupWindow pop;

	/**
	 * Builds a new full-screen popup on each call. The window is dimmed to alpha 0.4 while it
	 * shows and restored to alpha 1 when it is dismissed.
	 */
	public void showSortPoupWindow() {
		View view = View.inflate(this, R.layout.lv_list, null);
		pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		final ListView lv_list = (ListView) view.findViewById(R.id.lv_list);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.4f;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().setAttributes(lp);
		pop.setTouchable(true);
		pop.setFocusable(true);
		View backView = getWindow().getDecorView().findViewById(android.R.id.content);
		StringUtils.getBitmapByView(backView);
		// Color 0 is fully transparent; a background drawable is set so that outside touches can
		// dismiss the popup.
		ColorDrawable dw = new ColorDrawable(0);
		pop.setBackgroundDrawable(dw);
		pop.setOutsideTouchable(true);
		pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		pop.update();
		// Any touch on the popup's root view dismisses it and consumes the event.
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(final View v, final MotionEvent event) {
				pop.dismiss();
				return true;
			}
		});
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1;
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				getWindow().setAttributes(lp);
			}
		});
		String[] stringItems = {"默认排序", "价格从高到低", "价格从低到高", "按销量", "上架时间"};
		if (adapter == null) {
			adapter = new SortAdapter(this, stringItems);
		}
		lv_list.setAdapter(adapter);
		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
				// A new sort restarts at page one with page size 10 before reloading.
				sort = position;
				adapter.notifyDataSetChanged(position);
				if (designId != 0) {
					pageNum = 1;
					pageSize = 10;
					loadDesiginDetail();
				}
				pop.dismiss();
			}
		});
	}

	public void back(final View view) {
		// When skipPageType is non-empty, the main screen is started before this one finishes.
		if (!TextUtils.isEmpty(skipPageType)) {
			MainActivity.startMain(this);
		}
		finish();
	}

	@Override
	public void onRefresh() {
		loadDesiginInfo();
		pageSize = 10;
		pageNum = 1;
		loadDesiginDetail();
	}

	@Override
	public void onLoadMore() {
		// Moves to the next page before reloading; the profile is requested again as well.
		pageNum++;
		loadDesiginInfo();
		loadDesiginDetail();
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// While the sort popup is showing, Back only closes it.
		if (keyCode == KeyEvent.KEYCODE_BACK && pop != null && pop.isShowing()) {
			pop.dismiss();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * List scroll callbacks registered on the scroll view only write to the log.
	 */
	@Override
	public void onScrollStateChanged(final AbsListView absListView, final int scrollState) {
		Log.i("test", scrollState + "  " + scrollState + "  " + scrollState);
	}

	@Override
	public void onScroll(final AbsListView absListView, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
		Log.i("test", firstVisibleItem + "  " + visibleItemCount + "  " + totalItemCount);
	}


}
