// Stand-in for the app's server (not available): the cart, checkout (preview, order) and the payment page.
package shopserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * User.getCartList, Goods.getLoveList, User.addToCart, User.selectedCart, User.delToCart,
 * User.cleToCart, User.getCartListByShopId, User.getCartGoodsNumber, User.getCanUseAddress,
 * User.checkUserAddressByLL, User.orderPreview, User.orderCreate and the payment page
 * /page/orderPay?orderId=... Only the selected cart rows of a shop go into its preview and order.
 */
public class CartOps {
    /** Code of a voucher that cannot be used (the app shows its own hint for it). */
    public static final int VOUCHER_UNUSABLE = 100200;
    /** Code of a delivery preview that cannot be built (the app toasts msg). */
    public static final int NO_PREVIEW = -1000;
    /** How far (metres) the phone may be from the chosen address before the app asks again. */
    public static final double ALERT_DISTANCE = 1000;
    /** How long an order can be paid, in seconds. */
    public static final long PAY_SECONDS = 30 * 60;

    private final Store store;

    public CartOps(Store store) {
        this.store = store;
    }

    public void addTo(Map<String, Op> ops, Map<String, Op> pages) {
        ops.put("User.getCartList", this::getCartList);
        ops.put("Goods.getLoveList", this::getLoveList);
        ops.put("User.addToCart", this::addToCart);
        ops.put("User.selectedCart", this::selectedCart);
        ops.put("User.delToCart", this::delToCart);
        ops.put("User.cleToCart", this::cleToCart);
        ops.put("User.getCartListByShopId", this::getCartListByShopId);
        ops.put("User.getCartGoodsNumber", this::getCartGoodsNumber);
        ops.put("User.getCanUseAddress", this::getCanUseAddress);
        ops.put("User.checkUserAddressByLL", this::checkUserAddressByLL);
        ops.put("User.orderPreview", this::orderPreview);
        ops.put("User.orderCreate", this::orderCreate);
        pages.put("orderPay", this::payPage);
    }

    // ---- cart ----

    /**
     * session, getCoupon → [{shopInfo {shopId, shopName, postPrice, isZt, isHavCoupon, is_run},
     * total {selectedGoodsNumber, selectedGoodsMoney}, list [{id, goods_id, goods_name, thumb_url,
     * goods_price, number, selected}]}]: the user's cart by shop, shops in the order they were
     * first added to.
     */
    Object getCartList(Req r) throws Reply {
        User u = r.user();
        List<String> shopIds = new ArrayList<>();
        for (CartItem c : store.cart) {
            if (c.userId.equals(u.id) && !shopIds.contains(c.shopId)) {
                shopIds.add(c.shopId);
            }
        }
        List<Object> data = new ArrayList<>();
        for (String shopId : shopIds) {
            Shop shop = store.shopById(shopId);
            List<Object> list = new ArrayList<>();
            for (CartItem c : cartOf(u, shopId)) {
                Goods g = store.goodsById(c.goodsId);
                list.add(Json.obj("id", c.id,
                        "goods_id", g.id,
                        "goods_name", g.title,
                        "thumb_url", store.url(g.thumb),
                        "goods_price", money(g.sell_price),
                        "number", c.number,
                        "selected", c.selected));
            }
            data.add(Json.obj("shopInfo", Json.obj("shopId", shop.id,
                            "shopName", shop.name,
                            "postPrice", money(shop.post_price),
                            "isZt", shop.isZt,
                            "isHavCoupon", hasClaimableCoupon(shop) ? "1" : "0",
                            "is_run", shop.is_run),
                    "total", Json.obj("selectedGoodsNumber", selectedNumber(u, shopId),
                            "selectedGoodsMoney", round(selectedMoney(u, shopId))),
                    "list", list));
        }
        return data;
    }

    /**
     * cityId, [session] → [{id, thumb, name, price, monthSale}]: "guess you like", the shops'
     * recommended goods in that city first, then the best sellers; goods in stock only, at most 10.
     */
    Object getLoveList(Req r) {
        String cityId = r.get("cityId").trim();
        List<Goods> list = new ArrayList<>();
        for (Goods g : store.goods) {
            Shop s = store.shopById(g.shop_id);
            if (g.stock > 0 && s != null && (cityId.isEmpty() || s.cityId.equals(cityId))) {
                list.add(g);
            }
        }
        list.sort((a, b) -> {
            int rec = b.is_rec.compareTo(a.is_rec);
            return rec != 0 ? rec : Integer.compare(b.month_sale_number, a.month_sale_number);
        });
        List<Object> rows = new ArrayList<>();
        for (Goods g : list.subList(0, Math.min(10, list.size()))) {
            rows.add(Json.obj("id", g.id,
                    "thumb", store.url(g.thumb),
                    "name", g.title,
                    "price", money(g.sell_price),
                    "monthSale", String.valueOf(g.month_sale_number)));
        }
        return rows;
    }

    /**
     * session, goodsId, number, [type] → {number, total {shopTotalSelectedGoodsNumber,
     * shopTotalSelectedMoney}}: with type "1" the goods' quantity becomes number, else number is
     * added to it; a quantity of 0 or less removes the row. New rows are selected.
     */
    Object addToCart(Req r) throws Reply {
        User u = r.user();
        Goods g = store.goodsById(r.need("goodsId", "缺少商品id"));
        if (g == null) {
            throw new Reply(Reply.NOT_FOUND, "商品不存在");
        }
        int number = integer(r, "number");
        CartItem row = cartRow(u, g.id);
        int now = "1".equals(r.get("type").trim()) ? number : (row == null ? 0 : row.number) + number;
        if (now > g.stock) {
            throw new Reply(Reply.REFUSED, "库存不足，最多可购买" + g.stock + g.unit);
        }
        if (now <= 0) {
            if (row != null) {
                store.cart.remove(row);
            }
            now = 0;
        } else if (row == null) {
            row = new CartItem();
            row.id = store.nextId();
            row.userId = u.id;
            row.shopId = g.shop_id;
            row.goodsId = g.id;
            row.number = now;
            store.cart.add(row);
        } else {
            row.number = now;
        }
        return Json.obj("number", now, "total", shopTotals(u, g.shop_id));
    }

    /**
     * session, cartId ("12" or "12,15"), shopId, type ("1" select, "0" deselect) →
     * {shopTotalSelectedGoodsNumber, shopTotalSelectedMoney} of the shop.
     */
    Object selectedCart(Req r) throws Reply {
        User u = r.user();
        String type = r.need("type", "缺少选择类型");
        List<CartItem> rows = rowsByIds(u, r.need("cartId", "缺少购物车id"));
        String shopId = r.get("shopId").trim();
        for (CartItem c : rows) {
            c.selected = "1".equals(type) ? "1" : "0";
            shopId = c.shopId;
        }
        return shopTotals(u, shopId);
    }

    /**
     * session and either cartId ("12,15," — empty pieces ignored) or goodsId + shopId → the
     * totals of the shop {shopTotalSelectedGoodsNumber, shopTotalSelectedMoney}, or [] when the
     * user's cart in that shop is now empty.
     */
    Object delToCart(Req r) throws Reply {
        User u = r.user();
        String shopId = r.get("shopId").trim();
        List<CartItem> rows;
        if (!r.get("cartId").trim().isEmpty()) {
            rows = rowsByIds(u, r.get("cartId"));
        } else {
            rows = new ArrayList<>();
            CartItem row = cartRow(u, r.need("goodsId", "缺少商品id"));
            if (row != null) {
                rows.add(row);
            }
        }
        for (CartItem c : rows) {
            store.cart.remove(c);
            shopId = c.shopId;
        }
        if (cartOf(u, shopId).isEmpty()) {
            return new ArrayList<>();
        }
        return shopTotals(u, shopId);
    }

    /** session, shopId → data null: the user's cart in that shop is emptied. */
    Object cleToCart(Req r) throws Reply {
        User u = r.user();
        store.cart.removeAll(cartOf(u, r.need("shopId", "缺少店铺id")));
        return null;
    }

    /** session, shopId → {list [{id, goods_id, goods_name, goods_price, number}]}. */
    Object getCartListByShopId(Req r) throws Reply {
        User u = r.user();
        List<Object> list = new ArrayList<>();
        for (CartItem c : cartOf(u, r.need("shopId", "缺少店铺id"))) {
            Goods g = store.goodsById(c.goodsId);
            list.add(Json.obj("id", c.id,
                    "goods_id", g.id,
                    "goods_name", g.title,
                    "goods_price", money(g.sell_price),
                    "number", c.number));
        }
        return Json.obj("list", list);
    }

    /** session → data = how many goods (pieces) the user's whole cart holds. */
    Object getCartGoodsNumber(Req r) throws Reply {
        User u = r.user();
        int n = 0;
        for (CartItem c : store.cart) {
            if (c.userId.equals(u.id)) {
                n += c.number;
            }
        }
        return n;
    }

    // ---- cart helpers (also used by the shop and goods pages) ----

    /** The user's cart rows in a shop (all shops when shopId is null), oldest first. */
    public List<CartItem> cartOf(User u, String shopId) {
        List<CartItem> list = new ArrayList<>();
        for (CartItem c : store.cart) {
            if (c.userId.equals(u.id) && (shopId == null || c.shopId.equals(shopId))) {
                list.add(c);
            }
        }
        return list;
    }

    /** The user's cart row of the goods, or null. */
    public CartItem cartRow(User u, String goodsId) {
        for (CartItem c : store.cart) {
            if (c.userId.equals(u.id) && c.goodsId.equals(goodsId)) {
                return c;
            }
        }
        return null;
    }

    /** How many of the goods the user (null = logged out) has in the cart. */
    public int cartNumber(User u, String goodsId) {
        CartItem c = u == null ? null : cartRow(u, goodsId);
        return c == null ? 0 : c.number;
    }

    /** Pieces selected in the user's cart in the shop. */
    public int selectedNumber(User u, String shopId) {
        int n = 0;
        for (CartItem c : cartOf(u, shopId)) {
            if ("1".equals(c.selected)) {
                n += c.number;
            }
        }
        return n;
    }

    /** Money of the selected pieces in the user's cart in the shop. */
    public double selectedMoney(User u, String shopId) {
        double m = 0;
        for (CartItem c : cartOf(u, shopId)) {
            if ("1".equals(c.selected)) {
                m += store.goodsById(c.goodsId).sell_price * c.number;
            }
        }
        return m;
    }

    /** {shopTotalSelectedGoodsNumber, shopTotalSelectedMoney} of the user's cart in the shop. */
    public Map<String, Object> shopTotals(User u, String shopId) {
        return Json.obj("shopTotalSelectedGoodsNumber", selectedNumber(u, shopId),
                "shopTotalSelectedMoney", round(selectedMoney(u, shopId)));
    }

    /** The user's cart rows named by a comma-separated id list (empty pieces and others' rows skipped). */
    private List<CartItem> rowsByIds(User u, String ids) {
        List<CartItem> rows = new ArrayList<>();
        for (String id : ids.split(",")) {
            for (CartItem c : store.cart) {
                if (c.id.equals(id.trim()) && c.userId.equals(u.id)) {
                    rows.add(c);
                }
            }
        }
        return rows;
    }

    /** Whether the shop has a coupon that can still be claimed. */
    public boolean hasClaimableCoupon(Shop shop) {
        for (Coupon c : store.coupons) {
            if (c.shopId.equals(shop.id) && claimable(c)) {
                return true;
            }
        }
        return false;
    }

    /** Whether a coupon is within its validity and not all given out. */
    public boolean claimable(Coupon c) {
        long now = nowSeconds();
        return now >= c.startTime && now <= c.endTime && (c.total == 0 || claimed(c) < c.total);
    }

    /** How many users have claimed the coupon. */
    public int claimed(Coupon c) {
        int n = 0;
        for (UserCoupon uc : store.userCoupons) {
            if (uc.couponId.equals(c.id)) {
                n++;
            }
        }
        return n;
    }

    // ---- addresses ----

    /**
     * session, shopId → [{id, name, mobile, address_text, distance, canUse}]: all the user's
     * addresses with their distance from the shop; canUse 1 within the shop's delivery range,
     * usable ones first.
     */
    Object getCanUseAddress(Req r) throws Reply {
        User u = r.user();
        Shop shop = shop(r);
        List<Object> usable = new ArrayList<>();
        List<Object> far = new ArrayList<>();
        for (Address a : store.addresses) {
            if (!a.userId.equals(u.id)) {
                continue;
            }
            double d = Geo.distance(shop.lng, shop.lat, a.lng, a.lat);
            boolean ok = d <= shop.range;
            (ok ? usable : far).add(Json.obj("id", a.id,
                    "name", a.name,
                    "mobile", a.mobile,
                    "address_text", a.fullText(),
                    "distance", Geo.distanceText(d),
                    "canUse", ok ? 1 : 0));
        }
        usable.addAll(far);
        return usable;
    }

    /**
     * session, lng, lat (where the phone is; "" when unknown), addressId → {alertTips, msg}:
     * alertTips "1" asks the user to confirm an address more than ALERT_DISTANCE from where the
     * phone is; "0" otherwise (also when the phone's position is unknown).
     */
    Object checkUserAddressByLL(Req r) throws Reply {
        User u = r.user();
        Address a = store.addressOf(u, r.get("addressId").trim());
        if (a == null) {
            throw new Reply(Reply.BAD_PARAM, "请选择收货地址");
        }
        double lng = Geo.parse(r.get("lng"));
        double lat = Geo.parse(r.get("lat"));
        if (Double.isNaN(lng) || Double.isNaN(lat)) {
            return Json.obj("alertTips", "0", "msg", "");
        }
        double d = Geo.distance(lng, lat, a.lng, a.lat);
        if (d > ALERT_DISTANCE) {
            return Json.obj("alertTips", "1",
                    "msg", "您当前位置距离收货地址" + Geo.distanceText(d) + "，确认送到“" + a.fullText() + "”吗？");
        }
        return Json.obj("alertTips", "0", "msg", "");
    }

    // ---- checkout ----

    /** What an order of a user's selected cart rows in one shop would be. */
    private class Checkout {
        User user;
        Shop shop;
        List<CartItem> rows = new ArrayList<>();
        double goodsMoney;
        int goodsNumber;
        /** Usable coupons of the user for this order, best first. */
        List<UserCoupon> coupons = new ArrayList<>();
        UserCoupon coupon;
        Voucher voucher;

        Checkout(User user, Shop shop) {
            this.user = user;
            this.shop = shop;
            for (CartItem c : cartOf(user, shop.id)) {
                if ("1".equals(c.selected)) {
                    rows.add(c);
                    goodsMoney += store.goodsById(c.goodsId).sell_price * c.number;
                    goodsNumber += c.number;
                }
            }
            long now = nowSeconds();
            for (UserCoupon uc : store.userCoupons) {
                Coupon c = store.couponById(uc.couponId);
                if (uc.userId.equals(user.id) && UserCoupon.USABLE.equals(uc.status(c, now))
                        && now >= c.startTime && c.appliesToShop(shop.id) && baseFor(c) >= c.use_min_money) {
                    coupons.add(uc);
                }
            }
            coupons.sort((a, b) -> Double.compare(store.couponById(b.couponId).money, store.couponById(a.couponId).money));
        }

        /** The money a coupon's minimum is measured against: its goods for a goods coupon, else all. */
        double baseFor(Coupon c) {
            if (!Coupon.GOODS.equals(c.type)) {
                return goodsMoney;
            }
            double m = 0;
            for (CartItem row : rows) {
                if (("," + c.useGoodsIds + ",").contains("," + row.goodsId + ",")) {
                    m += store.goodsById(row.goodsId).sell_price * row.number;
                }
            }
            return m > 0 ? m : -1;
        }

        /**
         * Applies the user's coupon of that id. An id that is not usable here is refused when
         * strict; otherwise ("" or unusable) the best usable one is taken.
         */
        void useCoupon(String id, boolean strict) throws Reply {
            coupon = null;
            for (UserCoupon uc : coupons) {
                if (uc.id.equals(id)) {
                    coupon = uc;
                }
            }
            if (coupon == null && strict && !id.isEmpty()) {
                throw new Reply(Reply.REFUSED, "该优惠券不可用");
            }
            if (coupon == null && !strict && !coupons.isEmpty()) {
                coupon = coupons.get(0);
            }
        }

        /** Applies a voucher by its code or id; one that does not exist, is used or is another shop's is refused. */
        void useVoucher(String codeOrId) throws Reply {
            voucher = null;
            if (codeOrId.isEmpty()) {
                return;
            }
            for (Voucher v : store.vouchers) {
                if ((v.code.equals(codeOrId) || v.id.equals(codeOrId)) && v.orderId.isEmpty()
                        && (v.shopId.isEmpty() || v.shopId.equals(shop.id))) {
                    voucher = v;
                }
            }
            if (voucher == null) {
                throw new Reply(VOUCHER_UNUSABLE, "该代金券不可用");
            }
        }

        double discount() {
            double d = (coupon == null ? 0 : store.couponById(coupon.couponId).money) + (voucher == null ? 0 : voucher.money);
            return Math.min(d, goodsMoney);
        }
    }

    /**
     * session, shopId, couponId ("" = the best usable), [addrId] ("" = the default address), [fee],
     * [vcode] → the order preview (tijiao_querenxinxi_vo.data): the selected cart rows of the
     * shop, address, coupons, voucher, fee, totals, delivery and pickup time slots and a new orderNo.
     */
    Object orderPreview(Req r) throws Reply {
        User u = r.user();
        Shop shop = shop(r);
        Checkout c = new Checkout(u, shop);
        if (c.rows.isEmpty()) {
            throw new Reply(NO_PREVIEW, "请先在购物车中选择要结算的商品");
        }
        c.useCoupon(r.get("couponId").trim(), false);
        c.useVoucher(r.get("vcode").trim());

        Address a = store.addressOf(u, r.get("addrId").trim());
        if (a == null) {
            a = defaultAddress(u, shop);
        }
        double fee = shop.post_fee;
        double discount = c.discount();

        List<Object> goodsList = new ArrayList<>();
        for (CartItem row : c.rows) {
            Goods g = store.goodsById(row.goodsId);
            goodsList.add(Json.obj("thumb_url", store.url(g.thumb),
                    "goods_name", g.title,
                    "total_price", money(g.sell_price * row.number),
                    "number", row.number));
        }
        List<Object> couponList = new ArrayList<>();
        for (UserCoupon uc : c.coupons) {
            couponList.add(couponRow(uc));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isAddress", a == null ? "0" : "1");
        data.put("addrInfo", a == null
                ? Json.obj("id", "", "name", "", "mobile", u.mobile, "address_text", "")
                : Json.obj("id", a.id, "name", a.name, "mobile", a.mobile, "address_text", a.fullText()));
        data.put("shopInfo", Json.obj("id", shop.id,
                "name", shop.name,
                "mobile", shop.mobile,
                "address", shop.address,
                "lat", String.valueOf(shop.lat),
                "lng", String.valueOf(shop.lng),
                "gdUrl", navigationUrl(shop),
                "xy_url", store.url("/page/pickupAgreement"),
                "post_type_text", shop.postType + "，起送¥" + money(shop.post_price) + "，配送费¥" + money(fee),
                "dd_min_tips", round(shop.ddMinTips),
                "invoice_support", shop.invoice,
                "hd_pay_support", 0));
        data.put("goodsList", goodsList);
        data.put("couponList", couponList);
        data.put("couponInfo", c.coupon == null ? null : couponRow(c.coupon));
        data.put("vouchersInfo", c.voucher == null ? null : Json.obj("id", c.voucher.id, "money", money(c.voucher.money)));
        data.put("fee", fee == 0 ? "0" : money(fee));
        data.put("orderInfo", Json.obj("orderNo", newOrderNo(),
                "goodsTotalMoney", money(c.goodsMoney + fee - discount),
                "zqGoodsTotalMoney", money(c.goodsMoney - discount),
                "goodsTotalNumber", c.goodsNumber));
        long now = System.currentTimeMillis();
        data.put("orderTimeItemList", slots(shop, 60, now));
        data.put("goShopTimeItemList", slots(shop, 30, now));
        return data;
    }

    /**
     * Delivery (orderType 1): session, shopId, msg, addrId, couponId, fee, [vouchersCode], postAge
     * ("1" asap / "2" urgent + tips / "3" scheduled + postTime), payType, inv, [invType, invTitle,
     * taxSn], orderNo. Pickup (orderType 2): session, shopId, msg, zqTime, zqMobile, couponId,
     * [vouchersCode] (code or id), inv..., orderNo. → {url, orderId}: an unpaid order of the shop's
     * selected cart rows, which leave the cart; url is its payment page.
     */
    Object orderCreate(Req r) throws Reply {
        User u = r.user();
        Shop shop = shop(r);
        boolean pickup = "2".equals(r.get("orderType").trim());
        Checkout c = new Checkout(u, shop);
        if (c.rows.isEmpty()) {
            throw new Reply(Reply.REFUSED, "请先在购物车中选择要结算的商品");
        }
        if (!"1".equals(shop.is_run)) {
            throw new Reply(Reply.REFUSED, "商家休息中，暂不接单");
        }
        for (CartItem row : c.rows) {
            Goods g = store.goodsById(row.goodsId);
            if (row.number > g.stock) {
                throw new Reply(Reply.REFUSED, g.title + " 库存不足");
            }
        }
        c.useCoupon(r.get("couponId").trim(), true);
        c.useVoucher(r.get("vouchersCode").trim());

        Order o = new Order();
        o.userId = u.id;
        o.shopId = shop.id;
        o.model = Order.MODEL_SHOP;
        o.msg = r.get("msg").trim();
        o.payType = r.get("payType").trim().isEmpty() ? "1" : r.get("payType").trim();
        if (pickup) {
            if (!"1".equals(shop.isZt)) {
                throw new Reply(Reply.REFUSED, "该商家不支持到店自取");
            }
            o.postType = Order.POST_PICKUP;
            o.zqTime = slotText(shop, 30, r.need("zqTime", "请选择自取时间"));
            o.zqMobile = r.need("zqMobile", "请填写联系电话");
            if (!o.zqMobile.matches("1\\d{10}")) {
                throw new Reply(Reply.BAD_PARAM, "请填写正确的手机号");
            }
        } else {
            Address a = store.addressOf(u, r.get("addrId").trim());
            if (a == null) {
                throw new Reply(Reply.BAD_PARAM, "请选择收货地址");
            }
            if (Geo.distance(shop.lng, shop.lat, a.lng, a.lat) > shop.range) {
                throw new Reply(Reply.REFUSED, "收货地址超出商家配送范围");
            }
            if (c.goodsMoney < shop.post_price) {
                throw new Reply(Reply.REFUSED, "未达到起送价¥" + money(shop.post_price));
            }
            o.postType = Order.POST_DELIVERY;
            o.fee = shop.post_fee;
            o.postAge = r.get("postAge").trim().isEmpty() ? "1" : r.get("postAge").trim();
            if ("2".equals(o.postAge)) {
                o.tips = Geo.parse(r.get("tips"));
                if (Double.isNaN(o.tips) || o.tips < shop.ddMinTips) {
                    throw new Reply(Reply.BAD_PARAM, "加急费不能低于¥" + money(shop.ddMinTips));
                }
            } else if ("3".equals(o.postAge)) {
                o.yyTime = slotText(shop, 60, r.need("postTime", "请选择预约送达时间"));
            }
            o.addressId = a.id;
            o.addrName = a.name;
            o.addrMobile = a.mobile;
            o.addrText = a.fullText();
            o.addrLng = a.lng;
            o.addrLat = a.lat;
        }
        o.inv = "1".equals(r.get("inv").trim()) ? "1" : "0";
        if ("1".equals(o.inv)) {
            if (shop.invoice != 1) {
                throw new Reply(Reply.REFUSED, "该商家不支持开发票");
            }
            o.invType = "2".equals(r.get("invType").trim()) ? "2" : "1";
            o.invTitle = r.get("invTitle").trim();
            o.taxSn = r.get("taxSn").trim();
            if ("2".equals(o.invType) && (o.invTitle.isEmpty() || o.taxSn.isEmpty())) {
                throw new Reply(Reply.BAD_PARAM, "请填写发票抬头和税号");
            }
        }
        for (CartItem row : c.rows) {
            Goods g = store.goodsById(row.goodsId);
            Order.Item item = new Order.Item();
            item.goodsId = g.id;
            item.name = g.title;
            item.thumb = g.thumb;
            item.price = g.sell_price;
            item.number = row.number;
            o.items.add(item);
        }
        o.goodsAmount = round(c.goodsMoney);
        o.discountAmount = round(c.discount());
        o.amount = round(Math.max(0, o.goodsAmount + o.fee + o.tips - o.discountAmount));
        o.orderSn = orderSn(r.get("orderNo").trim());
        place(o);
        if (c.coupon != null) {
            c.coupon.orderId = o.id;
            o.couponId = c.coupon.id;
        }
        if (c.voucher != null) {
            c.voucher.orderId = o.id;
            o.vouchersCode = c.voucher.code;
        }
        store.cart.removeAll(c.rows);
        return Json.obj("url", o.payUrl, "orderId", o.id);
    }

    /**
     * Records a new unpaid order (id, creation and pay-by time, payment page URL, first status
     * entry) in Store.orders and Store.payables. Also used for flash-sale orders.
     */
    public void place(Order o) {
        o.id = store.nextId();
        if (o.orderSn == null || o.orderSn.isEmpty()) {
            o.orderSn = newOrderNo();
        }
        o.createTime = System.currentTimeMillis();
        o.expireTime = o.createTime / 1000 + PAY_SECONDS;
        o.status = Order.UNPAID;
        o.payUrl = store.url("/page/orderPay?orderId=" + o.id);
        o.track("订单已提交，等待付款");
        store.orders.add(o);
        store.payables.put(o.id, o);
    }

    /** The orderNo of the preview if it is well formed and unused, else a new one. */
    private String orderSn(String orderNo) {
        if (!orderNo.matches("\\d{10,32}")) {
            return newOrderNo();
        }
        for (Order o : store.orders) {
            if (orderNo.equals(o.orderSn)) {
                return newOrderNo();
            }
        }
        return orderNo;
    }

    /** A new order number: the time to the second and 4 random digits. */
    public String newOrderNo() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + store.digits(4);
    }

    /** The user's default address if within the shop's range, else the nearest one within range, else null. */
    private Address defaultAddress(User u, Shop shop) {
        Address best = null;
        double bestD = 0;
        for (Address a : store.addresses) {
            if (!a.userId.equals(u.id)) {
                continue;
            }
            double d = Geo.distance(shop.lng, shop.lat, a.lng, a.lat);
            if (d > shop.range) {
                continue;
            }
            if (a.isDefault) {
                return a;
            }
            if (best == null || d < bestD) {
                best = a;
                bestD = d;
            }
        }
        return best;
    }

    private Map<String, Object> couponRow(UserCoupon uc) {
        Coupon c = store.couponById(uc.couponId);
        return Json.obj("id", uc.id, "useText", c.name);
    }

    /** A web map link to the shop (opened by the app's navigation page). */
    static String navigationUrl(Shop shop) {
        return "https://uri.amap.com/marker?position=" + shop.lng + "," + shop.lat + "&name=" + shop.name;
    }

    // ---- time slots ----

    /**
     * {curDay, nextDay} of half-hour slots {key, val} within the shop's hours: today's start at
     * least leadMinutes from now, tomorrow's are all of them. key = slot start, epoch seconds.
     */
    static Map<String, Object> slots(Shop shop, int leadMinutes, long nowMillis) {
        List<Object> cur = new ArrayList<>();
        List<Object> next = new ArrayList<>();
        for (long start : slotStarts(shop, leadMinutes, nowMillis, 0)) {
            cur.add(Json.obj("key", String.valueOf(start / 1000), "val", slotLabel(start)));
        }
        for (long start : slotStarts(shop, leadMinutes, nowMillis, 1)) {
            next.add(Json.obj("key", String.valueOf(start / 1000), "val", slotLabel(start)));
        }
        return Json.obj("curDay", cur, "nextDay", next);
    }

    /** Slot starts (epoch millis) of today (day 0) or tomorrow (day 1) within the shop's hours. */
    private static List<Long> slotStarts(Shop shop, int leadMinutes, long nowMillis, int day) {
        int open = 0;
        int close = 24 * 60;
        String[] hours = shop.hours == null ? new String[0] : shop.hours.split("-");
        if (hours.length == 2) {
            open = minutes(hours[0]);
            close = minutes(hours[1]);
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(nowMillis);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.DATE, day);
        long midnight = cal.getTimeInMillis();
        List<Long> list = new ArrayList<>();
        for (int m = open; m + 30 <= close; m += 30) {
            long start = midnight + m * 60000L;
            if (day > 0 || start >= nowMillis + leadMinutes * 60000L) {
                list.add(start);
            }
        }
        return list;
    }

    private static int minutes(String hhmm) {
        String[] p = hhmm.trim().split(":");
        return Integer.parseInt(p[0]) * 60 + (p.length > 1 ? Integer.parseInt(p[1]) : 0);
    }

    private static String slotLabel(long start) {
        SimpleDateFormat f = new SimpleDateFormat("HH:mm");
        return f.format(new Date(start)) + "-" + f.format(new Date(start + 30 * 60000L));
    }

    /** The text of an offered slot key ("yyyy-MM-dd HH:mm-HH:mm"); a key not offered now is refused. */
    private static String slotText(Shop shop, int leadMinutes, String key) throws Reply {
        long now = System.currentTimeMillis();
        List<Long> offered = slotStarts(shop, leadMinutes, now, 0);
        offered.addAll(slotStarts(shop, leadMinutes, now, 1));
        for (long start : offered) {
            if (String.valueOf(start / 1000).equals(key)) {
                return new SimpleDateFormat("yyyy-MM-dd ").format(new Date(start)) + slotLabel(start);
            }
        }
        throw new Reply(Reply.REFUSED, "所选时间已不可预约，请重新选择");
    }

    // ---- payment page ----

    /**
     * orderId → a page with the order and the amount to pay. It does not take payments (the payment
     * service is not rebuilt): an order stays unpaid until ShopServer.markPaid. Its buttons hand the
     * app's bridge android.init_init {"type":1,"page":"orderInfo"|"orderList"|"index","orderId"}.
     */
    Object payPage(Req r) throws Reply {
        Order o = null;
        for (Order x : store.orders) {
            if (x.id.equals(r.get("orderId").trim())) {
                o = x;
            }
        }
        if (o == null) {
            throw new Reply(Reply.NOT_FOUND, "订单不存在");
        }
        Shop shop = store.shopById(o.shopId);
        StringBuilder b = new StringBuilder();
        b.append("<p>订单号：").append(o.orderSn).append("</p>\n");
        b.append("<p>商家：").append(shop != null ? shop.name : Order.MODEL_FLAGSHIP.equals(o.model) ? o.storeName : "平台秒杀").append("</p>\n<ul>\n");
        for (Order.Item i : o.items) {
            b.append("<li>").append(i.name).append(" × ").append(i.number)
                    .append(" ¥").append(money(i.total())).append("</li>\n");
        }
        b.append("</ul>\n");
        if (o.fee > 0) {
            b.append("<p>配送费：¥").append(money(o.fee)).append("</p>\n");
        }
        if (o.tips > 0) {
            b.append("<p>加急费：¥").append(money(o.tips)).append("</p>\n");
        }
        if (o.discountAmount > 0) {
            b.append("<p>优惠：-¥").append(money(o.discountAmount)).append("</p>\n");
        }
        b.append("<p id=\"amount\">应付金额：<b>¥").append(money(o.amount)).append("</b></p>\n");
        b.append("<p id=\"status\">订单状态：").append(o.statusText()).append("</p>\n");
        if (Order.UNPAID.equals(o.status)) {
            b.append("<p>请在 ").append(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(o.expireTime * 1000)))
                    .append(" 前完成支付。在线支付暂未开通。</p>\n");
        }
        b.append("<p><button id=\"info\" onclick=\"go('orderInfo')\">查看订单</button>\n");
        b.append("<button id=\"list\" onclick=\"go('orderList')\">我的订单</button>\n");
        b.append("<button id=\"index\" onclick=\"go('index')\">返回首页</button></p>\n");
        b.append("<script>var orderId = \"").append(o.id).append("\";\n")
                .append("function go(page) {\n")
                .append("    var s = JSON.stringify({type: 1, page: page, orderId: orderId});\n")
                .append("    if (window.android) { android.init_init(s); }\n")
                .append("}</script>");
        return BaseOps.html("订单支付", b.toString());
    }

    // ---- small helpers ----

    private Shop shop(Req r) throws Reply {
        Shop shop = store.shopById(r.need("shopId", "缺少店铺id"));
        if (shop == null) {
            throw new Reply(Reply.NOT_FOUND, "店铺不存在");
        }
        return shop;
    }

    static int integer(Req r, String name) throws Reply {
        try {
            return Integer.parseInt(r.get(name).trim());
        } catch (NumberFormatException e) {
            throw new Reply(Reply.BAD_PARAM, "数量不正确");
        }
    }

    static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /** Money as text with two decimals, e.g. "19.90". */
    static String money(double m) {
        return String.format("%.2f", m);
    }

    /** Money rounded to cents, for number fields. */
    static double round(double m) {
        return Math.round(m * 100) / 100.0;
    }

    /** A day as "yyyy-MM-dd" from epoch seconds. */
    static String day(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    /** A time as "yyyy-MM-dd HH:mm" from epoch seconds. */
    static String minute(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }
}
