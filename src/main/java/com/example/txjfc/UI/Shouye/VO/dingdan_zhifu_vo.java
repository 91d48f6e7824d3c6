package com.example.txjfc.UI.Shouye.VO;

/**
 * What the payment page passes to the app's init_init bridge when it is done, for example
 * {"type":1,"page":"orderInfo","orderId":"12"}. Not a server reply.
 */
public class dingdan_zhifu_vo {
    /**
     * "index", "orderList" or "orderInfo".
     */
    private String page;
    private String orderId;

    public String getPage() {
        return page;
    }

    public String getOrderId() {
        return orderId;
    }
}
