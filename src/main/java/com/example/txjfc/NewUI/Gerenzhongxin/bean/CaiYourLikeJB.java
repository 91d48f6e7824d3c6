/*
 * Holds the "guess you like" reply: code, msg and a list of goods, each with a name, monthly
 * sales, price and thumbnail. Every item field is text.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.bean;

import java.util.List;

/**
 * Reply of Goods.getLoveList ("guess you like"). code is a string here.
 */
public class CaiYourLikeJB {

    /**
     * Declared as a String, unlike the int code in most sibling beans, so compare it with equals.
     */
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        /**
         * monthSale and price are text; they must be parsed before any arithmetic.
         */
        private String monthSale;
        private String price;
        private String thumb;

        public String getName() {
            return name;
        }

        public String getMonthSale() {
            return monthSale;
        }

        public String getPrice() {
            return price;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
