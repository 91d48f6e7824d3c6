// Stand-in for the app's server (not available): an ordinary shop (seed data).
package shopserver;

import java.util.ArrayList;
import java.util.List;

public class Shop {
    public String id;
    public String name;
    /** Image path under the server ("/img/..."). */
    public String logo;
    public String cityId;
    /** Top-level shop category (Category.id). */
    public String mcId;
    public double lng;
    public double lat;
    public String address;
    public String mobile;
    public String notice;
    /** Opening hours text, e.g. "08:00-22:00". */
    public String hours;
    public double score;
    /** Minimum order amount for delivery. */
    public double post_price;
    /** Delivery fee. */
    public double post_fee;
    /** Delivery radius in metres. */
    public int range;
    public int month_sale_number;
    /** "1" open, "0" resting. */
    public String is_run = "1";
    /** "1" when self-pickup is offered. */
    public String isZt = "0";
    /** Who delivers, as the shop lists show it: "达达配送" (platform riders) or "商家配送". */
    public String postType = "商家配送";
    /** The full-reduction offer shown on the shop page, "" when the shop has none. */
    public String prefer = "";
    /** Service tags shown on the shop's info page. */
    public List<String> services = new ArrayList<>();
    /** 1 when the shop issues invoices. */
    public int invoice;
    /** Least urgent-delivery surcharge. */
    public double ddMinTips = 2;
    /** The shop's own goods categories. */
    public List<Cate> cates = new ArrayList<>();

    public static class Cate {
        public String id;
        public String name;
    }
}
