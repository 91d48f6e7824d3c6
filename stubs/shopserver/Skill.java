// Stand-in for the app's server (not available): a flash-sale item (seed data).
package shopserver;

import java.util.ArrayList;
import java.util.List;

/**
 * A flash sale of one item at a reduced price between startTime and endTime (fixed at server start
 * from the seed's minute offsets), with a limited quantity and a per-user limit.
 */
public class Skill {
    public static final String NOT_STARTED = "5";
    public static final String ON_SALE = "10";
    public static final String ENDED = "20";

    public String id;
    public String title;
    /** Image paths under the server; the first is the thumbnail. */
    public List<String> thumbs = new ArrayList<>();
    public String desc = "";
    public String content = "";
    public String service = "";
    public double skillPrice;
    public double goodsPrice;
    public int totalNumber;
    /** Sold so far (the seed value is what was sold before the server started). */
    public int receiveNumber;
    /** How many one user may buy. */
    public int userNumber = 1;
    /** Shown among the recommended items of the flash-sale index. */
    public boolean isRec;
    /** The shop whose name and logo the detail shows. */
    public String shopId;
    /** "1" picked up at a shop, "2" sent by express to an address. */
    public String postType = "1";
    /** For pickup: "1" at shopId only, "2" at one of pickupShopIds, chosen by the user. */
    public String model = "1";
    public List<String> pickupShopIds = new ArrayList<>();
    /** Minutes from server start to the start / end of the sale (seed). */
    public int startOffsetMinutes;
    public int endOffsetMinutes;
    /** Epoch seconds, set at server start. */
    public transient long startTime;
    public transient long endTime;

    public String status(long nowSeconds) {
        if (nowSeconds < startTime) {
            return NOT_STARTED;
        }
        return nowSeconds < endTime && receiveNumber < totalNumber ? ON_SALE : ENDED;
    }

    /** Sold share, 0..100. */
    public double percent() {
        return totalNumber == 0 ? 100 : Math.min(100, receiveNumber * 100.0 / totalNumber);
    }
}
