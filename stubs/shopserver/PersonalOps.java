// Stand-in for the app's server (not available): the personal centre (profile, images, feedback, addresses, favourites, cards, messages, coupons).
package shopserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * User.information, Base.saveImages, User.coupleBack; User.getAddress, User.addressCreate,
 * User.addressEdit, User.addressDel; User.getFavGoodsList, User.getFavShopList; User.cardList,
 * User.cardInfo, User.cardCreate; User.getNewMsg, User.getNewsList (Store.articles);
 * Popular.getCouponActive, Popular.getAward; User.myCouponList, ShopCoupon.getList,
 * ShopCoupon.receiveCoupon. Pages: /page/card?code= (a member card's description) and
 * /page/article?id= (an article).
 */
public class PersonalOps {
    private final Store store;

    public PersonalOps(Store store) {
        this.store = store;
    }

    public void addTo(Map<String, Op> ops, Map<String, Op> pages) {
        ops.put("User.information", this::information);
        ops.put("Base.saveImages", this::saveImages);
        ops.put("User.coupleBack", this::coupleBack);
        ops.put("User.getAddress", this::getAddress);
        ops.put("User.addressCreate", this::addressCreate);
        ops.put("User.addressEdit", this::addressEdit);
        ops.put("User.addressDel", this::addressDel);
        ops.put("User.getFavGoodsList", this::getFavGoodsList);
        ops.put("User.getFavShopList", this::getFavShopList);
        ops.put("User.cardList", this::cardList);
        ops.put("User.cardInfo", this::cardInfo);
        ops.put("User.cardCreate", this::cardCreate);
        ops.put("User.getNewMsg", this::getNewMsg);
        ops.put("User.getNewsList", this::getNewsList);
        ops.put("Popular.getCouponActive", this::getCouponActive);
        ops.put("Popular.getAward", this::getAward);
        ops.put("User.myCouponList", this::myCouponList);
        ops.put("ShopCoupon.getList", this::shopCouponList);
        ops.put("ShopCoupon.receiveCoupon", this::receiveCoupon);
        pages.put("card", this::cardPage);
        pages.put("article", this::articlePage);
    }

    // ---- profile ----

    /**
     * session and one or more of: faceImg (a path from Base.saveImages), nickname, sex ("0" not
     * given, "1" male, "2" female), phone + code (an auth code sent to the new phone) → data null.
     * The changes show in User.getInfo; a new phone is the new login name.
     */
    Object information(Req r) throws Reply {
        User u = r.user();
        String face = null;
        String nickname = null;
        String sex = null;
        String phone = null;
        if (r.params.containsKey("faceImg")) {
            face = r.need("faceImg", "请上传头像");
            if (!uploaded(face)) {
                throw new Reply(Reply.BAD_PARAM, "头像图片不存在，请重新上传");
            }
        }
        if (r.params.containsKey("nickname")) {
            nickname = r.need("nickname", "昵称不能为空");
        }
        if (r.params.containsKey("sex")) {
            sex = r.get("sex").trim();
            if (!sex.matches("[012]")) {
                throw new Reply(Reply.BAD_PARAM, "性别不正确");
            }
        }
        if (r.params.containsKey("phone")) {
            phone = AccountOps.mobile(r, "phone");
            if (phone.equals(u.mobile)) {
                throw new Reply(Reply.REFUSED, "新手机号与当前手机号相同");
            }
            if (store.userByMobile(phone) != null) {
                throw new Reply(Reply.REFUSED, "该手机号已被其他账号使用");
            }
            store.useSmsCode(phone, "auth", r.need("code", "请输入验证码"));
        }
        if (face == null && nickname == null && sex == null && phone == null) {
            throw new Reply(Reply.BAD_PARAM, "没有要修改的资料");
        }
        if (face != null) {
            u.face = face;
        }
        if (nickname != null) {
            u.nickname = nickname;
        }
        if (sex != null) {
            u.sex = sex;
        }
        if (phone != null) {
            u.mobile = phone;
        }
        return null;
    }

    /**
     * path (the folder the app names: "head_pic", "c反馈"...), content (the image, base64), type
     * "base64" → {path, url}: the image is kept in Store.images and served at url; path
     * ("/img/name") is what the app sends back in later calls (faceImg, img...).
     */
    Object saveImages(Req r) throws Reply {
        if (!"base64".equals(r.get("type").trim())) {
            throw new Reply(Reply.BAD_PARAM, "不支持的上传方式: " + r.get("type"));
        }
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(r.need("content", "请选择图片"));
        } catch (IllegalArgumentException e) {
            throw new Reply(Reply.BAD_PARAM, "图片数据无效");
        }
        String ext = imageExt(bytes);
        if (ext == null) {
            throw new Reply(Reply.BAD_PARAM, "只能上传PNG或JPG图片");
        }
        String folder = r.get("path").replaceAll("[^A-Za-z0-9_]", "");
        String name = (folder.isEmpty() ? "upload" : folder) + "_" + store.nextId() + ext;
        store.images.put(name, bytes);
        String path = "/img/" + name;
        return Json.obj("path", path, "url", store.url(path));
    }

    /** ".png" or ".jpg" by the file's signature, or null when it is neither. */
    private static String imageExt(byte[] b) {
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return ".png";
        }
        if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return ".jpg";
        }
        return null;
    }

    /** Whether path ("/img/name") names an image uploaded with Base.saveImages. */
    private boolean uploaded(String path) {
        return path.startsWith("/img/") && store.images.containsKey(path.substring("/img/".length()));
    }

    /**
     * session, name, content, tel, img (up to three paths from Base.saveImages, comma-separated,
     * empty slots kept) → data null; the feedback is kept in Store.feedbacks.
     */
    Object coupleBack(Req r) throws Reply {
        User u = r.user();
        Feedback f = new Feedback();
        f.content = r.need("content", "请填写反馈内容");
        f.name = r.need("name", "请添加联系人");
        f.tel = AccountOps.mobile(r, "tel");
        for (String path : r.get("img").split(",")) {
            path = path.trim();
            if (path.isEmpty()) {
                continue;
            }
            if (!uploaded(path)) {
                throw new Reply(Reply.BAD_PARAM, "图片不存在，请重新上传");
            }
            f.images.add(path);
        }
        f.id = store.nextId();
        f.userId = u.id;
        f.time = System.currentTimeMillis();
        store.feedbacks.add(f);
        return null;
    }

    // ---- addresses ----

    /** session → [{id, name, mobile, provinceName, cityName, areaName, address, areaId, lng, lat, addr}]. */
    Object getAddress(Req r) throws Reply {
        User u = r.user();
        List<Object> rows = new ArrayList<>();
        for (Address a : store.addresses) {
            if (a.userId.equals(u.id)) {
                rows.add(Json.obj("id", a.id,
                        "name", a.name,
                        "mobile", a.mobile,
                        "provinceName", a.provinceName,
                        "cityName", a.cityName,
                        "areaName", a.areaName,
                        "address", a.address,
                        "areaId", a.areaId,
                        "lng", String.valueOf(a.lng),
                        "lat", String.valueOf(a.lat),
                        "addr", a.addr));
            }
        }
        return rows;
    }

    /**
     * session, name, mobile, address (the detail typed), lng, lat → data {id}. The region and
     * addr come from the point. The user's first address becomes the default one.
     */
    Object addressCreate(Req r) throws Reply {
        User u = r.user();
        Address a = new Address();
        fillAddress(r, a);
        a.id = store.nextId();
        a.userId = u.id;
        a.isDefault = true;
        for (Address other : store.addresses) {
            if (other.userId.equals(u.id)) {
                a.isDefault = false;
                break;
            }
        }
        store.addresses.add(a);
        return Json.obj("id", a.id);
    }

    /** session, addressId, name, mobile, address, lng, lat → data null; the address is rewritten. */
    Object addressEdit(Req r) throws Reply {
        User u = r.user();
        Address a = store.addressOf(u, r.need("addressId", "缺少地址id"));
        if (a == null) {
            throw new Reply(Reply.NOT_FOUND, "地址不存在");
        }
        fillAddress(r, a);
        return null;
    }

    /** session, addressId → data null. When the default one goes, the oldest remaining becomes default. */
    Object addressDel(Req r) throws Reply {
        User u = r.user();
        Address a = store.addressOf(u, r.need("addressId", "缺少地址id"));
        if (a == null) {
            throw new Reply(Reply.NOT_FOUND, "地址不存在");
        }
        store.addresses.remove(a);
        if (a.isDefault) {
            for (Address other : store.addresses) {
                if (other.userId.equals(u.id)) {
                    other.isDefault = true;
                    break;
                }
            }
        }
        return null;
    }

    /** Reads name, mobile, address, lng, lat into a (all checked first) and derives the region from the point. */
    private void fillAddress(Req r, Address a) throws Reply {
        String name = r.need("name", "请输入收货人");
        String mobile = AccountOps.mobile(r, "mobile");
        String detail = r.need("address", "请输入详细地址");
        double lng = coordinate(r, "lng");
        double lat = coordinate(r, "lat");
        Geo.Located where = Geo.locate(store, lng, lat);
        a.name = name;
        a.mobile = mobile;
        a.address = detail;
        a.lng = lng;
        a.lat = lat;
        a.provinceName = where == null ? "" : where.provinceName();
        a.cityName = where == null ? "" : where.city.name;
        a.areaName = where == null ? "" : where.areaName();
        a.areaId = where == null ? "" : where.areaId();
        a.addr = where == null ? "" : where.text();
    }

    private static double coordinate(Req r, String name) throws Reply {
        double v = Geo.parse(r.get(name));
        if (Double.isNaN(v)) {
            throw new Reply(Reply.BAD_PARAM, "请选择所在地区");
        }
        return v;
    }

    // ---- favourites ----

    /** session, page, number → [{goods_thumb, goods_name, sell_price, goods_id, flag}], newest first. */
    Object getFavGoodsList(Req r) throws Reply {
        User u = r.user();
        List<Object> rows = new ArrayList<>();
        for (Favourite f : newestFirst(store.favGoods, u)) {
            // Flagship favourites (flag "1") name flagship goods.
            FlagshipGoods fg = "1".equals(f.flag) ? store.goodsOfFlagship(f.targetId) : null;
            if (fg != null) {
                rows.add(Json.obj("goods_thumb", store.url(fg.thumb),
                        "goods_name", fg.title,
                        "sell_price", CartOps.money(fg.price),
                        "goods_id", fg.id,
                        "flag", f.flag));
            }
            Goods g = "0".equals(f.flag) ? store.goodsById(f.targetId) : null;
            if (g != null) {
                rows.add(Json.obj("goods_thumb", store.url(g.thumb),
                        "goods_name", g.title,
                        "sell_price", CartOps.money(g.sell_price),
                        "goods_id", g.id,
                        "flag", f.flag));
            }
        }
        return ShopOps.page(rows, r);
    }

    /**
     * session, flag ("0" shops, "1" flagship shops), lng, lat, page, number → [{id, logo_url, name,
     * post_price, month_sale_number, distance, score}], newest first; distance from lng/lat.
     */
    Object getFavShopList(Req r) throws Reply {
        User u = r.user();
        String flag = r.get("flag").trim().isEmpty() ? "0" : r.get("flag").trim();
        List<Object> rows = new ArrayList<>();
        for (Favourite f : newestFirst(store.favShops, u)) {
            if (!flag.equals(f.flag)) {
                continue;
            }
            // Flagship follows (flag "1") name flagship stores: the app shows name, logo and stars only
            // (flagship stores carry no rating: 0 stars; the other fields are hidden on that tab).
            Flagship fs = "1".equals(f.flag) ? store.flagshipById(f.targetId) : null;
            if (fs != null) {
                rows.add(Json.obj("id", fs.id,
                        "logo_url", store.url(fs.logo),
                        "name", fs.name,
                        "post_price", "0.00",
                        "month_sale_number", "0",
                        "distance", "",
                        "score", "0"));
            }
            Shop s = "0".equals(f.flag) ? store.shopById(f.targetId) : null;
            if (s != null) {
                rows.add(Json.obj("id", s.id,
                        "logo_url", store.url(s.logo),
                        "name", s.name,
                        "post_price", CartOps.money(s.post_price),
                        "month_sale_number", String.valueOf(s.month_sale_number),
                        "distance", distanceText(r, s.lng, s.lat),
                        "score", String.valueOf(s.score)));
            }
        }
        return ShopOps.page(rows, r);
    }

    private static List<Favourite> newestFirst(List<Favourite> all, User u) {
        List<Favourite> mine = new ArrayList<>();
        for (Favourite f : all) {
            if (f.userId.equals(u.id)) {
                mine.add(f);
            }
        }
        Collections.reverse(mine);
        return mine;
    }

    /** The distance from the point in lng/lat to the given one as text ("850m", "1.2km"), "" without a point. */
    private static String distanceText(Req r, double lng, double lat) {
        double fromLng = Geo.parse(r.get("lng"));
        double fromLat = Geo.parse(r.get("lat"));
        if (Double.isNaN(fromLng) || Double.isNaN(fromLat)) {
            return "";
        }
        return Geo.distanceText(Geo.distance(fromLng, fromLat, lng, lat));
    }

    // ---- member cards ----

    /** session, page, number → [{logo, shopName, shopId}] of the user's cards, oldest first. */
    Object cardList(Req r) throws Reply {
        User u = r.user();
        List<Object> rows = new ArrayList<>();
        for (MemberCard c : store.cards) {
            Shop s = store.shopById(c.shopId);
            if (c.userId.equals(u.id) && s != null) {
                rows.add(Json.obj("logo", store.url(s.logo), "shopName", s.name, "shopId", s.id));
            }
        }
        return ShopOps.page(rows, r);
    }

    /** session, shopId → {logo, cardCode, shopName, descUrl} of the user's card of that shop. */
    Object cardInfo(Req r) throws Reply {
        User u = r.user();
        MemberCard c = store.cardOf(u.id, r.need("shopId", "缺少店铺id"));
        Shop s = c == null ? null : store.shopById(c.shopId);
        if (s == null) {
            throw new Reply(Reply.NOT_FOUND, "您还不是该店会员");
        }
        return Json.obj("logo", store.url(s.logo),
                "cardCode", c.cardCode,
                "shopName", s.name,
                "descUrl", store.url("/page/card?code=" + c.cardCode));
    }

    /**
     * session, shopId, name, mobile → data null: a member card of the shop for the user, with a
     * 16-digit number ("8", shop id in 4 digits, user id in 6, 5 random digits).
     */
    Object cardCreate(Req r) throws Reply {
        User u = r.user();
        Shop s = store.shopById(r.need("shopId", "缺少店铺id"));
        if (s == null) {
            throw new Reply(Reply.NOT_FOUND, "店铺不存在");
        }
        String name = r.need("name", "请输入姓名");
        String mobile = AccountOps.mobile(r, "mobile");
        if (store.cardOf(u.id, s.id) != null) {
            throw new Reply(Reply.REFUSED, "您已是该店会员");
        }
        MemberCard c = new MemberCard();
        c.id = store.nextId();
        c.userId = u.id;
        c.shopId = s.id;
        c.name = name;
        c.mobile = mobile;
        c.cardCode = "8" + pad(s.id, 4) + pad(u.id, 6) + store.digits(5);
        c.createdAt = System.currentTimeMillis();
        store.cards.add(c);
        return null;
    }

    /** The description page of the card whose number is "code". */
    Object cardPage(Req r) throws Reply {
        String code = r.get("code").trim();
        for (MemberCard c : store.cards) {
            Shop s = store.shopById(c.shopId);
            if (c.cardCode.equals(code) && s != null) {
                String mobile = c.mobile.length() == 11 ? c.mobile.substring(0, 3) + "****" + c.mobile.substring(7) : c.mobile;
                return BaseOps.html(s.name + " 会员卡",
                        "<p>卡号：" + c.cardCode + "</p>\n"
                        + "<p>持卡人：" + esc(c.name) + "（" + mobile + "）</p>\n"
                        + "<p>开卡时间：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(c.createdAt)) + "</p>\n"
                        + "<h3>使用说明</h3>\n"
                        + "<p>在" + s.name + "消费结账时出示本卡卡号或条形码即可享受会员权益。</p>\n"
                        + "<p>门店地址：" + s.address + "</p>\n"
                        + "<p>门店电话：" + s.mobile + "</p>");
            }
        }
        throw new Reply(Reply.NOT_FOUND, "会员卡不存在");
    }

    // ---- messages ----

    /**
     * → {news {title, create_time_text, cate_id}, notice {the same}, coupon {title,
     * create_time_text}}: the newest article of each category (empty texts when it has none).
     */
    Object getNewMsg(Req r) {
        Map<String, Object> coupon = latest(Article.CATE_COUPON);
        coupon.remove("cate_id");
        return Json.obj("news", latest(Article.CATE_NEWS),
                "notice", latest(Article.CATE_NOTICE),
                "coupon", coupon);
    }

    private Map<String, Object> latest(String cate) {
        List<Article> list = articles(cate);
        Article a = list.isEmpty() ? null : list.get(0);
        return Json.obj("title", a == null ? "" : a.title,
                "create_time_text", a == null ? "" : CartOps.minute(a.time / 1000),
                "cate_id", cate);
    }

    /** The articles of a category, newest first. */
    private List<Article> articles(String cate) {
        List<Article> list = new ArrayList<>();
        for (Article a : store.articles) {
            if (a.cate_id.equals(cate)) {
                list.add(a);
            }
        }
        list.sort((a, b) -> Long.compare(b.time, a.time));
        return list;
    }

    /** cate, page, number → [{title, create_time_text, url}] of that category, newest first. */
    Object getNewsList(Req r) throws Reply {
        List<Object> rows = new ArrayList<>();
        for (Article a : articles(r.need("cate", "缺少分类"))) {
            rows.add(Json.obj("title", a.title,
                    "create_time_text", CartOps.minute(a.time / 1000),
                    "url", store.url("/page/article?id=" + a.id)));
        }
        return ShopOps.page(rows, r);
    }

    /** The page of the article whose id is "id". */
    Object articlePage(Req r) throws Reply {
        String id = r.get("id").trim();
        for (Article a : store.articles) {
            if (a.id.equals(id)) {
                return BaseOps.html(a.title, "<p style=\"color:#999\">" + CartOps.minute(a.time / 1000) + "</p>\n" + a.body);
            }
        }
        throw new Reply(Reply.NOT_FOUND, "消息不存在");
    }

    // ---- share activity ----

    /** session → {activeImg, shareImg, shareTitle} of the share activity. */
    Object getCouponActive(Req r) {
        ShareActivity a = store.shareActivity;
        return Json.obj("activeImg", store.url(a.activeImg),
                "shareImg", store.url(a.shareImg),
                "shareTitle", a.shareTitle);
    }

    /**
     * session → data = the message the app shows: after the user's first successful share, the
     * activity's coupons are given to the user (then listed by User.myCouponList); later shares
     * are refused.
     */
    Object getAward(Req r) throws Reply {
        User u = r.user();
        if (store.shareAwarded.contains(u.id)) {
            throw new Reply(Reply.REFUSED, "您已领取过分享奖励");
        }
        double total = 0;
        for (String couponId : store.shareActivity.couponIds) {
            total += store.giveCoupon(u, store.couponById(couponId)).money;
        }
        store.shareAwarded.add(u.id);
        return "分享成功！恭喜您获得" + store.shareActivity.couponIds.size() + "张优惠券，共"
                + CartOps.money(total) + "元，已放入我的优惠券";
    }

    // ---- coupons ----

    /**
     * session, status ("1" usable, "2" used or expired), page, number → [{id, title (the shop's
     * name, "" for platform coupons), use_min_money, start_time_text, end_time_text, shop_id,
     * money, type_text, use_goods_id, type, status ("1", "20" used, "-10" expired)}], newest first.
     */
    Object myCouponList(Req r) throws Reply {
        User u = r.user();
        boolean usable = !"2".equals(r.get("status").trim());
        long now = CartOps.nowSeconds();
        List<Object> rows = new ArrayList<>();
        for (int i = store.userCoupons.size() - 1; i >= 0; i--) {
            UserCoupon uc = store.userCoupons.get(i);
            Coupon c = store.couponById(uc.couponId);
            if (!uc.userId.equals(u.id) || c == null) {
                continue;
            }
            String status = uc.status(c, now);
            if (usable != UserCoupon.USABLE.equals(status)) {
                continue;
            }
            Shop s = store.shopById(c.shopId);
            rows.add(Json.obj("id", uc.id,
                    "title", s == null ? "" : s.name,
                    "use_min_money", CartOps.money(c.use_min_money),
                    "start_time_text", day(c.startTime),
                    "end_time_text", day(c.endTime),
                    "shop_id", c.shopId,
                    "money", CartOps.money(c.money),
                    "type_text", c.typeText(),
                    "use_goods_id", c.useGoodsIds.split(",")[0].trim(),
                    "type", c.type,
                    "status", status));
        }
        return ShopOps.page(rows, r);
    }

    /**
     * session, page, number → [{id, money, useMinMoney, startTimeText, endTimeText, useGoodsIds
     * ("" = all goods of the shop), distributorName, havCoupon ("1" once claimed), distributorId}]:
     * the shops' coupons that have not ended.
     */
    Object shopCouponList(Req r) throws Reply {
        User u = r.user();
        long now = CartOps.nowSeconds();
        List<Object> rows = new ArrayList<>();
        for (Coupon c : store.coupons) {
            Shop s = store.shopById(c.shopId);
            if (s == null || now > c.endTime) {
                continue;
            }
            rows.add(Json.obj("id", c.id,
                    "money", CartOps.money(c.money),
                    "useMinMoney", CartOps.money(c.use_min_money),
                    "startTimeText", day(c.startTime),
                    "endTimeText", day(c.endTime),
                    "useGoodsIds", Coupon.GOODS.equals(c.type) ? c.useGoodsIds : "",
                    "distributorName", s.name,
                    "havCoupon", store.holds(u, c) ? "1" : "0",
                    "distributorId", s.id));
        }
        return ShopOps.page(rows, r);
    }

    /** session, couponId → data null: the coupon is given to the user. */
    Object receiveCoupon(Req r) throws Reply {
        User u = r.user();
        store.giveCoupon(u, store.couponById(r.need("couponId", "缺少优惠券id")));
        return null;
    }

    // ---- helpers ----

    /** Epoch seconds as "yyyy.MM.dd" (the coupon screens show "start-end"). */
    private static String day(long seconds) {
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date(seconds * 1000));
    }

    /** s left-padded with zeros to n digits (longer ids are kept whole). */
    private static String pad(String s, int n) {
        StringBuilder b = new StringBuilder();
        for (int i = s.length(); i < n; i++) {
            b.append('0');
        }
        return b.append(s).toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
