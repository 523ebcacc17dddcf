/*
 * Robolectric tests of the address screens against the test server reached through server.api. The
 * first test adds addresses through the form and its region selector, then edits one, makes it
 * default and deletes another. The second checks form validation, moving the default flag, and
 * handing an address back to checkout. Results are checked both on screen and in the addresses the
 * server stores for the logged-in user.
 */
package com.ixririo.outsource.shopping;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixririo.outsource.shopping.activity.me.AddAdressActivity;
import com.ixririo.outsource.shopping.activity.me.AddressMannagerActivity;
import com.ixririo.outsource.shopping.entity.AddressManager;
import com.ixririo.outsource.shopping.runnable.me.AddAddressRunnable;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.shopstub.AddressApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.HashMap;
import java.util.List;

import chihane.jdaddressselector.BottomDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends AppTestBase {

    private int user() {
        // The id the app keeps for the logged-in user.
        return SystemTempData.getInstance(RuntimeEnvironment.getApplication()).getID();
    }

    private List<AddressApi.Address> stored() {
        // The addresses the server holds for the current user.
        return server.api(AddressApi.class).list(user());
    }

    @Test
    public void addTwoEditMakeDefaultAndDeleteFromMeTab() throws Exception {
        login("13900000002");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_me).performClick();
        main.findViewById(R.id.sl_address).performClick();
        // next gives the intent the main screen started for the address manager.
        Intent open = next(shadowOf(main), AddressMannagerActivity.class);
        AddressMannagerActivity list = Robolectric.buildActivity(AddressMannagerActivity.class, open).setup().get();

        add(list, "李四", "13912345678");
        add(list, "王五", "13712345678");
        assertEquals(2, stored().size());
        // The region names and the detailed address appear joined in the address text.
        assertEquals("广东省深圳市南山区科技园1号", texts(list.findViewById(R.id.tv_address)).get(0));
        assertTrue(texts(list.findViewById(R.id.rl_mr)).contains("李四"));   // the first one is the default
        ListView rows = list.findViewById(R.id.lv_address);
        // The default address sits in the card above the list, so the list holds only the other
        // one.
        assertEquals(1, rows.getAdapter().getCount());

        // edit the second through its row: new name, made default
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.iv_edit).performClick();
        // The edit button starts the form for a result, and the form is built from that intent.
        ShadowActivity.IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
        AddAdressActivity form = Robolectric.buildActivity(AddAdressActivity.class, edit.intent).setup().get();
        assertEquals("13712345678", ((EditText) form.findViewById(R.id.et_number)).getText().toString());
        ((EditText) form.findViewById(R.id.et_name)).setText("王五改");
        form.findViewById(R.id.ch_default).performClick();
        form.findViewById(R.id.tv_wc).performClick();
        waitFor(form::isFinishing);
        // The form's result is delivered by hand; the list reloads on code 100.
        shadowOf(list).receiveResult(edit.intent, 100, null);
        waitFor(() -> texts(list.findViewById(R.id.rl_mr)).contains("王五改"));
        assertEquals("王五改", stored().get(1).addresseename);
        assertEquals(1, stored().get(1).isdefault);
        // Making the second address default cleared the flag on the first.
        assertEquals(0, stored().get(0).isdefault);

        // swipe-menu delete of the row left (李四)
        View row = rows.getAdapter().getView(0, null, rows);
        // After the edit the list row holds the former default address.
        assertTrue(texts(row).contains("李四"));
        find(row, "删除").performClick();
        // Waits until both the server and the list have dropped the row, then checks the toast.
        waitFor(() -> stored().size() == 1 && rows.getAdapter().getCount() == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("王五改", stored().get(0).addresseename);
    }

    @Test
    public void formRefusesEmptyNameAndBadPhoneAndDeletedDefaultPassesOn() throws Exception {
        login("13900000003");
        AddAdressActivity form = Robolectric.buildActivity(AddAdressActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.et_number)).setText("13912345678");
        ((EditText) form.findViewById(R.id.et_xxdz)).setText("科技园1号");
        ((EditText) form.findViewById(R.id.et_scq)).setText("广东省 深圳市 南山区");
        form.findViewById(R.id.tv_wc).performClick();
        // With the name left empty, the form refuses the submit with the missing-name message.
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_name)).setText("李四");
        ((EditText) form.findViewById(R.id.et_number)).setText("1391234567");
        form.findViewById(R.id.tv_wc).performClick();
        // A 10-digit phone number fails the format check.
        assertEquals("手机号码格式不对", ShadowToast.getTextOfLatestToast());
        // Neither refused submit reached the add-address endpoint.
        assertFalse(server.requests().contains(URI.create(LinkConstant.ADDADDERSS).getPath()));

        // two addresses on the server, the second the default; deleting it from the default card
        // makes the first the default again
        post("赵六", "1");
        // Both posts ask to be default; the later one takes the flag from the first.
        post("钱七", "1");
        assertEquals(0, stored().get(0).isdefault);
        AddressMannagerActivity list = Robolectric.buildActivity(AddressMannagerActivity.class).setup().get();
        waitFor(() -> texts(list.findViewById(R.id.rl_mr)).contains("钱七"));
        // The delete is made from the default card, not from the list.
        list.findViewById(R.id.ll_mr_del).performClick();
        waitFor(() -> texts(list.findViewById(R.id.rl_mr)).contains("赵六"));
        assertEquals(1, stored().size());
        // The one remaining address is now default on the server as well.
        assertEquals(1, stored().get(0).isdefault);

        // opened from checkout, tapping the default card hands it back with result 300
        Intent fromCheckout = new Intent().putExtra("isOkOrder", true);
        // The isOkOrder extra marks the manager as opened from checkout.
        AddressMannagerActivity pick = Robolectric.buildActivity(AddressMannagerActivity.class, fromCheckout).setup().get();
        waitFor(() -> texts(pick.findViewById(R.id.rl_mr)).contains("赵六"));
        pick.findViewById(R.id.rl_mr).performClick();
        // Picking finishes with result 300 and puts the chosen address under the extra read on the
        // next line.
        assertEquals(300, shadowOf(pick).getResultCode());
        assertEquals("赵六", ((AddressManager.Address)
                shadowOf(pick).getResultIntent().getSerializableExtra("addreess")).getAddresseename());
    }

    /** Adds an address through the form, picking 广东省 深圳市 南山区 in the region selector. */
    private void add(AddressMannagerActivity list, String name, String phone) throws Exception {
        // Kept so the new address is found at index before afterwards.
        int before = stored().size();
        list.findViewById(R.id.rl_add_adr).performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        // The add button marks the form as one for a new address.
        assertTrue(started.intent.getBooleanExtra("isAdd", false));
        AddAdressActivity form = Robolectric.buildActivity(AddAdressActivity.class, started.intent).setup().get();
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_number)).setText(phone);
        ((EditText) form.findViewById(R.id.et_xxdz)).setText("科技园1号");
        // Tapping the region field opens the region selector dialog.
        form.findViewById(R.id.et_scq).performClick();
        ListView regions = null;
        // If several selector dialogs are showing, the last one in the list is used.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof BottomDialog && d.isShowing()) regions = find(d.getWindow().getDecorView(), ListView.class);
        }
        // Copied into a variable the lambdas can capture, because regions is assigned inside the
        // loop.
        ListView lv = regions;
        // Waits for the province list to load: two entries, with the expected first one.
        waitFor(() -> lv.getCount() == 2 && "北京市".equals(lv.getAdapter().getItem(0)));
        // Each click picks row 1; the list then refills with the next level, whose first entry is
        // awaited, down to the district.
        lv.performItemClick(null, 1, 1);
        waitFor(() -> "广州市".equals(lv.getAdapter().getItem(0)));
        lv.performItemClick(null, 1, 1);
        waitFor(() -> "福田区".equals(lv.getAdapter().getItem(0)));
        lv.performItemClick(null, 1, 1);
        TextView region = form.findViewById(R.id.et_scq);
        // After the third level the field shows the three chosen names separated by spaces.
        waitFor(() -> region.getText().toString().equals("广东省 深圳市 南山区"));
        form.findViewById(R.id.tv_wc).performClick();
        waitFor(form::isFinishing);
        assertEquals(before + 1, stored().size());
        // The saved entry carries the area code of the picked district.
        assertEquals("440305", stored().get(before).areacode);
        shadowOf(list).receiveResult(started.intent, 100, null);
        // Searches the whole window, because the new name may land in the default card or in the
        // list.
        waitFor(() -> texts(list.getWindow().getDecorView()).contains(name));
    }

    private void post(String name, String isDefault) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(user()));
        map.put("addresseeName", name);
        map.put("phoneNumber", "13812345678");
        map.put("detailedName", "科技园1号");
        map.put("isDefault", isDefault);
        // Runs the app's add request on the test thread; its handler posts to the main looper, and
        // the result is not read here.
        new AddAddressRunnable(map, new Handler(Looper.getMainLooper())).run();
    }

    private static <T> T find(View root, Class<T> type) {
        // Depth-first in pre-order: the root is tested first, then each child in order; the first
        // match is returned, or null when none matches.
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T v = find(((ViewGroup) root).getChildAt(i), type);
            if (v != null) return v;
        }
        return null;
    }
}
