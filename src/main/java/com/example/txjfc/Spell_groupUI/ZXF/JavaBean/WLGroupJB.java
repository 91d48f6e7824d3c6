/*
 * Holds the parsed shipment reply of a group order: code, message, and one DataBean with courier,
 * tracking and status fields plus the trace rows.
 */
package com.example.txjfc.Spell_groupUI.ZXF.JavaBean;

import java.util.List;

/**
 * Reply of Group.getLogisticsInfo: the shipment of a group order.
 */
public class WLGroupJB {
    private int code;
    private String msg;
    /**
     * A single object, not a list: one shipment per reply.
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
        /**
         * Courier phone.
         */
        private String phone;
        /**
         * Tracking number.
         */
        private String no;
        private String orderSn;
        private String company;
        /**
         * "0" shows the first row plain and the second highlighted.
         */
        private String status;
        /**
         * Trace rows, latest first.
         */
        private List<ListBean> list;

        public String getPhone() {
            return phone;
        }

        public String getNo() {
            return no;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getCompany() {
            return company;
        }

        public String getStatus() {
            return status;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One trace row; time and date arrive as separate strings.
         */
        public static class ListBean {
            private String time;
            private String date;
            private String remark;

            public String getTime() {
                return time;
            }

            public String getDate() {
                return date;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
