/*
 * Holds one order's detail reply: an int code, msg and a single DataBean. The DataBean describes
 * the order: status, delivery mode, invoice, amounts, time texts and flags. Nested beans hold the
 * shop, the buyer's location, the rider, the post contact and the goods lines. Apart from model
 * and expireTime, every flag, amount and coordinate is a String. Nothing here assigns a field, so
 * a key missing from the reply leaves null or 0.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.bean;

import java.util.List;

/**
 * Reply of User.orderInfo: an ordinary or flash-sale order with its shop, delivery and goods.
 */
public class DaifuDeTialJB {

    /**
     * Numeric here, while CaiYourLikeJB and PingJiaGoodsListJB carry a String code.
     */
    private int code;
    private String msg;
    /**
     * One object, not a list; null if the reply has no data, so check it before calling any getter
     * on it.
     */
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

        private String id;
        /**
         * 2 for flash-sale goods.
         */
        private int model;
        /**
         * "1" self-pickup order.
         */
        private String isZtOrder;
        /**
         * "0" no refund.
         */
        private String refundStatus;
        private String refundCause;
        /**
         * orderStatusTxt is display text, while the coded status lives one level down, in
         * orderStatus.showStatus.
         */
        private String orderStatusTxt;
        private OrderStatusBean orderStatus;
        /**
         * Counts and money, here and in discountAmount, fee, amount and tips, are text. Parse them
         * first, for example with new BigDecimal(goodsAmount); a blank value throws
         * NumberFormatException.
         */
        private String goodsNumber;
        private String goodsAmount;
        /**
         * Unix seconds at which an unpaid order closes.
         */
        private long expireTime;
        /**
         * Reservation time; "" when none.
         */
        private String yyTime;
        /**
         * "10" express, "20" platform delivery, "30" self-pickup.
         */
        private String postType;
        private String postTypeTxt;
        private String payTypeTxt;
        /**
         * "0" no invoice.
         */
        private String isReceipt;
        /**
         * Invoice details; isReceipt says whether there is an invoice to show.
         */
        private ReceiptTxtBean receiptTxt;
        /**
         * Express number; "" when none.
         */
        private String postSn;
        /**
         * Both self-pickup markers, isZtOrder "1" and postType "30", are separate strings, and
         * each is checked on its own.
         */
        private ShopInfoBean shopInfo;
        private String discountAmount;
        private String fee;
        private String amount;
        /**
         * Delivery surcharge.
         */
        private String tips;
        private String payUrl;
        private String userAddress;
        private String zqTimeTxt;
        /**
         * Pickup contact.
         */
        private String mobile;
        /**
         * Navigation URL.
         */
        private String gdUrl;
        private String payTimeTxt;
        private String createTimeTxt;
        private String orderSn;
        private String finishTimeText;
        /**
         * Buyer's note.
         */
        private String msg;
        private LocationBean location;
        private DdInfoBean ddInfo;
        private PostInfoBean postInfo;
        /**
         * Null when the key is absent, because no default list is created; check before iterating.
         */
        private List<GoodsListBean> goodsList;

        public String getId() {
            return id;
        }

        public int getModel() {
            return model;
        }

        public String getIsZtOrder() {
            return isZtOrder;
        }

        public String getRefundStatus() {
            return refundStatus;
        }

        public String getRefundCause() {
            return refundCause;
        }

        public String getOrderStatusTxt() {
            return orderStatusTxt;
        }

        public OrderStatusBean getOrderStatus() {
            return orderStatus;
        }

        public String getGoodsNumber() {
            return goodsNumber;
        }

        public String getGoodsAmount() {
            return goodsAmount;
        }

        /**
         * Seconds, not milliseconds: remaining time is expireTime minus System.currentTimeMillis()
         * / 1000. For example, expireTime 1000 with the clock at 940 seconds leaves 60 seconds;
         * zero or less means the order has closed.
         */
        public long getExpireTime() {
            return expireTime;
        }

        public String getYyTime() {
            return yyTime;
        }

        public String getPostType() {
            return postType;
        }

        public String getPostTypeTxt() {
            return postTypeTxt;
        }

        public String getPayTypeTxt() {
            return payTypeTxt;
        }

        public String getIsReceipt() {
            return isReceipt;
        }

        public ReceiptTxtBean getReceiptTxt() {
            return receiptTxt;
        }

        public String getPostSn() {
            return postSn;
        }

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        public String getFee() {
            return fee;
        }

        public String getAmount() {
            return amount;
        }

        public String getTips() {
            return tips;
        }

        public String getPayUrl() {
            return payUrl;
        }

        public String getUserAddress() {
            return userAddress;
        }

        public String getZqTimeTxt() {
            return zqTimeTxt;
        }

        public String getMobile() {
            return mobile;
        }

        public String getGdUrl() {
            return gdUrl;
        }

        public String getPayTimeTxt() {
            return payTimeTxt;
        }

        public String getCreateTimeTxt() {
            return createTimeTxt;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getFinishTimeText() {
            return finishTimeText;
        }

        /**
         * Returns the buyer's note. It is unrelated to the reply message returned by the outer
         * class's getMsg, despite the shared name.
         */
        public String getMsg() {
            return msg;
        }

        public LocationBean getLocation() {
            return location;
        }

        public DdInfoBean getDdInfo() {
            return ddInfo;
        }

        public PostInfoBean getPostInfo() {
            return postInfo;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        /**
         * Wraps a single coded status string; the same name, showStatus, appears in
         * OrderStatusChangeJB's OrderInfoBean.
         */
        public static class OrderStatusBean {

            private String showStatus;

            public String getShowStatus() {
                return showStatus;
            }
        }

        public static class ReceiptTxtBean {

            /**
             * "1" personal, "2" company.
             */
            private String type;
            private String name;
            private String sn;

            public String getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getSn() {
                return sn;
            }
        }

        /**
         * Coordinates are strings. Double.parseDouble them before drawing, and treat lng "0" as
         * unknown rather than as a real position.
         */
        public static class ShopInfoBean {

            /**
             * "" for platform flash-sale orders.
             */
            private String shopId;
            private String name;
            private String telephone;
            private String address;
            private String logo;
            private String lat;
            /**
             * "0" when unknown.
             */
            private String lng;

            public String getShopId() {
                return shopId;
            }

            public String getName() {
                return name;
            }

            public String getTelephone() {
                return telephone;
            }

            public String getAddress() {
                return address;
            }

            public String getLogo() {
                return logo;
            }

            /**
             * Same type as the rider's lat, which may be "" when there is no rider.
             */
            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }
        }

        /**
         * The buyer's point.
         */
        public static class LocationBean {

            /**
             * "0" when unknown.
             */
            private String lat;
            private String lng;

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }
        }

        /**
         * The rider.
         */
        public static class DdInfoBean {

            /**
             * "2" going to the shop, "3" delivering.
             */
            private String statusCode;
            private String phone;
            private String name;
            /**
             * "" when no rider.
             */
            private String lat;
            private String lng;

            public String getStatusCode() {
                return statusCode;
            }

            public String getPhone() {
                return phone;
            }

            public String getName() {
                return name;
            }

            /**
             * Returns "" when there is no rider. Check isEmpty before Double.parseDouble, which
             * throws NumberFormatException on an empty string.
             */
            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }
        }

        /**
         * Holds a mobile separate from DataBean.mobile, the pickup contact; the two are read
         * through different getters.
         */
        public static class PostInfoBean {

            private String mobile;

            public String getMobile() {
                return mobile;
            }
        }

        /**
         * Uses snake_case names (goods_id, total_price), unlike the rest of this bean. It shares
         * goods_id and thumb with PingJiaGoodsListJB's GoodsListBean but is a separate type.
         */
        public static class GoodsListBean {

            private String goods_id;
            private String name;
            private String number;
            private String total_price;
            private String thumb;

            public String getGoods_id() {
                return goods_id;
            }

            public String getName() {
                return name;
            }

            public String getNumber() {
                return number;
            }

            /**
             * Text like number: multiplying or summing lines requires parsing both.
             */
            public String getTotal_price() {
                return total_price;
            }

            public String getThumb() {
                return thumb;
            }
        }
    }
}
