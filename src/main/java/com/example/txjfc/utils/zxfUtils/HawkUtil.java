package com.example.txjfc.utils.zxfUtils;

import android.text.TextUtils;

import com.example.txjfc.NewUI.Gerenzhongxin.bean.UserLoginMessagesJb;
import com.orhanobut.hawk.Hawk;

/**
 * The stored login and request credentials, kept with Hawk (built in MyApplication.onCreate) so
 * they survive restarts: the logged-in user, the "true"/"false" login flag, and the "token",
 * "token_times" and "ID" values that OkHttp sends with every request.
 */
public class HawkUtil {
    private static final String KEY_USER = "user_message";
    private static final String KEY_LOGIN_BOO = "user_message_login_boo";
    private static final HawkUtil instance = new HawkUtil();

    private HawkUtil() {
    }

    public static HawkUtil getInstance() {
        return instance;
    }

    /** The logged-in user, or null when logged out. */
    public UserLoginMessagesJb.DataBean getUserMessage() {
        return Hawk.get(KEY_USER);
    }

    /** Stores user as the login; null logs out. */
    public void setUserMessage(UserLoginMessagesJb.DataBean user) {
        Hawk.put(KEY_USER, user);
    }

    /** Saves user again after a setter changed it, when it is the stored login (same id). */
    public void updateUserMessage(UserLoginMessagesJb.DataBean user) {
        UserLoginMessagesJb.DataBean stored = getUserMessage();
        if (stored != null && TextUtils.equals(stored.getId(), user.getId())) {
            setUserMessage(user);
        }
    }

    /** "true" when logged in, "false" when logged out (also before any login). */
    public String getUserMessageLoginBoo() {
        return Hawk.get(KEY_LOGIN_BOO, "false");
    }

    public void setUserMessageLoginBoo(String loginBoo) {
        Hawk.put(KEY_LOGIN_BOO, loginBoo);
    }

    /** A stored value by key: "token", "token_times" ("yyyy/MM/dd HH:mm") or "ID"; null if unset. */
    public String getUserMessage(String key) {
        return Hawk.get(key);
    }

    public void setUserMessage(String key, String value) {
        Hawk.put(key, value);
    }
}
