// Stand-in for the app's server (not available): a registered user.
package shopserver;

import java.util.LinkedHashMap;
import java.util.Map;

public class User {
    public String id;
    public String mobile;
    public String password;
    public String nickname;
    /** "0" not given, "1" male, "2" female. */
    public String sex = "0";
    /** Path of the avatar under the server ("/img/..."); "" = the generated default. */
    public String face = "";
    /** Third-party accounts bound to this user: openId → platform ("qq", "wx"). */
    public Map<String, String> openIds = new LinkedHashMap<>();
    /** Push registration id sent at the last login. */
    public String jgRegId = "";
}
