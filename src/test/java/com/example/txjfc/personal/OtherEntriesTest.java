/*
 * Robolectric tests drive entries of the 我的 tab against the test server and check what each screen
 * shows or opens: the bank-card web page, the message centre's latest titles, the news list with
 * its article page, and notice rows that open nothing. Each test builds MainActivity with
 * openMyTab, taps an entry with click and builds the started screen with next. waitFor holds each
 * check until the server's reply has reached the views. Expected page addresses come from
 * server.store().url rather than literals.
 */
package com.example.txjfc.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.txjfc.MainActivity;
import com.example.txjfc.R;

import org.junit.Test;

/** The bank-card page, the message centre, news and notices. */
public class OtherEntriesTest extends PersonalTestBase {

    /**
     * Casts the found view to TextView, so a missing id gives a NullPointerException and a view of
     * another type gives a ClassCastException, and either one fails the test.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Once the header has loaded, the bank-card entry shows the page named by User.getInfo. */
    @Test
    public void bankCardPageLoads() throws Exception {
        logIn();
        MainActivity main = openMyTab();
        // Waiting for the request and then for the nickname it fills means the entry is tapped
        // only after the User.getInfo reply has been applied, not merely sent.
        waitForRequests("User.getInfo", 1);
        TextView name = main.findViewById(R.id.user_name_tv_gerenzongxin);
        waitFor(() -> "体验用户".equals(name.getText().toString()));
        click(main, R.id.rv_ying_hang_ka);
        Activity page = next(main);
        assertEquals("银行卡", text(page, R.id.txjf_titile_content));
        WebView web = page.findViewById(R.id.band_y_h_card_webview);
        // The whole string is compared, so the path and any query must match exactly what the
        // store builds.
        assertEquals(server.store().url("/page/bankcard"), shadowOf(web).getLastLoadedUrl());
    }

    /** The message centre opened from the 我的 tab (no login needed), once User.getNewMsg has answered. */
    private Activity messageCentre() throws Exception {
        MainActivity main = openMyTab();
        click(main, R.id.wo_xinxi);
        Activity centre = next(main);
        // A non-empty news title is the only readiness check here; the notice and coupon titles
        // that callers assert get no wait of their own.
        waitFor(() -> text(centre, R.id.xiaoxi_xinwenbiaoti).length() > 0);
        return centre;
    }

    /** The newest news, notice and coupon message titles. */
    @Test
    public void messageCentreShowsLatestTitles() throws Exception {
        Activity centre = messageCentre();
        assertEquals("消息", text(centre, R.id.txjf_titile_content));
        assertEquals("分享领好礼活动进行中", text(centre, R.id.xiaoxi_xinwenbiaoti));
        assertEquals("账户安全提醒", text(centre, R.id.xiaoxi_gonggao_biaoti));
        assertEquals("新人专享：注册即送平台优惠券", text(centre, R.id.youhuijuan_biaoti));
    }

    /** The news list, newest first; a news row opens its article page. */
    @Test
    public void newsListOpensAnArticle() throws Exception {
        Activity centre = messageCentre();
        click(centre, R.id.xiaoxi_xinwen);
        Activity news = next(centre);
        assertEquals("新闻中心", text(news, R.id.txjf_titile_content));
        ListView list = news.findViewById(R.id.list_xiaoxi_view);
        waitFor(() -> list.getAdapter() != null);
        // The news screen asks User.getNewsList for category "15"; last gives that method's most
        // recent request parameters.
        assertEquals("15", last("User.getNewsList").get("cate"));
        // Subtracting header and footer rows leaves only data rows, so exactly three news items
        // must be listed.
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertEquals("分享领好礼活动进行中",
                ((TextView) row(list, 0).findViewById(R.id.gonggao_neirong)).getText().toString());
        // tapRow adds the header count, so data row 0, the newest item, is tapped; its article has
        // id 3.
        tapRow(list, 0);
        Activity article = next(news);
        // The article's WebView is found by walking the window's view tree, which needs no id from
        // that screen.
        WebView web = findWebView(article.getWindow().getDecorView());
        assertEquals(server.store().url("/page/article?id=3"), shadowOf(web).getLastLoadedUrl());
    }

    /** Notice rows open nothing. */
    @Test
    public void noticeRowsOpenNothing() throws Exception {
        Activity centre = messageCentre();
        click(centre, R.id.xiaoxi_gonggao);
        Activity notices = next(centre);
        assertEquals("公告", text(notices, R.id.txjf_titile_content));
        ListView list = notices.findViewById(R.id.list_xiaoxi_view);
        waitFor(() -> list.getAdapter() != null);
        tapRow(list, 0);
        // getNextStartedActivity gives null here only if the row tap started no screen from the
        // notices page.
        assertNull(shadowOf(notices).getNextStartedActivity());
    }

    /**
     * Searches depth first in child order and returns the first WebView it meets, or null when the
     * tree holds none.
     */
    private static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
