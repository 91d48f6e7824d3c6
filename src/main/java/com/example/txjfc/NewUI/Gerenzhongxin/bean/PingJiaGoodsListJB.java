/*
 * Holds the goods of an order being reviewed: a String code, msg and data.goodsList. Each item
 * carries only a goods id and a thumbnail.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.bean;

import java.util.List;

/**
 * Reply of User.orderGoodsList: the goods of an order to review. code is a string here.
 */
public class PingJiaGoodsListJB {

    /**
     * Declared as a String, like CaiYourLikeJB's code, so compare it with equals and not as an
     * int.
     */
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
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
         * Null when the key is absent, because no default list is created; check before iterating.
         */
        private List<GoodsListBean> goodsList;

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public static class GoodsListBean {

            private String goods_id;
            private String thumb;

            public String getGoods_id() {
                return goods_id;
            }

            public String getThumb() {
                return thumb;
            }
        }
    }
}
