// Stand-in for the app's server (not available): one line of a user's flagship cart.
package shopserver;

/** One line of a user's flagship cart (Store.flagshipCart): goods and spec with a quantity. */
public class FlagshipCartLine {
    public String id;
    public String userId;
    public String goodsId;
    /** FlagshipGoods.Spec id, "" for goods without specs. */
    public String specId = "";
    public int number;
    /** 1 selected for checkout, 0 not. */
    public int selected = 1;
}
