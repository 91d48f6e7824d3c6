/*
 * Holds one parsed page of the order-list reply: data lists one DataBean per order, with its
 * status, shop, amount, goods thumbnails and several string flags.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.order.dingdan_vo;

import java.util.List;

/**
 * Reply of User.orderList: one page of the user's orders.
 */
public class dingdan_quanbu_list {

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
     * One order. Its flags are strings, so isZtOrder, model and isSelf must be compared by value
     * with equals rather than ==.
     */
    public static class DataBean {

        private String id;
        private String orderStatusTxt;
        private String shopName;
        private String amount;
        /**
         * showStatus is a nested object, not a plain string: it pairs a status value with its
         * display text.
         */
        private ShowStatusBean showStatus;
        /**
         * "1" self-pickup, "0" delivery.
         */
        private String isZtOrder;
        private String payUrl;
        /**
         * "" for platform flash-sale orders.
         */
        private String shopId;
        /**
         * "flagship" for flagship orders.
         */
        private String model;
        /**
         * "0" flagship store, "1" old-liquor zone, "2" self-operated zone.
         */
        private String isSelf;
        private String isSelfText;
        /**
         * Each goods line carries only a thumbnail URL. HorizontalListViewAdapter takes a String
         * array of URLs, so these thumbs have to be copied out of the list before it can show
         * them.
         */
        private List<OrderGoodsBean> orderGoods;
        /**
         * goodsNumber, like amount, stays a string as received, so counts and totals need parsing
         * before any arithmetic.
         */
        private String goodsNumber;
        private String zqTimeTxt;

        public String getId() {
            return id;
        }

        public String getOrderStatusTxt() {
            return orderStatusTxt;
        }

        public String getShopName() {
            return shopName;
        }

        public String getAmount() {
            return amount;
        }

        public ShowStatusBean getShowStatus() {
            return showStatus;
        }

        public String getIsZtOrder() {
            return isZtOrder;
        }

        public String getPayUrl() {
            return payUrl;
        }

        public String getShopId() {
            return shopId;
        }

        public String getModel() {
            return model;
        }

        public String getIsSelf() {
            return isSelf;
        }

        public String getIsSelfText() {
            return isSelfText;
        }

        public List<OrderGoodsBean> getOrderGoods() {
            return orderGoods;
        }

        public String getGoodsNumber() {
            return goodsNumber;
        }

        public String getZqTimeTxt() {
            return zqTimeTxt;
        }

        /**
         * Keeps the status value and its text together, so a screen can branch on showStatus while
         * showing showStatusText.
         */
        public static class ShowStatusBean {

            private String showStatus;
            private String showStatusText;

            public String getShowStatus() {
                return showStatus;
            }

            public String getShowStatusText() {
                return showStatusText;
            }
        }

        public static class OrderGoodsBean {

            private String thumb;

            public String getThumb() {
                return thumb;
            }
        }
    }
}
