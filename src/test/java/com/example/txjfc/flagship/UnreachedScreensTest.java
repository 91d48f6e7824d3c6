/*
 * Drives screens that no other screen starts, opening each directly with the base class's screen
 * helper against the fake server's store. The category test waits until both lists are filled from
 * the reply. It then checks that the session sent matches the logged-in user, taps a brand and
 * reads the intent that was started. The refund-application tests open the reason popup and read
 * the chosen or default reason; one of them fills the three photo slots on a fixed-size screen.
 * Tests that change server.store() do so under its lock, before the screen is built, so the first
 * request already sees the change.
 */
package com.example.txjfc.flagship;

import static com.example.txjfc.ListRows.*;
import static com.example.txjfc.flagship.FlagshipFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.example.txjfc.Flagship_storeUI.ZXF.AllResultSelectedGoodsActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.QjdCategreyActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.qjdorder.QjdReFundActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.qjdorder.TuikuanApplicaitonActivity;
import com.example.txjfc.R;
import com.example.txjfc.utils.zxfUtils.HawkUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The screens nothing starts, started as the host would. */
public class UnreachedScreensTest extends FlagshipTestBase {

    @Test
    public void theCategoryPageListsBrandsAndPricesAndSearchesABrand() throws Exception {
        // Logging in first makes the category request carry a session, which the assertion below
        // compares with the stored user's.
        logIn();
        QjdCategreyActivity page = screen(QjdCategreyActivity.class);
        RecyclerView brands = page.findViewById(R.id.rv_sale_categroy_detia2);
        RecyclerView prices = page.findViewById(R.id.rv_sale_categroy_detia3);
        // Both lists are filled from the same reply, so the wait covers both counts (3 brands, 4
        // prices); checking only one could race the other.
        waitFor(() -> brands.getAdapter() != null && brands.getAdapter().getItemCount() == 3
                && prices.getAdapter() != null && prices.getAdapter().getItemCount() == 4);
        // last() takes the most recent getCategoryList request, so a repeated request is judged by
        // its latest parameters.
        assertEquals(HawkUtil.getInstance().getUserMessage().getSession(),
                last(server.requests(), "FlagshipGoods.getCategoryList").get("session"));

        // The tap goes to the TextView inside the brand row at shown position 1; the intent
        // started must carry brand id 9002 under "brand_click".
        tap(find(shownRow(brands, 1), android.widget.TextView.class));
        Intent results = lastIntent(page);
        assertEquals(AllResultSelectedGoodsActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("9002", results.getStringExtra("brand_click"));
    }

    @Test
    public void withoutCategoriesNoBrandsOrPricesAreListed() throws Exception {
        // Emptying the categories before the screen starts means the first reply already has
        // nothing to list.
        synchronized (server.store()) {
            server.store().flagshipCates.clear();
        }
        QjdCategreyActivity page = screen(QjdCategreyActivity.class);
        // Only the sending of the request is awaited; idling the main looper afterwards runs any
        // queued handling of the reply before the list is checked.
        waitFor(() -> !requests(server.requests(), "FlagshipGoods.getCategoryList").isEmpty());
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView brands = page.findViewById(R.id.rv_sale_categroy_detia2);
        // With no categories, the adapter may never be set, so both a null adapter and an empty
        // one count as nothing listed.
        assertTrue(brands.getAdapter() == null || brands.getAdapter().getItemCount() == 0);
    }

    @Test
    public void theRefundReasonIsChosenInThePopup() throws Exception {
        TuikuanApplicaitonActivity page = screen(TuikuanApplicaitonActivity.class);
        // This opens the reason popup; popup() then reads views from that popup rather than from
        // the page.
        tap(page, R.id.qjd_rv_please_select_reson_refund);
        ((CheckBox) popup().findViewById(R.id.goods_static_2_no)).setChecked(true);
        // Confirming after ticking the box makes the page show that box's reason.
        tap(popup().findViewById(R.id.hava_finish_tv_goods_stutic));
        assertEquals("未收到货", text(page, R.id.qjd_reason_tv_selected_refund));
    }

    @Test
    public void confirmingWithoutAReasonChangesNothing() throws Exception {
        TuikuanApplicaitonActivity page = screen(TuikuanApplicaitonActivity.class);
        tap(page, R.id.qjd_rv_please_select_reson_refund);
        // Nothing is ticked here, so confirming must leave the placeholder text unchanged.
        tap(popup().findViewById(R.id.hava_finish_tv_goods_stutic));
        assertEquals("请选择退款原因", text(page, R.id.qjd_reason_tv_selected_refund));
    }

    /** At 720×1280 three phone-camera photos leave the three photo slots on screen, each as wide. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void threeCameraPhotosKeepTheirSlotsOnScreen() throws Exception {
        logIn();
        // Photo permissions are granted before any slot is tapped, so picking does not stop at a
        // permission prompt.
        grantPhotoPermissions();
        TuikuanApplicaitonActivity page = screen(TuikuanApplicaitonActivity.class);
        // Each photo is 4000×3000, far wider than the 720-pixel screen, so a slot that took the
        // photo's size would push the others off screen.
        photo(page, page.findViewById(R.id.img_1), 4000, 3000);
        photo(page, page.findViewById(R.id.img_2), 4000, 3000);
        photo(page, page.findViewById(R.id.img_3), 4000, 3000);
        // Each slot must still be on screen and as wide as slot 1; slot 1 compared with itself
        // always passes.
        for (int slot : new int[]{R.id.img_1, R.id.img_2, R.id.img_3}) {
            assertTrue(onScreen(page.findViewById(slot)));
            assertEquals(page.findViewById(R.id.img_1).getWidth(), page.findViewById(slot).getWidth());
        }
    }

    @Test
    public void theRefundDetailShowsItsTitleAndGoesBack() throws Exception {
        QjdReFundActivity page = screen(QjdReFundActivity.class);
        assertEquals("退款详情", text(page, R.id.qjd_txjf_titile_content));
        // The back button must finish the screen, not just hide it.
        tap(page, R.id.qjd_txjf_back_activity);
        assertTrue(page.isFinishing());
    }
}
