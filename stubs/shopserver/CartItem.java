// Stand-in for the app's server (not available): one goods line in a user's cart.
package shopserver;

/** One row of a user's cart (Store.cart). */
public class CartItem {
    public String id;
    public String userId;
    public String shopId;
    public String goodsId;
    public int number;
    /** "1" selected for checkout, "0" not. */
    public String selected = "1";
}
