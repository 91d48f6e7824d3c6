/*
 * Holds the shop-list reply as a read-only tree: a status code and message, then one DataBean per
 * shop carrying that shop's goods and coupons in two nested lists. Nothing here parses or checks a
 * value; each getter hands back the stored field as it is, and shouye_list_vo_xin reuses the whole
 * shape by extending this class.
 */
package com.example.txjfc.UI.Shouye.VO.shouhe;

import java.util.List;

/**
 * Reply of User.getShopList: the shops with their matching goods (search result tabs, nearby
 * stores) and their coupons (the home tab's list, through shouye_list_vo_xin).
 */
public class shouye_list_vo {
    /**
     * A primitive int, so a reply that carries no code leaves 0 here, and callers cannot tell it
     * apart from a real 0.
     */
    private int code;
    private String msg;
    /**
     * Null rather than empty when nothing filled it, so callers check before iterating.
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
        private String logo_url;
        private String name;
        private String distance;
        /**
         * Numeric text.
         */
        private String score;
        /**
         * Amounts, counts and distances are all held as text here. A value such as "5.00" must be
         * parsed before arithmetic, and text that is not a number makes Double.parseDouble throw.
         */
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
        /**
         * "1" when the shop has a full-reduction offer.
         */
        private String isFull;
        /**
         * "" hides the delivery badge.
         */
        private String postType;
        /**
         * Either list may be null when absent, which callers must handle separately from an empty
         * list.
         */
        private List<GoodsListBean> goodsList;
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

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public List<CouponListBean> getCouponList() {
            return couponList;
        }

        public static class GoodsListBean {
            private String id;
            private String title;
            private String sell_price;
            private String thumb_url;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getSell_price() {
                return sell_price;
            }

            public String getThumb_url() {
                return thumb_url;
            }
        }

        /**
         * Carries only a name, so a coupon here can be shown as a label but has no id to act on.
         */
        public static class CouponListBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
