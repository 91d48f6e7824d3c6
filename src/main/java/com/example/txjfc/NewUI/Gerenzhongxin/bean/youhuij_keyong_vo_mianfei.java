/*
 * Holds the parsed coupon-offer reply: data is a list of coupons, one DataBean each, and code and
 * msg describe the outcome.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.bean;

import java.util.List;

/**
 * Reply of User.couponCanGetList: the coupons offered after an order is received.
 */
public class youhuij_keyong_vo_mianfei {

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
     * One offered coupon. Amounts (money, use_min_money) and times (start_time, end_time) stay
     * strings as received, so any arithmetic or date handling must convert them first. Getters
     * return null for fields the reply did not fill.
     */
    public static class DataBean {

        private String id;
        private String shopName;
        private String use_min_money;
        private String start_time;
        private String end_time;
        private String money;
        private String use_goods;

        public String getId() {
            return id;
        }

        public String getShopName() {
            return shopName;
        }

        public String getUse_min_money() {
            return use_min_money;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getMoney() {
            return money;
        }

        public String getUse_goods() {
            return use_goods;
        }
    }
}
