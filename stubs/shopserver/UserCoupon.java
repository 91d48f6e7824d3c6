// Stand-in for the app's server (not available): a coupon a user has claimed.
package shopserver;

/** A coupon held by a user (Store.userCoupons): usable until used in an order or expired. */
public class UserCoupon {
    public static final String USABLE = "1";
    public static final String USED = "20";
    public static final String EXPIRED = "-10";

    public String id;
    public String userId;
    public String couponId;
    /** Epoch millis of the claim. */
    public long receivedAt;
    /** The order it was used in, "" while unused. */
    public String orderId = "";

    /** "1" usable, "20" used, "-10" expired (at nowSeconds). */
    public String status(Coupon c, long nowSeconds) {
        if (!orderId.isEmpty()) {
            return USED;
        }
        return nowSeconds > c.endTime ? EXPIRED : USABLE;
    }
}
