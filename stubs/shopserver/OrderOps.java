// Stand-in for the app's server (not available): the user's orders (lists, detail, status changes, tracking, reviews).
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * User.orderList, User.orderInfo, User.orderStatusSetting, FlagshipOrder.statusSetting,
 * User.getOrderStatusList, User.orderPostInfo, skill.getLogisticsInfo, User.orderGoodsList,
 * User.orderEvaluate and User.couponCanGetList, on the orders that the checkouts put in
 * Store.orders. An unpaid order whose pay-by time has passed is closed when it is next read.
 * Status changes are written to the order, so every list and detail shows them.
 */
public class OrderOps {
    /** How long a rider takes from the shop to the buyer. */
    static final long RIDE_MILLIS = 30 * 60 * 1000L;

    private final Store store;

    public OrderOps(Store store) {
        this.store = store;
    }

    public void addTo(Map<String, Op> ops) {
        ops.put("User.orderList", this::orderList);
        ops.put("User.orderInfo", this::orderInfo);
        ops.put("User.orderStatusSetting", this::orderStatusSetting);
        ops.put("FlagshipOrder.statusSetting", this::flagshipStatusSetting);
        ops.put("User.getOrderStatusList", this::getOrderStatusList);
        ops.put("User.orderPostInfo", this::orderPostInfo);
        ops.put("skill.getLogisticsInfo", this::getLogisticsInfo);
        ops.put("User.orderGoodsList", this::orderGoodsList);
        ops.put("User.orderEvaluate", this::orderEvaluate);
        ops.put("User.couponCanGetList", this::couponCanGetList);
    }

    // ---- lists ----

    /**
     * session, page, number, [type] → a page of the user's orders, newest first: all (no type),
     * "1" unpaid, "2" paid and not yet received (waiting for the shop, accepted, to receive), "3"
     * to review, "4" pickup orders not yet picked up. Deleted orders are left out. Each row:
     * {id, orderStatusTxt, shopName, amount, showStatus {showStatus, showStatusText}, isZtOrder,
     * payUrl, shopId, model, isSelf, isSelfText, orderGoods [{thumb}], goodsNumber, zqTimeTxt}.
     */
    Object orderList(Req r) throws Reply {
        User u = r.user();
        String type = r.get("type").trim();
        List<Order> list = new ArrayList<>();
        for (Order o : store.orders) {
            if (o.userId.equals(u.id) && !o.userDeleted) {
                expire(o);
                if (inList(o, type)) {
                    list.add(o);
                }
            }
        }
        Collections.reverse(list);
        List<Object> rows = new ArrayList<>();
        for (Order o : ShopOps.page(list, r)) {
            List<Object> thumbs = new ArrayList<>();
            for (Order.Item i : o.items) {
                thumbs.add(Json.obj("thumb", store.url(i.thumb)));
            }
            boolean flagship = Order.MODEL_FLAGSHIP.equals(o.model);
            rows.add(Json.obj("id", o.id,
                    "orderStatusTxt", o.statusText(),
                    "shopName", shopName(o),
                    "amount", CartOps.money(o.amount),
                    "showStatus", status(o).get("orderInfo"),
                    "isZtOrder", o.isPickup() ? "1" : "0",
                    "payUrl", o.payUrl,
                    "shopId", o.shopId,
                    "model", o.model,
                    "isSelf", flagship ? o.isSelf : "0",
                    "isSelfText", shopName(o),
                    "orderGoods", thumbs,
                    "goodsNumber", String.valueOf(o.goodsNumber()),
                    "zqTimeTxt", o.zqTime));
        }
        return rows;
    }

    private static boolean inList(Order o, String type) {
        boolean flagship = Order.MODEL_FLAGSHIP.equals(o.model);
        switch (type) {
            case "1":
                return flagship ? "10".equals(o.status) : Order.UNPAID.equals(o.status);
            case "2":
                return flagship ? "30".equals(o.status) : Arrays.asList(Order.WAIT_ACCEPT, Order.ACCEPTED,
                        Order.TO_RECEIVE).contains(o.status);
            case "3":
                return flagship ? "40".equals(o.status) : Order.TO_REVIEW.equals(o.status);
            case "4":
                return !flagship && o.isPickup() && Arrays.asList(Order.WAIT_ACCEPT, Order.ACCEPTED,
                        Order.TO_RECEIVE).contains(o.status);
            default:
                return true;
        }
    }

    // ---- detail ----

    /**
     * session, orderId → the order with its shop (or pickup point), delivery, fees, invoice,
     * times, rider and goods (DaifuDeTialJB.data). expireTime is the pay-by time in epoch seconds.
     */
    Object orderInfo(Req r) throws Reply {
        Order o = order(r, "orderId");
        Shop shop = shopOf(o);
        Map<String, Object> shopInfo = Json.obj(
                "shopId", o.shopId,
                "name", shopName(o),
                "telephone", shop == null ? store.serviceTel : shop.mobile,
                "address", shop == null ? "" : shop.address,
                "logo", shop == null ? "" : store.url(shop.logo),
                "lat", shop == null ? "0" : String.valueOf(shop.lat),
                "lng", shop == null ? "0" : String.valueOf(shop.lng));
        boolean address = !o.addressId.isEmpty();
        Courier courier = byId(store.couriers, o.courierId);
        List<Object> goods = new ArrayList<>();
        for (Order.Item i : o.items) {
            goods.add(goodsRow(i));
        }
        return Json.obj("id", o.id,
                "model", Order.MODEL_SKILL.equals(o.model) ? 2 : 1,
                "isZtOrder", o.isPickup() ? "1" : "0",
                "refundStatus", o.refundStatus,
                "refundCause", o.refundCause,
                "orderStatusTxt", o.statusText(),
                "orderStatus", Json.obj("showStatus", o.status),
                "goodsNumber", String.valueOf(o.goodsNumber()),
                "goodsAmount", CartOps.money(o.goodsAmount),
                "expireTime", o.expireTime,
                "yyTime", o.yyTime,
                "postType", o.postType,
                "postTypeTxt", Order.POST_EXPRESS.equals(o.postType) ? "快递配送"
                        : o.isPickup() ? "到店自取" : "平台配送",
                "payTypeTxt", "在线支付",
                "isReceipt", o.inv,
                "receiptTxt", Json.obj("type", o.invType, "name", o.invTitle, "sn", o.taxSn),
                "postSn", o.postSn,
                "shopInfo", shopInfo,
                "discountAmount", CartOps.money(o.discountAmount),
                "fee", CartOps.money(o.fee),
                "amount", CartOps.money(o.amount),
                "tips", CartOps.money(o.tips),
                "payUrl", o.payUrl,
                "userAddress", address ? o.addrName + " " + o.addrMobile + " " + o.addrText : "",
                "zqTimeTxt", o.zqTime,
                "mobile", o.zqMobile,
                "gdUrl", o.isPickup() && shop != null ? CartOps.navigationUrl(shop) : "",
                "payTimeTxt", time(o.payTime),
                "createTimeTxt", time(o.createTime),
                "orderSn", o.orderSn,
                "finishTimeText", time(o.finishTime),
                "msg", o.msg,
                "location", Json.obj("lat", address ? String.valueOf(o.addrLat) : "0",
                        "lng", address ? String.valueOf(o.addrLng) : "0"),
                "ddInfo", riderInfo(o),
                "postInfo", Json.obj("mobile", courier == null ? "" : courier.phone),
                "goodsList", goods);
    }

    /** session, orderId → {lat, lng} of the rider now; lat "0" when no rider is on the way. */
    Object orderPostInfo(Req r) throws Reply {
        Order o = order(r, "orderId");
        double[] p = riderPoint(o);
        return p == null ? Json.obj("lat", "0", "lng", "0")
                : Json.obj("lat", String.valueOf(p[0]), "lng", String.valueOf(p[1]));
    }

    /** session, orderId → [{create_time_text, msg}]: the order's history, newest first. */
    Object getOrderStatusList(Req r) throws Reply {
        Order o = order(r, "orderId");
        List<Object> rows = new ArrayList<>();
        for (Order.Track t : o.tracks) {
            rows.add(0, Json.obj("create_time_text", time(t.time), "msg", t.msg));
        }
        return rows;
    }

    /**
     * session, orderId, [skillId] → {postImg (host and path, no scheme), postPhone, no, orderSn,
     * company, list [{date, time, remark}] newest first} of a shipped express order; before it is
     * shipped no, company and list are empty.
     */
    Object getLogisticsInfo(Req r) throws Reply {
        Order o = order(r, "orderId");
        Courier c = byId(store.couriers, o.courierId);
        List<Object> list = new ArrayList<>();
        if (c != null) {
            for (Order.Track t : o.tracks) {
                if (t.time >= o.shipTime) {
                    list.add(0, Json.obj("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(t.time)),
                            "time", new SimpleDateFormat("HH:mm").format(new Date(t.time)),
                            "remark", t.msg));
                }
            }
        }
        String logo = c == null ? "" : store.url(c.logo).replaceFirst("^https?://", "");
        return Json.obj("postImg", logo,
                "postPhone", c == null ? "" : c.phone,
                "no", o.postSn,
                "orderSn", o.orderSn,
                "company", c == null ? "" : c.name,
                "list", list);
    }

    // ---- status changes ----

    /**
     * session, orderId, type: "qx" cancels an unpaid order or one the shop has not accepted yet
     * (closed; coupon, voucher and flash-sale piece given back), "sh" confirms receipt or pickup
     * (to review), "userDel" deletes a finished or closed order from the user's lists →
     * {orderInfo {showStatus, showStatusText}} of the order afterwards.
     */
    Object orderStatusSetting(Req r) throws Reply {
        Order o = order(r, "orderId");
        if (Order.MODEL_FLAGSHIP.equals(o.model)) {
            throw new Reply(Reply.NOT_FOUND, "订单不存在");
        }
        switch (r.get("type").trim()) {
            case "qx":
                if (!Order.UNPAID.equals(o.status) && !Order.WAIT_ACCEPT.equals(o.status)) {
                    throw new Reply(Reply.REFUSED, "当前订单不能取消");
                }
                cancel(o, "用户取消订单");
                break;
            case "sh":
                if (!Order.TO_RECEIVE.equals(o.status)) {
                    throw new Reply(Reply.REFUSED, "当前订单不能确认收货");
                }
                o.status = Order.TO_REVIEW;
                o.finishTime = System.currentTimeMillis();
                o.track(o.isPickup() ? "用户已确认取货，交易成功" : "用户已确认收货，交易成功");
                break;
            case "userDel":
                if (!Arrays.asList(Order.FINISHED, "100", Order.CLOSED).contains(o.status)) {
                    throw new Reply(Reply.REFUSED, "当前订单不能删除");
                }
                o.userDeleted = true;
                break;
            default:
                throw new Reply(Reply.BAD_PARAM, "不支持的操作: " + r.get("type"));
        }
        return status(o);
    }

    /**
     * session, orderId, type of a flagship order: "1" cancels an unpaid one (closed), "2" confirms
     * receipt (to review, "40"), "-1" deletes a finished or closed one → {orderInfo {showStatus,
     * showStatusText}}.
     */
    Object flagshipStatusSetting(Req r) throws Reply {
        Order o = order(r, "orderId");
        if (!Order.MODEL_FLAGSHIP.equals(o.model)) {
            throw new Reply(Reply.NOT_FOUND, "订单不存在");
        }
        switch (r.get("type").trim()) {
            case "1":
                if (!"10".equals(o.status)) {
                    throw new Reply(Reply.REFUSED, "当前订单不能取消");
                }
                cancel(o, "用户取消订单");
                break;
            case "2":
                if (!"30".equals(o.status)) {
                    throw new Reply(Reply.REFUSED, "当前订单不能确认收货");
                }
                o.status = "40";
                o.finishTime = System.currentTimeMillis();
                o.track("用户已确认收货，交易成功");
                break;
            case "-1":
                if (!"50".equals(o.status) && !Order.CLOSED.equals(o.status)) {
                    throw new Reply(Reply.REFUSED, "当前订单不能删除");
                }
                o.userDeleted = true;
                break;
            default:
                throw new Reply(Reply.BAD_PARAM, "不支持的操作: " + r.get("type"));
        }
        return status(o);
    }

    /**
     * Closes the order: it leaves the payables, its coupon and voucher can be used again and a
     * flash-sale piece goes back to the sale. A paid order is refunded.
     */
    void cancel(Order o, String why) {
        boolean paid = o.payTime > 0;
        o.status = Order.CLOSED;
        store.payables.remove(o.id);
        for (UserCoupon uc : store.userCoupons) {
            if (o.id.equals(uc.orderId)) {
                uc.orderId = "";
            }
        }
        for (Voucher v : store.vouchers) {
            if (o.id.equals(v.orderId)) {
                v.orderId = "";
            }
        }
        if (Order.MODEL_SKILL.equals(o.model)) {
            for (Skill k : store.skills) {
                if (k.id.equals(o.skillId)) {
                    k.receiveNumber = Math.max(0, k.receiveNumber - o.goodsNumber());
                }
            }
        }
        if (paid) {
            o.refundStatus = "1";
            o.refundCause = why + "，货款已原路退回";
        }
        o.track(paid ? why + "，已退款" : why + "，订单已关闭");
    }

    /** Closes an unpaid order whose pay-by time has passed. */
    private void expire(Order o) {
        boolean unpaid = Order.UNPAID.equals(o.status) || Order.MODEL_FLAGSHIP.equals(o.model) && "10".equals(o.status);
        if (unpaid && o.expireTime > 0 && CartOps.nowSeconds() > o.expireTime) {
            cancel(o, "超时未支付");
        }
    }

    // ---- reviews and coupons ----

    /** session, oid → {goodsList [{goods_id, thumb}]}: the goods of the order, to review. */
    Object orderGoodsList(Req r) throws Reply {
        Order o = order(r, "oid");
        List<Object> goods = new ArrayList<>();
        for (Order.Item i : o.items) {
            goods.add(Json.obj("goods_id", i.goodsId, "thumb", store.url(i.thumb)));
        }
        return Json.obj("goodsList", goods);
    }

    /**
     * session, oid, data {"0": {eval "1" good / "2" neutral / "3" poor, msg, anon "0"/"1",
     * imgs "p1,p2", goodsId}, ...} → one review per goods of an order waiting for review; the
     * order is then finished. Every goods item needs a text.
     */
    Object orderEvaluate(Req r) throws Reply {
        User u = r.user();
        Order o = order(r, "oid");
        if (!Order.TO_REVIEW.equals(o.status)) {
            throw new Reply(Reply.REFUSED, "该订单不能评价");
        }
        List<Review> reviews = new ArrayList<>();
        for (JsonObject g : reviewData(r)) {
            Review v = review(store, u, o, g);
            v.eval = text(g, "eval").isEmpty() ? "1" : text(g, "eval");
            if (!v.eval.matches("[123]")) {
                throw new Reply(Reply.BAD_PARAM, "请选择评价等级");
            }
            v.content = text(g, "msg").trim();
            if (v.content.isEmpty()) {
                throw new Reply(Reply.BAD_PARAM, "请填写评价内容");
            }
            v.type = Order.MODEL_SKILL.equals(o.model) ? "skill" : "goods";
            v.anon = "1".equals(text(g, "anon")) ? "1" : "0";
            reviews.add(v);
        }
        if (reviews.isEmpty()) {
            throw new Reply(Reply.BAD_PARAM, "请填写评价");
        }
        store.reviews.addAll(reviews);
        o.status = Order.FINISHED;
        o.track("用户已评价，交易完成");
        return Reply.ok("评价成功", null);
    }

    /** The goods entries of the review form data {"0": {goodsId, eval, msg, anon, imgs}, ...}. */
    static List<JsonObject> reviewData(Req r) throws Reply {
        List<JsonObject> goods = new ArrayList<>();
        try {
            JsonElement e = new JsonParser().parse(r.need("data", "请填写评价"));
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                goods.add(entry.getValue().getAsJsonObject());
            }
        } catch (JsonParseException | IllegalStateException e) {
            throw new Reply(Reply.BAD_PARAM, "评价数据无效");
        }
        return goods;
    }

    /**
     * A review by u of one goods entry g of order o, with its goods, pictures and time; the goods
     * must be in the order. The caller sets its type, rating, text and anonymity.
     */
    static Review review(Store store, User u, Order o, JsonObject g) throws Reply {
        String goodsId = text(g, "goodsId");
        boolean ordered = false;
        for (Order.Item i : o.items) {
            ordered |= i.goodsId.equals(goodsId);
        }
        if (!ordered) {
            throw new Reply(Reply.BAD_PARAM, "评价的商品不在订单中");
        }
        Review v = new Review();
        v.id = store.nextId();
        v.targetId = goodsId;
        v.userId = u.id;
        for (String p : text(g, "imgs").split(",")) {
            if (!p.trim().isEmpty()) {
                v.imgs.add(p.trim());
            }
        }
        v.orderId = o.id;
        v.time = System.currentTimeMillis();
        return v;
    }

    /**
     * session, orderId → [{id, shopName, use_min_money, start_time, end_time, money, use_goods}]:
     * the coupons of the order's shop that the user can still claim, once the order is received.
     */
    Object couponCanGetList(Req r) throws Reply {
        User u = r.user();
        Order o = order(r, "orderId");
        List<Object> rows = new ArrayList<>();
        Shop shop = store.shopById(o.shopId);
        if (shop == null || !Arrays.asList(Order.TO_REVIEW, Order.FINISHED).contains(o.status)) {
            return rows;
        }
        long now = CartOps.nowSeconds();
        for (Coupon c : store.coupons) {
            if (!c.shopId.equals(shop.id) || now > c.endTime || store.holds(u, c) || soldOut(c)) {
                continue;
            }
            rows.add(Json.obj("id", c.id,
                    "shopName", shop.name,
                    "use_min_money", CartOps.money(c.use_min_money),
                    "start_time", CartOps.day(c.startTime).replace('-', '.'),
                    "end_time", CartOps.day(c.endTime).replace('-', '.'),
                    "money", CartOps.money(c.money),
                    "use_goods", useGoods(c)));
        }
        return rows;
    }

    private boolean soldOut(Coupon c) {
        if (c.total <= 0) {
            return false;
        }
        int given = 0;
        for (UserCoupon uc : store.userCoupons) {
            if (uc.couponId.equals(c.id)) {
                given++;
            }
        }
        return given >= c.total;
    }

    private String useGoods(Coupon c) {
        if (!Coupon.GOODS.equals(c.type)) {
            return "全店商品可用";
        }
        List<String> names = new ArrayList<>();
        for (String id : c.useGoodsIds.split(",")) {
            Goods g = store.goodsById(id.trim());
            if (g != null) {
                names.add(g.title);
            }
        }
        return "限" + String.join("、", names) + "可用";
    }

    // ---- the shop's side (test hooks through ShopServer) ----

    /**
     * The shop sends a paid express order off: a courier and tracking number are given to it and
     * its parcel is collected. False when the order is not an express order waiting to be
     * received or is shipped already.
     */
    boolean ship(String orderId) {
        Order o = byOrderId(orderId);
        boolean flagship = o != null && Order.MODEL_FLAGSHIP.equals(o.model);
        if (o == null || !(flagship ? "20".equals(o.status) : Order.TO_RECEIVE.equals(o.status))
                || !Order.POST_EXPRESS.equals(o.postType) || !o.postSn.isEmpty() || store.couriers.isEmpty()) {
            return false;
        }
        if (flagship) {
            o.status = "30";
        }
        Courier c = store.couriers.get(Math.abs(o.id.hashCode()) % store.couriers.size());
        o.courierId = c.id;
        o.postSn = "SF" + store.digits(12);
        // The parcel's trace starts here: later than every earlier entry of the order.
        long last = o.tracks.isEmpty() ? 0 : o.tracks.get(o.tracks.size() - 1).time;
        o.shipTime = Math.max(System.currentTimeMillis(), last + 1);
        o.track("【" + c.name + "】快件已揽收，运单号 " + o.postSn);
        o.tracks.get(o.tracks.size() - 1).time = o.shipTime;
        return true;
    }

    /**
     * The shop refunds a paid order it cannot fill: the order is closed with the cause. False
     * when the order is unpaid, received or closed already.
     */
    boolean refund(String orderId, String cause) {
        Order o = byOrderId(orderId);
        if (o == null || o.payTime == 0 || !Arrays.asList(Order.WAIT_ACCEPT, Order.ACCEPTED,
                Order.TO_RECEIVE).contains(o.status)) {
            return false;
        }
        cancel(o, cause);
        return true;
    }

    // ---- helpers ----

    /** The user's order named by the parameter; unpaid ones past their pay-by time are closed first. */
    private Order order(Req r, String param) throws Reply {
        User u = r.user();
        Order o = store.orderOf(u, r.need(param, "缺少订单id"));
        if (o == null || o.userDeleted) {
            throw new Reply(Reply.NOT_FOUND, "订单不存在");
        }
        expire(o);
        return o;
    }

    private Order byOrderId(String id) {
        for (Order o : store.orders) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** {orderInfo {showStatus, showStatusText}}: the reply of the status changes. */
    private static Map<String, Object> status(Order o) {
        return Json.obj("orderInfo", Json.obj("showStatus", o.status, "showStatusText", o.statusText()));
    }

    /** The shop of an ordinary order, or the pickup point of a flash-sale order (null by express). */
    private Shop shopOf(Order o) {
        return store.shopById(o.shopId.isEmpty() ? o.pickupShopId : o.shopId);
    }

    /** The name a card shows: the shop, the flagship store, or the pickup point of a flash sale. */
    private String shopName(Order o) {
        if (Order.MODEL_FLAGSHIP.equals(o.model)) {
            return o.storeName;
        }
        Shop s = shopOf(o);
        return s == null ? "平台秒杀" : s.name;
    }

    private Map<String, Object> goodsRow(Order.Item i) {
        return Json.obj("goods_id", i.goodsId,
                "name", i.name,
                "number", String.valueOf(i.number),
                "total_price", CartOps.money(i.total()),
                "thumb", store.url(i.thumb));
    }

    /**
     * The rider of a delivery order on its way (to receive, or accepted by the shop): one of
     * Store.riders, on the road from the shop to the buyer since the payment.
     */
    private Courier rider(Order o) {
        boolean onTheWay = Order.TO_RECEIVE.equals(o.status) || Order.ACCEPTED.equals(o.status);
        if (!Order.POST_DELIVERY.equals(o.postType) || !onTheWay || store.riders.isEmpty()) {
            return null;
        }
        if (o.riderId.isEmpty()) {
            o.riderId = store.riders.get(Math.abs(o.id.hashCode()) % store.riders.size()).id;
            o.shipTime = o.payTime > 0 ? o.payTime : System.currentTimeMillis();
        }
        return byId(store.riders, o.riderId);
    }

    /** {lat, lng} of the rider now, or null when there is none. */
    private double[] riderPoint(Order o) {
        Shop shop = store.shopById(o.shopId);
        if (rider(o) == null || shop == null) {
            return null;
        }
        double f = Math.min(1, Math.max(0, (System.currentTimeMillis() - o.shipTime) / (double) RIDE_MILLIS));
        return new double[] {shop.lat + (o.addrLat - shop.lat) * f, shop.lng + (o.addrLng - shop.lng) * f};
    }

    /** ddInfo {statusCode "3" delivering, phone, name, lat, lng}; all "" when no rider. */
    private Map<String, Object> riderInfo(Order o) {
        Courier c = rider(o);
        double[] p = riderPoint(o);
        if (c == null || p == null) {
            return Json.obj("statusCode", "", "phone", "", "name", "", "lat", "", "lng", "");
        }
        return Json.obj("statusCode", "3", "phone", c.phone, "name", c.name,
                "lat", String.valueOf(p[0]), "lng", String.valueOf(p[1]));
    }

    private static Courier byId(List<Courier> list, String id) {
        for (Courier c : list) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** "yyyy-MM-dd HH:mm:ss" of epoch millis, "" for 0. */
    private static String time(long millis) {
        return millis == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
