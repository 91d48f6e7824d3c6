// Stand-in for the app's server (not available): a reply with its own code and msg.
package shopserver;

/**
 * A reply {code, msg, data}. Thrown by an operation for an error (code other than 0), or returned
 * by it for a success with its own msg.
 */
public class Reply extends Exception {
    /** Missing or unknown session: the app opens the login screen. */
    public static final int NO_SESSION = -10006;
    /** A parameter is missing or malformed. */
    public static final int BAD_PARAM = 100001;
    /** The thing asked for does not exist. */
    public static final int NOT_FOUND = 100404;
    /** The request is refused by a rule (already registered, wrong password...). */
    public static final int REFUSED = 100403;
    /** The operation failed inside the server. */
    public static final int FAILED = 100500;

    public final int code;
    public final Object data;
    /** Keys written next to code, msg and data (e.g. total_page of the flagship goods lists). */
    public final java.util.Map<String, Object> top = new java.util.LinkedHashMap<>();

    public Reply(int code, String msg, Object data) {
        super(msg, null, false, false);
        this.code = code;
        this.data = data;
    }

    public Reply(int code, String msg) {
        this(code, msg, null);
    }

    public static Reply ok(String msg, Object data) {
        return new Reply(0, msg, data);
    }
}
