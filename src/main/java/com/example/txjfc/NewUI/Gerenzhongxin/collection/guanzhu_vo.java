/*
 * Holds the parsed followed-shop reply: code and msg give the outcome, and data lists one DataBean
 * per shop.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.collection;

import java.util.List;

/**
 * Reply of User.getFavShopList: the followed shops.
 */
public class guanzhu_vo {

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
     * One followed shop. Every value, including post price, monthly sales, distance and score, is
     * kept as the received string. A list row can show these directly, but sorting or comparing
     * them needs a numeric parse first.
     */
    public static class DataBean {

        private String id;
        private String logo_url;
        private String name;
        private String post_price;
        private String month_sale_number;
        private String distance;
        private String score;

        public String getId() {
            return id;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public String getName() {
            return name;
        }

        public String getPost_price() {
            return post_price;
        }

        public String getMonth_sale_number() {
            return month_sale_number;
        }

        public String getDistance() {
            return distance;
        }

        public String getScore() {
            return score;
        }
    }
}
