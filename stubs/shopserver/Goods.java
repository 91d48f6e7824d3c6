// Stand-in for the app's server (not available): goods sold by an ordinary shop (seed data).
package shopserver;

public class Goods {
    public String id;
    public String shop_id;
    /** The shop's goods category (Shop.Cate.id). */
    public String cate_id;
    public String title;
    /** Image path under the server ("/img/..."). */
    public String thumb;
    public double sell_price;
    /** Price before discount. */
    public double market_price;
    public int stock;
    public String unit;
    public int month_sale_number;
    public String description;
    /** Longer detail text of the goods page ("" = none). */
    public String content = "";
    /** "1" when the shop recommends it. */
    public String is_rec = "0";
    /** Image paths of its anti-counterfeit code (empty = none). */
    public java.util.List<String> security_imgs = new java.util.ArrayList<>();
}
