/*
 * Holds the checkout data of one flash-sale item: a status code, a message and a DataBean with the
 * item's price, picture, title, the user's phone, the delivery flags and a nested ShopInfoBean for
 * the shop. Every DataBean field is a string, so the flags postType and model are compared as
 * text. Fields have getters only, and unset ones stay null or 0.
 */
package com.example.txjfc.UI.Shouye.VO;

/**
 * Reply of Skill.flow: checkout data of a flash-sale item.
 */
public class miaosha_tijiao_vo {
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
         * "1" pickup, "2" delivery.
         */
        private String postType;
        /**
         * "1" same-city pickup point, "2" logistics.
         */
        private String model;
        /**
         * Price as text; Double.parseDouble throws NumberFormatException on an empty string.
         */
        private String price;
        private String thumb;
        private String title;
        private String userMobile;
        /**
         * Agreement page.
         */
        private String xy_url;
        /**
         * Shop details; null when nothing filled it, so guard before reading id, name, mobile or
         * address.
         */
        private ShopInfoBean shopInfo;

        public String getPostType() {
            return postType;
        }

        public String getModel() {
            return model;
        }

        public String getPrice() {
            return price;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getXy_url() {
            return xy_url;
        }

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        public static class ShopInfoBean {
            private String id;
            private String name;
            private String mobile;
            private String address;

            public String getId() {
                return id;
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
        }
    }
}
