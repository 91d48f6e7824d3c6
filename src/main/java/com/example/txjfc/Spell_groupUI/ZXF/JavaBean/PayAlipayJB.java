package com.example.txjfc.Spell_groupUI.ZXF.JavaBean;

/**
 * Reply of Pay.alipay: data is the app id used for the payment.
 */
public class PayAlipayJB {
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
