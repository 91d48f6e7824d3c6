package com.example.txjfc.NewUI.Gerenzhongxin.bean;

/**
 * Reply whose data is a plain string: the customer-service phone, and the replies of
 * User.delFavShop and User.delFavGoods.
 */
public class constomerTelJB {

    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
