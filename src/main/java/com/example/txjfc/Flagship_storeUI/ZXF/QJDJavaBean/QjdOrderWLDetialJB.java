/*
 * Holds a parcel's tracking reply: courier logo and phone, tracking number, order number, company
 * name and a list of steps. Each step splits its moment into separate date and time strings beside
 * the remark text. Because the list comes newest first, its last element is the earliest step.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean;

import java.util.List;

/**
 * Reply of FlagshipOrder.getLogisticsInfo: a parcel and its tracking steps.
 */
public class QjdOrderWLDetialJB {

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

        /**
         * Courier logo, without the scheme.
         */
        private String postImg;
        private String postPhone;
        /**
         * Tracking number.
         */
        private String no;
        private String orderSn;
        private String company;
        /**
         * Newest step first.
         */
        private List<ListBean> list;

        public String getPostImg() {
            return postImg;
        }

        public String getPostPhone() {
            return postPhone;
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

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * Date and time are separate strings; nothing here combines or validates them.
             */
            private String date;
            private String time;
            private String remark;

            public String getDate() {
                return date;
            }

            public String getTime() {
                return time;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
