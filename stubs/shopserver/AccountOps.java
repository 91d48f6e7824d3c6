// Stand-in for the app's server (not available): accounts (SMS codes, register, login, passwords, profile).
package shopserver;

import java.util.Map;

/**
 * Base.smsSend2, User.register, User.login, User.loginThr, User.findPassword, User.passwordEdit
 * and User.getInfo.
 */
public class AccountOps {
    private final Store store;

    public AccountOps(Store store) {
        this.store = store;
    }

    public void addTo(Map<String, Op> ops) {
        ops.put("Base.smsSend2", this::smsSend2);
        ops.put("User.register", this::register);
        ops.put("User.login", this::login);
        ops.put("User.loginThr", this::loginThr);
        ops.put("User.findPassword", this::findPassword);
        ops.put("User.passwordEdit", this::passwordEdit);
        ops.put("User.getInfo", this::getInfo);
    }

    /**
     * mobile, type (register / findPwd / binding / auth), [from] → {msg}. Stands in for an SMS
     * gateway: the code is kept for mobile+type and printed on the console instead of sent.
     */
    Object smsSend2(Req r) throws Reply {
        String mobile = mobile(r, "mobile");
        String type = r.need("type", "缺少短信类型");
        User u = store.userByMobile(mobile);
        if ("register".equals(type)) {
            if (u != null) {
                throw new Reply(Reply.REFUSED, "该手机号已注册");
            }
        } else if ("findPwd".equals(type)) {
            if (u == null) {
                throw new Reply(Reply.REFUSED, "该手机号未注册");
            }
        } else if (!"binding".equals(type) && !"auth".equals(type)) {
            throw new Reply(Reply.BAD_PARAM, "未知的短信类型: " + type);
        }
        Store.Sms sms = store.newSmsCode(mobile, type);
        System.out.println("[shopserver] SMS to " + mobile + " (" + type + "): " + sms.code);
        return Json.obj("msg", "验证码已发送");
    }

    /**
     * mobile, code, password → a new user, logged in; or mobile, code, from, openId (binding a
     * QQ/WeChat account) → that account attached to the user of mobile, created if needed.
     * data = the login data plus coupons {totalNum, totalMoney} granted at registration.
     */
    Object register(Req r) throws Reply {
        String mobile = mobile(r, "mobile");
        String openId = r.get("openId").trim();
        User u = store.userByMobile(mobile);
        if (openId.isEmpty()) {
            String password = r.need("password", "请输入密码");
            if (u != null) {
                throw new Reply(Reply.REFUSED, "该手机号已注册");
            }
            store.useSmsCode(mobile, "register", r.need("code", "请输入验证码"));
            u = store.addUser(mobile, password);
        } else {
            store.useSmsCode(mobile, "binding", r.need("code", "请输入验证码"));
            User bound = store.userByOpenId(openId);
            if (bound != null && bound != u) {
                throw new Reply(Reply.REFUSED, "该账号已绑定其他手机号");
            }
            if (u == null) {
                u = store.addUser(mobile, "");
            }
            u.openIds.put(openId, r.get("from"));
        }
        Map<String, Object> data = loginData(u, store.openSession(u));
        data.put("coupons", Json.obj("totalNum", 0, "totalMoney", "0"));
        return data;
    }

    /** userName (the mobile), password, [jgRegId] → {id, session, face, mobile, nickname}. */
    Object login(Req r) throws Reply {
        String mobile = r.need("userName", "请输入手机号");
        String password = r.need("password", "请输入密码");
        User u = store.userByMobile(mobile);
        if (u == null) {
            throw new Reply(Reply.REFUSED, "用户不存在");
        }
        if (u.password.isEmpty() || !u.password.equals(password)) {
            throw new Reply(Reply.REFUSED, "密码错误");
        }
        u.jgRegId = r.get("jgRegId");
        return loginData(u, store.openSession(u));
    }

    /**
     * openId → as User.login for the user it is bound to. An unbound openId gets code 1 (silent in
     * the app), after which the app opens the phone binding screen.
     */
    Object loginThr(Req r) throws Reply {
        User u = store.userByOpenId(r.need("openId", "缺少openId"));
        if (u == null) {
            throw new Reply(1, "该账号未绑定手机号");
        }
        return loginData(u, store.openSession(u));
    }

    /** mobile, code (findPwd), password → data null; the new password works for User.login. */
    Object findPassword(Req r) throws Reply {
        String mobile = mobile(r, "mobile");
        String password = r.need("password", "请输入新密码");
        User u = store.userByMobile(mobile);
        if (u == null) {
            throw new Reply(Reply.REFUSED, "该手机号未注册");
        }
        store.useSmsCode(mobile, "findPwd", r.need("code", "请输入验证码"));
        u.password = password;
        return null;
    }

    /** session, mobile (the user's), code (auth), password → data null. */
    Object passwordEdit(Req r) throws Reply {
        User u = r.user();
        String mobile = mobile(r, "mobile");
        String password = r.need("password", "请输入新密码");
        if (!mobile.equals(u.mobile)) {
            throw new Reply(Reply.REFUSED, "手机号与当前账号不符");
        }
        store.useSmsCode(mobile, "auth", r.need("code", "请输入验证码"));
        u.password = password;
        return null;
    }

    /** session → {faceUrl, nickname, mobile, sexText, cardUrl}. */
    Object getInfo(Req r) throws Reply {
        User u = r.user();
        return Json.obj("faceUrl", store.faceUrl(u),
                "nickname", u.nickname,
                "mobile", u.mobile,
                "sexText", sexText(u.sex),
                "cardUrl", store.url("/page/bankcard"));
    }

    /** The user as the app stores it after a login: {id, session, face, mobile, nickname}. */
    Map<String, Object> loginData(User u, String session) {
        return Json.obj("id", u.id,
                "session", session,
                "face", store.faceUrl(u),
                "mobile", u.mobile,
                "nickname", u.nickname);
    }

    public static String sexText(String sex) {
        if ("1".equals(sex)) {
            return "男";
        }
        if ("2".equals(sex)) {
            return "女";
        }
        return "保密";
    }

    /** An 11-digit mainland mobile number from parameter name. */
    static String mobile(Req r, String name) throws Reply {
        String mobile = r.need(name, "请输入手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw new Reply(Reply.BAD_PARAM, "请输入正确的手机号");
        }
        return mobile;
    }
}
