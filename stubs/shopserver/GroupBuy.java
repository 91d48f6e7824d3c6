// Stand-in for the app's server (not available): the group buys (seed data and the running groups).
package shopserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The group buys (Store.groupBuy, seed data): rules, goods and the groups of past and current
 * periods. A user opens a group for the current period (a week, Monday to Monday) and is its
 * leader ("团长"); the group's orders are ordinary {@link Order}s (model {@link Order#MODEL_GROUP})
 * and every paid one earns the leader a rebate, which becomes withdrawable when the period ends.
 */
public class GroupBuy {
    /** Banner pictures of the group-buy home (paths under the server). */
    public List<String> banner = new ArrayList<>();
    /** Picture of the activity rules. */
    public String ruleImg = "";
    /** Mini-program card of a group: title, page path (the group id is appended) and picture. */
    public String shareTitle = "";
    public String sharePath = "";
    public String shareImg = "";
    /** The leader's rebate as a share of each paid order of the group. */
    public double rebateRate;
    /** Least amount of one withdrawal. */
    public double minWithdraw;
    /** App id handed to the app's Alipay code (Pay.alipay); the payment service is not rebuilt. */
    public String alipayAppId = "";
    public List<Item> goods = new ArrayList<>();
    /** Groups of the seed, made into running groups and orders when the server starts. */
    public List<PastGroup> history = new ArrayList<>();
    /** Withdrawals of the seed. */
    public List<PastWithdrawal> pastWithdrawals = new ArrayList<>();

    /** A group-buy goods. */
    public static class Item {
        public String id;
        public String shopId;
        /** Shop category (Category.id), for listing by category. */
        public String cateId;
        public String title;
        public String thumb;
        /** Specification shown on the order page, e.g. "500g×2袋". */
        public String desc;
        public String unit;
        public double groupPrice;
        public double marketPrice;
        /** People who joined before the seed's history (shown with the paid orders since). */
        public int saleNumber;
        /** Group size the goods is offered for ("N人团"). */
        public int limitCount;
        public List<String> services = new ArrayList<>();
        /** Description pictures. */
        public List<String> descImgs = new ArrayList<>();
    }

    /** A group of the seed: leader, period (0 = the current one, 1 = last week...) and orders. */
    public static class PastGroup {
        public String headMobile;
        public int periodsAgo;
        public String goodsId;
        public List<PastOrder> orders = new ArrayList<>();
    }

    public static class PastOrder {
        public String mobile;
        public String goodsId;
        public int number;
        /** Order.status. */
        public String status;
        /** The courier (Store.couriers id) of a shipped order, null when not shipped. */
        public String courierId;
        public int daysAgo;
        public String name;
        public String phone;
        public String address;
    }

    public static class PastWithdrawal {
        public String mobile;
        public double sum;
        public int daysAgo;
        public String aliName;
        public String aliAccount;
        public String statusText;
    }

    /** A running group (Store.groups). */
    public static class Group {
        public String id;
        public String headId;
        /** The goods it was opened on. */
        public String goodsId;
        /** Members' user ids, the leader first. */
        public List<String> memberIds = new ArrayList<>();
        /** End of its period, epoch seconds; the group is finished from then on. */
        public long periodEnd;
        public long createTime;

        public boolean finished(long nowSeconds) {
            return nowSeconds >= periodEnd;
        }
    }

    /**
     * An order opened in a group and not yet submitted (Store.groupDrafts): goods and group only.
     * Each submit turns it into a new Order; it stays for ordering again.
     */
    public static class Draft {
        public String id;
        public String userId;
        public String groupId;
        public String goodsId;
    }

    /** A withdrawal from a user's group-buy wallet (Store.withdrawals). */
    public static class Withdrawal {
        public String id;
        public String userId;
        public double sum;
        public String aliName;
        public String aliAccount;
        /** "处理中" until paid out (the payout is not rebuilt), "已到账" after. */
        public String statusText = "处理中";
        /** Epoch millis. */
        public long createTime;
    }
}
