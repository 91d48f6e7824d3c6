// Stand-in for the app's server (not available): a small HTTP server answering the app's requests.
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Listens on 127.0.0.1 with three contexts:
 * <ul>
 * <li>/api: a form POST whose "method" field names the operation; the reply is JSON
 * {code, msg, data} with code 0 for success.</li>
 * <li>/img/name: an uploaded image, or a placeholder PNG of one colour made from the name.</li>
 * <li>/page/name: an HTML page (agreements, and the pages other parts add).</li>
 * </ul>
 * Operations are registered by part (BaseOps, AccountOps...) into {@link #ops} and
 * {@link #pages}; requests are handled one at a time on the Store.
 */
public class ShopServer {
    private final HttpServer http;
    private final Store store;
    /** method name → operation. */
    private final Map<String, Op> ops = new HashMap<>();
    /** The parameters of every /api request received, in order (for tests). */
    private final List<Map<String, String>> requests = new ArrayList<>();
    /** page name → operation returning the page's HTML. */
    private final Map<String, Op> pages = new HashMap<>();
    /** The order operations, for the shop-side test hooks. */
    private final OrderOps orders;

    private ShopServer(int port) throws IOException {
        store = Store.load();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        new BaseOps(store).addTo(ops, pages);
        new AccountOps(store).addTo(ops);
        new PersonalOps(store).addTo(ops, pages);
        CartOps cart = new CartOps(store);
        cart.addTo(ops, pages);
        ShopOps shops = new ShopOps(store, cart);
        shops.addTo(ops);
        new SkillOps(store, cart, shops).addTo(ops);
        orders = new OrderOps(store);
        orders.addTo(ops);
        new FlagshipOps(store, cart, shops, orders).addTo(ops);
        new GroupOps(store, cart).addTo(ops, pages);
        http.createContext("/api", this::api);
        http.createContext("/img/", this::img);
        http.createContext("/page/", this::page);
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port) with fresh seed state. */
    public static ShopServer start(int port) {
        try {
            ShopServer server = new ShopServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The endpoint the app posts to: "http://127.0.0.1:port/api". */
    public String url() {
        return store.baseUrl + "/api";
    }

    public void stop() {
        http.stop(0);
    }

    /** The parameters of the /api requests received so far, oldest first (for tests). */
    public List<Map<String, String>> requests() {
        synchronized (store) {
            return new ArrayList<>(requests);
        }
    }

    /** The server's state, for tests. */
    public Store store() {
        return store;
    }

    /** The SMS code sent last to mobile and not yet used (what the user would read on the phone), or null. */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            return store.lastSmsCode(mobile);
        }
    }

    /** Marks an unpaid order paid, as a completed payment would; false when no such order waits. */
    public boolean markPaid(String orderId) {
        synchronized (store) {
            Payable order = store.payables.remove(orderId);
            if (order == null) {
                return false;
            }
            order.markPaid();
            return true;
        }
    }

    /**
     * Acts as the shop sending a paid express (flash-sale or flagship) order off: it gets a courier and a
     * tracking number. False when no such order waits to be shipped.
     */
    public boolean shipOrder(String orderId) {
        synchronized (store) {
            return orders.ship(orderId);
        }
    }

    /** Acts as the shop refunding a paid order with the cause; false when it cannot be refunded. */
    public boolean refundOrder(String orderId, String cause) {
        synchronized (store) {
            return orders.refund(orderId, cause);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        ShopServer server = start(port);
        System.out.println("shopserver listening on " + server.url());
    }

    // ---- contexts ----

    private void api(HttpExchange ex) throws IOException {
        Map<String, String> params = params(ex);
        String method = params.containsKey("method") ? params.get("method") : "";
        int code;
        String body;
        synchronized (store) {
            requests.add(params);
            Op op = ops.get(method);
            Reply reply;
            try {
                if (op == null) {
                    throw new Reply(Reply.NOT_FOUND, "未知的接口: " + method);
                }
                Object result = op.handle(new Req(params, store));
                reply = result instanceof Reply ? (Reply) result : Reply.ok("ok", result);
            } catch (Reply e) {
                reply = e;
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = new Reply(Reply.FAILED, "服务器错误: " + e);
            }
            code = reply.code;
            body = Json.envelope(reply.code, reply.getMessage(), reply.data, reply.top);
        }
        System.out.println("[shopserver] " + method + " -> " + code);
        send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private void img(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/img/".length());
        byte[] bytes;
        synchronized (store) {
            bytes = store.images.get(name);
        }
        String type = name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "image/png";
        if (bytes == null) {
            bytes = placeholder(name);
            type = "image/png";
        }
        send(ex, 200, type, bytes);
    }

    private void page(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/page/".length());
        Map<String, String> params = params(ex);
        int status = 200;
        String html;
        synchronized (store) {
            Op op = pages.get(name);
            try {
                if (op == null) {
                    throw new Reply(Reply.NOT_FOUND, "页面不存在: " + name);
                }
                html = String.valueOf(op.handle(new Req(params, store)));
            } catch (Reply e) {
                status = e.code == Reply.NOT_FOUND ? 404 : 400;
                html = BaseOps.html("出错了", "<p>" + e.getMessage() + "</p>");
            }
        }
        send(ex, status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- helpers ----

    /** The query parameters and the url-encoded form body (UTF-8); body fields win. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        decode(ex.getRequestURI().getRawQuery(), params);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        decode(new String(body.toByteArray(), StandardCharsets.UTF_8), params);
        return params;
    }

    private static void decode(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A 120×120 PNG of one colour, chosen by the name's hash. */
    static byte[] placeholder(String name) throws IOException {
        float hue = (name.hashCode() & 0xffff) / 65536f;
        int rgb = Color.HSBtoRGB(hue, 0.45f, 0.85f);
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 120; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
