/*
 * Holds a parsed member-card list reply whose data has one DataBean per shop card. code and msg
 * describe the outcome, and getData returns the list as parsed, so it is null when the reply
 * carries none.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.bean;

import java.util.List;

/**
 * Reply of the member-card list: one entry per shop card.
 */
public class VipCardsListJB {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One list entry, with every field kept as a string, including shopId.
     */
    public static class DataBean {

        private String logo;
        private String shopName;
        private String shopId;

        public String getLogo() {
            return logo;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopId() {
            return shopId;
        }
    }
}
