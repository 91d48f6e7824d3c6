// Stand-in for the app's server (not available): an order that a payment can settle.
package shopserver;

/**
 * An order waiting for payment. The parts that create orders put them into Store.payables under
 * their order id; they stay unpaid until a test calls ShopServer.markPaid(orderId).
 */
public interface Payable {
    /** Moves the order from unpaid to its paid state. */
    void markPaid();
}
