// Stand-in for the app's server (not available): a user's member card of a shop.
package shopserver;

/** A member card (Store.cards): one per user and shop, created by User.cardCreate. */
public class MemberCard {
    public String id;
    public String userId;
    public String shopId;
    /** The card number, all digits: what the card screen shows and draws as a CODE_128 barcode. */
    public String cardCode;
    /** Holder's name and phone as registered. */
    public String name;
    public String mobile;
    /** Epoch millis of the registration. */
    public long createdAt;
}
