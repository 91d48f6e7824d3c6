/*
 * Holds a shop's base info: a status code, a message and a DataBean with text fields, a nested
 * ShopInfoBean carrying only the phone, and two lists of single-name beans for services and
 * coupons. Nothing here formats or computes. Fields have getters only, and unset ones stay null.
 */
package com.example.txjfc.UI.Shouye.VO;

import java.util.List;

/**
 * Reply of User.getShopBaseInfo: a shop's address, hours, notice and services.
 */
public class shangpin_xiangqing_vo {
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
        private String name;
        private String address;
        private String office_time;
        private String notice;
        /**
         * Delivery type and minimum order come as strings, not codes or numbers, so any numeric
         * use needs parsing first.
         */
        private String post_type_text;
        private String post_price_text;
        /**
         * The phone sits in this nested bean, not on DataBean; a null shopInfo makes
         * getShopInfo().getMobile() throw NullPointerException.
         */
        private ShopInfoBean shopInfo;
        /**
         * Lists are null, not empty, when nothing filled them.
         */
        private List<ServerTypeTextBean> server_type_text;
        private List<CouponsBean> coupons;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getOffice_time() {
            return office_time;
        }

        public String getNotice() {
            return notice;
        }

        public String getPost_type_text() {
            return post_type_text;
        }

        public String getPost_price_text() {
            return post_price_text;
        }

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        public List<ServerTypeTextBean> getServer_type_text() {
            return server_type_text;
        }

        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        public static class ShopInfoBean {
            private String mobile;

            public String getMobile() {
                return mobile;
            }
        }

        public static class ServerTypeTextBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class CouponsBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
