// Stand-in for the app's server (not available): the flagship mall (stores, goods, zones, cart, orders).
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The flagship part: Flagship.getHomepage, getShopInfo, getDetail, getPriceInterval,
 * getCategoryList, getRecFlagshipList, getSelfAd, getSelfGoods, getAgeingAd, getAgeingGoods,
 * publishAgeing; FlagshipGoods.getList, getInfo, getCategoryList, getDpList; FlagshipCart.cartAdd,
 * getShopCartList, cartSelected, cartDel; FlagshipOrder.preview, create, createQuick,
 * getLogisticsInfo, orderEvaluate; User.detail (a flagship order). Flagship orders are Orders of
 * model "flagship" (status "10" unpaid → "20" paid → "30" shipped → "40" received → "50"
 * reviewed, or "-10" closed); FlagshipOrder.statusSetting is in OrderOps.
 */
public class FlagshipOps {
    /** Ad slots of the flagship mall. */
    static final String POS_MALL_SLIDE = "90";
    static final String POS_MALL_AD = "91";
    static final String POS_SELF_BANNER = "92";
    static final String POS_SELF_GO = "93";
    static final String POS_SELF_AD = "94";
    static final String POS_AGEING_BANNER = "95";
    static final String POS_AGEING_AD = "96";
    /** Background of the mall's category strip. */
    private static final String CATE_BG = "/img/fs_cate_bg.png";
    /** Goods put on sale within this many days count as new. */
    private static final int NEW_DAYS = 30;

    private final Store store;
    private final CartOps cart;
    private final ShopOps shops;
    private final OrderOps orders;

    public FlagshipOps(Store store, CartOps cart, ShopOps shops, OrderOps orders) {
        this.store = store;
        this.cart = cart;
        this.shops = shops;
        this.orders = orders;
    }

    public void addTo(Map<String, Op> ops) {
        ops.put("Flagship.getHomepage", this::getHomepage);
        ops.put("Flagship.getShopInfo", this::getShopInfo);
        ops.put("Flagship.getDetail", this::getDetail);
        ops.put("Flagship.getPriceInterval", this::getPriceInterval);
        ops.put("Flagship.getCategoryList", this::getCategoryList);
        ops.put("Flagship.getRecFlagshipList", this::getRecFlagshipList);
        ops.put("Flagship.getSelfAd", this::getSelfAd);
        ops.put("Flagship.getSelfGoods", this::getSelfGoods);
        ops.put("Flagship.getAgeingAd", this::getAgeingAd);
        ops.put("Flagship.getAgeingGoods", this::getAgeingGoods);
        ops.put("Flagship.publishAgeing", this::publishAgeing);
        ops.put("FlagshipGoods.getList", this::goodsList);
        ops.put("FlagshipGoods.getInfo", this::goodsInfo);
        ops.put("FlagshipGoods.getCategoryList", this::goodsCategoryList);
        ops.put("FlagshipGoods.getDpList", this::getDpList);
        ops.put("FlagshipCart.cartAdd", this::cartAdd);
        ops.put("FlagshipCart.getShopCartList", this::getShopCartList);
        ops.put("FlagshipCart.cartSelected", this::cartSelected);
        ops.put("FlagshipCart.cartDel", this::cartDel);
        ops.put("FlagshipOrder.preview", this::preview);
        ops.put("FlagshipOrder.create", this::create);
        ops.put("FlagshipOrder.createQuick", this::createQuick);
        ops.put("FlagshipOrder.getLogisticsInfo", orders::getLogisticsInfo);
        ops.put("FlagshipOrder.orderEvaluate", this::orderEvaluate);
        ops.put("User.detail", this::detail);
    }

    // ---- mall and stores ----

    /**
     * → {slide [{thumb_url}], cateBgImg, cates [{id, name, icon}] (the first 5 mall categories),
     * adList [{thumb_url, type, typeVal, title}], brands [{id, name, logo}] (brand stores)}.
     */
    Object getHomepage(Req r) {
        List<Object> cates = new ArrayList<>();
        for (Flagship.Cate c : ShopOps.page(store.flagshipCates, 1, 5)) {
            cates.add(cate(c));
        }
        List<Object> brands = new ArrayList<>();
        for (Flagship f : store.flagships) {
            if (f.brand) {
                brands.add(Json.obj("id", f.id, "name", f.name, "logo", store.url(f.logo)));
            }
        }
        return Json.obj("slide", ads(POS_MALL_SLIDE),
                "cateBgImg", store.url(CATE_BG),
                "cates", cates,
                "adList", ads(POS_MALL_AD),
                "brands", brands);
    }

    /**
     * id, [session] → {name, logo, mobile, slide [..], favInfo {isFav, countText}, cateList
     * [{cateId, name, icon}]}: the store page's header; isFav from the user's follows (flag 1).
     */
    Object getShopInfo(Req r) throws Reply {
        Flagship f = flagship(r.need("id", "缺少旗舰店id"));
        List<Object> slide = new ArrayList<>();
        for (String s : f.slide) {
            slide.add(store.url(s));
        }
        List<Object> cates = new ArrayList<>();
        for (Flagship.Cate c : f.cates) {
            cates.add(Json.obj("cateId", c.id, "name", c.name, "icon", store.url(c.icon)));
        }
        return Json.obj("name", f.name,
                "logo", store.url(f.logo),
                "mobile", f.mobile,
                "slide", slide,
                "favInfo", Json.obj("isFav", followed(r, f), "countText", followers(f) + "人关注"),
                "cateList", cates);
    }

    /**
     * id, [session] → {isFav, flagshipInfo {id, name, logo, address, telephone}, goodsCount
     * {allNumber, newNumber, hotNumber}}: new = on sale within 30 days, hot = recommended.
     */
    Object getDetail(Req r) throws Reply {
        Flagship f = flagship(r.need("id", "缺少旗舰店id"));
        int all = 0;
        int fresh = 0;
        int hot = 0;
        for (FlagshipGoods g : goodsOf(f)) {
            all++;
            fresh += g.ageDays <= NEW_DAYS ? 1 : 0;
            hot += "1".equals(g.isRec) ? 1 : 0;
        }
        return Json.obj("isFav", followed(r, f),
                "flagshipInfo", Json.obj("id", f.id, "name", f.name, "logo", store.url(f.logo),
                        "address", f.address, "telephone", f.mobile),
                "goodsCount", Json.obj("allNumber", String.valueOf(all), "newNumber", String.valueOf(fresh),
                        "hotNumber", String.valueOf(hot)));
    }

    /** → [{min, max, text_1, text_2}]: the price ranges of the goods filters. */
    Object getPriceInterval(Req r) {
        List<Object> rows = new ArrayList<>();
        for (Flagship.Price p : store.flagshipPrices) {
            rows.add(Json.obj("min", String.valueOf(p.min), "max", String.valueOf(p.max),
                    "text_1", p.text_1, "text_2", p.text_2));
        }
        return rows;
    }

    /** id → [{id, name}]: the store's own categories. */
    Object getCategoryList(Req r) throws Reply {
        Flagship f = flagship(r.need("id", "缺少旗舰店id"));
        List<Object> rows = new ArrayList<>();
        for (Flagship.Cate c : f.cates) {
            rows.add(Json.obj("id", c.id, "name", c.name));
        }
        return rows;
    }

    /** → [{id, name, logoUrl, goodsList [{id, thumbUrl, goodsPrice}]}]: brand stores with 3 recommended goods. */
    Object getRecFlagshipList(Req r) {
        List<Object> rows = new ArrayList<>();
        for (Flagship f : store.flagships) {
            if (!f.brand) {
                continue;
            }
            List<Object> goods = new ArrayList<>();
            for (FlagshipGoods g : ShopOps.page(recGoods(f), 1, 3)) {
                goods.add(Json.obj("id", g.id, "thumbUrl", store.url(g.thumb), "goodsPrice", CartOps.money(g.price)));
            }
            rows.add(Json.obj("id", f.id, "name", f.name, "logoUrl", store.url(f.logo), "goodsList", goods));
        }
        return rows;
    }

    /**
     * → {flagId, banner, go, adList [{id, img, type, typeVal, title}], cateList [{id, name, img}]}:
     * the self-operated zone (the store of isSelf "2") and its categories.
     */
    Object getSelfAd(Req r) throws Reply {
        Flagship f = zone("2");
        List<Object> cates = new ArrayList<>();
        for (Flagship.Cate c : f.cates) {
            cates.add(Json.obj("id", c.id, "name", c.name, "img", store.url(c.icon)));
        }
        return Json.obj("flagId", f.id,
                "banner", ads(POS_SELF_BANNER),
                "go", ads(POS_SELF_GO),
                "adList", ads(POS_SELF_AD),
                "cateList", cates);
    }

    /** page, number → [{id, title, img, service, goods_price, unit}]: the self-operated zone's goods. */
    Object getSelfGoods(Req r) throws Reply {
        List<Object> rows = new ArrayList<>();
        for (FlagshipGoods g : ShopOps.page(newestFirst(goodsOf(zone("2"))), r)) {
            rows.add(Json.obj("id", g.id, "title", g.title, "img", store.url(g.thumb), "service", g.services,
                    "goods_price", CartOps.money(g.price), "unit", g.unit));
        }
        return rows;
    }

    /** → {flagId (number), banner [{thumb_url}], adList [{thumb_url, type, typeVal, title}]}: the old-liquor zone. */
    Object getAgeingAd(Req r) throws Reply {
        Flagship f = zone("1");
        return Json.obj("flagId", Integer.parseInt(f.id),
                "banner", ads(POS_AGEING_BANNER),
                "adList", ads(POS_AGEING_AD));
    }

    /**
     * page, number → [{id, title, img, desc, goods_price, unit, sale_number, service}]: the
     * old-liquor zone's goods, newest first; users' listings have no price ("面议").
     */
    Object getAgeingGoods(Req r) throws Reply {
        List<Object> rows = new ArrayList<>();
        for (FlagshipGoods g : ShopOps.page(newestFirst(goodsOf(zone("1"))), r)) {
            rows.add(Json.obj("id", g.id, "title", g.title, "img", store.url(g.thumb), "desc", g.desc,
                    "goods_price", g.publisherId.isEmpty() ? CartOps.money(g.price) : "面议", "unit", g.unit,
                    "sale_number", String.valueOf(g.saleNumber), "service", g.services));
        }
        return rows;
    }

    /**
     * session, title, content, mobile, img (paths from Base.saveImages, comma-separated) → {id}:
     * the user's old liquor is listed first in the old-liquor zone, with the contact phone.
     */
    Object publishAgeing(Req r) throws Reply {
        User u = r.user();
        String title = r.need("title", "请填写酒名");
        String content = r.need("content", "请填写描述");
        String mobile = AccountOps.mobile(r, "mobile");
        Flagship zone = zone("1");
        FlagshipGoods g = new FlagshipGoods();
        g.id = store.nextId();
        g.flagshipId = zone.id;
        g.title = title;
        g.desc = content;
        g.mobile = mobile;
        g.publisherId = u.id;
        g.unit = "瓶";
        g.stock = 1;
        for (String img : r.get("img").split(",")) {
            if (!img.trim().isEmpty()) {
                g.thumbs.add(img.trim());
            }
        }
        g.thumb = g.thumbs.isEmpty() ? "/img/fs_ageing_" + g.id + ".png" : g.thumbs.get(0);
        g.contentImgs.addAll(g.thumbs);
        FlagshipGoods.Attr contact = new FlagshipGoods.Attr();
        contact.name = "联系电话";
        contact.value = mobile;
        g.attrs.add(contact);
        store.flagshipGoods.add(0, g);
        return Json.obj("id", g.id);
    }

    // ---- goods ----

    /**
     * One goods list for every screen. Filters: flagshipId, cateId (a mall category or a store's
     * own one), brandId (a brand store), keyword (in the title or the store's name), min / max
     * price, is_rec or recList "1" (recommended only). sortKey is_rec / create_time / sale_number /
     * goods_price with sortVal asc / desc; page, number (default 10). → {list [{id, title,
     * thumbUrl, goodsPrice, unit, saleNumber, goodsServiceText, flagshipInfo {id, name}}],
     * hasInfo, info {id, name, logo, recGoods [{id, thumb, goods_price}]}}, with total_page next
     * to code. hasInfo is 1 when a search (flagshipInfo "1", no store given) finds goods of one
     * store only.
     */
    Object goodsList(Req r) throws Reply {
        String flagshipId = r.get("flagshipId").trim();
        String cateId = r.get("cateId").trim();
        String brandId = r.get("brandId").trim();
        String keyword = r.get("keyword").trim();
        double min = number(r.get("min"), 0);
        double max = number(r.get("max"), Double.MAX_VALUE);
        boolean recOnly = "1".equals(r.get("is_rec").trim()) || "1".equals(r.get("recList").trim());
        List<FlagshipGoods> list = new ArrayList<>();
        for (FlagshipGoods g : store.flagshipGoods) {
            Flagship f = store.flagshipById(g.flagshipId);
            if (f == null || !g.publisherId.isEmpty()
                    || !flagshipId.isEmpty() && !flagshipId.equals(g.flagshipId)
                    || !cateId.isEmpty() && !cateId.equals(g.cateId) && !cateId.equals(g.shopCateId)
                    || !brandId.isEmpty() && !brandId.equals(g.flagshipId)
                    || !keyword.isEmpty() && !g.title.contains(keyword) && !f.name.contains(keyword)
                    || g.price < min || g.price > max
                    || recOnly && !"1".equals(g.isRec)) {
                continue;
            }
            list.add(g);
        }
        sort(list, r.get("sortKey").trim(), r.get("sortVal").trim());
        int number = (int) number(r.get("number"), 10);
        List<Object> rows = new ArrayList<>();
        for (FlagshipGoods g : ShopOps.page(list, r)) {
            Flagship f = store.flagshipById(g.flagshipId);
            rows.add(Json.obj("id", g.id,
                    "title", g.title,
                    "thumbUrl", store.url(g.thumb),
                    "goodsPrice", CartOps.money(g.price),
                    "unit", g.unit,
                    "saleNumber", String.valueOf(g.saleNumber),
                    "goodsServiceText", g.services,
                    "flagshipInfo", Json.obj("id", f.id, "name", f.name)));
        }
        Flagship only = null;
        if ("1".equals(r.get("flagshipInfo").trim()) && flagshipId.isEmpty() && !list.isEmpty()) {
            only = store.flagshipById(list.get(0).flagshipId);
            for (FlagshipGoods g : list) {
                if (!g.flagshipId.equals(only.id)) {
                    only = null;
                    break;
                }
            }
        }
        Map<String, Object> info = null;
        if (only != null) {
            List<Object> rec = new ArrayList<>();
            for (FlagshipGoods g : ShopOps.page(recGoods(only), 1, 3)) {
                rec.add(Json.obj("id", g.id, "thumb", store.url(g.thumb), "goods_price", CartOps.money(g.price)));
            }
            info = Json.obj("id", only.id, "name", only.name, "logo", store.url(only.logo), "recGoods", rec);
        }
        Reply reply = Reply.ok("ok", Json.obj("list", rows, "hasInfo", only == null ? 0 : 1, "info", info));
        reply.top.put("total_page", number <= 0 ? 0 : (list.size() + number - 1) / number);
        return reply;
    }

    /**
     * id, [session] → the goods page: prices, fee, sales, banner, services, detail images,
     * latest comment and their count, specs with stock, attributes and its store; isFav from the
     * user's favourites (flag 1).
     */
    Object goodsInfo(Req r) throws Reply {
        FlagshipGoods g = goods(r.need("id", "缺少商品id"));
        Flagship f = store.flagshipById(g.flagshipId);
        User u = r.userOrNull();
        List<Object> thumbs = new ArrayList<>();
        for (String t : g.thumbs.isEmpty() ? java.util.Collections.singletonList(g.thumb) : g.thumbs) {
            thumbs.add(store.url(t));
        }
        List<Object> content = new ArrayList<>();
        for (String c : g.contentImgs) {
            content.add(store.url(c));
        }
        List<Object> specs = new ArrayList<>();
        for (FlagshipGoods.Spec s : g.specs) {
            specs.add(Json.obj("id", s.id, "name", s.name, "price", CartOps.money(s.price), "stock", s.stock));
        }
        List<Object> attrs = new ArrayList<>();
        for (FlagshipGoods.Attr a : g.attrs) {
            attrs.add(Json.obj("name", a.name, "value", a.value));
        }
        List<Review> reviews = shops.reviews(Review.FLAGSHIP, g.id);
        Review latest = reviews.isEmpty() ? null : reviews.get(0);
        Map<String, Object> comment = latest == null
                ? Json.obj("face", "", "userName", "", "content", "", "create_time_text", "")
                : Json.obj("face", shops.reviewerFace(latest), "userName", shops.reviewer(latest),
                "content", latest.content, "create_time_text", latest.time == 0 ? "" : CartOps.day(latest.time / 1000));
        boolean fav = u != null && favourite(store.favGoods, u, g.id) != null;
        return Json.obj("goods_id", g.id,
                "title", g.title,
                "thumbUrl", store.url(g.thumb),
                "goodsPrice", CartOps.money(g.price),
                "marketPrice", CartOps.money(g.marketPrice),
                "fee", CartOps.money(g.fee),
                "sale_number", String.valueOf(g.saleNumber),
                "isFav", fav ? 1 : 0,
                "thumbList", thumbs,
                "goodsServiceText", g.services,
                "contentImgList", content,
                "bodyUrl", "",
                "commNum", String.valueOf(reviews.size()),
                "comment", comment,
                "more_price", specs,
                "attrList", attrs,
                "flagshipInfo", Json.obj("id", f.id, "name", f.name, "logo", store.url(f.logo),
                        "mobile", g.mobile.isEmpty() ? f.mobile : g.mobile, "isSelf", f.isSelf,
                        "favNum", String.valueOf(followers(f))));
    }

    /**
     * → {cateList [{id, name, icon, brands [{id, name}]}], prices [{min, max, text}]}: the mall
     * categories, each with the brand stores selling in it, and the price ranges.
     */
    Object goodsCategoryList(Req r) {
        List<Object> cates = new ArrayList<>();
        for (Flagship.Cate c : store.flagshipCates) {
            Map<String, Object> brands = new LinkedHashMap<>();
            for (FlagshipGoods g : store.flagshipGoods) {
                Flagship f = store.flagshipById(g.flagshipId);
                if (c.id.equals(g.cateId) && f != null && f.brand) {
                    brands.put(f.id, Json.obj("id", f.id, "name", f.name));
                }
            }
            cates.add(Json.obj("id", c.id, "name", c.name, "icon", store.url(c.icon),
                    "brands", new ArrayList<>(brands.values())));
        }
        List<Object> prices = new ArrayList<>();
        for (Flagship.Price p : store.flagshipPrices) {
            prices.add(Json.obj("min", p.min, "max", p.max, "text", p.text_1));
        }
        return Json.obj("cateList", cates, "prices", prices);
    }

    /** id, number, page → {list [{face, nickname, content, imgList}]}: the goods' comments, newest first. */
    Object getDpList(Req r) throws Reply {
        Map<String, String> params = new LinkedHashMap<>(r.params);
        params.put("type", Review.FLAGSHIP);
        return shops.getDpList(new Req(params, store));
    }

    // ---- cart ----

    /**
     * session, goodsId, [specId], number, [type "1"]: adds number (default 1) to the user's line
     * of that goods and spec, or with type 1 sets its quantity → {number (the line's quantity),
     * totalSelectedGoodsNumber, totalSelectedMoney, totalGoodsNumber}. Goods with specs need one
     * in stock; the quantity cannot pass the stock.
     */
    Object cartAdd(Req r) throws Reply {
        User u = r.user();
        FlagshipGoods g = goods(r.need("goodsId", "缺少商品id"));
        String specId = r.get("specId").trim();
        int number = r.get("number").trim().isEmpty() ? 1 : CartOps.integer(r, "number");
        boolean set = "1".equals(r.get("type").trim());
        if (!g.publisherId.isEmpty()) {
            throw new Reply(Reply.REFUSED, "该老酒请电话联系卖家");
        }
        if (!g.specs.isEmpty() && g.spec(specId) == null) {
            throw new Reply(Reply.REFUSED, "请选择商品规格");
        }
        if (g.specs.isEmpty()) {
            specId = "";
        }
        FlagshipCartLine line = null;
        for (FlagshipCartLine l : store.flagshipCart) {
            if (l.userId.equals(u.id) && l.goodsId.equals(g.id) && l.specId.equals(specId)) {
                line = l;
            }
        }
        int want = set ? number : number + (line == null ? 0 : line.number);
        if (number < 1) {
            throw new Reply(Reply.BAD_PARAM, "数量不正确");
        }
        if (want > stock(g, specId)) {
            throw new Reply(Reply.REFUSED, "库存不足");
        }
        if (line == null) {
            line = new FlagshipCartLine();
            line.id = store.nextId();
            line.userId = u.id;
            line.goodsId = g.id;
            line.specId = specId;
            store.flagshipCart.add(line);
        }
        line.number = want;
        Map<String, Object> totals = totals(u);
        totals.put("number", line.number);
        return totals;
    }

    /**
     * session → {list [{info {flagshipId, flagshipName, isSelf}, list [{id, goodsId, selected,
     * thumb, goodsName, spec, specId, goodsPrice, number, unit}]}], total}: the user's lines by store.
     */
    Object getShopCartList(Req r) throws Reply {
        User u = r.user();
        Map<String, List<Object>> byStore = new LinkedHashMap<>();
        for (FlagshipCartLine l : lines(u)) {
            FlagshipGoods g = store.goodsOfFlagship(l.goodsId);
            FlagshipGoods.Spec s = g.spec(l.specId);
            byStore.computeIfAbsent(g.flagshipId, k -> new ArrayList<>()).add(Json.obj("id", l.id,
                    "goodsId", g.id,
                    "selected", l.selected,
                    "thumb", store.url(g.thumb),
                    "goodsName", g.title,
                    "spec", s == null ? "" : s.name,
                    "specId", s == null ? null : s.id,
                    "goodsPrice", CartOps.money(price(g, l.specId)),
                    "number", l.number,
                    "unit", g.unit));
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : byStore.entrySet()) {
            list.add(Json.obj("info", info(store.flagshipById(e.getKey())), "list", e.getValue()));
        }
        return Json.obj("list", list, "total", totals(u));
    }

    /** session, cartId (one id or several, comma-separated), type "1" select / "0" deselect → the totals. */
    Object cartSelected(Req r) throws Reply {
        User u = r.user();
        int selected = "1".equals(r.get("type").trim()) ? 1 : 0;
        for (FlagshipCartLine l : named(u, r.need("cartId", "暂无选择商品"))) {
            l.selected = selected;
        }
        return totals(u);
    }

    /** session, cartIds (comma-separated) → the totals: the lines leave the cart. */
    Object cartDel(Req r) throws Reply {
        User u = r.user();
        store.flagshipCart.removeAll(named(u, r.need("cartIds", "请选择删除商品")));
        return totals(u);
    }

    // ---- orders ----

    /**
     * session, goodsId, number, specId ("0" none): one item bought at once; all three "" = the
     * selected cart lines → {total {totalSelectedMoney}, list [{info {flagshipId, flagshipName,
     * isSelf}, list [{goodsId, goodsName, thumb, number, goodsPrice, spec}]}]}. The total includes
     * each store's shipping fee.
     */
    Object preview(Req r) throws Reply {
        User u = r.user();
        List<Line> lines = r.get("goodsId").trim().isEmpty() ? selectedLines(u) : quickLine(r);
        Map<String, List<Line>> byStore = byStore(lines);
        double total = 0;
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Line>> e : byStore.entrySet()) {
            List<Object> items = new ArrayList<>();
            for (Line l : e.getValue()) {
                FlagshipGoods.Spec s = l.goods.spec(l.specId);
                items.add(Json.obj("goodsId", l.goods.id, "goodsName", l.goods.title, "thumb", store.url(l.goods.thumb),
                        "number", String.valueOf(l.number), "goodsPrice", CartOps.money(l.price()),
                        "spec", s == null ? "" : s.name));
            }
            total += amount(e.getValue());
            list.add(Json.obj("info", info(store.flagshipById(e.getKey())), "list", items));
        }
        return Json.obj("total", Json.obj("totalSelectedMoney", CartOps.money(total)), "list", list);
    }

    /**
     * session, payType, userAddressId, msg ({"flagshipId": "note"}) → {url, orderId}: one unpaid
     * order per store of the selected cart lines, which leave the cart; url pays the first.
     */
    Object create(Req r) throws Reply {
        User u = r.user();
        Address a = address(r, u);
        List<Line> lines = selectedLines(u);
        List<Order> made = place(u, a, lines, r.get("msg"));
        for (Line l : lines) {
            store.flagshipCart.remove(l.cartLine);
        }
        return Json.obj("url", made.get(0).payUrl, "orderId", made.get(0).id);
    }

    /** session, goodsId, number, [specId], payType, userAddressId, msg → {url, orderId}: an order of one item. */
    Object createQuick(Req r) throws Reply {
        User u = r.user();
        Address a = address(r, u);
        Order o = place(u, a, quickLine(r), r.get("msg")).get(0);
        return Json.obj("url", o.payUrl, "orderId", o.id);
    }

    /**
     * session, orderId → the flagship order (QjdOrderDetialJB.data): consignee, store, goods,
     * amounts, times, showStatus, pay URL and pay-by time (epoch seconds), and once shipped its
     * courier (postImg is host and path without the scheme).
     */
    Object detail(Req r) throws Reply {
        User u = r.user();
        Order o = store.orderOf(u, r.need("orderId", "缺少订单id"));
        if (o == null || o.userDeleted || !Order.MODEL_FLAGSHIP.equals(o.model)) {
            throw new Reply(Reply.NOT_FOUND, "订单不存在");
        }
        Flagship f = store.flagshipById(o.shopId);
        List<Object> goods = new ArrayList<>();
        for (Order.Item i : o.items) {
            goods.add(Json.obj("goods_id", i.goodsId, "goods_name", i.name, "thumb", store.url(i.thumb),
                    "goods_price", CartOps.money(i.price), "number", String.valueOf(i.number)));
        }
        Courier c = null;
        for (Courier k : store.couriers) {
            if (k.id.equals(o.courierId)) {
                c = k;
            }
        }
        return Json.obj("shop_id", o.shopId,
                "order_sn", o.orderSn,
                "name", o.addrName,
                "mobile", o.addrMobile,
                "address", o.addrText,
                "msg", o.msg,
                "goods_amount", CartOps.money(o.goodsAmount),
                "fee", CartOps.money(o.fee),
                "amount", CartOps.money(o.amount),
                "create_time_text", time(o.createTime),
                "pay_time_text", time(o.payTime),
                "post_time_text", time(o.shipTime),
                "finish_time_text", time(o.finishTime),
                "showStatus", o.status,
                "autoCloseExpireTime", o.expireTime,
                "payUrl", "10".equals(o.status) ? o.payUrl : "",
                "flagshipInfo", Json.obj("id", f.id, "name", f.name, "telephone", f.mobile, "is_self", f.isSelf),
                "goodsList", goods,
                "postImg", c == null ? "" : store.url(c.logo).replaceFirst("^https?://", ""),
                "postPhone", c == null ? "" : c.phone,
                "post_sn", o.postSn,
                "postCompany", c == null ? "" : c.name);
    }

    /**
     * session, oid, data {"0": {eval, msg, anon, imgs, goodsId}, ...} → msg "评价成功": one review
     * per goods of a received order ("40"), which becomes "50". The app sends anon "0" while its
     * 匿名 box is ticked, so "0" posts anonymously.
     */
    Object orderEvaluate(Req r) throws Reply {
        User u = r.user();
        Order o = store.orderOf(u, r.need("oid", "缺少订单id"));
        if (o == null || !Order.MODEL_FLAGSHIP.equals(o.model)) {
            throw new Reply(Reply.NOT_FOUND, "订单不存在");
        }
        if (!"40".equals(o.status)) {
            throw new Reply(Reply.REFUSED, "该订单不能评价");
        }
        List<Review> made = new ArrayList<>();
        for (JsonObject one : OrderOps.reviewData(r)) {
            Review v = OrderOps.review(store, u, o, one);
            v.type = Review.FLAGSHIP;
            v.eval = text(one, "eval").isEmpty() ? "1" : text(one, "eval");
            v.content = text(one, "msg").isEmpty() ? "好评" : text(one, "msg");
            v.anon = "1".equals(text(one, "anon")) ? "0" : "1";
            made.add(v);
        }
        store.reviews.addAll(made);
        o.status = "50";
        o.track("用户已评价");
        return Reply.ok("评价成功", null);
    }

    // ---- order helpers ----

    /** A goods line to buy: from the cart (cartLine set) or bought at once. */
    private static class Line {
        FlagshipGoods goods;
        String specId;
        int number;
        FlagshipCartLine cartLine;

        double price() {
            FlagshipGoods.Spec s = goods.spec(specId);
            return s == null ? goods.price : s.price;
        }
    }

    private List<Line> selectedLines(User u) throws Reply {
        List<Line> list = new ArrayList<>();
        for (FlagshipCartLine c : lines(u)) {
            if (c.selected == 1) {
                Line l = new Line();
                l.goods = store.goodsOfFlagship(c.goodsId);
                l.specId = c.specId;
                l.number = c.number;
                l.cartLine = c;
                list.add(l);
            }
        }
        if (list.isEmpty()) {
            throw new Reply(Reply.REFUSED, "请选择要购买的商品");
        }
        return list;
    }

    /** goodsId, number, specId ("0" or absent = none) as one line. */
    private List<Line> quickLine(Req r) throws Reply {
        Line l = new Line();
        l.goods = goods(r.need("goodsId", "缺少商品id"));
        String specId = r.get("specId").trim();
        l.specId = "0".equals(specId) ? "" : specId;
        l.number = CartOps.integer(r, "number");
        if (!l.goods.publisherId.isEmpty()) {
            throw new Reply(Reply.REFUSED, "该老酒请电话联系卖家");
        }
        if (!l.goods.specs.isEmpty() && l.goods.spec(l.specId) == null) {
            throw new Reply(Reply.REFUSED, "请选择商品规格");
        }
        if (l.number < 1) {
            throw new Reply(Reply.BAD_PARAM, "数量不正确");
        }
        List<Line> list = new ArrayList<>();
        list.add(l);
        return list;
    }

    private Map<String, List<Line>> byStore(List<Line> lines) {
        Map<String, List<Line>> map = new LinkedHashMap<>();
        for (Line l : lines) {
            map.computeIfAbsent(l.goods.flagshipId, k -> new ArrayList<>()).add(l);
        }
        return map;
    }

    /** A store's goods plus its shipping fee (the highest fee of its goods). */
    private static double amount(List<Line> lines) {
        double goods = 0;
        double fee = 0;
        for (Line l : lines) {
            goods += l.price() * l.number;
            fee = Math.max(fee, l.goods.fee);
        }
        return CartOps.round(goods + fee);
    }

    private Address address(Req r, User u) throws Reply {
        Address a = store.addressOf(u, r.get("userAddressId").trim());
        if (a == null) {
            throw new Reply(Reply.BAD_PARAM, "请选择地址");
        }
        return a;
    }

    /** Places one unpaid order per store; stock is taken and sales counted. */
    private List<Order> place(User u, Address a, List<Line> lines, String msgJson) throws Reply {
        for (Line l : lines) {
            int inCart = 0;
            for (Line other : lines) {
                inCart += other.goods == l.goods && other.specId.equals(l.specId) ? other.number : 0;
            }
            if (inCart > stock(l.goods, l.specId)) {
                throw new Reply(Reply.REFUSED, l.goods.title + " 库存不足");
            }
        }
        JsonObject notes = new JsonObject();
        try {
            if (!msgJson.trim().isEmpty()) {
                notes = new JsonParser().parse(msgJson).getAsJsonObject();
            }
        } catch (JsonParseException | IllegalStateException e) {
            throw new Reply(Reply.BAD_PARAM, "备注格式不正确");
        }
        List<Order> made = new ArrayList<>();
        for (Map.Entry<String, List<Line>> e : byStore(lines).entrySet()) {
            Flagship f = store.flagshipById(e.getKey());
            Order o = new Order();
            o.userId = u.id;
            o.shopId = f.id;
            o.model = Order.MODEL_FLAGSHIP;
            o.isSelf = f.isSelf;
            o.storeName = f.name;
            o.postType = Order.POST_EXPRESS;
            double goods = 0;
            for (Line l : e.getValue()) {
                Order.Item i = new Order.Item();
                i.goodsId = l.goods.id;
                FlagshipGoods.Spec s = l.goods.spec(l.specId);
                i.name = s == null ? l.goods.title : l.goods.title + " " + s.name;
                i.thumb = l.goods.thumb;
                i.price = l.price();
                i.number = l.number;
                o.items.add(i);
                goods += i.total();
                if (s != null) {
                    s.stock -= l.number;
                } else {
                    l.goods.stock -= l.number;
                }
                l.goods.saleNumber += l.number;
            }
            o.goodsAmount = CartOps.round(goods);
            o.amount = amount(e.getValue());
            o.fee = CartOps.round(o.amount - o.goodsAmount);
            o.addressId = a.id;
            o.addrName = a.name;
            o.addrMobile = a.mobile;
            o.addrText = a.fullText();
            o.addrLng = a.lng;
            o.addrLat = a.lat;
            o.msg = notes.has(f.id) && notes.get(f.id).isJsonPrimitive() ? notes.get(f.id).getAsString() : "";
            o.payType = "1";
            cart.place(o);
            o.status = "10";
            made.add(o);
        }
        return made;
    }

    // ---- cart helpers ----

    private List<FlagshipCartLine> lines(User u) {
        List<FlagshipCartLine> list = new ArrayList<>();
        for (FlagshipCartLine l : store.flagshipCart) {
            if (l.userId.equals(u.id)) {
                list.add(l);
            }
        }
        return list;
    }

    /** The user's lines named in a comma-separated id list (empty pieces skipped). */
    private List<FlagshipCartLine> named(User u, String ids) {
        List<String> wanted = new ArrayList<>();
        for (String id : ids.split(",")) {
            wanted.add(id.trim());
        }
        List<FlagshipCartLine> list = new ArrayList<>();
        for (FlagshipCartLine l : lines(u)) {
            if (wanted.contains(l.id)) {
                list.add(l);
            }
        }
        return list;
    }

    /** {totalSelectedGoodsNumber, totalSelectedMoney, totalGoodsNumber} of the user's cart. */
    private Map<String, Object> totals(User u) {
        int selected = 0;
        int all = 0;
        double money = 0;
        for (FlagshipCartLine l : lines(u)) {
            all += l.number;
            if (l.selected == 1) {
                selected += l.number;
                money += price(store.goodsOfFlagship(l.goodsId), l.specId) * l.number;
            }
        }
        return Json.obj("totalSelectedGoodsNumber", String.valueOf(selected),
                "totalSelectedMoney", CartOps.money(money),
                "totalGoodsNumber", String.valueOf(all));
    }

    private static double price(FlagshipGoods g, String specId) {
        FlagshipGoods.Spec s = g.spec(specId);
        return s == null ? g.price : s.price;
    }

    private static int stock(FlagshipGoods g, String specId) {
        FlagshipGoods.Spec s = g.spec(specId);
        return s == null ? g.stock : s.stock;
    }

    // ---- helpers ----

    private Map<String, Object> info(Flagship f) {
        return Json.obj("flagshipId", f.id, "flagshipName", f.name, "isSelf", f.isSelf);
    }

    private Map<String, Object> cate(Flagship.Cate c) {
        return Json.obj("id", c.id, "name", c.name, "icon", store.url(c.icon));
    }

    /** The ads of a slot as {id, img, thumb_url, type, typeVal, title}. */
    private List<Object> ads(String position) {
        List<Object> rows = new ArrayList<>();
        for (Ad a : shops.adsOf(position, "")) {
            rows.add(Json.obj("id", a.id, "img", store.url(a.img), "thumb_url", store.url(a.img),
                    "type", a.type, "typeVal", a.typeVal, "title", a.title));
        }
        return rows;
    }

    private Flagship flagship(String id) throws Reply {
        Flagship f = store.flagshipById(id);
        if (f == null) {
            throw new Reply(Reply.NOT_FOUND, "旗舰店不存在");
        }
        return f;
    }

    /** The zone store of that kind ("1" old liquor, "2" self-operated). */
    private Flagship zone(String isSelf) throws Reply {
        for (Flagship f : store.flagships) {
            if (isSelf.equals(f.isSelf)) {
                return f;
            }
        }
        throw new Reply(Reply.NOT_FOUND, "专区暂未开放");
    }

    private FlagshipGoods goods(String id) throws Reply {
        FlagshipGoods g = store.goodsOfFlagship(id);
        if (g == null) {
            throw new Reply(Reply.NOT_FOUND, "商品不存在");
        }
        return g;
    }

    private List<FlagshipGoods> goodsOf(Flagship f) {
        List<FlagshipGoods> list = new ArrayList<>();
        for (FlagshipGoods g : store.flagshipGoods) {
            if (g.flagshipId.equals(f.id)) {
                list.add(g);
            }
        }
        return list;
    }

    private List<FlagshipGoods> recGoods(Flagship f) {
        List<FlagshipGoods> list = new ArrayList<>();
        for (FlagshipGoods g : goodsOf(f)) {
            if ("1".equals(g.isRec)) {
                list.add(g);
            }
        }
        return list;
    }

    private static List<FlagshipGoods> newestFirst(List<FlagshipGoods> list) {
        list.sort(Comparator.comparingInt(g -> g.ageDays));
        return list;
    }

    private static void sort(List<FlagshipGoods> list, String key, String val) {
        Comparator<FlagshipGoods> c;
        switch (key) {
            case "is_rec":
                c = Comparator.comparing(g -> "1".equals(g.isRec));
                break;
            case "create_time":
                c = Comparator.comparingInt(g -> -g.ageDays);
                break;
            case "sale_number":
                c = Comparator.comparingInt(g -> g.saleNumber);
                break;
            case "goods_price":
                c = Comparator.comparingDouble(g -> g.price);
                break;
            default:
                return;
        }
        list.sort("asc".equals(val) ? c : c.reversed());
    }

    /** Whether the user of "session" follows the store: 1 or 0. */
    private int followed(Req r, Flagship f) {
        User u = r.userOrNull();
        return u != null && favourite(store.favShops, u, f.id) != null ? 1 : 0;
    }

    private int followers(Flagship f) {
        int n = 0;
        for (Favourite fav : store.favShops) {
            n += "1".equals(fav.flag) && fav.targetId.equals(f.id) ? 1 : 0;
        }
        return n;
    }

    /** The user's flagship favourite (flag "1") of that id, or null. */
    private static Favourite favourite(List<Favourite> list, User u, String id) {
        for (Favourite f : list) {
            if (f.userId.equals(u.id) && f.targetId.equals(id) && "1".equals(f.flag)) {
                return f;
            }
        }
        return null;
    }

    private static double number(String text, double otherwise) {
        try {
            return text.trim().isEmpty() ? otherwise : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    /** "yyyy-MM-dd HH:mm:ss" from epoch millis, "" for 0. */
    private static String time(long millis) {
        return millis == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
