/*
 * Holds a parsed member-card detail reply. code and msg describe the outcome, and data carries the
 * single card's fields, each kept as a string and read through getters only.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.bean;

/**
 * Reply of a member-card detail.
 */
public class VipCardDetialJB {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The card itself. With no setters here, any field the reply does not fill stays null.
     */
    public static class DataBean {

        private String logo;
        /**
         * Card number, drawn as a barcode.
         */
        private String cardCode;
        private String shopName;
        private String descUrl;

        public String getLogo() {
            return logo;
        }

        public String getCardCode() {
            return cardCode;
        }

        public String getShopName() {
            return shopName;
        }

        public String getDescUrl() {
            return descUrl;
        }
    }
}
