// Stand-in for the app's server (not available): a coupon users can claim (seed data).
package shopserver;

/**
 * A coupon that users claim (User.receiveCoupon) and then use in an order of at least
 * {@link #use_min_money}. Times are fixed at server start from the seed's day offsets.
 */
public class Coupon {
    public static final String PLATFORM = "0";
    public static final String GOODS = "1";
    public static final String SHOP = "2";

    public String id;
    /** Shop the coupon belongs to; "" = platform coupon. */
    public String shopId = "";
    public String name = "";
    /** "0" platform, "1" only for the goods in useGoodsIds, "2" any goods of shopId. */
    public String type = SHOP;
    public double money;
    public double use_min_money;
    /** Comma-separated goods ids for type "1". */
    public String useGoodsIds = "";
    /** true when it is offered in the coupon centre (User.CouponCenterList). */
    public boolean inCentre;
    /** How many can be claimed in all; 0 = no limit. */
    public int total;
    /** Validity, in days from server start (seed). */
    public int startOffsetDays;
    public int endOffsetDays = 30;
    /** Validity in epoch seconds, set at server start. */
    public transient long startTime;
    public transient long endTime;

    public String typeText() {
        if (GOODS.equals(type)) {
            return "商品券";
        }
        return SHOP.equals(type) ? "店铺券" : "平台券";
    }

    /** Whether the coupon applies to goods of shopId (platform coupons apply everywhere). */
    public boolean appliesToShop(String shop) {
        return PLATFORM.equals(type) || shopId.equals(shop);
    }
}
