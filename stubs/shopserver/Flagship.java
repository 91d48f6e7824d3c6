// Stand-in for the app's server (not available): a flagship store of the flagship mall (seed data).
package shopserver;

import java.util.ArrayList;
import java.util.List;

/**
 * A flagship store (Store.flagships). isSelf "0" is a brand's own store; the two zones are stores
 * too: "1" the old-liquor zone, "2" the platform's self-operated zone.
 */
public class Flagship {
    public String id;
    public String name;
    /** Image path under the server ("/img/..."). */
    public String logo;
    /** Contact phone, "" = none. */
    public String mobile = "";
    public String address = "";
    public String isSelf = "0";
    /** Header carousel images of the store page. */
    public List<String> slide = new ArrayList<>();
    /** The store's own goods categories. */
    public List<Cate> cates = new ArrayList<>();
    /** Shown in the mall's brand strip and in the recommended stores. */
    public boolean brand;

    /** A category: of a store (Flagship.cates) or of the mall (Store.flagshipCates). */
    public static class Cate {
        public String id;
        public String name;
        /** Image path under the server. */
        public String icon = "";
    }

    /** A price range of the goods filters (Store.flagshipPrices); max 0 = no upper bound. */
    public static class Price {
        public int min;
        public int max;
        /** Big label, e.g. "100-300". */
        public String text_1;
        /** Small label, e.g. "元". */
        public String text_2;
    }
}
