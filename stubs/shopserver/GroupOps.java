// Stand-in for the app's server (not available): the group buys (groups, their orders, the leader's wallet).
package shopserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Group.groupIndex, Group.getGoodsList, Group.getGroupGoodsList, Group.getInfo,
 * Group.getGroupInfo, Group.createTempOrder, Group.getOrderInfo, Group.submitOrder,
 * Group.getMyGroupList, Group.getLogisticsInfo, Group.getUserWallet, Group.getRebate,
 * Group.getExtract, Group.getFatchInfo, Pay.alipay and the courier page /page/groupExpress.
 *
 * A user opens a group for the current period (Monday 00:00 to the next Monday) on a goods and
 * leads it; orders in it are {@link Order}s of model {@link Order#MODEL_GROUP}, paid on the
 * cart's payment page (which takes no payment: ShopServer.markPaid does). Every paid order of a
 * group earns its leader {@link GroupBuy#rebateRate} of the amount, withdrawable once the
 * period has ended.
 */
public class GroupOps {
    private static final long WEEK_SECONDS = 7 * 86400L;

    private final Store store;
    private final CartOps cart;
    private final GroupBuy gb;

    public GroupOps(Store store, CartOps cart) {
        this.store = store;
        this.cart = cart;
        this.gb = store.groupBuy;
        loadHistory();
    }

    public void addTo(Map<String, Op> ops, Map<String, Op> pages) {
        ops.put("Group.groupIndex", this::groupIndex);
        ops.put("Group.getGoodsList", this::getGoodsList);
        ops.put("Group.getGroupGoodsList", this::getGroupGoodsList);
        ops.put("Group.getInfo", this::getInfo);
        ops.put("Group.createTempOrder", this::createTempOrder);
        ops.put("Group.getOrderInfo", this::getOrderInfo);
        ops.put("Group.submitOrder", this::submitOrder);
        ops.put("Group.getMyGroupList", this::getMyGroupList);
        ops.put("Group.getGroupInfo", this::getGroupInfo);
        ops.put("Group.getLogisticsInfo", this::getLogisticsInfo);
        ops.put("Group.getUserWallet", this::getUserWallet);
        ops.put("Group.getRebate", this::getRebate);
        ops.put("Group.getExtract", this::getExtract);
        ops.put("Group.getFatchInfo", this::getFatchInfo);
        ops.put("Pay.alipay", this::alipay);
        pages.put("groupExpress", this::expressPage);
    }

    // ---- group-buy home and goods ----

    /**
     * [session] → {is_leader, rec_title, groupInfoList [{face, ishead}], banner [{thumb_url}],
     * ruleImg, share {title, path, img}, rank [{thumb, name, total, self}]}: the caller's group of
     * this period (when he leads one) and this period's leaders by paid orders.
     */
    Object groupIndex(Req r) {
        User u = r.userOrNull();
        GroupBuy.Group g = u == null ? null : currentGroupLedBy(u);
        List<Object> members = new ArrayList<>();
        String recTitle = "";
        if (g != null) {
            for (String id : g.memberIds) {
                User m = store.userById(id);
                members.add(Json.obj("face", store.faceUrl(m), "ishead", id.equals(g.headId) ? 1 : 0));
            }
            recTitle = "我的拼团（" + g.memberIds.size() + "人）：邀请好友参团，团员每下一单您都得返利";
        }
        List<Object> banner = new ArrayList<>();
        for (String img : gb.banner) {
            banner.add(Json.obj("thumb_url", store.url(img)));
        }
        List<GroupBuy.Group> current = new ArrayList<>();
        for (GroupBuy.Group x : store.groups) {
            if (!x.finished(CartOps.nowSeconds())) {
                current.add(x);
            }
        }
        current.sort(Comparator.comparingInt((GroupBuy.Group x) -> paidOrders(x).size()).reversed());
        List<Object> rank = new ArrayList<>();
        for (GroupBuy.Group x : current) {
            User head = store.userById(x.headId);
            rank.add(Json.obj("thumb", store.faceUrl(head), "name", head.nickname,
                    "total", String.valueOf(paidOrders(x).size()), "self", x == g ? 1 : 0));
        }
        return Json.obj("is_leader", g == null ? "0" : "1",
                "rec_title", recTitle,
                "groupInfoList", members,
                "banner", banner,
                "ruleImg", store.url(gb.ruleImg),
                "share", share(g),
                "rank", rank);
    }

    /** page, number → [{id, thumb, title, groupPrice, marketPrice, saleNumber}]. */
    Object getGoodsList(Req r) throws Reply {
        List<Object> list = new ArrayList<>();
        for (GroupBuy.Item i : page(gb.goods, r)) {
            list.add(Json.obj("id", i.id, "thumb", store.url(i.thumb), "title", i.title,
                    "groupPrice", CartOps.money(i.groupPrice), "marketPrice", CartOps.money(i.marketPrice),
                    "saleNumber", String.valueOf(joined(i))));
        }
        return list;
    }

    /**
     * page, number, keywords or cateId → [{id, goods_id, goodsInfo {title, thumb,
     * goods_service_text}, group_price, limitcount, sale_number}] of the goods whose title holds
     * the keywords, or of that category.
     */
    Object getGroupGoodsList(Req r) throws Reply {
        String keywords = r.get("keywords").trim().toLowerCase(Locale.ROOT);
        String cateId = r.get("cateId").trim();
        List<GroupBuy.Item> found = new ArrayList<>();
        for (GroupBuy.Item i : gb.goods) {
            if (i.title.toLowerCase(Locale.ROOT).contains(keywords) && (cateId.isEmpty() || cateId.equals(i.cateId))) {
                found.add(i);
            }
        }
        List<Object> list = new ArrayList<>();
        for (GroupBuy.Item i : page(found, r)) {
            list.add(Json.obj("id", i.id, "goods_id", i.id,
                    "goodsInfo", Json.obj("title", i.title, "thumb", store.url(i.thumb), "goods_service_text", i.services),
                    "group_price", CartOps.money(i.groupPrice),
                    "limitcount", String.valueOf(i.limitCount),
                    "sale_number", String.valueOf(joined(i))));
        }
        return list;
    }

    /**
     * goodsId → {id, unit, thumb, groupPrice, marketPrice, endTime (end of this period, epoch
     * seconds), title, shopIcon, shopName, descList}.
     */
    Object getInfo(Req r) throws Reply {
        GroupBuy.Item i = item(r.need("goodsId", "缺少商品id"));
        Shop shop = store.shopById(i.shopId);
        List<String> desc = new ArrayList<>();
        for (String img : i.descImgs) {
            desc.add(store.url(img));
        }
        return Json.obj("id", i.id, "unit", i.unit, "thumb", store.url(i.thumb),
                "groupPrice", CartOps.money(i.groupPrice), "marketPrice", CartOps.money(i.marketPrice),
                "endTime", String.valueOf(periodEnd(CartOps.nowSeconds())),
                "title", i.title, "shopIcon", store.url(shop.logo), "shopName", shop.name, "descList", desc);
    }

    // ---- opening a group, ordering ----

    /**
     * goodsId, session → {orderId, describe {title, img}, endTime, share}: opens the caller's
     * group of this period (or takes the one he leads) and an order of the goods in it (or the
     * one opened before).
     */
    Object createTempOrder(Req r) throws Reply {
        User u = r.user();
        GroupBuy.Draft d = draft(u, item(r.need("goodsId", "缺少商品id")));
        GroupBuy.Group g = groupById(d.groupId);
        GroupBuy.Item i = item(d.goodsId);
        return Json.obj("orderId", d.id,
                "describe", Json.obj("title", i.title, "img", store.url(i.thumb)),
                "endTime", String.valueOf(g.periodEnd),
                "share", share(g));
    }

    /**
     * session, orderId (an opened order) or goodsId (a leader buying: opens an order in his
     * group) → {order {id}, goods {price, thumb, title, desc}, address (the default address, addr
     * "" when there is none)}.
     */
    Object getOrderInfo(Req r) throws Reply {
        User u = r.user();
        GroupBuy.Draft d;
        if (!r.get("goodsId").trim().isEmpty()) {
            d = draft(u, item(r.get("goodsId").trim()));
        } else {
            d = draftOf(u, r.need("orderId", "缺少订单id"));
        }
        GroupBuy.Item i = item(d.goodsId);
        Address a = null;
        for (Address x : store.addresses) {
            if (x.userId.equals(u.id) && x.isDefault) {
                a = x;
            }
        }
        Map<String, Object> address = a == null
                ? Json.obj("id", "", "name", "", "mobile", "", "addr", "", "provinceName", "", "cityName", "",
                "areaName", "", "address", "")
                : Json.obj("id", a.id, "name", a.name, "mobile", a.mobile, "addr", a.fullText(),
                "provinceName", a.provinceName, "cityName", a.cityName, "areaName", a.areaName, "address", a.address);
        return Json.obj("order", Json.obj("id", d.id),
                "goods", Json.obj("price", CartOps.money(i.groupPrice), "thumb", store.url(i.thumb),
                        "title", i.title, "desc", i.desc),
                "address", address);
    }

    /**
     * session, orderId (an opened order), addrId, number (1-100) → {url}: an unpaid order of
     * number × the group price to that address, and its payment page.
     */
    Object submitOrder(Req r) throws Reply {
        User u = r.user();
        GroupBuy.Draft d = draftOf(u, r.need("orderId", "缺少订单id"));
        Address a = store.addressOf(u, r.need("addrId", "请选择地址"));
        if (a == null) {
            throw new Reply(Reply.NOT_FOUND, "收货地址不存在");
        }
        int number = CartOps.integer(r, "number");
        if (number < 1 || number > 100) {
            throw new Reply(Reply.BAD_PARAM, "数量应在1到100之间");
        }
        GroupBuy.Group g = groupById(d.groupId);
        if (g.finished(CartOps.nowSeconds())) {
            throw new Reply(Reply.REFUSED, "本期拼团已结束");
        }
        Order o = order(u, g, item(d.goodsId), number);
        o.addressId = a.id;
        o.addrName = a.name;
        o.addrMobile = a.mobile;
        o.addrText = a.fullText();
        o.addrLng = a.lng;
        o.addrLat = a.lat;
        cart.place(o);
        return Json.obj("url", o.payUrl);
    }

    /**
     * session, order_id, pay_sn → the app id for the app's Alipay code, for an unpaid group order
     * of the caller (its pay_sn is its order number). Takes no payment.
     */
    Object alipay(Req r) throws Reply {
        User u = r.user();
        Order o = store.orderOf(u, r.need("order_id", "缺少订单id"));
        if (o == null || !Order.MODEL_GROUP.equals(o.model)) {
            throw new Reply(Reply.NOT_FOUND, "订单不存在");
        }
        if (!o.orderSn.equals(r.get("pay_sn").trim())) {
            throw new Reply(Reply.REFUSED, "支付单号与订单不符");
        }
        if (!Order.UNPAID.equals(o.status)) {
            throw new Reply(Reply.REFUSED, "订单无需支付");
        }
        return gb.alipayAppId;
    }

    // ---- my groups ----

    /**
     * number, page, type (0 this period's, 1 finished), [session] → [{group_id, group_head,
     * order [{product {thumb, title, price, number}}]}] of the groups the caller is in, newest
     * first; [] without a session.
     */
    Object getMyGroupList(Req r) throws Reply {
        User u = r.userOrNull();
        if (u == null) {
            return new ArrayList<>();
        }
        boolean finished = "1".equals(r.get("type").trim());
        long now = CartOps.nowSeconds();
        List<GroupBuy.Group> mine = new ArrayList<>();
        for (int k = store.groups.size() - 1; k >= 0; k--) {
            GroupBuy.Group g = store.groups.get(k);
            if (g.memberIds.contains(u.id) && g.finished(now) == finished) {
                mine.add(g);
            }
        }
        List<Object> list = new ArrayList<>();
        for (GroupBuy.Group g : page(mine, r)) {
            List<Object> orders = new ArrayList<>();
            for (Order o : ordersOf(g)) {
                Order.Item i = o.items.get(0);
                orders.add(Json.obj("product", Json.obj("thumb", store.url(i.thumb), "title", i.name,
                        "price", CartOps.money(i.price), "number", String.valueOf(i.number))));
            }
            list.add(Json.obj("group_id", g.id, "group_head", store.userById(g.headId).nickname, "order", orders));
        }
        return list;
    }

    /**
     * groupId, [session] → {num, period {endTime}, share, userList [{face, isHead}], order [{id,
     * paySn, orderSn, orderStatus, goods {thumb, title, price, number, orderStatusText}, siteInfo
     * {name, mobile, address}}]}: the group with the caller's orders in it. orderStatus: 1 unpaid,
     * 2 paid, 5 shipped, 6 received, 7 finished, 0 closed.
     */
    Object getGroupInfo(Req r) throws Reply {
        GroupBuy.Group g = groupById(r.need("groupId", "缺少拼团id"));
        User u = r.userOrNull();
        List<Object> users = new ArrayList<>();
        for (String id : g.memberIds) {
            users.add(Json.obj("face", store.faceUrl(store.userById(id)), "isHead", id.equals(g.headId) ? "1" : "0"));
        }
        List<Object> orders = new ArrayList<>();
        for (Order o : ordersOf(g)) {
            if (u == null || !o.userId.equals(u.id)) {
                continue;
            }
            Order.Item i = o.items.get(0);
            orders.add(Json.obj("id", o.id, "paySn", o.orderSn, "orderSn", o.orderSn, "orderStatus", groupStatus(o),
                    "goods", Json.obj("thumb", store.url(i.thumb), "title", i.name, "price", CartOps.money(i.price),
                            "number", String.valueOf(i.number), "orderStatusText", o.statusText()),
                    "siteInfo", Json.obj("name", o.addrName, "mobile", o.addrMobile, "address", o.addrText)));
        }
        return Json.obj("num", String.valueOf(g.memberIds.size()),
                "period", Json.obj("endTime", String.valueOf(g.periodEnd)),
                "share", share(g),
                "userList", users,
                "order", orders);
    }

    /**
     * session, orderId → {phone, no, orderSn, company (the courier's), status ("0" not shipped,
     * "1" on the way, "2" received), list [{time, date, remark}] (newest first, from the payment
     * on; [] until shipped)}.
     */
    Object getLogisticsInfo(Req r) throws Reply {
        User u = r.user();
        Order o = store.orderOf(u, r.need("orderId", "缺少订单id"));
        if (o == null || !Order.MODEL_GROUP.equals(o.model)) {
            throw new Reply(Reply.NOT_FOUND, "订单不存在");
        }
        int status = groupStatus(o);
        Courier c = courierOf(o);
        List<Object> list = new ArrayList<>();
        if (c != null) {
            for (Order.Track t : trace(o)) {
                list.add(Json.obj("time", new SimpleDateFormat("HH:mm").format(new Date(t.time)),
                        "date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(t.time)), "remark", t.msg));
            }
        }
        return Json.obj("phone", c == null ? "" : c.phone, "no", o.postSn, "orderSn", o.orderSn,
                "company", c == null ? "" : c.name, "status", c == null ? "0" : status == 5 ? "1" : "2", "list", list);
    }

    /** orderId → the courier's tracking page of a sent group order. */
    Object expressPage(Req r) throws Reply {
        Order o = null;
        for (Order x : store.orders) {
            if (x.id.equals(r.get("orderId").trim()) && Order.MODEL_GROUP.equals(x.model)) {
                o = x;
            }
        }
        Courier c = o == null ? null : courierOf(o);
        if (c == null) {
            throw new Reply(Reply.NOT_FOUND, "暂无物流信息");
        }
        StringBuilder b = new StringBuilder();
        b.append("<p>").append(c.name).append(" 运单号：").append(o.postSn).append("</p>\n<ul>\n");
        for (Order.Track t : trace(o)) {
            b.append("<li>").append(CartOps.minute(t.time / 1000)).append(" ").append(t.msg).append("</li>\n");
        }
        b.append("</ul>\n<p>客服电话：").append(c.phone).append("</p>");
        return BaseOps.html("快递查询", b.toString());
    }

    // ---- wallet ----

    /** session → {usableMoney, yetMoney, unfinishMoney, totalMoney}. */
    Object getUserWallet(Req r) throws Reply {
        User u = r.user();
        return Json.obj("usableMoney", CartOps.money(usable(u)),
                "yetMoney", CartOps.money(withdrawn(u)),
                "unfinishMoney", CartOps.money(rebates(u, false)),
                "totalMoney", CartOps.money(rebates(u, true) + rebates(u, false)));
    }

    /**
     * number, page, session → [{orderSn, typeText, sum, statusText}]: a rebate per paid order of
     * the groups the caller leads, newest first; "未完成" until the period ends.
     */
    Object getRebate(Req r) throws Reply {
        User u = r.user();
        List<Order> paid = new ArrayList<>();
        for (GroupBuy.Group g : store.groups) {
            if (g.headId.equals(u.id)) {
                paid.addAll(paidOrders(g));
            }
        }
        paid.sort(Comparator.comparingLong((Order o) -> o.payTime).reversed());
        List<Object> list = new ArrayList<>();
        for (Order o : page(paid, r)) {
            boolean done = groupById(o.groupId).finished(CartOps.nowSeconds());
            list.add(Json.obj("orderSn", o.orderSn,
                    "typeText", o.userId.equals(u.id) ? "自购返利" : "团员订单返利",
                    "sum", CartOps.money(rebate(o)), "statusText", done ? "已完成" : "未完成"));
        }
        return list;
    }

    /** number, page, session → [{createTimeText, sum, statusText}] of the caller's withdrawals, newest first. */
    Object getExtract(Req r) throws Reply {
        User u = r.user();
        List<GroupBuy.Withdrawal> mine = new ArrayList<>();
        for (int k = store.withdrawals.size() - 1; k >= 0; k--) {
            if (store.withdrawals.get(k).userId.equals(u.id)) {
                mine.add(store.withdrawals.get(k));
            }
        }
        List<Object> list = new ArrayList<>();
        for (GroupBuy.Withdrawal w : page(mine, r)) {
            list.add(Json.obj("createTimeText", CartOps.minute(w.createTime / 1000), "sum", CartOps.money(w.sum),
                    "statusText", w.statusText));
        }
        return list;
    }

    /**
     * session → {maxMoney (the withdrawable balance), minMoney, aliName, aliAccount (of the last
     * withdrawal)}; with money, aliName, aliAccount: withdraws money (min ≤ money ≤ balance) to
     * that account, data null.
     */
    Object getFatchInfo(Req r) throws Reply {
        User u = r.user();
        double usable = usable(u);
        GroupBuy.Withdrawal last = null;
        for (GroupBuy.Withdrawal w : store.withdrawals) {
            if (w.userId.equals(u.id)) {
                last = w;
            }
        }
        if (!r.params.containsKey("money")) {
            return Json.obj("maxMoney", CartOps.money(usable), "minMoney", CartOps.money(gb.minWithdraw),
                    "aliName", last == null ? "" : last.aliName, "aliAccount", last == null ? "" : last.aliAccount);
        }
        BigDecimal money;
        try {
            money = new BigDecimal(r.get("money").trim());
        } catch (NumberFormatException e) {
            throw new Reply(Reply.BAD_PARAM, "请输入正确的提现金额");
        }
        if (money.compareTo(BigDecimal.valueOf(gb.minWithdraw)) < 0) {
            throw new Reply(Reply.REFUSED, "最少可提现" + CartOps.money(gb.minWithdraw) + "元");
        }
        if (money.compareTo(BigDecimal.valueOf(usable)) > 0) {
            throw new Reply(Reply.REFUSED, "最多可提现" + CartOps.money(usable) + "元");
        }
        GroupBuy.Withdrawal w = new GroupBuy.Withdrawal();
        w.id = store.nextId();
        w.userId = u.id;
        w.sum = money.doubleValue();
        w.aliName = r.need("aliName", "请输入姓名");
        w.aliAccount = r.need("aliAccount", "请输入账号");
        w.createTime = System.currentTimeMillis();
        store.withdrawals.add(w);
        return Reply.ok("提现申请已提交", null);
    }

    // ---- for other parts ----

    /** People in the groups of this period (the home tile's "N人正在拼团"). */
    public static int joinCount(Store store) {
        Set<String> people = new LinkedHashSet<>();
        for (GroupBuy.Group g : store.groups) {
            if (!g.finished(CartOps.nowSeconds())) {
                people.addAll(g.memberIds);
            }
        }
        return people.size();
    }

    // ---- helpers ----

    private GroupBuy.Item item(String id) throws Reply {
        for (GroupBuy.Item i : gb.goods) {
            if (i.id.equals(id)) {
                return i;
            }
        }
        throw new Reply(Reply.NOT_FOUND, "拼团商品不存在");
    }

    private GroupBuy.Group groupById(String id) throws Reply {
        for (GroupBuy.Group g : store.groups) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        throw new Reply(Reply.NOT_FOUND, "拼团不存在");
    }

    /** The group of this period the user leads, or null. */
    private GroupBuy.Group currentGroupLedBy(User u) {
        for (GroupBuy.Group g : store.groups) {
            if (g.headId.equals(u.id) && !g.finished(CartOps.nowSeconds())) {
                return g;
            }
        }
        return null;
    }

    /** The user's opened order of the goods in the group he leads this period; both are opened when missing. */
    private GroupBuy.Draft draft(User u, GroupBuy.Item i) {
        GroupBuy.Group g = currentGroupLedBy(u);
        if (g == null) {
            g = new GroupBuy.Group();
            g.id = store.nextId();
            g.headId = u.id;
            g.goodsId = i.id;
            g.memberIds.add(u.id);
            g.createTime = System.currentTimeMillis();
            g.periodEnd = periodEnd(g.createTime / 1000);
            store.groups.add(g);
        }
        for (GroupBuy.Draft d : store.groupDrafts) {
            if (d.userId.equals(u.id) && d.groupId.equals(g.id) && d.goodsId.equals(i.id)) {
                return d;
            }
        }
        GroupBuy.Draft d = new GroupBuy.Draft();
        d.id = store.nextId();
        d.userId = u.id;
        d.groupId = g.id;
        d.goodsId = i.id;
        store.groupDrafts.add(d);
        return d;
    }

    private GroupBuy.Draft draftOf(User u, String id) throws Reply {
        for (GroupBuy.Draft d : store.groupDrafts) {
            if (d.id.equals(id) && d.userId.equals(u.id)) {
                return d;
            }
        }
        throw new Reply(Reply.NOT_FOUND, "订单不存在");
    }

    /** A new group order (not yet placed) of number pieces; the buyer becomes a member. */
    private Order order(User u, GroupBuy.Group g, GroupBuy.Item i, int number) {
        Order o = new Order();
        o.userId = u.id;
        o.shopId = i.shopId;
        o.model = Order.MODEL_GROUP;
        o.groupId = g.id;
        o.postType = Order.POST_EXPRESS;
        Order.Item item = new Order.Item();
        item.goodsId = i.id;
        item.name = i.title;
        item.thumb = i.thumb;
        item.price = i.groupPrice;
        item.number = number;
        o.items.add(item);
        o.goodsAmount = CartOps.round(item.total());
        o.amount = o.goodsAmount;
        if (!g.memberIds.contains(u.id)) {
            g.memberIds.add(u.id);
        }
        return o;
    }

    /** The group's orders that were submitted and not closed, oldest first. */
    private List<Order> ordersOf(GroupBuy.Group g) {
        List<Order> list = new ArrayList<>();
        for (Order o : store.orders) {
            if (g.id.equals(o.groupId) && Order.MODEL_GROUP.equals(o.model) && !Order.CLOSED.equals(o.status)) {
                list.add(o);
            }
        }
        return list;
    }

    private List<Order> paidOrders(GroupBuy.Group g) {
        List<Order> list = new ArrayList<>();
        for (Order o : ordersOf(g)) {
            if (!Order.UNPAID.equals(o.status)) {
                list.add(o);
            }
        }
        return list;
    }

    /**
     * The status numbers of the group screens: 1 unpaid, 2 paid, 5 shipped (a paid express order
     * with a tracking number), 6 received, 7 finished, 0 closed.
     */
    static int groupStatus(Order o) {
        switch (o.status) {
            case Order.UNPAID:
                return 1;
            case Order.WAIT_ACCEPT:
            case Order.ACCEPTED:
                return 2;
            case Order.TO_RECEIVE:
                return o.postSn.isEmpty() ? 2 : 5;
            case Order.TO_REVIEW:
                return 6;
            case Order.FINISHED:
                return 7;
            default:
                return 0;
        }
    }

    /** The order's status history from the payment on, newest first. */
    private static List<Order.Track> trace(Order o) {
        List<Order.Track> list = new ArrayList<>();
        for (Order.Track t : o.tracks) {
            if (t.time >= o.payTime) {
                list.add(0, t);
            }
        }
        return list;
    }

    /** The courier carrying a shipped order, or null before it is shipped. */
    private Courier courierOf(Order o) {
        for (Courier c : store.couriers) {
            if (c.id.equals(o.courierId) && !o.postSn.isEmpty()) {
                return c;
            }
        }
        return null;
    }

    private double rebate(Order o) {
        return CartOps.round(o.amount * gb.rebateRate);
    }

    /** Sum of the rebates of the user's groups, of finished periods (done) or of the current one. */
    private double rebates(User u, boolean done) {
        double sum = 0;
        for (GroupBuy.Group g : store.groups) {
            if (g.headId.equals(u.id) && g.finished(CartOps.nowSeconds()) == done) {
                for (Order o : paidOrders(g)) {
                    sum += rebate(o);
                }
            }
        }
        return CartOps.round(sum);
    }

    private double withdrawn(User u) {
        double sum = 0;
        for (GroupBuy.Withdrawal w : store.withdrawals) {
            if (w.userId.equals(u.id)) {
                sum += w.sum;
            }
        }
        return CartOps.round(sum);
    }

    private double usable(User u) {
        return CartOps.round(rebates(u, true) - withdrawn(u));
    }

    /** People who joined the goods: the seed's number and the buyers of its paid orders. */
    private int joined(GroupBuy.Item i) {
        int n = i.saleNumber;
        for (Order o : store.orders) {
            if (Order.MODEL_GROUP.equals(o.model) && !Order.UNPAID.equals(o.status) && !Order.CLOSED.equals(o.status)
                    && i.id.equals(o.items.get(0).goodsId)) {
                n++;
            }
        }
        return n;
    }

    /** The mini-program card of the group (or of the group buys when g is null). */
    private Map<String, Object> share(GroupBuy.Group g) {
        return Json.obj("title", gb.shareTitle,
                "path", g == null ? gb.sharePath : gb.sharePath + "?groupId=" + g.id,
                "img", store.url(gb.shareImg));
    }

    /** The end of the period (a week from Monday 00:00) that holds the time, epoch seconds. */
    static long periodEnd(long seconds) {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setTimeInMillis(seconds * 1000);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        if (c.getTimeInMillis() > seconds * 1000) {
            c.add(Calendar.DATE, -7);
        }
        return c.getTimeInMillis() / 1000 + WEEK_SECONDS;
    }

    /** Page "page" (1-based) of "number" rows. */
    private static <T> List<T> page(List<T> all, Req r) throws Reply {
        int page = Math.max(1, CartOps.integer(r, "page"));
        int number = Math.max(1, CartOps.integer(r, "number"));
        int from = Math.min(all.size(), (page - 1) * number);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + number)));
    }

    /** Makes the seed's groups, orders and withdrawals into running state. */
    private void loadHistory() {
        long now = System.currentTimeMillis();
        for (GroupBuy.PastGroup p : gb.history) {
            GroupBuy.Group g = new GroupBuy.Group();
            g.id = store.nextId();
            g.headId = store.userByMobile(p.headMobile).id;
            g.goodsId = p.goodsId;
            g.memberIds.add(g.headId);
            g.periodEnd = periodEnd(now / 1000) - p.periodsAgo * WEEK_SECONDS;
            g.createTime = (g.periodEnd - WEEK_SECONDS) * 1000;
            store.groups.add(g);
            for (GroupBuy.PastOrder po : p.orders) {
                GroupBuy.Item i;
                try {
                    i = item(po.goodsId);
                } catch (Reply e) {
                    throw new IllegalStateException("seed: " + e.getMessage() + " " + po.goodsId);
                }
                Order o = order(store.userByMobile(po.mobile), g, i, po.number);
                o.id = store.nextId();
                o.orderSn = cart.newOrderNo();
                o.addrName = po.name;
                o.addrMobile = po.phone;
                o.addrText = po.address;
                o.createTime = Math.max(g.createTime,
                        Math.min(now, g.periodEnd * 1000) - po.daysAgo * 86400000L - 3 * 3600000L);
                o.payTime = Math.min(now, o.createTime + 60000);
                o.status = po.status;
                o.tracks.add(track(o.createTime, "订单已提交，等待付款"));
                o.tracks.add(track(o.payTime, "订单已支付"));
                for (Courier c : store.couriers) {
                    if (!c.id.equals(po.courierId)) {
                        continue;
                    }
                    o.courierId = c.id;
                    o.postSn = "SF" + store.digits(12);
                    o.shipTime = Math.min(now, o.payTime + 3600000);
                    o.tracks.add(track(o.shipTime, "【" + c.name + "】快件已揽收，运单号 " + o.postSn));
                }
                if (!Order.TO_RECEIVE.equals(o.status)) {
                    o.tracks.add(track(Math.min(now, o.payTime + 86400000L), "已签收"));
                }
                store.orders.add(o);
            }
        }
        for (GroupBuy.PastWithdrawal pw : gb.pastWithdrawals) {
            GroupBuy.Withdrawal w = new GroupBuy.Withdrawal();
            w.id = store.nextId();
            w.userId = store.userByMobile(pw.mobile).id;
            w.sum = pw.sum;
            w.aliName = pw.aliName;
            w.aliAccount = pw.aliAccount;
            w.statusText = pw.statusText;
            w.createTime = now - pw.daysAgo * 86400000L;
            store.withdrawals.add(w);
        }
    }

    private static Order.Track track(long time, String msg) {
        Order.Track t = new Order.Track();
        t.time = time;
        t.msg = msg;
        return t;
    }
}
