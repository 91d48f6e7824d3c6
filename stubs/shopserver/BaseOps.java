// Stand-in for the app's server (not available): app-level operations (token, version, service phone, pages).
package shopserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Base.getToken, Base.checkAppVersion, Base.getServiceTel, Base.cityList and the static pages of the seed. */
public class BaseOps {
    private final Store store;

    public BaseOps(Store store) {
        this.store = store;
    }

    public void addTo(Map<String, Op> ops, Map<String, Op> pages) {
        ops.put("Base.getToken", this::getToken);
        ops.put("Base.checkAppVersion", this::checkAppVersion);
        ops.put("Base.getServiceTel", r -> store.serviceTel);
        ops.put("Base.cityList", this::cityList);
        for (Map.Entry<String, Store.Page> e : store.pages.entrySet()) {
            final Store.Page page = e.getValue();
            pages.put(e.getKey(), r -> html(page.title, page.body));
        }
    }

    /** deviceId → {token}: issues an access token for the device. */
    Object getToken(Req r) {
        String token = store.secret();
        store.tokens.put(token, r.get("deviceId"));
        return Json.obj("token", token);
    }

    /** → [{cityId, name}] of the cities the shops serve. */
    Object cityList(Req r) {
        List<Object> rows = new ArrayList<>();
        for (City c : store.cities) {
            rows.add(Json.obj("cityId", c.id, "name", c.name));
        }
        return rows;
    }

    /**
     * category, vs (the app's version code) → {version, apk, compel}. version is the latest the
     * server holds; apk and compel tell how to update only when it is newer than vs.
     */
    Object checkAppVersion(Req r) throws Reply {
        Store.AppVersion latest = store.appVersions.get(r.need("category", "缺少客户端类型"));
        if (latest == null) {
            throw new Reply(Reply.NOT_FOUND, "未知的客户端类型: " + r.get("category"));
        }
        int current;
        try {
            current = Integer.parseInt(r.get("vs").trim());
        } catch (NumberFormatException e) {
            current = 0;
        }
        boolean newer = latest.version > current;
        return Json.obj("version", String.valueOf(latest.version),
                "apk", newer ? store.url(latest.apk) : "",
                "compel", newer ? latest.compel : "0");
    }

    /** A plain HTML page. */
    public static String html(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + title + "</title></head>\n<body><h2>" + title + "</h2>\n" + body + "\n</body></html>\n";
    }
}
