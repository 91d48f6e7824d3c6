package com.example.txjfc.UI.Shouye.VO.shouhe;

import java.util.List;

/**
 * Reply of User.getShopList for the shop list of the home tab.
 */
public class shouye_list_vo_xin {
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

    public static class DataBean {
        private String id;
        private String logo_url;
        private String name;
        /**
         * Distance as display text, for example "1.2km".
         */
        private String distance;
        /**
         * Numeric text, for example "4.5".
         */
        private String score;
        private String post_price;
        private String month_sale_number;
        /**
         * "1" open, "0" resting.
         */
        private String is_run;
        /**
         * "" hides the coupon tag.
         */
        private String coupon;
        private String isFull;
        private String postType;
        private List<CouponListBean> couponList;

        public String getId() {
            return id;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public String getName() {
            return name;
        }

        public String getDistance() {
            return distance;
        }

        public String getScore() {
            return score;
        }

        public String getPost_price() {
            return post_price;
        }

        public String getMonth_sale_number() {
            return month_sale_number;
        }

        public String getIs_run() {
            return is_run;
        }

        public String getCoupon() {
            return coupon;
        }

        public String getIsFull() {
            return isFull;
        }

        public String getPostType() {
            return postType;
        }

        public List<CouponListBean> getCouponList() {
            return couponList;
        }

        public static class CouponListBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
