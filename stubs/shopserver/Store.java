// Stand-in for the app's server (not available): all server state, in memory.
package shopserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Everything the server knows. The non-transient fields are the seed data, read from
 * seed.json; the transient ones are written by the operations while the server runs. Each start
 * of the server loads a fresh Store, and requests are handled one at a time while holding it.
 */
public class Store {
    public static final String SEED_RESOURCE = "shopserver/seed.json";
    public static final String SEED_FILE = "stubs/shopserver/seed.json";
    /** How long an SMS code can be used. */
    public static final long SMS_VALID_MILLIS = 5 * 60 * 1000L;

    // ---- seed data (seed.json) ----
    /** Customer service phone number. */
    public String serviceTel = "";
    /** Latest app version per client category ("C" = this Android app). */
    public Map<String, AppVersion> appVersions = new LinkedHashMap<>();
    /** Static pages served as /page/name. */
    public Map<String, Page> pages = new LinkedHashMap<>();
    public List<City> cities = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    public List<Shop> shops = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    /** News, notices and coupon messages (message centre, home news). */
    public List<Article> articles = new ArrayList<>();
    public ShareActivity shareActivity = new ShareActivity();
    /** Coupons users can claim (shop coupons and coupon-centre coupons). */
    public List<Coupon> coupons = new ArrayList<>();
    /** Named places (streets, squares, estates) for place search and reverse geocoding. */
    public List<Geo.Place> places = new ArrayList<>();
    public List<Ad> ads = new ArrayList<>();
    /** Flash sales. */
    public List<Skill> skills = new ArrayList<>();
    /** Reviews of goods and flash-sale items (seed ones; users' reviews are added while running). */
    public List<Review> reviews = new ArrayList<>();
    /** Configuration values by key (Config.getInfo), e.g. "base.b2cKeyword" = hot search words. */
    public Map<String, String> config = new LinkedHashMap<>();
    /** The holiday activity page. */
    public AppActivity appActivity = new AppActivity();
    /** Vouchers with printed codes, typed at checkout. */
    public List<Voucher> vouchers = new ArrayList<>();
    /** Flagship stores (with the old-liquor and self-operated zones), their goods, mall categories, price ranges. */
    public List<Flagship> flagships = new ArrayList<>();
    public List<FlagshipGoods> flagshipGoods = new ArrayList<>();
    public List<Flagship.Cate> flagshipCates = new ArrayList<>();
    public List<Flagship.Price> flagshipPrices = new ArrayList<>();
    /** The group buys: rules, goods and the groups of the seed (GroupOps). */
    public GroupBuy groupBuy = new GroupBuy();
    /** Express companies that ship flash-sale parcels, and the riders of delivery orders. */
    public List<Courier> couriers = new ArrayList<>();
    public List<Courier> riders = new ArrayList<>();

    // ---- state written while running ----
    /** "http://127.0.0.1:port", set when the server starts. */
    public transient String baseUrl = "";
    /** session → user id. */
    public transient Map<String, String> sessions = new HashMap<>();
    /** access token → device id. */
    public transient Map<String, String> tokens = new HashMap<>();
    /** mobile + "|" + type → the code last sent for it. */
    public transient Map<String, Sms> smsCodes = new HashMap<>();
    /** Uploaded images by name, served as /img/name. */
    public transient Map<String, byte[]> images = new HashMap<>();
    /** Orders waiting for payment, by order id (see Payable). */
    public transient Map<String, Payable> payables = new HashMap<>();
    /** Users' delivery addresses. */
    public transient List<Address> addresses = new ArrayList<>();
    /** Coupons claimed by users. */
    public transient List<UserCoupon> userCoupons = new ArrayList<>();
    /** Cart rows of all users. */
    public transient List<CartItem> cart = new ArrayList<>();
    /** Flagship cart lines of all users. */
    public transient List<FlagshipCartLine> flagshipCart = new ArrayList<>();
    /** Favourite goods and followed shops of all users. */
    public transient List<Favourite> favGoods = new ArrayList<>();
    public transient List<Favourite> favShops = new ArrayList<>();
    /** All orders, oldest first. */
    public transient List<Order> orders = new ArrayList<>();
    /** Member cards of all users. */
    public transient List<MemberCard> cards = new ArrayList<>();
    /** Feedback sent by users. */
    public transient List<Feedback> feedbacks = new ArrayList<>();
    /** Ids of the users who have received the share activity's award. */
    public transient Set<String> shareAwarded = new HashSet<>();
    /** Group-buy groups, oldest first (GroupOps). */
    public transient List<GroupBuy.Group> groups = new ArrayList<>();
    /** Group-buy orders opened and not yet submitted (GroupOps). */
    public transient List<GroupBuy.Draft> groupDrafts = new ArrayList<>();
    /** Withdrawals from the group-buy wallets, oldest first. */
    public transient List<GroupBuy.Withdrawal> withdrawals = new ArrayList<>();
    private transient long idSeq = 1000;
    public transient Random random = new SecureRandom();
    private transient long smsSeq;

    public static class AppVersion {
        public int version;
        /** Path or URL of the installer. */
        public String apk = "";
        /** "1" forced update, "0" optional. */
        public String compel = "0";
    }

    public static class Page {
        public String title;
        /** HTML of the page body. */
        public String body;
    }

    public static class Sms {
        public String mobile;
        public String type;
        public String code;
        public long sentAt;
        /** Order of sending, to tell which code is the latest. */
        public long seq;
    }

    /** Loads seed.json from the class path, or from stubs/shopserver/seed.json under the working dir. */
    public static Store load() {
        try {
            InputStream in = Store.class.getClassLoader().getResourceAsStream(SEED_RESOURCE);
            if (in == null) {
                in = new FileInputStream(new File(SEED_FILE));
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                Store store = Json.GSON.fromJson(reader, Store.class);
                store.startClock(System.currentTimeMillis());
                return store;
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SEED_RESOURCE + " or " + SEED_FILE, e);
        }
    }

    /**
     * Fixes the seed's relative times against the start time (epoch millis): coupon validity
     * (day offsets), flash-sale start / end (minute offsets) and articles' publication (minutes
     * ago), so that whenever the server starts some sales run and some are still to come.
     */
    private void startClock(long now) {
        long nowSeconds = now / 1000;
        for (Coupon c : coupons) {
            c.startTime = nowSeconds + c.startOffsetDays * 86400L;
            c.endTime = nowSeconds + c.endOffsetDays * 86400L;
        }
        for (Skill k : skills) {
            k.startTime = nowSeconds + k.startOffsetMinutes * 60L;
            k.endTime = nowSeconds + k.endOffsetMinutes * 60L;
        }
        for (Article a : articles) {
            a.time = now - a.ageMinutes * 60000L;
        }
    }

    /** An absolute URL for a path under this server; full URLs and "" are returned as they are. */
    public String url(String path) {
        if (path == null || path.isEmpty() || !path.startsWith("/")) {
            return path == null ? "" : path;
        }
        return baseUrl + path;
    }

    /** A new id, unique among everything this server creates while running. */
    public String nextId() {
        return String.valueOf(++idSeq);
    }

    /** n random decimal digits. */
    public String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(random.nextInt(10));
        }
        return b.toString();
    }

    /** A random hex string of 32 characters (sessions, tokens). */
    public String secret() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            b.append(Integer.toHexString(random.nextInt(16)));
        }
        return b.toString();
    }

    // ---- users and sessions ----

    public User userById(String id) {
        for (User u : users) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    public User userByMobile(String mobile) {
        for (User u : users) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    public User userByOpenId(String openId) {
        for (User u : users) {
            if (u.openIds.containsKey(openId)) {
                return u;
            }
        }
        return null;
    }

    public User userBySession(String session) {
        String id = session == null ? null : sessions.get(session);
        return id == null ? null : userById(id);
    }

    /** Creates a user with the next free numeric id. */
    public User addUser(String mobile, String password) {
        int max = 0;
        for (User u : users) {
            max = Math.max(max, Integer.parseInt(u.id));
        }
        User u = new User();
        u.id = String.valueOf(max + 1);
        u.mobile = mobile;
        u.password = password;
        u.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        users.add(u);
        return u;
    }

    /** Opens a new session for the user and returns it. */
    public String openSession(User u) {
        String s = secret();
        sessions.put(s, u.id);
        return s;
    }

    /** The URL of the user's avatar: the uploaded one, or a generated one of its own colour. */
    public String faceUrl(User u) {
        return url(u.face.isEmpty() ? "/img/face_" + u.id + ".png" : u.face);
    }

    // ---- SMS codes ----

    /** Creates and keeps a new code for mobile and type (replacing an earlier one) and returns it. */
    public Sms newSmsCode(String mobile, String type) {
        Sms sms = new Sms();
        sms.mobile = mobile;
        sms.type = type;
        sms.code = digits(6);
        sms.sentAt = System.currentTimeMillis();
        sms.seq = ++smsSeq;
        smsCodes.put(mobile + "|" + type, sms);
        return sms;
    }

    /** Checks a code sent to mobile for type and uses it up; a wrong or expired code is refused. */
    public void useSmsCode(String mobile, String type, String code) throws Reply {
        Sms sms = smsCodes.get(mobile + "|" + type);
        if (sms == null || !sms.code.equals(code.trim())) {
            throw new Reply(Reply.REFUSED, "验证码错误");
        }
        if (System.currentTimeMillis() - sms.sentAt > SMS_VALID_MILLIS) {
            smsCodes.remove(mobile + "|" + type);
            throw new Reply(Reply.REFUSED, "验证码已过期，请重新获取");
        }
        smsCodes.remove(mobile + "|" + type);
    }

    /** The code sent last to mobile (any type) and not yet used, or null. */
    public String lastSmsCode(String mobile) {
        Sms last = null;
        for (Sms sms : smsCodes.values()) {
            if (sms.mobile.equals(mobile) && (last == null || sms.seq > last.seq)) {
                last = sms;
            }
        }
        return last == null ? null : last.code;
    }

    // ---- shops and goods ----

    public Shop shopById(String id) {
        for (Shop s : shops) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        return null;
    }

    public Goods goodsById(String id) {
        for (Goods g : goods) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    public Flagship flagshipById(String id) {
        for (Flagship f : flagships) {
            if (f.id.equals(id)) {
                return f;
            }
        }
        return null;
    }

    /** The flagship goods of that id, or null. */
    public FlagshipGoods goodsOfFlagship(String id) {
        for (FlagshipGoods g : flagshipGoods) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    public Coupon couponById(String id) {
        for (Coupon c : coupons) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** Whether the user has claimed the coupon (used or not). */
    public boolean holds(User u, Coupon c) {
        for (UserCoupon uc : userCoupons) {
            if (uc.userId.equals(u.id) && uc.couponId.equals(c.id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives the coupon to the user (a claim: User.receiveCoupon, ShopCoupon.receiveCoupon, share
     * awards) and returns it. Refused when it does not exist, has ended, is held already or all
     * {@link Coupon#total} are gone.
     */
    public Coupon giveCoupon(User u, Coupon c) throws Reply {
        if (c == null) {
            throw new Reply(Reply.NOT_FOUND, "优惠券不存在");
        }
        if (System.currentTimeMillis() / 1000 > c.endTime) {
            throw new Reply(Reply.REFUSED, "优惠券已过期");
        }
        if (holds(u, c)) {
            throw new Reply(Reply.REFUSED, "您已领取过该优惠券");
        }
        if (c.total > 0) {
            int given = 0;
            for (UserCoupon uc : userCoupons) {
                if (uc.couponId.equals(c.id)) {
                    given++;
                }
            }
            if (given >= c.total) {
                throw new Reply(Reply.REFUSED, "优惠券已领完");
            }
        }
        UserCoupon uc = new UserCoupon();
        uc.id = nextId();
        uc.userId = u.id;
        uc.couponId = c.id;
        uc.receivedAt = System.currentTimeMillis();
        userCoupons.add(uc);
        return c;
    }

    /** The user's address of that id, or null. */
    public Address addressOf(User u, String id) {
        for (Address a : addresses) {
            if (a.id.equals(id) && a.userId.equals(u.id)) {
                return a;
            }
        }
        return null;
    }

    /** The user's order of that id, or null. */
    public Order orderOf(User u, String id) {
        for (Order o : orders) {
            if (o.id.equals(id) && o.userId.equals(u.id)) {
                return o;
            }
        }
        return null;
    }

    public City cityById(String id) {
        for (City c : cities) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    // ---- member cards ----

    /** The user's member card of the shop, or null (User.getShopInfo's is_customer_card). */
    public MemberCard cardOf(String userId, String shopId) {
        for (MemberCard c : cards) {
            if (c.userId.equals(userId) && c.shopId.equals(shopId)) {
                return c;
            }
        }
        return null;
    }
}
