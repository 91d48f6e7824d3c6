// Stand-in for the app's server (not available): goods of a flagship store (seed data and published old liquor).
package shopserver;

import java.util.ArrayList;
import java.util.List;

/** Goods of a flagship store (Store.flagshipGoods). */
public class FlagshipGoods {
    public String id;
    public String flagshipId;
    /** The mall category (Store.flagshipCates). */
    public String cateId = "";
    /** The store's own category (Flagship.Cate.id). */
    public String shopCateId = "";
    public String title;
    /** Short description (old-liquor rows). */
    public String desc = "";
    /** Image path under the server ("/img/..."). */
    public String thumb;
    /** Banner images; the thumb when empty. */
    public List<String> thumbs = new ArrayList<>();
    public double price;
    public double marketPrice;
    /** Shipping fee. */
    public double fee;
    public String unit = "件";
    public int saleNumber;
    /** Stock of goods without specs. */
    public int stock = 100;
    public List<String> services = new ArrayList<>();
    /** Detail images. */
    public List<String> contentImgs = new ArrayList<>();
    public List<Attr> attrs = new ArrayList<>();
    /** Specs with their own price and stock; empty = goods without specs. */
    public List<Spec> specs = new ArrayList<>();
    /** "1" recommended. */
    public String isRec = "0";
    /** Days since it was put on sale (newest first = smallest). */
    public int ageDays;
    /** The user who published it (old-liquor listings), "" for the store's own goods. */
    public String publisherId = "";
    /** Contact phone of a published listing. */
    public String mobile = "";

    public static class Attr {
        public String name;
        public String value;
    }

    public static class Spec {
        public String id;
        public String name;
        public double price;
        public int stock;
    }

    public Spec spec(String specId) {
        for (Spec s : specs) {
            if (s.id.equals(specId)) {
                return s;
            }
        }
        return null;
    }
}
