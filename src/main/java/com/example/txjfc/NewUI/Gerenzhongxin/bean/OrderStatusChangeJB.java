/*
 * Holds the reply to a status change: an int code, msg and data.orderInfo. orderInfo's showStatus
 * and showStatusText give the order's new coded status and its display text.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.bean;

/**
 * Reply of User.orderStatusSetting and FlagshipOrder.statusSetting: the order's new status.
 */
public class OrderStatusChangeJB {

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

        private OrderInfoBean orderInfo;

        public OrderInfoBean getOrderInfo() {
            return orderInfo;
        }

        /**
         * showStatus matches the field in DaifuDeTialJB's OrderStatusBean; showStatusText adds the
         * display text for it.
         */
        public static class OrderInfoBean {

            private String showStatus;
            private String showStatusText;

            public String getShowStatus() {
                return showStatus;
            }

            public String getShowStatusText() {
                return showStatusText;
            }
        }
    }
}
