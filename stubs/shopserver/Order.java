// Stand-in for the app's server (not available): an order of a user (shop order or flash-sale order).
package shopserver;

import java.util.ArrayList;
import java.util.List;

/**
 * An order (Store.orders). Its status uses the values the app's order screens know for ordinary
 * and flash-sale orders: "1" unpaid, "20" paid and waiting for the shop, "30" accepted by the shop,
 * "2" to receive / to pick up, "3" to review, "4" finished, "-10" closed (cancelled). It waits in
 * Store.payables while unpaid; {@link #markPaid()} moves it to "2" (no shop side is rebuilt to
 * accept it, so a paid order goes straight to delivery / pickup).
 */
public class Order implements Payable {
    public static final String UNPAID = "1";
    public static final String WAIT_ACCEPT = "20";
    public static final String ACCEPTED = "30";
    public static final String TO_RECEIVE = "2";
    public static final String TO_REVIEW = "3";
    public static final String FINISHED = "4";
    public static final String CLOSED = "-10";

    /** model: an ordinary shop order. */
    public static final String MODEL_SHOP = "1";
    /** model: a platform flash-sale order (shopId ""). */
    public static final String MODEL_SKILL = "2";
    /** model: a group-buy order (GroupOps), sent by express. */
    public static final String MODEL_GROUP = "3";
    /**
     * model: a flagship-store order. Its status uses the flagship values: "10" unpaid, "20" paid,
     * "30" to receive, "40" to review, "50" finished, "-10" closed; shopId is the flagship store.
     */
    public static final String MODEL_FLAGSHIP = "flagship";

    /** postType: express (flash-sale goods). */
    public static final String POST_EXPRESS = "10";
    /** postType: delivered by the platform's riders. */
    public static final String POST_DELIVERY = "20";
    /** postType: picked up by the buyer at the shop. */
    public static final String POST_PICKUP = "30";

    public String id;
    /** Order number shown to the user (the orderNo of the preview). */
    public String orderSn;
    public String userId;
    /** "" for a platform flash-sale order. */
    public String shopId = "";
    public String model = MODEL_SHOP;
    /** The flash sale of a MODEL_SKILL order, "" otherwise. */
    public String skillId = "";
    /** The shop where a flash-sale order is picked up, "" when sent by express. */
    public String pickupShopId = "";
    /** The group-buy group of a MODEL_GROUP order, "" otherwise. */
    public String groupId = "";
    public List<Item> items = new ArrayList<>();

    /** Sum of the items. */
    public double goodsAmount;
    /** Delivery fee. */
    public double fee;
    /** Urgent-delivery surcharge. */
    public double tips;
    /** Coupon and voucher discount. */
    public double discountAmount;
    /** What the user pays: goodsAmount + fee + tips - discountAmount. */
    public double amount;

    public String postType = POST_DELIVERY;
    /** Delivery timing: "1" as soon as possible, "2" urgent, "3" scheduled (postTime). */
    public String postAge = "1";
    /** Scheduled delivery slot text ("" unless postAge 3). */
    public String yyTime = "";
    /** Pickup slot text (pickup orders). */
    public String zqTime = "";
    /** Pickup contact phone. */
    public String zqMobile = "";

    /** Delivery address (a copy at order time); empty for pickup. */
    public String addressId = "";
    public String addrName = "";
    public String addrMobile = "";
    public String addrText = "";
    public double addrLng;
    public double addrLat;

    /** UserCoupon id used, "" none. */
    public String couponId = "";
    public String vouchersCode = "";
    /** Invoice: "0" none, "1" wanted; type "1" personal / "2" company. */
    public String inv = "0";
    public String invType = "";
    public String invTitle = "";
    public String taxSn = "";
    /** Buyer's remark. */
    public String msg = "";
    public String payType = "1";

    public String status = UNPAID;
    /** Epoch millis; 0 = not yet. */
    public long createTime;
    public long payTime;
    public long finishTime;
    /** Unpaid deadline, epoch seconds. */
    public long expireTime;
    /** URL of the payment page. */
    public String payUrl = "";
    /** Hidden from the user's order list (deleted by the user). */
    public boolean userDeleted;
    /** Status history, oldest first. */
    public List<Track> tracks = new ArrayList<>();
    /** "0" no refund, "1" refunded (with refundCause). */
    public String refundStatus = "0";
    public String refundCause = "";
    /** Express orders: the courier (Store.couriers id) and tracking number, set when shipped. */
    public String courierId = "";
    public String postSn = "";
    /** Delivery orders: the rider (Store.riders id), set when handed over; epoch millis of it. */
    public String riderId = "";
    public long shipTime;
    /** Flagship orders: the store's kind ("0" flagship, "1" old-liquor zone, "2" self-run zone) and name. */
    public String isSelf = "0";
    public String storeName = "";

    public static class Item {
        public String goodsId;
        public String name;
        /** Image path under the server ("/img/..."). */
        public String thumb;
        public double price;
        public int number;

        public double total() {
            return price * number;
        }
    }

    public static class Track {
        /** Epoch millis. */
        public long time;
        public String msg;
    }

    public boolean isPickup() {
        return POST_PICKUP.equals(postType);
    }

    public int goodsNumber() {
        int n = 0;
        for (Item i : items) {
            n += i.number;
        }
        return n;
    }

    /** Appends a status history entry. */
    public void track(String text) {
        Track t = new Track();
        t.time = System.currentTimeMillis();
        t.msg = text;
        tracks.add(t);
    }

    /** The status wording of the order screens. */
    public String statusText() {
        if (MODEL_FLAGSHIP.equals(model)) {
            switch (status) {
                case "10":
                    return "待付款";
                case "20":
                    return "待发货";
                case "30":
                    return "待收货";
                case "40":
                    return "待评价";
                case "50":
                    return "交易完成";
                case CLOSED:
                    return "交易关闭";
                default:
                    return status;
            }
        }
        switch (status) {
            case UNPAID:
                return "待付款";
            case WAIT_ACCEPT:
                return "待接单";
            case ACCEPTED:
                return "商家已接单";
            case TO_RECEIVE:
                return isPickup() ? "待自取" : "待收货";
            case TO_REVIEW:
                return "待评价";
            case FINISHED:
                return "交易完成";
            case CLOSED:
                return "交易关闭";
            default:
                return status;
        }
    }

    @Override
    public void markPaid() {
        if (MODEL_FLAGSHIP.equals(model)) {
            if ("10".equals(status)) {
                payTime = System.currentTimeMillis();
                status = "20";
                track("订单已支付，等待商家发货");
            }
            return;
        }
        if (!UNPAID.equals(status)) {
            return;
        }
        payTime = System.currentTimeMillis();
        status = TO_RECEIVE;
        track("订单已支付");
        track(isPickup() ? "商品已备好，请按时到店自取" : "商家已接单，商品配送中");
    }
}
