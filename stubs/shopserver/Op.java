// Stand-in for the app's server (not available): one server operation, named by the "method" field.
package shopserver;

/**
 * One server operation. It returns the reply's data (a Map, List, String, number or null), or a
 * {@link Reply} to choose the code and msg itself; it throws a Reply for an error reply. For a
 * page (/page/name) it returns the HTML text.
 */
public interface Op {
    Object handle(Req r) throws Reply;
}
