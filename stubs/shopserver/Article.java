// Stand-in for the app's server (not available): a news item, notice or coupon message (seed data).
package shopserver;

/**
 * One message of the message centre (and the home page's news), in a category: "15" platform
 * news, "16" notices, "17" merchant coupon messages. Served as /page/article?id=...
 */
public class Article {
    public static final String CATE_NEWS = "15";
    public static final String CATE_NOTICE = "16";
    public static final String CATE_COUPON = "17";

    public String id;
    public String cate_id;
    public String title;
    /** HTML of the article page. */
    public String body = "";
    /** Published this many minutes before server start (seed). */
    public int ageMinutes;
    /** Epoch millis of publication, set at server start. */
    public transient long time;
}
