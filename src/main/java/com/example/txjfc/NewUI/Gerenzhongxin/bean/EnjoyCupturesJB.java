package com.example.txjfc.NewUI.Gerenzhongxin.bean;

/**
 * Reply of the share-poster page's coupon request; data is the text shown to the user.
 */
public class EnjoyCupturesJB {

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
