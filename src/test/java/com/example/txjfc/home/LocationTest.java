/*
 * Tests the place-picking screens: choosing the home page's place from nearby or searched results,
 * choosing a city by hand when location fails, and filling an address form's region from a picked
 * place. Tests that need the home page to react to a pick start MainActivity through
 * Home.startController. They pause it while the picker is on top and resume it afterwards, and the
 * reload that follows is checked through the server's getAddrsByLL and getShopList requests. The
 * txjfc.location.* system properties set in some tests change the location result seen at start.
 * The @After method clears them, so each test starts from the default position.
 */
package com.example.txjfc.home;

import static com.example.txjfc.ListRows.count;
import static com.example.txjfc.ListRows.row;
import static com.example.txjfc.ListRows.text;
import static com.example.txjfc.home.Home.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.example.txjfc.MainActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.dizhi.Dizhi_xiangqingActivity;
import com.example.txjfc.R;
import com.example.txjfc.ServerTestBase;
import com.example.txjfc.UI.Shouye.dingwei.Dingwei_MainActivity;
import com.example.txjfc.UI.Shouye.dingwei.Dingwei_MainActivity_address;
import com.example.txjfc.UI.Shouye.dingwei.dingwei_dizhiActivity;
import com.example.txjfc.UI.Shouye.dingwei.dingwei_dizhiActivity_back_no;
import com.example.txjfc.utils.ACache;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The location screens: choosing the home page's place, by hand when location is denied, the city, an address's region. */
public class LocationTest extends ServerTestBase {

    @After
    public void locationWorksAgain() {
        // System properties are global to the test JVM, so a location error or coordinate left set
        // here would change every later test.
        System.clearProperty("txjfc.location.error");
        System.clearProperty("txjfc.location.lng");
        System.clearProperty("txjfc.location.lat");
    }

    /** The city lookups of the home tab (User.getAddrsByLL without keys). */
    private List<Map<String, String>> cityLookups() {
        // The filtered list is changed in place, which relies on requests returning a mutable
        // list. Lookups sent with keys=1 are dropped, so only the home tab's own city lookups are
        // counted.
        List<Map<String, String>> list = requests(server.requests(), "User.getAddrsByLL");
        list.removeIf(r -> "1".equals(r.get("keys")));
        return list;
    }

    // a nearby place becomes the home page's place; home looks its city up with its coordinates
    @Test
    public void pickedPlaceReloadsHome() throws Exception {
        // The controller, unlike Home.start, lets the test pause and resume MainActivity the way
        // the system does while another screen covers it.
        ActivityController<MainActivity> app = Home.startController();
        MainActivity main = app.get();
        ListView shops = (ListView) main.findViewById(R.id.list_shouye_zong);
        waitFor(() -> count(shops) > 1);
        main.findViewById(R.id.dingwei_jianting).performClick();
        Dingwei_MainActivity places = (Dingwei_MainActivity) next(main);
        ListView nearby = (ListView) places.findViewById(R.id.xianshi_fujin_dingwei);
        // The nearby list must have an adapter and at least two rows, because row 1 is the one
        // picked.
        waitFor(() -> nearby.getAdapter() != null && nearby.getAdapter().getCount() > 1);
        String name = text(row(nearby, 1), R.id.dingwei_fujin_dizhizhi);
        // MainActivity is paused before the pick so that the later resume models the return from
        // the picker, which is when home reloads.
        app.pause();
        row(nearby, 1).findViewById(R.id.dingwei_xianshi_re).performClick();
        waitFor(places::isFinishing);
        // The pick stores its coordinates in ACache as "lng,lat" under dizhi_jingwei_lhw, the form
        // compared with the lookup below.
        String lngLat = ACache.get(main).getAsString("dizhi_jingwei_lhw");
        // lookups is the count before resume, so the entry at that index is the first lookup the
        // resume triggers.
        int lookups = cityLookups().size();
        app.resume();
        waitFor(() -> cityLookups().size() > lookups);
        Map<String, String> lookup = cityLookups().get(lookups);
        // The lookup sends the picked place's longitude and latitude as separate parameters,
        // joined here into the cached form.
        assertEquals(lngLat, lookup.get("lng") + "," + lookup.get("lat"));
        assertEquals(name, text(main.getWindow().getDecorView(), R.id.shouye_dizhi_er));
    }

    // search cleared: a nearby place tapped before the nearby list reloads is sent as nearby
    @Test
    public void nearbyPlaceAfterAClearedSearch() throws Exception {
        MainActivity main = Home.start();
        waitFor(() -> count((ListView) main.findViewById(R.id.list_shouye_zong)) > 1);
        main.findViewById(R.id.dingwei_jianting).performClick();
        Dingwei_MainActivity places = (Dingwei_MainActivity) next(main);
        ListView nearby = (ListView) places.findViewById(R.id.xianshi_fujin_dingwei);
        waitFor(() -> count(nearby) > 1);
        EditText box = (EditText) places.findViewById(R.id.dizhi_shuru_zhi);
        box.setText("广场");
        // Typing 广场 fills the search result list, which proves the search mode was active before
        // the box is cleared.
        waitFor(() -> count((ListView) places.findViewById(R.id.xianshi_sousuo_dingwei)) > 0);
        box.setText("");
        // The tap comes right after clearing the box, with no wait, so the nearby list has not
        // been reloaded yet.
        row(nearby, 1).findViewById(R.id.dingwei_xianshi_re).performClick();
        // Broadcasts are recorded in send order, so the last one is the one this tap sent, and its
        // lhw extra must read 名字.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("名字", sent.get(sent.size() - 1).getStringExtra("lhw"));
    }

    // back without the location permission keeps the screen
    @Test
    public void backWithoutPermissionStays() throws Exception {
        // The place screen is built on its own without the location permission being granted. Its
        // back button then only shows the toast and does not finish.
        Dingwei_MainActivity places = Robolectric.buildActivity(Dingwei_MainActivity.class).setup().get();
        places.findViewById(R.id.dizhi_list_fanhui).performClick();
        assertEquals("给我定位权限吧，我需要他", ShadowToast.getTextOfLatestToast());
        assertFalse(places.isFinishing());
    }

    // location fails → the user picks a city (青岛市) and a place by hand → home shows that city's shops
    @Test
    public void deniedLocationPlaceChosenByHand() throws Exception {
        // Setting the location error property to "12" makes start fail to locate, which brings up
        // the manual-choice dialog checked below.
        System.setProperty("txjfc.location.error", "12");
        ActivityController<MainActivity> app = Home.startController();
        MainActivity main = app.get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您已禁止应用访问定位，请手动选择地址", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the dialog's positive-button work, which starts the city list screen.
        shadowOf(Looper.getMainLooper()).idle();
        dingwei_dizhiActivity cities = (dingwei_dizhiActivity) next(main);
        app.pause();
        ListView cityList = (ListView) cities.findViewById(R.id.dizhi_chengshi_list);
        // The city list holds exactly two entries, with 青岛市 at position 1.
        waitFor(() -> cityList.getCount() == 2);
        assertEquals("青岛市", cityList.getItemAtPosition(1));
        shadowOf(cityList).performItemClick(1);
        Dingwei_MainActivity places = (Dingwei_MainActivity) next(cities);
        ((EditText) places.findViewById(R.id.dizhi_shuru_zhi)).setText("广场");
        ListView found = (ListView) places.findViewById(R.id.xianshi_sousuo_dingwei);
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() > 0);
        // The first searchAddrsByGD request carries city 青岛市, so the place search is restricted to
        // the city chosen by hand.
        assertEquals("青岛市", requests(server.requests(), "User.searchAddrsByGD").get(0).get("city"));
        row(found, 0).findViewById(R.id.dingwei_xianshi_re).performClick();
        waitFor(places::isFinishing);
        app.resume();
        ListView shops = (ListView) main.findViewById(R.id.list_shouye_zong);
        waitFor(() -> count(shops) > 1);
        // The first getShopList request, index 0, already uses cityId 284. So no shop list was
        // asked for with the failed location, and the first one follows the manual pick.
        assertEquals("284", requests(server.requests(), "User.getShopList").get(0).get("cityId"));
    }

    // the city label leads to the city list, whose city reopens the location screen
    @Test
    public void cityPickedReopensThePlaces() throws Exception {
        Home.start();
        // Home.start runs before the place screen is built directly.
        Dingwei_MainActivity places = Robolectric.buildActivity(Dingwei_MainActivity.class).setup().get();
        places.findViewById(R.id.dizhi_dingwei).performClick();
        // The city label finishes the place screen and starts the city list variant
        // dingwei_dizhiActivity_back_no.
        assertTrue(places.isFinishing());
        Activity cities = next(places);
        assertEquals(dingwei_dizhiActivity_back_no.class, cities.getClass());
        ListView cityList = (ListView) cities.findViewById(R.id.dizhi_chengshi_list);
        waitFor(() -> cityList.getCount() > 0);
        shadowOf(cityList).performItemClick(0);
        Activity again = next(cities);
        assertEquals(Dingwei_MainActivity.class, again.getClass());
        // Picking city 0 stores its id, 283, in ACache under cityId_xuanze, and the reopened place
        // screen shows 济南市.
        assertEquals("283", ACache.get(again).getAsString("cityId_xuanze"));
        assertEquals("济南市", text(again.getWindow().getDecorView(), R.id.dizhi_xianshi_zhi));
    }

    // the region of an address being added comes from a picked place, here 栈桥 in 市南区
    @Test
    public void addressRegionFromAPickedPlace() throws Exception {
        // These coordinates replace the default located position, and the nearby places of the
        // address picker are looked up around them.
        System.setProperty("txjfc.location.lng", "120.32148");
        System.setProperty("txjfc.location.lat", "36.06076");
        MainActivity main = Home.start();
        ListView shops = (ListView) main.findViewById(R.id.list_shouye_zong);
        waitFor(() -> count(shops) > 1);
        // dizhi_qubie is set to "1" before the address form is built.
        ACache.get(main).put("dizhi_qubie", "1");
        ActivityController<Dizhi_xiangqingActivity> form = Robolectric.buildActivity(Dizhi_xiangqingActivity.class).setup();
        form.get().findViewById(R.id.dizhi_shengshiqu).performClick();
        Dingwei_MainActivity_address places = (Dingwei_MainActivity_address) next(form.get());
        ListView nearby = (ListView) places.findViewById(R.id.xianshi_fujin_dingwei);
        waitFor(() -> nearby.getAdapter() != null && nearby.getAdapter().getCount() > 0);
        String name = text(row(nearby, 0), R.id.dingwei_fujin_dizhizhi);
        // The form is paused and resumed around the pick, as home is in the other tests, so its
        // fields are refreshed on resume.
        form.pause();
        row(nearby, 0).findViewById(R.id.dingwei_xianshi_re).performClick();
        waitFor(places::isFinishing);
        form.resume();
        // The region label joins province, city and district of the picked place with no
        // separator.
        assertEquals("山东省青岛市市南区", text(form.get().getWindow().getDecorView(), R.id.dizhi_shengshiqu));
        assertEquals(name, text(form.get().getWindow().getDecorView(), R.id.dizhi_dizhi_zhi));
    }

    // back without the location permission keeps the screen
    @Test
    public void addressPlacesBackWithoutPermissionStays() throws Exception {
        // This is the same check as for the home place screen, made on the address form's variant
        // of the picker.
        Dingwei_MainActivity_address places = Robolectric.buildActivity(Dingwei_MainActivity_address.class).setup().get();
        places.findViewById(R.id.dizhi_list_fanhui).performClick();
        assertEquals("给我定位权限吧，我需要他", ShadowToast.getTextOfLatestToast());
        assertFalse(places.isFinishing());
    }
}
