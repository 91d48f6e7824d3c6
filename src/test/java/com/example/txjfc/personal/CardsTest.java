/*
 * Tests cover member cards: registration from a shop's register screen, the card list under the
 * personal tab, the card detail page and its barcode screen. registerScreen builds the register
 * screen directly with the shop_id extra that a shop page passes. cardList logs in, seeds one card
 * for shop 2 through the API and waits for the list to load. Results are checked against
 * server.store().cards and the recorded requests. barcodeHeight reads the bitmap behind the
 * barcode view, which is 200 pixels high when a barcode was drawn.
 */
package com.example.txjfc.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.txjfc.NewUI.Gerenzhongxin.vipcard.MyCarDetialActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.vipcard.RegisterCardsVipActivity;
import com.example.txjfc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.MemberCard;

/** Member cards. */
public class CardsTest extends PersonalTestBase {

    /** The register screen as a shop page opens it (extra shop_id = the shop's "dianpu_id"). */
    private Activity registerScreen(String shopId) {
        // The shop_id extra is what the stored card's shopId is later compared with, so "2" here
        // must match the assertion.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterCardsVipActivity.class)
                .putExtra("shop_id", shopId);
        return Robolectric.buildActivity(RegisterCardsVipActivity.class, intent).setup().get();
    }

    /** The height of the picture behind the barcode view (a drawn barcode is 200 high). */
    private static int barcodeHeight(Activity barcode) {
        // The cast needs the background to be a BitmapDrawable; any other drawable type throws
        // ClassCastException instead of returning a height.
        return ((BitmapDrawable) barcode.findViewById(R.id.iv_tiaoxingma_card).getBackground()).getBitmap().getHeight();
    }

    /** A card registered for shop 2 is created for the user. */
    @Test
    public void cardIsRegistered() throws Exception {
        logIn();
        Activity register = registerScreen("2");
        ((EditText) register.findViewById(R.id.register_vip_card_editext_name)).setText("张三");
        ((EditText) register.findViewById(R.id.register_vip_card_editext_phone)).setText("13800000000");
        click(register, R.id.button_register_vip_card_sure);
        // A successful registration finishes the screen, so the toast and store are checked only
        // after that.
        waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        MemberCard card = server.store().cards.get(0);
        assertEquals("2", card.shopId);
        assertEquals("张三", card.name);
    }

    /** An empty name → "请认真填写信息", nothing sent. */
    @Test
    public void cardWithoutNameIsRefused() throws Exception {
        logIn();
        Activity register = registerScreen("2");
        ((EditText) register.findViewById(R.id.register_vip_card_editext_phone)).setText("13800000000");
        click(register, R.id.button_register_vip_card_sure);
        assertEquals("请认真填写信息", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("User.cardCreate"));
    }

    /** Logs in, registers a card of shop 2 and opens 我的 → 会员卡. */
    private ListView cardList() throws Exception {
        logIn();
        // The card is created through the API rather than the register screen, so the list starts
        // with exactly one card.
        call("User.cardCreate", "shopId", "2", "name", "张三", "mobile", "13800000000");
        Activity screen = openEntry(R.id.vip_car_rv_intent);
        ListView list = screen.findViewById(R.id.vip_card_customlistView);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** The card is listed; its row shows the card number and page, then the barcode. */
    @Test
    public void cardIsListedWithNumberAndBarcode() throws Exception {
        ListView list = cardList();
        assertEquals("鲜果园水果店", ((TextView) row(list, 0).findViewById(R.id.vip_card_company_name_tv)).getText().toString());
        // Rows are inflated in the list screen's activity, which is needed to read the next
        // started activity.
        Activity screen = (Activity) list.getContext();
        tapRow(list, 0);
        Activity card = next(screen);
        String code = server.store().cards.get(0).cardCode;
        TextView number = card.findViewById(R.id.card_number_vip_detial);
        // The number arrives after a request, so the wait compares it with the code the server
        // generated for the card.
        waitFor(() -> code.equals(number.getText().toString()));
        assertEquals("鲜果园水果店", ((TextView) card.findViewById(R.id.tv_vip_card_detial_shop_name)).getText().toString());
        WebView page = card.findViewById(R.id.webView_vip_detial_messages);
        // The detail page loads a server URL built from that same card code.
        assertEquals(server.store().url("/page/card?code=" + code), shadowOf(page).getLastLoadedUrl());
        click(card, R.id.rv_detial_vip_card);
        Activity barcode = next(card);
        assertEquals(code, ((TextView) barcode.findViewById(R.id.tv_content_sisisisis)).getText().toString());
        // A height of 200 shows that a barcode was drawn for the all-digit code.
        assertEquals(200, barcodeHeight(barcode));
    }

    /** The header row opens nothing. */
    @Test
    public void headerRowOpensNoCard() throws Exception {
        ListView list = cardList();
        // Position 0 of the adapter is the header row, clicked with no view, not card row 0.
        list.performItemClick(null, 0, list.getAdapter().getItemId(0));
        assertNull(shadowOf((Activity) list.getContext()).getNextStartedActivity());
    }

    /** A card code that is not all digits gets no barcode. */
    @Test
    public void nonDigitCodeGetsNoBarcode() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCarDetialActivity.class)
                .putExtra("card_code", "VIP-0001");
        Activity barcode = Robolectric.buildActivity(MyCarDetialActivity.class, intent).setup().get();
        assertEquals("VIP-0001", ((TextView) barcode.findViewById(R.id.tv_content_sisisisis)).getText().toString());
        // The code text still shows, but the background must not be the 200-high drawn barcode.
        assertNotEquals(200, barcodeHeight(barcode));
    }
}
