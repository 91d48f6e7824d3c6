/*
 * Models one flagship order from the order detail reply: consignee and buyer note, amounts, four
 * stage texts, a status code, a close deadline and pay link, the selling store, the goods lines
 * and the parcel. Everything is getter-only and kept as a string except the long deadline. Status
 * checks therefore compare strings, and sums must be parsed.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean;

import java.util.List;

/**
 * Reply of User.detail: a flagship order, with its goods and parcel.
 */
public class QjdOrderDetialJB {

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

    public static class DataBean {

        private String shop_id;
        private String order_sn;
        /**
         * Consignee.
         */
        private String name;
        private String mobile;
        private String address;
        /**
         * Buyer's note.
         */
        private String msg;
        /**
         * Goods subtotal, shipping fee and total, as strings. Nothing here checks that
         * goods_amount plus fee equals amount.
         */
        private String goods_amount;
        private String fee;
        private String amount;
        /**
         * Each of these is ready-made display text, not a timestamp, so it cannot be compared or
         * reformatted without parsing.
         */
        private String create_time_text;
        private String pay_time_text;
        private String post_time_text;
        private String finish_time_text;
        /**
         * "10" unpaid, "-10" closed, "20" paid, "30" shipped, "40" received, "50" reviewed.
         */
        private String showStatus;
        /**
         * Unix seconds at which an unpaid order closes.
         */
        private long autoCloseExpireTime;
        private String payUrl;
        private FlagshipInfoBean flagshipInfo;
        private List<GoodsListBean> goodsList;
        /**
         * Courier logo, without the scheme.
         */
        private String postImg;
        private String postPhone;
        private String post_sn;
        private String postCompany;

        public String getShop_id() {
            return shop_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getMsg() {
            return msg;
        }

        public String getGoods_amount() {
            return goods_amount;
        }

        public String getFee() {
            return fee;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreate_time_text() {
            return create_time_text;
        }

        public String getPay_time_text() {
            return pay_time_text;
        }

        public String getPost_time_text() {
            return post_time_text;
        }

        public String getFinish_time_text() {
            return finish_time_text;
        }

        /**
         * Returns the raw code string, so compare it with equals and not ==. For example,
         * "-10".equals(getShowStatus()) tests for a closed order.
         */
        public String getShowStatus() {
            return showStatus;
        }

        /**
         * The value is in seconds, so a countdown needs getAutoCloseExpireTime() * 1000 -
         * System.currentTimeMillis(). If the value is 600 beyond the current Unix second, that
         * gives 600000 ms, or 10 minutes. A result at or below 0 means the deadline has passed.
         */
        public long getAutoCloseExpireTime() {
            return autoCloseExpireTime;
        }

        public String getPayUrl() {
            return payUrl;
        }

        public FlagshipInfoBean getFlagshipInfo() {
            return flagshipInfo;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        /**
         * A scheme has to be prepended before this value can be loaded as an image.
         */
        public String getPostImg() {
            return postImg;
        }

        public String getPostPhone() {
            return postPhone;
        }

        public String getPost_sn() {
            return post_sn;
        }

        public String getPostCompany() {
            return postCompany;
        }

        public static class FlagshipInfoBean {

            private String id;
            private String name;
            private String telephone;
            /**
             * "0" store, "1" old-liquor zone, "2" self-operated zone.
             */
            private String is_self;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTelephone() {
                return telephone;
            }

            /**
             * This is a string code, so compare it with equals. For example,
             * "1".equals(getIs_self()) tests for the old-liquor zone.
             */
            public String getIs_self() {
                return is_self;
            }
        }

        public static class GoodsListBean {

            private String goods_id;
            private String goods_name;
            private String thumb;
            private String goods_price;
            /**
             * Quantity, as a string; a line total needs both number and goods_price parsed first.
             */
            private String number;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getThumb() {
                return thumb;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getNumber() {
                return number;
            }
        }
    }
}
