// Stand-in for the app's server (not available): a buyer's review of goods or a flash-sale item.
package shopserver;

import java.util.ArrayList;
import java.util.List;

/** A review (Store.reviews): seed reviews, and those users write on finished orders. */
public class Review {
    public String id;
    /** type of a review of flagship goods. */
    public static final String FLAGSHIP = "flagship";

    /** "goods", "skill" or "flagship". */
    public String type = "goods";
    /** Goods id or flash-sale id. */
    public String targetId;
    /** The reviewer; "" for seed reviews, which carry nickname and face themselves. */
    public String userId = "";
    public String nickname = "";
    /** Image path under the server. */
    public String face = "";
    public String content = "";
    /** "1" good, "2" neutral, "3" poor. */
    public String eval = "1";
    /** "1" when posted anonymously. */
    public String anon = "0";
    /** Image paths under the server. */
    public List<String> imgs = new ArrayList<>();
    public String orderId = "";
    /** Epoch millis. */
    public long time;
}
