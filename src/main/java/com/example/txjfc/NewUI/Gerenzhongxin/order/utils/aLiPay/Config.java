/*
 * Holds static string constants for application IDs, a partner ID, a QQ secret and an RSA private
 * key, which other code reads; the class has no logic.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.order.utils.aLiPay;

public class Config {
    public static final String APPID = "YOUR_ALIPAY_APP_ID";
    public static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";



    public static final String WX_APPID = "YOUR_WX_APP_ID";
    public static final String QQ_APPID = "YOUR_QQ_APP_ID";
    public static final String QQ_SECRET="YOUR_QQ_SECRET";
    public static final String TX_BUGLY = "YOUR_BUGLY_APP_ID";

    public static final String PARTNER_ID = "YOUR_PARTNER_ID";
}
