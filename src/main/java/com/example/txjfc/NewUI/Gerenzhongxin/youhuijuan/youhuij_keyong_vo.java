/*
 * Holds the parsed reply of the user's coupon list: a status code, a message and one DataBean per
 * coupon. The field names match the reply's keys, which are snake_case here, so renaming a field
 * breaks that match.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.youhuijuan;

import java.util.List;

/**
 * Reply of User.myCouponList: the user's coupons.
 */
public class youhuij_keyong_vo {

    private int code;
    private String msg;
    /**
     * getData returns this list as stored, without copying.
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

    /**
     * One coupon. Every value, amounts and dates included, is kept as text, so numeric use needs
     * parsing first.
     */
    public static class DataBean {

        private String id;
        private String title;
        private String use_min_money;
        private String start_time_text;
        private String end_time_text;
        private String shop_id;
        private String money;
        private String type_text;
        private String use_goods_id;
        private String type;
        private String status;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUse_min_money() {
            return use_min_money;
        }

        public String getStart_time_text() {
            return start_time_text;
        }

        public String getEnd_time_text() {
            return end_time_text;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getMoney() {
            return money;
        }

        public String getType_text() {
            return type_text;
        }

        public String getUse_goods_id() {
            return use_goods_id;
        }

        public String getType() {
            return type;
        }

        public String getStatus() {
            return status;
        }
    }
}
