/*
 * Robolectric tests of the after-sales flow against the test server. One test applies for a return
 * with a reason and a photo, then sends the parcel's logistics. The other checks that applications
 * asking for more pieces than the order still has open are refused, and that cancelled or rejected
 * applications free their pieces again. paidOrder seeds a paid two-piece order, and apply drives
 * the app's request runnable directly and returns the message it posts. click, listIn and
 * findShown are view helpers for the screens.
 */
package com.ixririo.outsource.shopping;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixririo.outsource.shopping.activity.me.AfterSaleOrderStatusActivity;
import com.ixririo.outsource.shopping.activity.me.AfterSalesApplyActivity;
import com.ixririo.outsource.shopping.activity.me.AfterSalesOrderDetailActivity;
import com.ixririo.outsource.shopping.activity.me.AfterSalesRecordDetailActivity;
import com.ixririo.outsource.shopping.activity.me.EditLogisticsActivity;
import com.ixririo.outsource.shopping.activity.me.ReturnedAfterSaleActivity;
import com.ixririo.outsource.shopping.runnable.aftersale.AddOrderReturnRunnable;
import com.ixririo.shopstub.AfterSaleApi;
import com.ixririo.shopstub.OrderApi;
import com.ixririo.shopstub.ProductApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;

import cn.finalteam.galleryfinal.GalleryFinal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AfterSaleTest extends AppTestBase {

    /** A paid order of two pieces of SKU 1011 (199.00 each) for the logged-in user 1. */
    private OrderApi.Order paidOrder() {
        // The order line copies the SKU's fields, so the order holds the same price and names the
        // screens show.
        ProductApi.Sku sku = server.api(ProductApi.class).sku(1011);
        OrderApi.Line line = new OrderApi.Line();
        line.skuId = sku.skuId;
        line.spuId = sku.product.spuId;
        line.name = sku.product.name;
        line.skuName = sku.name();
        line.price = sku.price;
        line.quantity = 2;
        line.image = sku.image;
        OrderApi.Order o = server.api(OrderApi.class).add("1", Collections.singletonList(line), 0, 0, 0,
                "张三", "13800000001", "北京市东城区1号");
        // The tests rely on this paid order being listed on the after-sales tab.
        server.api(OrderApi.class).setStatus(o.id, OrderApi.PAID);
        return o;
    }

    @Test
    public void applyReturnWithPhotoThenSendTheParcel() throws Exception {
        login("13800000001");
        OrderApi.Order order = paidOrder();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rl_me));
        click(main.findViewById(R.id.rl_thh));
        ReturnedAfterSaleActivity tabs = Robolectric.buildActivity(ReturnedAfterSaleActivity.class,
                next(shadowOf(main), ReturnedAfterSaleActivity.class)).setup().get();
        // Waits until the order's id is shown inside the pager.
        waitFor(() -> findShown(tabs.findViewById(R.id.viewpager), String.valueOf(order.id)) != null);
        click(findShown(tabs.findViewById(R.id.viewpager), "申请售后"));

        Intent applying = next(shadowOf(tabs), AfterSalesOrderDetailActivity.class);
        // left before the order arrives, the apply screen drops it
        runAndWait(1, () -> Robolectric.buildActivity(AfterSalesOrderDetailActivity.class, applying).setup().destroy());
        // A second screen built from the same intent then loads the order normally.
        AfterSalesOrderDetailActivity apply = Robolectric.buildActivity(AfterSalesOrderDetailActivity.class, applying).setup().get();
        // The hint follows from the order line's quantity of 2.
        waitFor(() -> "最多可退2件".equals(text(apply, R.id.tv_hint_return_num)));
        ((EditText) apply.findViewById(R.id.edit_problem)).setText("开线了");
        click(apply.findViewById(R.id.btn_confirm));
        // Submitting without a reason is refused with a toast.
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());

        click(apply.findViewById(R.id.ly_Refunds));
        // The reason list is shown in a popup, taken here as the latest one.
        PopupWindow reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = reasons.getContentView().findViewById(R.id.recyclerView);
        // Popup content is not laid out on its own in this environment, so the RecyclerView is
        // measured and laid out by hand to get child views.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Picking the first reason; the server later records reason 1.
        click(list.getChildAt(0));
        assertEquals("商品质量问题", text(apply, R.id.tv_refund_reason));

        // The picked photo is a small temporary file; only its path goes into the app.
        File photo = File.createTempFile("return", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        GalleryFinal.setPickedPhotoPath(photo.getPath());
        // Granted up front, so tapping the photo cell goes straight to the choice sheet.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The first cell of the photo grid opens the choice sheet.
        click(((RecyclerView) apply.findViewById(R.id.recyclerView)).getChildAt(0));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView choices = listIn(sheet.getWindow().getDecorView());
        choices.performItemClick(null, 1, 1);
        // The grid grows to 2 items once the photo is added.
        waitFor(() -> ((RecyclerView) apply.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);

        click(apply.findViewById(R.id.btn_confirm));
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // 501 is the id the server gives this application.
        AfterSaleApi.Return made = server.api(AfterSaleApi.class).find(501);
        assertEquals(1, made.returnReason);
        // 19900 is 199.00 counted in hundredths, the price of one piece.
        assertEquals(19900, made.totalAmount);
        // The photo was uploaded, and its stored URL points at the server's files path.
        assertTrue(made.imgUrl, made.imgUrl.startsWith(server.base() + "/files/"));

        AfterSaleOrderStatusActivity done = Robolectric.buildActivity(AfterSaleOrderStatusActivity.class,
                next(shadowOf(apply), AfterSaleOrderStatusActivity.class)).setup().get();
        // The status screen leads on to the record detail.
        click(done.findViewById(R.id.tv_show_detail));
        AfterSalesRecordDetailActivity detail = Robolectric.buildActivity(AfterSalesRecordDetailActivity.class,
                next(shadowOf(done), AfterSalesRecordDetailActivity.class)).setup().get();
        waitFor(() -> "售后单号：501".equals(text(detail, R.id.tv_after_sale_number)));
        assertEquals("退货", text(detail, R.id.tv_after_sale_type));
        // Before logistics are entered, the logistics field shows its prompt.
        assertEquals("填写物流", text(detail, R.id.tv_logistics));

        click(detail.findViewById(R.id.ly_Refunds));
        EditLogisticsActivity logistics = Robolectric.buildActivity(EditLogisticsActivity.class,
                next(shadowOf(detail), EditLogisticsActivity.class)).setup().get();
        Spinner companies = logistics.findViewById(R.id.spCourierCompany);
        waitFor(() -> companies.getAdapter() != null);
        companies.setSelection(1);
        // Runs what the spinner's selection posted, so the company is set before submit.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) logistics.findViewById(R.id.editCourierNumber)).setText("ZT10086");
        click(logistics.findViewById(R.id.btn_submit));
        waitFor(() -> "物流信息更新成功".equals(ShadowToast.getTextOfLatestToast()));
        // The detail screen refreshes and shows the tracking number.
        assertEquals("ZT10086", text(detail, R.id.tv_logistics));
        // The company at spinner index 1 was sent along with the number.
        assertEquals("中通快递", made.expressName);

        // The records tab lists the application.
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The second tab lists records by their id.
        waitFor(() -> findShown(tabs.findViewById(R.id.viewpager), "501") != null);
    }

    @Test
    public void countIsHeldUntilCancelledAndRejectedCanBeAppliedAgain() throws Exception {
        login("13800000001");
        AfterSalesApplyActivity contacts = Robolectric.buildActivity(AfterSalesApplyActivity.class).setup().get();
        // The contact list and service hours load from the server.
        waitFor(() -> texts(contacts.findViewById(R.id.recyclerView)).contains("QQ号:800088888"));
        assertEquals("服务时间：周一至周日 9:00-18:00", text(contacts, R.id.workTime));
        OrderApi.Order order = paidOrder();
        // 3 pieces exceed the order's 2 and are refused with what 3.
        assertEquals(3, apply(order, 1, 3).what);
        Message whole = apply(order, 1, 2);
        // Both pieces are accepted with what 2, and obj carries the new application id.
        assertEquals(2, whole.what);
        // One more piece is refused while the application holds both.
        assertEquals(3, apply(order, 1, 1).what);
        // The order is no longer open to after-sales while the application holds both pieces.
        ReturnedAfterSaleActivity tabs = Robolectric.buildActivity(ReturnedAfterSaleActivity.class).setup().get();
        // With no order left open, the tab shows its empty state.
        waitFor(() -> findShown(tabs.findViewById(R.id.viewpager), "暂无数据") != null);
        assertNull(findShown(tabs.findViewById(R.id.viewpager), String.valueOf(order.id)));

        int id = (Integer) whole.obj;
        ActivityController<AfterSalesRecordDetailActivity> shown = Robolectric.buildActivity(
                AfterSalesRecordDetailActivity.class, new Intent().putExtra("returnId", (long) id)).setup();
        AfterSalesRecordDetailActivity detail = shown.recreate().get();  // e.g. turned: the id comes back from the saved state
        waitFor(() -> ("售后单号：" + id).equals(text(detail, R.id.tv_after_sale_number)));
        click(detail.findViewById(R.id.iv_cancel));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_cancel_apply));
        waitFor(() -> "撤销成功".equals(ShadowToast.getTextOfLatestToast()));
        // Cancelling releases the pieces the application held.
        assertEquals(AfterSaleApi.CANCELLED, server.api(AfterSaleApi.class).find(id).reviewStatus);

        // Cancelled pieces can be applied for again; the shop rejects, the buyer applies again.
        Message second = apply(order, 1, 2);
        int again = (Integer) second.obj;
        // The server rejects the application with a comment that the detail screen shows.
        server.api(AfterSaleApi.class).reject(again, "请补充商品照片");
        AfterSalesRecordDetailActivity rejected = Robolectric.buildActivity(AfterSalesRecordDetailActivity.class,
                new Intent().putExtra("returnId", (long) again)).setup().get();
        waitFor(() -> "请补充商品照片".equals(text(rejected, R.id.tvAuditDesc)));
        // The reapply button opens the apply form with the rejected application's data.
        click(rejected.findViewById(R.id.ctResApply));
        AfterSalesOrderDetailActivity edit = Robolectric.buildActivity(AfterSalesOrderDetailActivity.class,
                next(shadowOf(rejected), AfterSalesOrderDetailActivity.class)).setup().get();
        // The form is prefilled from the rejected application.
        waitFor(() -> "开线了".equals(((EditText) edit.findViewById(R.id.edit_problem)).getText().toString()));
        assertEquals("商品质量问题", text(edit, R.id.tv_refund_reason));
        click(edit.findViewById(R.id.rbRefunds));                     // now a refund: the reason goes with it
        click(edit.findViewById(R.id.btn_confirm));
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // Resubmitting puts the same application back to waiting, with type 2 and the reason kept.
        assertEquals(AfterSaleApi.WAITING, server.api(AfterSaleApi.class).find(again).reviewStatus);
        assertEquals(2, server.api(AfterSaleApi.class).find(again).returnType);
        assertEquals(1, server.api(AfterSaleApi.class).find(again).returnReason);
    }

    /** Applies through the app's runnable; answers its message (2 with the id, 3 refused). */
    private Message apply(OrderApi.Order order, int type, int count) throws Exception {
        // A one-slot array lets the anonymous handler store a value that this method reads
        // afterwards.
        final Message[] got = new Message[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Copied because the looper recycles the message once handleMessage returns, which
                // would clear the fields read later.
                got[0] = Message.obtain(msg);
            }
        };
        HashMap<String, String> map = new HashMap<>();
        map.put("buyerId", "1");
        map.put("tradeId", String.valueOf(order.id));
        map.put("tradeItemId", "1011");
        map.put("returnType", String.valueOf(type));
        map.put("returnReason", "1");
        map.put("buyerComment", "开线了");
        // goodsNum is the number of pieces asked for, checked against the pieces the order still
        // has open.
        map.put("goodsNum", String.valueOf(count));
        // run executes on the test thread; the answer arrives through the handler on the main
        // looper.
        new AddOrderReturnRunnable(map, handler).run();
        waitFor(() -> got[0] != null);
        return got[0];
    }

    /** Clicks and runs what the click posted (ButterKnife takes the next click only after that). */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView listIn(View v) {
        // Depth-first in pre-order; the first ListView found is returned, or null when there is
        // none.
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = listIn(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    private static View findShown(View root, String text) {
        // Only TextViews that are shown and whose text matches exactly count; hidden ones are
        // skipped.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = findShown(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }
}
