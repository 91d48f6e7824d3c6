// Stand-in for the app's server (not available): home, places, shops, goods, favourites, coupons, ads.
package shopserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The home part: Base.adList, User.getIndexAdListV2, Base.getAppActivityInfo, Base.getXcxShareImg,
 * Config.getInfo; User.getAddrsByLL, User.searchAddrsByGD; User.getFirstlyCategory,
 * User.getShopList, User.getShopInfo, User.getShopBaseInfo, User.getShopGoodsList,
 * User.getShopGoodsInfo, User.getDpList; User.addFavGoods, User.delFavGoods, User.addFavShop,
 * User.delFavShop; User.shopCouponList, User.receiveCoupon, User.CouponCenterList.
 */
public class ShopOps {
    /** Picture of the home tile of the flash sales when none is running. */
    private static final String SKILL_TILE = "/img/index_skill.png";
    /** Picture of the home tile of the group buys. */
    private static final String GROUP_TILE = "/img/index_group.png";
    /** Logo shown for platform coupons. */
    private static final String PLATFORM_LOGO = "/img/platform_logo.png";

    private final Store store;
    private final CartOps cart;

    public ShopOps(Store store, CartOps cart) {
        this.store = store;
        this.cart = cart;
    }

    public void addTo(Map<String, Op> ops) {
        ops.put("Base.adList", this::adList);
        ops.put("User.getIndexAdListV2", this::getIndexAdListV2);
        ops.put("Base.getAppActivityInfo", this::getAppActivityInfo);
        ops.put("Base.getXcxShareImg", this::getXcxShareImg);
        ops.put("Config.getInfo", this::getConfig);
        ops.put("User.getAddrsByLL", this::getAddrsByLL);
        ops.put("User.searchAddrsByGD", this::searchAddrsByGD);
        ops.put("User.getFirstlyCategory", this::getFirstlyCategory);
        ops.put("User.getShopList", this::getShopList);
        ops.put("User.getShopInfo", this::getShopInfo);
        ops.put("User.getShopBaseInfo", this::getShopBaseInfo);
        ops.put("User.getShopGoodsList", this::getShopGoodsList);
        ops.put("User.getShopGoodsInfo", this::getShopGoodsInfo);
        ops.put("User.getDpList", this::getDpList);
        ops.put("User.addFavGoods", this::addFavGoods);
        ops.put("User.delFavGoods", this::delFavGoods);
        ops.put("User.addFavShop", this::addFavShop);
        ops.put("User.delFavShop", this::delFavShop);
        ops.put("User.shopCouponList", this::shopCouponList);
        ops.put("User.receiveCoupon", this::receiveCoupon);
        ops.put("User.CouponCenterList", this::couponCenterList);
    }

    // ---- ads and app content ----

    /** positionId, cityId → [{id, img, type, typeVal, title, logo, thumb_url}] of that slot and city. */
    Object adList(Req r) throws Reply {
        String position = r.need("positionId", "缺少广告位");
        String cityId = r.get("cityId").trim();
        List<Object> rows = new ArrayList<>();
        for (Ad a : adsOf(position, cityId)) {
            rows.add(Json.obj("id", a.id,
                    "img", store.url(a.img),
                    "type", a.type,
                    "typeVal", "web".equals(a.type) ? store.url(a.typeVal) : a.typeVal,
                    "title", a.title,
                    "logo", store.url(a.logo),
                    "thumb_url", store.url(a.thumb_url)));
        }
        return rows;
    }

    /** The ads of a slot shown in a city ("" = any city). */
    List<Ad> adsOf(String position, String cityId) {
        List<Ad> list = new ArrayList<>();
        for (Ad a : store.ads) {
            if (a.positionId.equals(position) && (a.cityId.isEmpty() || cityId.isEmpty() || a.cityId.equals(cityId))) {
                list.add(a);
            }
        }
        return list;
    }

    /**
     * → {news [{title, url}] (latest platform news first), skill {id, thumb, isSkill, countDown,
     * type, typeVal}, group {id, thumb, isGroup, joinCount, type, typeVal}}. The flash-sale tile
     * shows the running sale that ends first (countDown = its end, epoch seconds), or links to the
     * flash-sale index when none runs.
     */
    Object getIndexAdListV2(Req r) {
        List<Article> articles = new ArrayList<>();
        for (Article a : store.articles) {
            if (Article.CATE_NEWS.equals(a.cate_id)) {
                articles.add(a);
            }
        }
        articles.sort(Comparator.comparingLong((Article a) -> a.time).reversed());
        List<Object> news = new ArrayList<>();
        for (Article a : articles) {
            news.add(Json.obj("title", a.title, "url", store.url("/page/article?id=" + a.id)));
        }
        long now = CartOps.nowSeconds();
        Skill running = null;
        for (Skill k : store.skills) {
            if (Skill.ON_SALE.equals(k.status(now)) && (running == null || k.endTime < running.endTime)) {
                running = k;
            }
        }
        Map<String, Object> skill = running == null
                ? Json.obj("id", "", "thumb", store.url(SKILL_TILE), "isSkill", "0", "countDown", "0",
                "type", "skillIndex", "typeVal", "")
                : Json.obj("id", running.id, "thumb", store.url(running.thumbs.get(0)), "isSkill", "1",
                "countDown", String.valueOf(running.endTime), "type", "skill", "typeVal", running.id);
        // The tile leads to the group buys' index page, with the people in this period's groups.
        Map<String, Object> group = Json.obj("id", "", "thumb", store.url(GROUP_TILE),
                "isGroup", store.groupBuy.goods.isEmpty() ? "0" : "1",
                "joinCount", String.valueOf(GroupOps.joinCount(store)), "type", "groupIndex", "typeVal", "");
        return Json.obj("news", news, "skill", skill, "group", group);
    }

    /**
     * → {kefu, share {img, title, path}, banner [{img, val}], hotList [{img, list [{img, val}]}]}:
     * the holiday activity page, with the service phone.
     */
    Object getAppActivityInfo(Req r) {
        AppActivity a = store.appActivity;
        List<Object> banner = new ArrayList<>();
        for (AppActivity.Link l : a.banner) {
            banner.add(Json.obj("img", store.url(l.img), "val", l.val));
        }
        List<Object> hot = new ArrayList<>();
        for (AppActivity.Hot h : a.hotList) {
            List<Object> list = new ArrayList<>();
            for (AppActivity.Link l : h.list) {
                list.add(Json.obj("img", store.url(l.img), "val", l.val));
            }
            hot.add(Json.obj("img", store.url(h.img), "list", list));
        }
        return Json.obj("kefu", store.serviceTel,
                "share", Json.obj("img", store.url(a.share.img), "title", a.share.title, "path", a.share.path),
                "banner", banner,
                "hotList", hot);
    }

    /**
     * id, type (store / storeGoods / storeSkill / flagship / flagshipGoods, or another part's kind) → {qrImg}: the URL of the
     * item's share picture, served by this server.
     */
    Object getXcxShareImg(Req r) throws Reply {
        String id = r.need("id", "缺少分享对象");
        String type = r.need("type", "缺少分享类型");
        boolean known = "store".equals(type) ? store.shopById(id) != null
                : "storeGoods".equals(type) ? store.goodsById(id) != null
                : "flagship".equals(type) ? store.flagshipById(id) != null
                : "flagshipGoods".equals(type) ? store.goodsOfFlagship(id) != null
                : !"storeSkill".equals(type) || skill(id) != null;
        if (!known) {
            throw new Reply(Reply.NOT_FOUND, "分享对象不存在");
        }
        return Json.obj("qrImg", store.url("/img/share_" + type + "_" + id + ".png"));
    }

    /** key → data = the configured value (a string), e.g. "base.b2cKeyword" → hot words joined by ",". */
    Object getConfig(Req r) throws Reply {
        String value = store.config.get(r.need("key", "缺少配置项"));
        if (value == null) {
            throw new Reply(Reply.NOT_FOUND, "配置项不存在");
        }
        return value;
    }

    // ---- places ----

    /**
     * lat, lng, type, [keys]: without keys → {cityId, cityName, provinceName, areaName, areaId}
     * of the point; with keys "1" → {list [{name, location "lng,lat"}]} of the places of its city,
     * nearest first. An empty lng is answered -5 "lng不能为空" (the app then asks for a place).
     */
    Object getAddrsByLL(Req r) throws Reply {
        double lng = Geo.parse(r.get("lng"));
        double lat = Geo.parse(r.get("lat"));
        if (Double.isNaN(lng)) {
            throw new Reply(-5, "lng不能为空");
        }
        if (Double.isNaN(lat)) {
            throw new Reply(Reply.BAD_PARAM, "lat不能为空");
        }
        Geo.Located l = Geo.locate(store, lng, lat);
        if (l == null) {
            throw new Reply(Reply.NOT_FOUND, "该位置暂未开通服务");
        }
        if ("1".equals(r.get("keys").trim())) {
            List<Object> list = new ArrayList<>();
            for (Geo.Place p : Geo.placesNear(store, lng, lat, l.city.id)) {
                list.add(Json.obj("name", p.name, "location", p.location()));
            }
            return Json.obj("list", list);
        }
        return Json.obj("cityId", l.city.id,
                "cityName", l.city.name,
                "provinceName", l.provinceName(),
                "areaName", l.areaName(),
                "areaId", l.areaId());
    }

    /** city (its name), keyword → [{name, location "lng,lat"}] of the places of that city matching the keyword. */
    Object searchAddrsByGD(Req r) throws Reply {
        String cityName = r.get("city").trim();
        String keyword = r.need("keyword", "请输入关键字");
        City city = null;
        for (City c : store.cities) {
            if (!cityName.isEmpty() && (c.name.contains(cityName) || cityName.contains(c.name))) {
                city = c;
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Geo.Place p : store.places) {
            if ((city == null || p.cityId.equals(city.id)) && (p.name.contains(keyword) || p.address.contains(keyword))) {
                rows.add(Json.obj("name", p.name, "location", p.location()));
            }
        }
        return rows;
    }

    // ---- shops ----

    /** → [{id, name}] of the top-level shop categories. */
    Object getFirstlyCategory(Req r) {
        List<Object> rows = new ArrayList<>();
        for (Category c : store.categories) {
            rows.add(Json.obj("id", c.id, "name", c.name));
        }
        return rows;
    }

    /**
     * number, page, lat, lng, [cityId], [mcId], [keywords], [orderKey score / month_sale_number /
     * distance, orderVal desc / asc] → a page of shops [{id, logo_url, name, distance, score,
     * post_price, month_sale_number, is_run, coupon, isFull, postType, couponList [{name}],
     * goodsList [{id, title, sell_price, thumb_url}]}], nearest first by default. With keywords
     * only shops whose name or goods match, goodsList holding the matching goods.
     */
    Object getShopList(Req r) throws Reply {
        final double lng = Geo.parse(r.get("lng"));
        final double lat = Geo.parse(r.get("lat"));
        if (Double.isNaN(lng) || Double.isNaN(lat)) {
            throw new Reply(-5, "lng不能为空");
        }
        String cityId = r.get("cityId").trim();
        String mcId = r.get("mcId").trim();
        String keywords = r.get("keywords").trim();
        List<Shop> list = new ArrayList<>();
        for (Shop s : store.shops) {
            if ((cityId.isEmpty() || s.cityId.equals(cityId)) && (mcId.isEmpty() || s.mcId.equals(mcId))
                    && (keywords.isEmpty() || s.name.contains(keywords) || !matchingGoods(s, keywords).isEmpty())) {
                list.add(s);
            }
        }
        String key = r.get("orderKey").trim();
        boolean asc = "asc".equals(r.get("orderVal").trim());
        Comparator<Shop> order;
        if ("score".equals(key)) {
            order = Comparator.comparingDouble(s -> s.score);
            asc = false;
        } else if ("month_sale_number".equals(key)) {
            order = Comparator.comparingInt(s -> s.month_sale_number);
        } else {
            order = Comparator.comparingDouble(s -> Geo.distance(lng, lat, s.lng, s.lat));
            asc = !"desc".equals(r.get("orderVal").trim());
        }
        list.sort(asc ? order : order.reversed());
        List<Object> rows = new ArrayList<>();
        for (Shop s : page(list, r)) {
            List<Object> couponList = new ArrayList<>();
            for (Coupon c : shopCoupons(s)) {
                couponList.add(Json.obj("name", c.name));
            }
            List<Goods> goods = keywords.isEmpty() ? recGoods(s) : matchingGoods(s, keywords);
            if (goods.isEmpty()) {
                goods = recGoods(s);
            }
            List<Object> goodsList = new ArrayList<>();
            for (Goods g : goods.subList(0, Math.min(3, goods.size()))) {
                goodsList.add(Json.obj("id", g.id, "title", g.title, "sell_price", CartOps.money(g.sell_price),
                        "thumb_url", store.url(g.thumb)));
            }
            rows.add(Json.obj("id", s.id,
                    "logo_url", store.url(s.logo),
                    "name", s.name,
                    "distance", Geo.distanceText(Geo.distance(lng, lat, s.lng, s.lat)),
                    "score", String.valueOf(s.score),
                    "post_price", CartOps.money(s.post_price),
                    "month_sale_number", String.valueOf(s.month_sale_number),
                    "is_run", s.is_run,
                    "coupon", couponList.isEmpty() ? "" : "领券",
                    "isFull", "0",
                    "postType", s.postType,
                    "couponList", couponList,
                    "goodsList", goodsList));
        }
        return rows;
    }

    /**
     * id, [session] → the shop page (dianpu_vo.data): header, claimable coupons, recommended goods,
     * categories ("全部" first, id ""), page 1 of its goods with the user's cart quantity, and the
     * user's cart totals in the shop (selected rows), isFav, is_customer_card.
     */
    Object getShopInfo(Req r) throws Reply {
        Shop s = shop(r.need("id", "缺少店铺id"));
        User u = r.userOrNull();
        List<Object> coupons = new ArrayList<>();
        for (Coupon c : shopCoupons(s)) {
            coupons.add(Json.obj("money", CartOps.money(c.money)));
        }
        List<Object> rec = new ArrayList<>();
        for (Goods g : recGoods(s)) {
            rec.add(Json.obj("id", g.id, "title", g.title, "thumb_url", store.url(g.thumb),
                    "sell_price", CartOps.round(g.sell_price)));
        }
        List<Object> cates = new ArrayList<>();
        cates.add(Json.obj("id", "", "name", "全部"));
        for (Shop.Cate c : s.cates) {
            cates.add(Json.obj("id", c.id, "name", c.name));
        }
        List<Object> goods = new ArrayList<>();
        for (Goods g : page(goodsOf(s, "", ""), 1, 10)) {
            goods.add(Json.obj("id", g.id,
                    "title", g.title,
                    "thumb_url", store.url(g.thumb),
                    "month_sale_number", String.valueOf(g.month_sale_number),
                    "sell_price", CartOps.money(g.sell_price),
                    "stock", g.stock,
                    "cartInfo", Json.obj("number", cart.cartNumber(u, g.id))));
        }
        return Json.obj("id", s.id,
                "name", s.name,
                "logo_url", store.url(s.logo),
                "mobile", s.mobile,
                "notice", s.notice,
                "score", String.valueOf(s.score),
                "is_run", s.is_run,
                "isFav", u != null && favourite(store.favShops, u, s.id, "0") != null ? "1" : "0",
                "is_customer_card", u != null && store.cardOf(u.id, s.id) != null ? 1 : 0,
                "isZt", s.isZt,
                "post_price", s.post_price,
                "month_sale_number", String.valueOf(s.month_sale_number),
                "prefer", s.prefer,
                "cartInfo", Json.obj("goods_number", u == null ? 0 : cart.selectedNumber(u, s.id),
                        "goods_money", u == null ? 0.0 : CartOps.round(cart.selectedMoney(u, s.id))),
                "coupons", coupons,
                "rec_goods", rec,
                "cates", cates,
                "goods", goods);
    }

    /**
     * shopId → {name, address, office_time, notice, post_type_text, post_price_text, shopInfo
     * {mobile}, server_type_text [{name}], coupons [{name}]}.
     */
    Object getShopBaseInfo(Req r) throws Reply {
        Shop s = shop(r.need("shopId", "缺少店铺id"));
        List<Object> services = new ArrayList<>();
        for (String t : s.services) {
            services.add(Json.obj("name", t));
        }
        List<Object> coupons = new ArrayList<>();
        for (Coupon c : shopCoupons(s)) {
            coupons.add(Json.obj("name", c.name));
        }
        return Json.obj("name", s.name,
                "address", s.address,
                "office_time", s.hours,
                "notice", s.notice,
                "post_type_text", s.postType,
                "post_price_text", "起送¥" + CartOps.money(s.post_price) + "，配送费¥" + CartOps.money(s.post_fee),
                "shopInfo", Json.obj("mobile", s.mobile),
                "server_type_text", services,
                "coupons", coupons);
    }

    /**
     * shopId, number, page, [cateId], [keyword], [sortKey month_sale_number / sell_price, sortVal
     * desc / asc], [session] → a page of the shop's goods [{id, title, thumb_url,
     * month_sale_number, sell_price, stock (text), cartInfo {number}}].
     */
    Object getShopGoodsList(Req r) throws Reply {
        Shop s = shop(r.need("shopId", "缺少店铺id"));
        User u = r.userOrNull();
        List<Goods> list = goodsOf(s, r.get("cateId").trim(), r.get("keyword").trim());
        String key = r.get("sortKey").trim();
        Comparator<Goods> order = null;
        if ("month_sale_number".equals(key)) {
            order = Comparator.comparingInt(g -> g.month_sale_number);
        } else if ("sell_price".equals(key)) {
            order = Comparator.comparingDouble(g -> g.sell_price);
        }
        if (order != null) {
            list.sort("desc".equals(r.get("sortVal").trim()) ? order.reversed() : order);
        }
        List<Object> rows = new ArrayList<>();
        for (Goods g : page(list, r)) {
            rows.add(Json.obj("id", g.id,
                    "title", g.title,
                    "thumb_url", store.url(g.thumb),
                    "month_sale_number", String.valueOf(g.month_sale_number),
                    "sell_price", CartOps.money(g.sell_price),
                    "stock", String.valueOf(g.stock),
                    "cartInfo", Json.obj("number", cart.cartNumber(u, g.id))));
        }
        return rows;
    }

    /**
     * id, [session] → the goods page (putong_shangpin_xiangqing_vo.data), with isFav of the user,
     * the shop's claimable coupons, its service tags and the newest review.
     */
    Object getShopGoodsInfo(Req r) throws Reply {
        Goods g = store.goodsById(r.need("id", "缺少商品id"));
        if (g == null) {
            throw new Reply(Reply.NOT_FOUND, "商品不存在");
        }
        Shop s = store.shopById(g.shop_id);
        User u = r.userOrNull();
        List<Object> coupons = new ArrayList<>();
        for (Coupon c : shopCoupons(s)) {
            if (!Coupon.GOODS.equals(c.type) || ("," + c.useGoodsIds + ",").contains("," + g.id + ",")) {
                coupons.add(Json.obj("showText", c.name));
            }
        }
        List<Object> services = new ArrayList<>();
        for (String t : s.services) {
            services.add(Json.obj("name", t));
        }
        List<Review> reviews = reviews("goods", g.id);
        Map<String, Object> comment = Json.obj("user_name", "", "user_face", "", "content", "");
        if (!reviews.isEmpty()) {
            Review v = reviews.get(0);
            comment = Json.obj("user_name", reviewer(v), "user_face", reviewerFace(v), "content", v.content);
        }
        List<Object> securityImgs = new ArrayList<>();
        for (String i : g.security_imgs) {
            securityImgs.add(store.url(i));
        }
        return Json.obj("shop_id", g.shop_id,
                "title", g.title,
                "thumb_url", store.url(g.thumb),
                "description", g.description == null ? "" : g.description,
                "content", g.content,
                "sell_price", CartOps.money(g.sell_price),
                "customer_price", CartOps.money(g.sell_price),
                "is_customer_discount", "0",
                "is_customer_card", u != null && store.cardOf(u.id, s.id) != null ? 1 : 0,
                "isFav", u != null && favourite(store.favGoods, u, g.id, "0") != null ? 1 : 0,
                "stock", String.valueOf(g.stock),
                "unit", g.unit,
                "month_sale_number", String.valueOf(g.month_sale_number),
                "security_img", g.security_imgs.isEmpty() ? "" : store.url(g.security_imgs.get(0)),
                "security_img_url", securityImgs,
                "comment_num", String.valueOf(reviews.size()),
                "comment", comment,
                "coupons", coupons,
                "server_text", services,
                "shopInfo", Json.obj("name", s.name, "logo", store.url(s.logo)));
    }

    /** id, type (goods / skill), number, page → {list [{face, nickname, content, imgList}]}, newest first. */
    Object getDpList(Req r) throws Reply {
        String id = r.need("id", "缺少商品id");
        String type = r.get("type").trim().isEmpty() ? "goods" : r.get("type").trim();
        List<Object> list = new ArrayList<>();
        for (Review v : page(reviews(type, id), r)) {
            List<Object> imgs = new ArrayList<>();
            for (String i : v.imgs) {
                imgs.add(store.url(i));
            }
            list.add(Json.obj("face", reviewerFace(v), "nickname", reviewer(v), "content", v.content, "imgList", imgs));
        }
        return Json.obj("list", list);
    }

    /** The reviews of a goods or flash-sale item, newest first (seed reviews after users' ones). */
    List<Review> reviews(String type, String targetId) {
        List<Review> list = new ArrayList<>();
        for (Review v : store.reviews) {
            if (v.type.equals(type) && v.targetId.equals(targetId)) {
                list.add(0, v);
            }
        }
        return list;
    }

    String reviewer(Review v) {
        User u = v.userId.isEmpty() ? null : store.userById(v.userId);
        if ("1".equals(v.anon)) {
            return "匿名用户";
        }
        return u == null ? v.nickname : u.nickname;
    }

    String reviewerFace(Review v) {
        User u = v.userId.isEmpty() ? null : store.userById(v.userId);
        return u == null || "1".equals(v.anon) ? store.url(v.face) : store.faceUrl(u);
    }

    // ---- favourites ----

    /** session, goodsId, [flag "1" flagship] → data null: the goods is in the user's favourites. */
    Object addFavGoods(Req r) throws Reply {
        return addFav(r, store.favGoods, "goodsId", "缺少商品id");
    }

    /** session, goodsId, [flag] → data null: the goods is no longer in the user's favourites. */
    Object delFavGoods(Req r) throws Reply {
        return delFav(r, store.favGoods, "goodsId", "缺少商品id");
    }

    /** session, shopId, [flag "1" flagship] → data null: the user follows the shop. */
    Object addFavShop(Req r) throws Reply {
        return addFav(r, store.favShops, "shopId", "缺少店铺id");
    }

    /** session, shopId, [flag] → data null: the user no longer follows the shop. */
    Object delFavShop(Req r) throws Reply {
        return delFav(r, store.favShops, "shopId", "缺少店铺id");
    }

    private Object addFav(Req r, List<Favourite> list, String param, String missing) throws Reply {
        User u = r.user();
        String id = r.need(param, missing);
        String flag = "1".equals(r.get("flag").trim()) ? "1" : "0";
        boolean flagship = "1".equals(flag);
        boolean exists = list == store.favGoods
                ? (flagship ? store.goodsOfFlagship(id) != null : store.goodsById(id) != null)
                : (flagship ? store.flagshipById(id) != null : store.shopById(id) != null);
        if (!exists) {
            throw new Reply(Reply.NOT_FOUND, list == store.favGoods ? "商品不存在" : "店铺不存在");
        }
        if (favourite(list, u, id, flag) == null) {
            Favourite f = new Favourite();
            f.userId = u.id;
            f.targetId = id;
            f.flag = flag;
            f.time = System.currentTimeMillis();
            list.add(f);
        }
        return null;
    }

    private Object delFav(Req r, List<Favourite> list, String param, String missing) throws Reply {
        User u = r.user();
        String flag = "1".equals(r.get("flag").trim()) ? "1" : "0";
        Favourite f = favourite(list, u, r.need(param, missing), flag);
        if (f != null) {
            list.remove(f);
        }
        return null;
    }

    private static Favourite favourite(List<Favourite> list, User u, String id, String flag) {
        for (Favourite f : list) {
            if (f.userId.equals(u.id) && f.targetId.equals(id) && f.flag.equals(flag)) {
                return f;
            }
        }
        return null;
    }

    // ---- coupons ----

    /**
     * shopId, [session] → [{id, name, type_text, use_min_money, money, start_time_text,
     * end_time_text, isHav}]: the shop's coupons that have not ended; isHav "1" once the user holds it.
     */
    Object shopCouponList(Req r) throws Reply {
        Shop s = shop(r.need("shopId", "缺少店铺id"));
        User u = r.userOrNull();
        long now = CartOps.nowSeconds();
        List<Object> rows = new ArrayList<>();
        for (Coupon c : store.coupons) {
            if (c.shopId.equals(s.id) && now >= c.startTime && now <= c.endTime) {
                rows.add(Json.obj("id", c.id,
                        "name", c.name,
                        "type_text", c.typeText(),
                        "use_min_money", CartOps.money(c.use_min_money),
                        "money", CartOps.money(c.money),
                        "start_time_text", CartOps.day(c.startTime),
                        "end_time_text", CartOps.day(c.endTime),
                        "isHav", u != null && store.holds(u, c) ? "1" : "0"));
            }
        }
        return rows;
    }

    /** session, couponId → data null: the coupon is given to the user (once per user, while some are left). */
    Object receiveCoupon(Req r) throws Reply {
        User u = r.user();
        store.giveCoupon(u, store.couponById(r.need("couponId", "缺少优惠券id")));
        return null;
    }

    /**
     * number, page, [session] → [{id, name, logo, expireTime, money, discountTxt, percent, isHav,
     * linkType, shopId, goodsId}]: the coupon centre's coupons that have not ended; percent = share
     * already claimed; linkType "1" opens the shop, "2" the goods, "3" closes the centre (platform).
     */
    Object couponCenterList(Req r) {
        User u = r.userOrNull();
        long now = CartOps.nowSeconds();
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : store.coupons) {
            if (c.inCentre && now >= c.startTime && now <= c.endTime) {
                list.add(c);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Coupon c : page(list, r)) {
            Shop s = store.shopById(c.shopId);
            String linkType = Coupon.GOODS.equals(c.type) ? "2" : s != null ? "1" : "3";
            String goodsId = Coupon.GOODS.equals(c.type) ? c.useGoodsIds.split(",")[0] : "";
            double percent = c.total == 0 ? 0 : Math.min(100, cart.claimed(c) * 100.0 / c.total);
            rows.add(Json.obj("id", c.id,
                    "name", s == null ? c.name : s.name + " " + c.name,
                    "logo", store.url(s == null ? PLATFORM_LOGO : s.logo),
                    "expireTime", "有效期至" + CartOps.day(c.endTime),
                    "money", CartOps.money(c.money),
                    "discountTxt", c.use_min_money > 0 ? "满" + CartOps.money(c.use_min_money) + "可用" : "",
                    "percent", String.format("%.1f", percent),
                    "isHav", u != null && store.holds(u, c) ? "1" : "0",
                    "linkType", linkType,
                    "shopId", c.shopId,
                    "goodsId", goodsId));
        }
        return rows;
    }

    // ---- helpers ----

    private Shop shop(String id) throws Reply {
        Shop s = store.shopById(id);
        if (s == null) {
            throw new Reply(Reply.NOT_FOUND, "店铺不存在");
        }
        return s;
    }

    private Skill skill(String id) {
        for (Skill k : store.skills) {
            if (k.id.equals(id)) {
                return k;
            }
        }
        return null;
    }

    /** The shop's coupons that can still be claimed. */
    private List<Coupon> shopCoupons(Shop s) {
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : store.coupons) {
            if (c.shopId.equals(s.id) && cart.claimable(c)) {
                list.add(c);
            }
        }
        return list;
    }

    /** The shop's recommended goods. */
    private List<Goods> recGoods(Shop s) {
        List<Goods> list = new ArrayList<>();
        for (Goods g : store.goods) {
            if (g.shop_id.equals(s.id) && "1".equals(g.is_rec)) {
                list.add(g);
            }
        }
        return list;
    }

    private List<Goods> matchingGoods(Shop s, String keyword) {
        return goodsOf(s, "", keyword);
    }

    /** The shop's goods of a category ("" = all) whose title contains keyword ("" = any), in seed order. */
    private List<Goods> goodsOf(Shop s, String cateId, String keyword) {
        List<Goods> list = new ArrayList<>();
        for (Goods g : store.goods) {
            if (g.shop_id.equals(s.id) && (cateId.isEmpty() || g.cate_id.equals(cateId))
                    && (keyword.isEmpty() || g.title.contains(keyword))) {
                list.add(g);
            }
        }
        return list;
    }

    /** The page asked for by "page" (1-based) and "number" (default 10); [] past the end. */
    static <T> List<T> page(List<T> list, Req r) {
        int page;
        int number;
        try {
            page = Integer.parseInt(r.get("page").trim());
        } catch (NumberFormatException e) {
            page = 1;
        }
        try {
            number = Integer.parseInt(r.get("number").trim());
        } catch (NumberFormatException e) {
            number = 10;
        }
        return page(list, page, number);
    }

    static <T> List<T> page(List<T> list, int page, int number) {
        int from = Math.max(0, (page - 1) * number);
        if (from >= list.size() || number <= 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + number)));
    }
}
