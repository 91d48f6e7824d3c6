/*
 * Holds the parsed favourite-goods reply: data lists one DataBean per goods item, and code and msg
 * give the outcome.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.collection;

import java.util.List;

/**
 * Reply of User.getFavGoodsList: the favourite goods.
 */
public class shoucang_vo {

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
     * One favourite item. sell_price stays a string as received, and flag is a string too, so
     * checks against its value need equals rather than ==.
     */
    public static class DataBean {

        private String goods_thumb;
        private String goods_name;
        private String sell_price;
        private String goods_id;
        /**
         * "1" flagship goods.
         */
        private String flag;

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getSell_price() {
            return sell_price;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getFlag() {
            return flag;
        }
    }
}
