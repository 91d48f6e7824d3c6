// Stand-in for the app's server (not available): a goods or shop a user keeps in favourites.
package shopserver;

/** A favourite goods (Store.favGoods) or followed shop (Store.favShops) of a user. */
public class Favourite {
    public String userId;
    /** Goods id or shop id. */
    public String targetId;
    /** "0" ordinary goods/shop, "1" flagship. */
    public String flag = "0";
    /** Epoch millis when added. */
    public long time;
}
