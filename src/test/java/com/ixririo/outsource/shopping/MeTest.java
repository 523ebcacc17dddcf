/*
 * Robolectric tests of the Me tab and the profile editor, run by clicking real views against the
 * stub server that AppTestBase exposes as server. Each test logs in, seeds data through the
 * server's API objects, builds the activity, and then checks views, started intents, toasts and
 * the server records. The helpers find the Me fragment, reduce the next started intent to a bare
 * class name, and read a text view only while it is visible. collectViews flattens a view tree for
 * pickDate and find. The tests share the SystemTempData singleton, so clearing it logs the user
 * out for every click that follows.
 */
package com.ixririo.outsource.shopping;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixririo.outsource.shopping.activity.common.SettingActivity;
import com.ixririo.outsource.shopping.activity.common.WebActivity;
import com.ixririo.outsource.shopping.activity.common.YiJianActivity;
import com.ixririo.outsource.shopping.activity.me.AddressMannagerActivity;
import com.ixririo.outsource.shopping.activity.me.AfterSalesApplyActivity;
import com.ixririo.outsource.shopping.activity.me.CouponMangerActivity;
import com.ixririo.outsource.shopping.activity.me.LoginActivity;
import com.ixririo.outsource.shopping.activity.me.MyMoneyActivity;
import com.ixririo.outsource.shopping.activity.me.OrderListActivity;
import com.ixririo.outsource.shopping.activity.me.ReturnedAfterSaleActivity;
import com.ixririo.outsource.shopping.activity.me.UpdatePersonActiivty;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.view.ClipImageActivity;
import com.ixririo.shopstub.OrderApi;
import com.ixririo.shopstub.UserApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeTest extends AppTestBase {

    /**
     * Returns the app-wide SystemTempData singleton, which the tests use to read the stored photo
     * URL and to clear the session.
     */
    private SystemTempData data() {
        return SystemTempData.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * The tab is clicked before the fragment tagged me_tag is looked up, so the lookup runs after
     * the tab switch. getView is called straight on the result, so a missing fragment throws here.
     */
    private View meTab(MainActivity main) {
        main.findViewById(R.id.rl_me).performClick();
        return main.getSupportFragmentManager().findFragmentByTag("me_tag").getView();
    }

    /**
     * getNextStartedActivity removes the intent from the queue, so each call consumes one start.
     * The greedy regex keeps only the text after the last dot, so .activity.me.LoginActivity
     * becomes LoginActivity. The method returns null when nothing was started.
     */
    private String opened(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /**
     * A view that is not VISIBLE reads as an empty string instead of its old text, which lets a
     * wait treat an empty count as not loaded yet. A visible view must be a TextView or the cast
     * fails.
     */
    private String text(View root, int id) {
        View v = root.findViewById(id);
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "";
    }

    @Test
    public void meTabShowsTheUserAndTheirOrderCountsAndOpensEachEntry() throws Exception {
        login("13800000001");
        OrderApi orders = server.api(OrderApi.class);
        // These statuses, all for user "1", give two UNPAID orders, two awaiting receipt (SHIPPED
        // and PAID) and one DONE, with CANCELLED counted nowhere. Those are the 2, 2 and 1
        // asserted below. The order for user "2" must not be counted.
        int[] status = {OrderApi.UNPAID, OrderApi.UNPAID, OrderApi.SHIPPED, OrderApi.PAID, OrderApi.DONE, OrderApi.CANCELLED};
        for (int s : status) {
            orders.setStatus(orders.add("1", new ArrayList<>(), 0, 0, 0, "张三", "13800000001", "上海").id, s);
        }
        orders.add("2", new ArrayList<>(), 0, 0, 0, "李四", "13800000002", "北京");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View me = meTab(main);
        // The wait is keyed on the unpaid count, which text() reports as empty until that view is
        // visible.
        waitFor(() -> !text(me, R.id.tv_dfk_number).isEmpty());
        assertEquals("小张", text(me, R.id.tv_name));
        assertEquals("2", text(me, R.id.tv_dfk_number));
        assertEquals("2", text(me, R.id.tv_dsh_number));
        assertEquals("1", text(me, R.id.tv_ywc_number));

        // Each result is read right after its own click, so the screens list lines up with ids.
        // Four order entries all open OrderListActivity, and sl_kf leads to
        // AfterSalesApplyActivity.
        int[] ids = {R.id.rl_all_order, R.id.rl_dfk, R.id.rl_shopping, R.id.rl_ywc, R.id.rl_thh, R.id.rl_grzl,
                R.id.iv_setting, R.id.sl_my_money, R.id.sl_my_coupon, R.id.sl_address, R.id.sl_yjfk, R.id.sl_kf};
        List<String> screens = new ArrayList<>();
        for (int id : ids) {
            me.findViewById(id).performClick();
            screens.add(opened(main));
        }
        assertEquals("[OrderListActivity, OrderListActivity, OrderListActivity, OrderListActivity, "
                + "ReturnedAfterSaleActivity, UpdatePersonActiivty, SettingActivity, MyMoneyActivity, "
                + "CouponMangerActivity, AddressMannagerActivity, YiJianActivity, AfterSalesApplyActivity]", screens.toString());
        // This entry opens a page whose url extra must equal LinkConstant.SETTING_PROBLEM.
        me.findViewById(R.id.sl_cjwt).performClick();
        assertEquals(LinkConstant.SETTING_PROBLEM, shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        // 分享给好友 opens the share board with the platforms' names; a tap shares there
        me.findViewById(R.id.sl_share).performClick();
        // The share board is taken as the latest dialog, and its decor view holds the platform
        // labels.
        View board = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(board).containsAll(java.util.Arrays.asList("QQ", "微信", "朋友圈", "新浪微博")));
        // Tapping a platform should produce a toast naming the platform constant followed by the
        // success text, and the wait is for that exact string.
        find(board, "朋友圈").performClick();
        waitFor(() -> "WEIXIN_CIRCLE 分享成功啦".equals(ShadowToast.getTextOfLatestToast()));

        // Logged out, the entries that need a user open the login screen instead.
        data().clearData();
        // Only these four entries are checked. Because opened() consumes the start, each pass sees
        // only the intent its own click produced.
        for (int id : new int[]{R.id.rl_dfk, R.id.rl_grzl, R.id.sl_my_money, R.id.sl_yjfk}) {
            me.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getSimpleName(), opened(main));
        }
    }

    /**
     * Opens the birthday popup, collects its NumberPicker wheels in tree order and sets the first
     * three as year, month and day. It then clicks the TextView labelled 完成. It assumes at least
     * three wheels in that order, and values are passed as shown on the wheels: 1995, 3, 9 is
     * later saved as 1995-03-09.
     */
    private void pickDate(UpdatePersonActiivty screen, int year, int month, int day) {
        screen.findViewById(R.id.et_bir).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<View> all = new ArrayList<>();
        collectViews(pop.getContentView(), all);
        List<NumberPicker> wheels = new ArrayList<>();
        for (View v : all) {
            if (v instanceof NumberPicker) wheels.add((NumberPicker) v);
        }
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        wheels.get(2).setValue(day);
        for (View v : all) {
            // Every TextView with that label is clicked, not only the first.
            if (v instanceof TextView && "完成".contentEquals(((TextView) v).getText())) v.performClick();
        }
    }

    /**
     * Depth-first and pre-order, so a parent comes before its children and a lookup returns the
     * match nearest the root along the earliest branches.
     */
    private static void collectViews(View v, List<View> out) {
        out.add(v);
        // The ViewGroup check sits in the loop condition, so a plain View adds only itself and the
        // cast is never reached for it.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collectViews(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void profileChangesAreKeptByTheServerAndANewPhotoIsUploaded() throws Exception {
        login("13800000001");
        UpdatePersonActiivty edit = Robolectric.buildActivity(UpdatePersonActiivty.class).setup().get();
        // The field starts with the logged-in user's stored birthday.
        assertEquals("1990-05-01", ((EditText) edit.findViewById(R.id.et_bir)).getText().toString());
        // A date in the future is refused with a toast. The valid date is then picked on the same
        // popup flow.
        pickDate(edit, 2500, 1, 1);
        assertEquals("不能选未来的日期", ShadowToast.getTextOfLatestToast());
        pickDate(edit, 1995, 3, 9);
        ((EditText) edit.findViewById(R.id.et_name)).setText("新昵称");
        edit.findViewById(R.id.rb_wman).performClick();
        // The test waits for isFinishing so that the server record is read only after the save has
        // been handled.
        edit.findViewById(R.id.tv_wc).performClick();
        waitFor(edit::isFinishing);
        UserApi.User kept = server.api(UserApi.class).byId(1);
        // The sex is kept as 2 after tapping rb_wman, so that button maps to the value 2.
        assertEquals("新昵称 1995-03-09 2", kept.nickName + " " + kept.birthday + " " + kept.sex);

        // A second, fresh editor must show the saved values, which shows they are loaded again
        // rather than held by the first instance.
        UpdatePersonActiivty again = Robolectric.buildActivity(UpdatePersonActiivty.class).setup().get();
        assertEquals("新昵称", ((EditText) again.findViewById(R.id.et_name)).getText().toString());
        assertEquals("1995-03-09", ((EditText) again.findViewById(R.id.et_bir)).getText().toString());
        assertTrue(((android.widget.RadioButton) again.findViewById(R.id.rb_wman)).isChecked());

        // Photo: album pick of a given file, cropped by ClipImageActivity, then uploaded.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // External storage is set as mounted and the write permission granted before the photo
        // tap, so the pick flow runs with both in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A real 300 by 200 PNG is written to the cache dir to act as the image the album returns.
        File given = new File(RuntimeEnvironment.getApplication().getCacheDir(), "given.png");
        try (FileOutputStream out = new FileOutputStream(given)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        again.findViewById(R.id.iv_img_title).performClick();
        ListView sheet = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Sheet item 1 must start a pick for a result with ACTION_PICK.
        shadowOf(sheet).performItemClick(1);
        Intent pick = shadowOf(again).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returning the file's Uri as the pick result leads the editor to start the crop activity,
        // which is read next.
        shadowOf(again).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(given)));

        Intent crop = shadowOf(again).getNextStartedActivityForResult().intent;
        // ClipImageActivity is built from the crop intent itself so it gets the same options. Its
        // result is passed back by hand because activities built separately by Robolectric do not
        // deliver results to each other.
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop).setup().get();
        clip.findViewById(R.id.btn_clip_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        shadowOf(again).receiveResult(crop, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
        // The upload counts as done once the stored image URL points under the stub server's
        // /files/ path. The server's user record must then hold the same URL.
        waitFor(() -> data().getUserImg().startsWith(server.base() + "/files/"));
        assertEquals(data().getUserImg(), server.api(UserApi.class).byId(1).photo);
        // The output path comes from the crop result's options, and the served file must have the
        // cropped file's length. That ties the upload to the cropped image rather than the given
        // one.
        File cropped = new File(ClipImageActivity.ClipOptions.createFromBundle(shadowOf(clip).getResultIntent()).getOutputPath());
        try (java.io.InputStream in = new java.net.URL(data().getUserImg()).openStream()) {
            assertEquals(cropped.length(), in.readAllBytes().length);
        }
    }

    /**
     * Returns the first view in pre-order that is an instance of type, or null when there is none.
     * Calls that pass a String resolve to another overload.
     */
    private static View find(View v, Class<?> type) {
        List<View> all = new ArrayList<>();
        collectViews(v, all);
        for (View x : all) {
            if (type.isInstance(x)) return x;
        }
        return null;
    }
}
