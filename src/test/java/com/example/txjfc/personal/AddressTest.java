/*
 * Robolectric tests drive the delivery address screens and check both what they show and what
 * reached the stub server, whose records are read from server.store() and whose requests are
 * counted by name. openList enters the list from the personal tab and waits for its first reply.
 * fillAndSave completes the add form through the region picker. reloadedList builds a fresh list
 * screen to see the saved state. The field list always points at the newest list screen, so a test
 * that calls reloadedList then reads rows from that screen. shownAlert finds the delete
 * confirmation among all dialogs shown.
 */
package com.example.txjfc.personal;

import static com.example.txjfc.ListRows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.txjfc.NewUI.Gerenzhongxin.dizhi.Dizhi_MainActivity;
import com.example.txjfc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.Address;

/** The delivery address list, adding, editing and deleting an address. */
public class AddressTest extends PersonalTestBase {

    /**
     * Set by openList and replaced by reloadedList; tests read rows, the empty text and dialogs
     * from this activity.
     */
    private Activity list;

    /** Logs in, opens 我的 → my addresses and waits for the first User.getAddress reply. */
    private void openList() throws Exception {
        list = openEntry(R.id.my_address_rv_intent);
        ListView rows = list.findViewById(R.id.list_dizhi_view);
        TextView empty = list.findViewById(R.id.txjf_yin_dizhji_zi);
        // Either outcome of the first reply ends the wait: with addresses the list gets an
        // adapter, with none only the empty text is filled in, so waiting on the adapter alone
        // could never be met for an empty account.
        waitFor(() -> rows.getAdapter() != null || empty.getText().length() > 0);
    }

    /** Fills name and phone, picks the first nearby place in the region picker and saves. */
    private void fillAndSave(ActivityController<? extends Activity> controller, String name, String phone) throws Exception {
        // The controller is kept, not just the activity, so the form's lifecycle can be driven
        // after the picker closes.
        Activity form = controller.get();
        ((EditText) form.findViewById(R.id.dizhi_mingzi_zhi)).setText(name);
        ((EditText) form.findViewById(R.id.dizhi_shoujihao_zhi)).setText(phone);
        click(form, R.id.dizhi_shengshiqu);
        // Tapping the region field starts the picker, and next returns the activity the form
        // started.
        Activity picker = next(form);
        ListView nearby = picker.findViewById(R.id.xianshi_fujin_dingwei);
        // At least one nearby place must have loaded before row 0 can be tapped.
        waitFor(() -> nearby.getAdapter() != null && nearby.getAdapter().getCount() > 0);
        click(row(nearby, 0).findViewById(R.id.dingwei_xianshi_re));
        // Choosing a place closes the picker, so its finishing marks that the choice was handed
        // back.
        waitFor(picker::isFinishing);
        // Pausing and resuming the form runs the steps it takes when it comes back to the front
        // after the picker, before save is tapped.
        controller.pause().resume();
        click(form, R.id.dizhi_anniu);
        // The form finishes only when the save is accepted, so the later store reads see the new
        // address.
        waitFor(form::isFinishing);
    }

    /** The address list as it shows after returning, once User.getAddress has answered. */
    private ListView reloadedList() throws Exception {
        // Taking the count first means the wait below needs a reply sent for the new screen, not
        // the one already counted for the earlier list.
        int before = count("User.getAddress");
        // A fresh list screen is built directly and replaces list, so later lookups use this
        // screen.
        list = Robolectric.buildActivity(Dizhi_MainActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.list_dizhi_view);
        waitFor(() -> count("User.getAddress") > before && rows.getAdapter() != null);
        return rows;
    }

    /** An address added through the form and the region picker is listed. */
    @Test
    public void addedAddressIsListed() throws Exception {
        openList();
        // Right after logging in there is no address yet, so the empty text shows.
        assertEquals("暂时没有收货地址", ((TextView) list.findViewById(R.id.txjf_yin_dizhji_zi)).getText().toString());
        click(list, R.id.dizhi_tijiao);
        ActivityController<? extends Activity> form = nextController(list);
        assertEquals("添加地址", ((TextView) form.get().findViewById(R.id.txjf_titile_content)).getText().toString());
        fillAndSave(form, "李四", "13712345678");
        // The test never types the street line, so the expected text is taken from the record the
        // server stored.
        Address stored = server.store().addresses.get(0);
        ListView rows = reloadedList();
        // Header and footer views are subtracted so that only data rows are counted; exactly one
        // must remain.
        assertEquals(1, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        View row = row(rows, 0);
        assertEquals("李四", text(row, R.id.dizhi_mingzi));
        assertEquals("13712345678", text(row, R.id.dizhi_shoujihao));
        assertEquals(stored.addr, text(row, R.id.dizhi_dizhi));
    }

    /** A phone number that is not 11 digits → "请认真填写信息", nothing sent. */
    @Test
    public void addressWithBadPhoneIsRefused() throws Exception {
        openList();
        click(list, R.id.dizhi_tijiao);
        // Every other field is filled, with the region written straight into its text view instead
        // of using the picker, so the 7-digit phone is the only fault.
        Activity form = next(list);
        ((EditText) form.findViewById(R.id.dizhi_mingzi_zhi)).setText("李四");
        ((EditText) form.findViewById(R.id.dizhi_shoujihao_zhi)).setText("1371234");
        ((EditText) form.findViewById(R.id.dizhi_dizhi_zhi)).setText("3号楼2单元");
        ((TextView) form.findViewById(R.id.dizhi_shengshiqu)).setText("山东省济南市历下区");
        click(form, R.id.dizhi_anniu);
        assertEquals("请认真填写信息", ShadowToast.getTextOfLatestToast());
        // No create request was made, so the check happens before anything is sent.
        assertEquals(0, count("User.addressCreate"));
    }

    /** Editing a listed address without re-picking the region sends its own id and point. */
    @Test
    public void addressIsEdited() throws Exception {
        logIn();
        // The address is created through the API with a fixed point, so the longitude kept after
        // the edit can be checked exactly.
        call("User.addressCreate", "name", "李四", "mobile", "13712345678", "address", "3号楼2单元",
                "lng", "117.02135", "lat", "36.66821");
        openList();
        ListView rows = list.findViewById(R.id.list_dizhi_view);
        waitFor(() -> rows.getAdapter() != null);
        click(row(rows, 0).findViewById(R.id.dizhi_bianji));
        Activity form = next(list);
        assertEquals("编辑地址", ((TextView) form.findViewById(R.id.txjf_titile_content)).getText().toString());
        assertEquals("李四", ((EditText) form.findViewById(R.id.dizhi_mingzi_zhi)).getText().toString());
        ((EditText) form.findViewById(R.id.dizhi_mingzi_zhi)).setText("王五");
        // Save is tapped without reopening the region picker, so only the name differs from what
        // was stored.
        click(form, R.id.dizhi_anniu);
        waitFor(form::isFinishing);
        Address stored = server.store().addresses.get(0);
        // The edit request must carry the stored address's own id, not a new one.
        assertEquals(stored.id, last("User.addressEdit").get("addressId"));
        assertEquals("王五", stored.name);
        assertEquals(117.02135, stored.lng, 1e-9);
        assertEquals("王五", text(row(reloadedList(), 0), R.id.dizhi_mingzi));
    }

    /**
     * The confirmation the screen shows (the latest dialog may be a loading dialog of a request
     * the home tab sends when its location arrives).
     */
    private static AlertDialog shownAlert() {
        AlertDialog shown = null;
        // The loop keeps the last AlertDialog still showing and skips other dialogs, such as a
        // loading dialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                shown = (AlertDialog) d;
            }
        }
        if (shown == null) {
            throw new AssertionError("no confirmation shown");
        }
        return shown;
    }

    /** A confirmed delete removes the address; 取消 sends nothing. */
    @Test
    public void addressIsDeletedOnlyWhenConfirmed() throws Exception {
        logIn();
        call("User.addressCreate", "name", "李四", "mobile", "13712345678", "address", "3号楼2单元",
                "lng", "117.02135", "lat", "36.66821");
        openList();
        ListView rows = list.findViewById(R.id.list_dizhi_view);
        waitFor(() -> rows.getAdapter() != null);
        View row = row(rows, 0);

        // Two views in the row open the confirmation; the first is tried here and cancelled.
        click(row.findViewById(R.id.dizhi_shanchu));
        AlertDialog dialog = shownAlert();
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        // After cancelling, the delete request count must still be zero.
        assertEquals(0, count("User.addressDel"));

        // The second delete view opens the same confirmation, whose message is checked before
        // confirming.
        click(row.findViewById(R.id.dizhi_shanchu_tu));
        dialog = shownAlert();
        assertEquals("确定要删除该地址吗？",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        TextView empty = list.findViewById(R.id.txjf_yin_dizhji_zi);
        // After confirming, the list reloads, and with no address left only the empty text is
        // filled.
        waitFor(() -> "暂时没有收货地址".equals(empty.getText().toString()));
        assertEquals(0, server.store().addresses.size());
    }
}
