/*
 * Tests the group-buy search page, which no screen starts, so it is built directly with its mode
 * written to the cache. They also test the location dialog that the OkHttp helper shows when the
 * home shop list is requested without coordinates. Search tests type a keyword, tap search, and
 * check the request's keywords, each field of the result row, and the "gp_id" cache write made
 * before the goods detail opens; offline, no request may be sent. The dialog tests call the helper
 * from a MainActivity and press each of its buttons, idling the main looper so posted work runs.
 */
package com.example.txjfc.group;

import static com.example.txjfc.ListRows.count;
import static com.example.txjfc.ListRows.row;
import static com.example.txjfc.ListRows.text;
import static com.example.txjfc.group.GroupSteps.requests;
import static com.example.txjfc.group.GroupSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.txjfc.MainActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.R;
import com.example.txjfc.Spell_groupUI.LHW.lhw.geoup_sousuo.Group_sousuoActivity;
import com.example.txjfc.Spell_groupUI.newSpellGroup.NewSpellGoodsDetialActivity;
import com.example.txjfc.UI.Shouye.dingwei.dingwei_dizhiActivity;
import com.example.txjfc.UI.Shouye.VO.shouhe.shouye_list_vo_xin;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.OkHttp;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The search page nothing starts, and the helper dialog of a shop list without a location. */
public class GroupSearchTest extends GroupTestBase {

    /** The search page in keyword mode, started by the host (nothing in the app writes the mode). */
    private Group_sousuoActivity search() {
        ACache.get(RuntimeEnvironment.getApplication()).put("geoup_sousuo", "1");
        // The mode must be in the cache before setup, because the page reads it while starting.
        return Robolectric.buildActivity(Group_sousuoActivity.class).setup().get();
    }

    @Test
    public void keywordFindsGroupGoodsAndOpensOne() throws Exception {
        Group_sousuoActivity page = search();
        ListView list = (ListView) page.findViewById(R.id.pingtuan_sousuo_list);
        // The result list stays hidden until a search has returned rows.
        assertEquals(View.GONE, list.getVisibility());
        ((EditText) page.findViewById(R.id.group_sousuo_shuru)).setText("苹果");
        tap(page, R.id.geoup_sousuo_main_anniu);
        waitFor(() -> count(list) == 1);
        // The first getGroupGoodsList request carries the typed text as its keywords.
        assertEquals("苹果", requests(server.requests(), "Group.getGroupGoodsList").get(0).get("keywords"));
        View r = row(list, 0);
        assertEquals("烟台红富士苹果 10斤装", text(r, R.id.group_shangpin_biaoti_yi));
        assertEquals("产地直发", text(r, R.id.group_shangpin_leibie_yi));
        assertEquals("坏果包赔", text(r, R.id.group_shangpin_leibie_er));
        assertEquals("¥59.00", text(r, R.id.group_shangpin_jiage_yi));
        // These texts are built from the goods' sold count and group size.
        assertEquals("已拼90件", text(r, R.id.yipinrenshu_geoup));
        assertEquals("3人团", text(r, R.id.group_shangpin_jiage_er));
        // The click stores the goods id under "gp_id" before starting the detail page, which reads
        // it from there.
        r.findViewById(R.id.group_shouye_shangpin_xinxi).performClick();
        assertEquals("302", ACache.get(page).getAsString("gp_id"));
        assertEquals(NewSpellGoodsDetialActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    // offline, nothing is asked
    @Test
    public void offlineSearchSendsNothing() throws Exception {
        Group_sousuoActivity page = search();
        // With no active network the page's connectivity check fails, so the search is dropped
        // before a request is made.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((EditText) page.findViewById(R.id.group_sousuo_shuru)).setText("苹果");
        tap(page, R.id.geoup_sousuo_main_anniu);
        assertTrue(requests(server.requests(), "Group.getGroupGoodsList").isEmpty());
    }

    /** The home shop list asked for without a location, through the helper; returns its dialog. */
    private AlertDialog shopListWithoutLocation(Activity context) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("method", "User.getShopList");
        params.put("number", "10");
        params.put("page", "1");
        params.put("cityId", "283");
        // With lat and lng empty, the helper answers with the manual-address dialog that is waited
        // for below.
        params.put("lat", "");
        params.put("lng", "");
        // The helper is called directly with the activity as its context, so the dialog is shown
        // over that activity.
        new OkHttp<shouye_list_vo_xin>().okgohttp_address(context, params, KeyConstants.str_common_url,
                shouye_list_vo_xin.class, "首页数据");
        // The dialog appears after the helper's asynchronous step, so the test waits for one with
        // this exact message.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "您已禁止应用访问定位，请手动选择地址"
                .equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void noLocationOffersToChooseByHand() throws Exception {
        // Location is granted first, because the home tab asks for it while MainActivity starts.
        GroupSteps.allowLocation();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shopListWithoutLocation(main).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button's work is posted to the main looper, so the looper is idled before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dingwei_dizhiActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // cancelling quits the app
    @Test
    public void noLocationCancelQuits() throws Exception {
        GroupSteps.allowLocation();
        // A LoginActivity is built before MainActivity. Its finishing shows that cancel closes
        // more than the screen that showed the dialog.
        LoginActivity open = Robolectric.buildActivity(LoginActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shopListWithoutLocation(main).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(open.isFinishing());
    }
}
