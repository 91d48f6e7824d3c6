// Stand-in for the app's server (not available): the holiday activity page (seed data).
package shopserver;

import java.util.ArrayList;
import java.util.List;

/** Content of the holiday activity page (Base.getAppActivityInfo). Image paths are under the server. */
public class AppActivity {
    public Share share = new Share();
    public List<Link> banner = new ArrayList<>();
    public List<Hot> hotList = new ArrayList<>();

    public static class Share {
        public String img = "";
        public String title = "";
        /** Mini-program path of the shared page. */
        public String path = "";
    }

    /** An image leading to a flagship goods (val = its id, "" = no link). */
    public static class Link {
        public String img = "";
        public String val = "";
    }

    public static class Hot {
        public String img = "";
        public List<Link> list = new ArrayList<>();
    }
}
