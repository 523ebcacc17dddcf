/*
 * Exercises MainActivity's category tab and the product lists it opens, against the stub shop
 * server. The first test walks the UI: it finds the tab's three child fragments in order and
 * clicks labels, sub-categories and designers. It feeds the started intents into
 * RecommendDetailActivity and DeginerDetailActivity, then checks sorting, paging by a simulated
 * pull-up, and the web page a product opens. The second test calls the list runnables directly
 * through load, with query building a five-per-page request. The private text helpers build
 * adapter views afresh rather than reading laid-out rows.
 */
package com.ixririo.outsource.shopping;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.ixririo.outsource.shopping.activity.common.WebActivity;
import com.ixririo.outsource.shopping.activity.feilei.DeginerDetailActivity;
import com.ixririo.outsource.shopping.activity.feilei.RecommendDetailActivity;
import com.ixririo.outsource.shopping.entity.RecommendDetail;
import com.ixririo.outsource.shopping.fragment.base.feilei.CategoryFragmentTwo;
import com.ixririo.outsource.shopping.fragment.base.feilei.DesignerFragment;
import com.ixririo.outsource.shopping.fragment.base.feilei.RecommendFragment;
import com.ixririo.outsource.shopping.runnable.feilei.DesignDatailRunnable;
import com.ixririo.outsource.shopping.runnable.feilei.RecommendDatailRunnable;
import com.ixririo.outsource.shopping.runnable.feilei.RecommendTureDatailRunnable;
import com.ixririo.outsource.shopping.utils.LinkConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CategoryTest extends AppTestBase {

    /**
     * Runs without login, so the tab and its lists load for a logged-out app.
     */
    @Test
    public void categoryTabShowsLabelsCategoriesDesignersAndOpensTheirProducts() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_feilei).performClick();
        // Idling runs the pending fragment work, so the tab and its child pages exist before they
        // are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        final Fragment feilei = main.getSupportFragmentManager().findFragmentByTag("feilei_tag");
        assertFalse(feilei.isHidden());
        // The child pages are taken by position; the assert below fixes the order as recommend,
        // category, designer.
        List<Fragment> pages = feilei.getChildFragmentManager().getFragments();
        final ListView labels = (ListView) pages.get(0).getView().findViewById(R.id.csl_recommend);
        final ListView categories = (ListView) pages.get(1).getView().findViewById(R.id.lv_left);
        final ListView designers = (ListView) pages.get(2).getView().findViewById(R.id.lv_right);
        assertTrue(pages.get(0) instanceof RecommendFragment && pages.get(1) instanceof CategoryFragmentTwo
                && pages.get(2) instanceof DesignerFragment);
        // The three lists fill from separate requests, so each adapter is awaited.
        waitFor(() -> labels.getAdapter() != null && categories.getAdapter() != null && designers.getAdapter() != null);

        // recommend labels: two rows (one label, then two); the single one opens its product grid
        View row = labels.getAdapter().getView(labels.getHeaderViewsCount(), null, labels);
        // The first row after the list headers holds the single label. Clicking its image starts
        // an activity whose intent is read from MainActivity.
        row.findViewById(R.id.iv_img).performClick();
        Intent label = shadowOf(main).getNextStartedActivity();
        assertEquals("新品", label.getStringExtra("recommendName"));
        assertTrue(label.getBooleanExtra("isrecomend", false));

        // categories: the left list names them, the right pane's sub opens its product grid
        assertEquals(Arrays.asList("女装", "家居", "配饰"), texts(categories.getAdapter(), categories));
        // The right pane of the category page holds the sub-category groups.
        ListView right = (ListView) pages.get(1).getView().findViewById(R.id.lv_right);
        // The first non-header row is the group for 女装, with its sub-category chips in gl_content.
        ViewGroup subs = (ViewGroup) right.getAdapter().getView(right.getHeaderViewsCount(), null, right);
        assertTrue(texts(subs).containsAll(Arrays.asList("女装", "连衣裙", "T恤")));
        ((ViewGroup) subs.findViewById(R.id.gl_content)).getChildAt(0).performClick();
        // The chip at index 0 opens 连衣裙.
        Intent sub = shadowOf(main).getNextStartedActivity();
        assertEquals("连衣裙", sub.getStringExtra("recommendName"));

        // the sub-category's grid: 10 of its 12 products, re-sorted by the picker, page 2 on pull-up
        RecommendDetailActivity grid = Robolectric.buildActivity(RecommendDetailActivity.class, sub).setup().get();
        // The pull-to-refresh wrapper holds the real GridView, which the adapter and clicks use.
        final GridView cells = ((PullToRefreshGridView) grid.findViewById(R.id.csl_recommend)).getRefreshableView();
        // Ten cells arrive on the first page, two fewer than the sub-category's twelve products.
        waitFor(() -> cells.getAdapter() != null && cells.getAdapter().getCount() == 10);
        assertEquals("连衣裙", ((TextView) grid.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("碎花连衣裙", name(cells, 0));
        grid.findViewById(R.id.tv_sort).performClick();
        // The sort picker is a popup, read back through Robolectric's latest-popup record.
        PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView choices = (ListView) sort.getContentView().findViewById(R.id.lv_list);
        assertEquals("价格从低到高", texts(choices.getAdapter(), choices).get(2));
        // The item click passes a null view, so the picker acts on position 2 alone, the choice
        // whose label is checked above.
        choices.performItemClick(null, 2, 2);
        assertFalse(sort.isShowing());
        // The reload after the choice puts 衬衫连衣裙 first.
        waitFor(() -> "衬衫连衣裙".equals(name(cells, 0)));
        assertEquals("吊带连衣裙", name(cells, 1));
        pullUp((PullToRefreshGridView) grid.findViewById(R.id.csl_recommend));
        // The pull-up loads the second page, which is appended to reach all 12 cells.
        waitFor(() -> cells.getAdapter().getCount() == 12);
        assertEquals("真丝连衣裙", name(cells, 11));
        cells.performItemClick(null, 0, 0);
        // Tapping a product opens WebActivity, with the product id at the end of the url.
        Intent web = shadowOf(grid).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/h5/detail.htm?id=112"));

        // designers grouped by initial; the first opens the designer page with only his products
        ViewGroup groupA = (ViewGroup) designers.getAdapter().getView(designers.getHeaderViewsCount(), null, designers);
        // The first designer group holds Anna and Amy together with the 服装设计 text.
        assertTrue(texts(groupA).containsAll(Arrays.asList("Anna", "Amy", "服装设计")));
        ((ViewGroup) groupA.findViewById(R.id.gl_content)).getChildAt(0).performClick();
        // The designer chip starts DeginerDetailActivity from the main screen.
        Intent designer = shadowOf(main).getNextStartedActivity();
        assertEquals(DeginerDetailActivity.class.getName(), designer.getComponent().getClassName());
        // left before its info arrives, the designer page drops it
        runAndWait(2, () -> Robolectric.buildActivity(DeginerDetailActivity.class, designer).setup().destroy());
        // A second page, kept alive, loads normally after the destroyed one.
        final DeginerDetailActivity page = Robolectric.buildActivity(DeginerDetailActivity.class, designer).setup().get();
        final GridView works = (GridView) page.findViewById(R.id.csl_degin);
        // Waits for both the works grid and the designer name, since each comes from its own
        // request.
        waitFor(() -> works.getAdapter() != null && "Anna".equals(((TextView) page.findViewById(R.id.tv_degin_name)).getText().toString()));
        List<String> names = new ArrayList<>();
        // Builds each cell in turn to collect every product name on the page.
        for (int i = 0; i < works.getAdapter().getCount(); i++) {
            names.add(name(works, i));
        }
        // Anna has nine works, including 碎花连衣裙 and excluding 雪纺连衣裙.
        assertEquals(9, names.size());
        assertTrue(names.contains("碎花连衣裙") && !names.contains("雪纺连衣裙"));
        assertEquals("专注女装十年", ((TextView) page.findViewById(R.id.tv_degin_des)).getText().toString());

        // a category refresh that the server fails still closes the loading dialog
        server.route(LinkConstant.CATEGORY, req -> { throw new IllegalStateException("down"); });
        ((CategoryFragmentTwo) pages.get(1)).onRefresh();
        // The route throws for every category request, so the wait passes only if the failure path
        // dismisses the loading dialog.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Each load runs one runnable with a query map whose page size is fixed at five.
     */
    @Test
    public void productListsFilterSortAndPage() throws Exception {
        // a top category lists its subs' products; off-shelf products are left out
        assertEquals(Arrays.asList("手绘马克杯"), spuNames(load(h -> new RecommendDatailRunnable(query("categoryId", "2", 0, 1), h))));
        // price high to low: the third page of five is the last, partial one
        assertEquals(Arrays.asList("吊带连衣裙", "衬衫连衣裙", "纯棉T恤"),
                spuNames(load(h -> new RecommendDatailRunnable(query("categoryId", "1", 1, 3), h))));
        // a label's products by sales
        assertEquals("棉麻连衣裙", load(h -> new RecommendTureDatailRunnable(query("lableId", "1", 3, 1), h)).get(0).getSpuName());
        // a designer's products, newest first; past the last page is empty
        assertEquals("手绘马克杯", load(h -> new DesignDatailRunnable(query("designerId", "2", 4, 1), h)).get(0).getSpuName());
        // Page 2 of designer 2 with sort 4 gives an empty list, and load still sees what 0.
        assertTrue(load(h -> new DesignDatailRunnable(query("designerId", "2", 4, 2), h)).isEmpty());
    }

    /**
     * Builds the request map: the id under the given key, the sort code and the page number, with
     * page size fixed at five. For example, query("categoryId", "1", 1, 3) gives categoryId 1,
     * sort 1, pageSize 5 and pageNum 3.
     */
    private static HashMap<String, String> query(String key, String id, int sort, int pageNum) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, id);
        map.put("sort", String.valueOf(sort));
        map.put("pageSize", "5");
        map.put("pageNum", String.valueOf(pageNum));
        return map;
    }

    /** Runs one of the list runnables with a handler that keeps its answer. */
    private List<RecommendDetail.ShoppingLei> load(Function<Handler, Runnable> runnable) {
        final List<Message> got = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Copied because the looper recycles the original message once handleMessage
                // returns.
                got.add(Message.obtain(msg));
            }
        };
        runnable.apply(handler).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, got.get(0).what);
        return ((RecommendDetail) got.get(0).obj).getData();
    }

    private static List<String> spuNames(List<RecommendDetail.ShoppingLei> list) {
        List<String> out = new ArrayList<>();
        for (RecommendDetail.ShoppingLei s : list) {
            out.add(s.getSpuName());
        }
        return out;
    }

    private static String name(GridView grid, int position) {
        // A fresh cell built from the adapter, read through its tv_name.
        View cell = grid.getAdapter().getView(position, null, grid);
        return ((TextView) cell.findViewById(R.id.tv_name)).getText().toString();
    }

    private static List<String> texts(ListAdapter adapter, ViewGroup parent) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Negative view types mark rows to be skipped, such as list headers and footers, so
            // only item rows are read.
            if (adapter.getItemViewType(i) >= 0) {
                out.addAll(texts(adapter.getView(i, null, parent)));
            }
        }
        return out;
    }

    /** Drags the grid up from near its bottom, as a finger pulling up for the next page. */
    private void pullUp(PullToRefreshGridView view) {
        GridView grid = view.getRefreshableView();
        // Selecting the last item scrolls the grid to its bottom, and idling lays it out, so the
        // drag starts at the end of the list.
        grid.setSelection(grid.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // The touch starts 10 px inside the wrapper's bottom edge.
        float x = 10, y = view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger moves up 30 px, then 400 px, before lifting, each event 10 ms after the last.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 30, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y - 400, 0));
    }
}
