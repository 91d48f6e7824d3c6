// Stand-in for the app's server (not available): a top-level shop category (seed data).
package shopserver;

public class Category {
    public String id;
    public String name;
    /** Image path under the server ("/img/..."). */
    public String thumb;
}
