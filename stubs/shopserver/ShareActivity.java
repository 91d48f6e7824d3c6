// Stand-in for the app's server (not available): the share-to-earn-coupons activity (seed data).
package shopserver;

import java.util.ArrayList;
import java.util.List;

/** The "分享领好礼" activity: its pictures and title, and the coupons a user earns by sharing once. */
public class ShareActivity {
    /** Image paths under the server ("/img/..."). */
    public String activeImg = "";
    public String shareImg = "";
    public String shareTitle = "";
    /** Ids of Store.coupons given to a user for the first successful share. */
    public List<String> couponIds = new ArrayList<>();
}
