// Stand-in for the app's server (not available): flash sales (index, detail, pickup points, checkout, order).
package shopserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Skill.getSkillIndex, Skill.detail, Skill.getShopList, Skill.flow and Skill.createOrder. A flash
 * sale runs between its start and end time while pieces are left; its orders are platform orders
 * (Order.MODEL_SKILL, shopId "") of one piece, picked up at a shop or sent by express.
 */
public class SkillOps {
    private final Store store;
    private final CartOps cart;
    private final ShopOps shops;

    public SkillOps(Store store, CartOps cart, ShopOps shops) {
        this.store = store;
        this.cart = cart;
        this.shops = shops;
    }

    public void addTo(Map<String, Op> ops) {
        ops.put("Skill.getSkillIndex", this::getSkillIndex);
        ops.put("Skill.detail", this::detail);
        ops.put("Skill.getShopList", this::getShopList);
        ops.put("Skill.flow", this::flow);
        ops.put("Skill.createOrder", this::createOrder);
    }

    /**
     * cityId, number, page → {adFlash [{id, img, linkUrl}], skillRecList [{id, thumb, goods_price,
     * skill_price}] (up to 3 recommended sales not ended), skillList [{id, thumb, title, percent,
     * skill_price, goods_price, status}] (a page; running first, then coming, then ended), adList
     * {img, linkUrl}}.
     */
    Object getSkillIndex(Req r) {
        long now = CartOps.nowSeconds();
        List<Object> flash = new ArrayList<>();
        for (Ad a : shops.adsOf("80", r.get("cityId").trim())) {
            flash.add(Json.obj("id", a.id, "img", store.url(a.img), "linkUrl", link(a)));
        }
        List<Ad> banners = shops.adsOf("81", r.get("cityId").trim());
        Map<String, Object> banner = banners.isEmpty() ? Json.obj("img", "", "linkUrl", "")
                : Json.obj("img", store.url(banners.get(0).img), "linkUrl", link(banners.get(0)));
        List<Skill> list = new ArrayList<>(store.skills);
        list.sort(Comparator.comparingInt((Skill k) -> rank(k.status(now))).thenComparingLong(k -> k.startTime));
        List<Object> rec = new ArrayList<>();
        for (Skill k : list) {
            if (k.isRec && !Skill.ENDED.equals(k.status(now)) && rec.size() < 3) {
                rec.add(Json.obj("id", k.id, "thumb", store.url(k.thumbs.get(0)),
                        "goods_price", CartOps.money(k.goodsPrice), "skill_price", CartOps.money(k.skillPrice)));
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Skill k : ShopOps.page(list, r)) {
            rows.add(Json.obj("id", k.id,
                    "thumb", store.url(k.thumbs.get(0)),
                    "title", k.title,
                    "percent", String.valueOf(Math.round(k.percent())),
                    "skill_price", CartOps.money(k.skillPrice),
                    "goods_price", CartOps.money(k.goodsPrice),
                    "status", k.status(now)));
        }
        return Json.obj("adFlash", flash, "skillRecList", rec, "skillList", rows, "adList", banner);
    }

    private static int rank(String status) {
        return Skill.ON_SALE.equals(status) ? 0 : Skill.NOT_STARTED.equals(status) ? 1 : 2;
    }

    /** The web address an ad leads to, "" when it has none. */
    private String link(Ad a) {
        return "web".equals(a.type) ? store.url(a.typeVal) : "";
    }

    /**
     * skillId → the flash-sale page (miaosha_xiangqing_vo.data): pictures, prices, sold and total
     * pieces, per-user limit, status ("5" coming, "10" running, "20" ended), start and end (epoch
     * seconds), percent sold, reviews.
     */
    Object detail(Req r) throws Reply {
        Skill k = skill(r.need("skillId", "缺少秒杀id"));
        long now = CartOps.nowSeconds();
        List<String> thumbs = new ArrayList<>();
        for (String t : k.thumbs) {
            thumbs.add(store.url(t));
        }
        List<Review> reviews = shops.reviews("skill", k.id);
        List<Object> dp = new ArrayList<>();
        for (Review v : reviews.subList(0, Math.min(3, reviews.size()))) {
            List<Object> imgs = new ArrayList<>();
            for (String i : v.imgs) {
                imgs.add(store.url(i));
            }
            User u = v.userId.isEmpty() ? null : store.userById(v.userId);
            boolean anon = "1".equals(v.anon);
            dp.add(Json.obj("nickname", anon ? "匿名用户" : u == null ? v.nickname : u.nickname,
                    "content", v.content,
                    "face", u == null || anon ? store.url(v.face) : store.faceUrl(u),
                    "imgList", imgs));
        }
        Shop s = store.shopById(k.shopId);
        return Json.obj("thumb", thumbs,
                "title", k.title,
                "desc", k.desc,
                "content", k.content,
                "service", k.service,
                "skillPrice", CartOps.money(k.skillPrice),
                "goodsPrice", CartOps.money(k.goodsPrice),
                "receiveNumber", k.receiveNumber,
                "totalNumber", k.totalNumber,
                "userNumber", String.valueOf(k.userNumber),
                "status", k.status(now),
                "startTime", String.valueOf(k.startTime),
                "endTime", String.valueOf(k.endTime),
                "startTimeText", CartOps.minute(k.startTime),
                "expireTimeTxt", CartOps.minute(k.endTime),
                "percent", (double) Math.round(k.percent()),
                "dpCount", String.valueOf(reviews.size()),
                "dpList", dp,
                "shopInfo", Json.obj("name", s == null ? "" : s.name, "logo", s == null ? "" : store.url(s.logo)));
    }

    /**
     * number, page, skillId, lat, lng → [{id, name, distance, address, mobile}]: the shops where the
     * item can be picked up, nearest first (distance "" when the position is unknown).
     */
    Object getShopList(Req r) throws Reply {
        Skill k = skill(r.need("skillId", "缺少秒杀id"));
        final double lng = Geo.parse(r.get("lng"));
        final double lat = Geo.parse(r.get("lat"));
        boolean located = !Double.isNaN(lng) && !Double.isNaN(lat);
        List<Shop> list = pickupShops(k);
        if (located) {
            list.sort(Comparator.comparingDouble(s -> Geo.distance(lng, lat, s.lng, s.lat)));
        }
        List<Object> rows = new ArrayList<>();
        for (Shop s : ShopOps.page(list, r)) {
            rows.add(Json.obj("id", s.id,
                    "name", s.name,
                    "distance", located ? Geo.distanceText(Geo.distance(lng, lat, s.lng, s.lat)) : "",
                    "address", s.address,
                    "mobile", s.mobile));
        }
        return rows;
    }

    /**
     * skillId, session → {postType ("1" pickup, "2" express), model ("1" at the sale's shop, "2"
     * the user picks), price, thumb, title, userMobile, xy_url, shopInfo {id, name, mobile, address}}.
     */
    Object flow(Req r) throws Reply {
        User u = r.user();
        Skill k = skill(r.need("skillId", "缺少秒杀id"));
        Shop s = store.shopById(k.shopId);
        return Json.obj("postType", k.postType,
                "model", k.model,
                "price", CartOps.money(k.skillPrice),
                "thumb", store.url(k.thumbs.get(0)),
                "title", k.title,
                "userMobile", u.mobile,
                "xy_url", store.url("/page/skillAgreement"),
                "shopInfo", Json.obj("id", s.id, "name", s.name, "mobile", s.mobile, "address", s.address));
    }

    /**
     * session, skillId, msg, mobile, shopId (pickup shop; "" for express), addrId (express address)
     * → {url, orderId}: an unpaid flash-sale order of one piece at the sale price, while the sale
     * runs, pieces are left and the user is within the per-user limit; url is its payment page.
     */
    Object createOrder(Req r) throws Reply {
        User u = r.user();
        Skill k = skill(r.need("skillId", "缺少秒杀id"));
        String status = k.status(CartOps.nowSeconds());
        if (Skill.NOT_STARTED.equals(status)) {
            throw new Reply(Reply.REFUSED, "秒杀尚未开始");
        }
        if (!Skill.ON_SALE.equals(status)) {
            throw new Reply(Reply.REFUSED, k.receiveNumber >= k.totalNumber ? "商品已抢光" : "秒杀已结束");
        }
        int bought = 0;
        for (Order o : store.orders) {
            if (o.userId.equals(u.id) && k.id.equals(o.skillId) && !Order.CLOSED.equals(o.status)) {
                bought += o.goodsNumber();
            }
        }
        if (bought + 1 > k.userNumber) {
            throw new Reply(Reply.REFUSED, "每人限购" + k.userNumber + "件");
        }
        Order o = new Order();
        o.userId = u.id;
        o.shopId = "";
        o.model = Order.MODEL_SKILL;
        o.skillId = k.id;
        o.msg = r.get("msg").trim();
        if ("1".equals(k.postType)) {
            Shop s = store.shopById(r.need("shopId", "请选择提货点"));
            if (s == null || !pickupShops(k).contains(s)) {
                throw new Reply(Reply.BAD_PARAM, "请选择提货点");
            }
            String mobile = r.need("mobile", "请填写手机号");
            if (!mobile.matches("1\\d{10}")) {
                throw new Reply(Reply.BAD_PARAM, "请填写准确手机号");
            }
            o.postType = Order.POST_PICKUP;
            o.pickupShopId = s.id;
            o.zqMobile = mobile;
            // Picked up until three days after the sale ends.
            o.zqTime = CartOps.minute(k.endTime + 3 * 86400L);
        } else {
            Address a = store.addressOf(u, r.get("addrId").trim());
            if (a == null) {
                throw new Reply(Reply.BAD_PARAM, "请选择收货地址");
            }
            o.postType = Order.POST_EXPRESS;
            o.addressId = a.id;
            o.addrName = a.name;
            o.addrMobile = a.mobile;
            o.addrText = a.fullText();
            o.addrLng = a.lng;
            o.addrLat = a.lat;
        }
        Order.Item item = new Order.Item();
        item.goodsId = k.id;
        item.name = k.title;
        item.thumb = k.thumbs.get(0);
        item.price = k.skillPrice;
        item.number = 1;
        o.items.add(item);
        o.goodsAmount = CartOps.round(k.skillPrice);
        o.amount = o.goodsAmount;
        cart.place(o);
        k.receiveNumber++;
        return Json.obj("url", o.payUrl, "orderId", o.id);
    }

    private Skill skill(String id) throws Reply {
        for (Skill k : store.skills) {
            if (k.id.equals(id)) {
                return k;
            }
        }
        throw new Reply(Reply.NOT_FOUND, "秒杀商品不存在");
    }

    /** The shops where a flash-sale item is picked up: its own shop (model 1) or its pickup points. */
    private List<Shop> pickupShops(Skill k) {
        List<Shop> list = new ArrayList<>();
        if ("1".equals(k.postType)) {
            for (String id : "1".equals(k.model) ? Collections.singletonList(k.shopId) : k.pickupShopIds) {
                Shop s = store.shopById(id);
                if (s != null) {
                    list.add(s);
                }
            }
        }
        return list;
    }
}
