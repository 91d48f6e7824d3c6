// Stand-in for the app's server (not available): the parameters of one request.
package shopserver;

import java.util.Map;

/** The form fields (and query parameters) of one request, with the store they act on. */
public class Req {
    public final Map<String, String> params;
    public final Store store;

    public Req(Map<String, String> params, Store store) {
        this.params = params;
        this.store = store;
    }

    /** The parameter's value, or "" when it was not sent. */
    public String get(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    /** The parameter's trimmed value; a missing or blank one is answered with msg. */
    public String need(String name, String msg) throws Reply {
        String v = get(name).trim();
        if (v.isEmpty()) {
            throw new Reply(Reply.BAD_PARAM, msg);
        }
        return v;
    }

    /** The logged-in user named by "session"; a missing or unknown session is answered -10006. */
    public User user() throws Reply {
        User u = userOrNull();
        if (u == null) {
            throw new Reply(Reply.NO_SESSION, get("session").isEmpty() ? "请先登录" : "登录已失效，请重新登录");
        }
        return u;
    }

    /** The logged-in user named by "session", or null when there is none. */
    public User userOrNull() {
        return store.userBySession(get("session"));
    }
}
