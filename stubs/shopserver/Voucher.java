// Stand-in for the app's server (not available): a voucher with a printed code (seed data).
package shopserver;

/**
 * A voucher (代金券 / 贵宾券) handed out on paper with an 8-digit code: typed at checkout, it takes
 * its money off one order and is then used up.
 */
public class Voucher {
    public String id;
    public String code;
    /** Shop where it can be used; "" = any shop. */
    public String shopId = "";
    public double money;
    /** The order it was used in, "" while unused. */
    public transient String orderId = "";
}
