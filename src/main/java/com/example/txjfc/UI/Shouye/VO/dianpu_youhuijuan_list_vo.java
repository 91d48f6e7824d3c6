/*
 * Wraps a status code, a message and a list of coupon entries, each a DataBean of text fields.
 * Fields have getters only, so nothing here sets them, and unset ones stay null or 0.
 */
package com.example.txjfc.UI.Shouye.VO;

import java.util.List;

/**
 * Reply of User.shopCouponList: a shop's coupons, with whether the user has claimed each.
 */
public class dianpu_youhuijuan_list_vo {
    private int code;
    private String msg;
    /**
     * Null rather than empty when nothing filled it, so guard before iterating.
     */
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

    public static class DataBean {
        private String id;
        private String name;
        private String type_text;
        /**
         * Both amounts are text; parse them with Double.parseDouble before comparing an order
         * total against use_min_money, since an empty string throws NumberFormatException.
         */
        private String use_min_money;
        private String money;
        private String start_time_text;
        private String end_time_text;
        /**
         * "0" not claimed, "1" claimed.
         */
        private String isHav;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType_text() {
            return type_text;
        }

        public String getUse_min_money() {
            return use_min_money;
        }

        public String getMoney() {
            return money;
        }

        public String getStart_time_text() {
            return start_time_text;
        }

        public String getEnd_time_text() {
            return end_time_text;
        }

        public String getIsHav() {
            return isHav;
        }
    }
}
