package com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean;

/**
 * Reply of FlagshipCart.cartAdd; only code is read.
 */
public class QjdAddCatJB {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
