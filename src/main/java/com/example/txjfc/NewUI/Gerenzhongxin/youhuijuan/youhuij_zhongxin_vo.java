/*
 * Holds the parsed reply of the coupon centre: code, message and one DataBean per offered coupon.
 * Unlike the user's coupon reply, its keys are camelCase, and the field names have to keep
 * matching them.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.youhuijuan;

import java.util.List;

/**
 * Reply of the coupon centre list: coupons the user can take.
 */
public class youhuij_zhongxin_vo {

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
     * One offered coupon together with its distributor's id and name; every value, flags and
     * amounts alike, is a string.
     */
    public static class DataBean {

        private String id;
        private String money;
        private String useMinMoney;
        private String startTimeText;
        private String endTimeText;
        private String useGoodsIds;
        private String distributorName;
        private String havCoupon;
        private String distributorId;

        public String getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getUseMinMoney() {
            return useMinMoney;
        }

        public String getStartTimeText() {
            return startTimeText;
        }

        public String getEndTimeText() {
            return endTimeText;
        }

        public String getUseGoodsIds() {
            return useGoodsIds;
        }

        public String getDistributorName() {
            return distributorName;
        }

        public String getHavCoupon() {
            return havCoupon;
        }

        public String getDistributorId() {
            return distributorId;
        }
    }
}
