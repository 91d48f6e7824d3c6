/*
 * Holds the recommended store reply: a list of stores, each with id, name, logo URL and a list of
 * goods tiles carrying id, thumbnail and price. All fields are strings read through getters.
 * Nothing limits how many goods a store's list holds, so a fixed-size tile row has to cap or pad
 * it.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean;

import java.util.List;

/**
 * Reply of Flagship.getRecFlagshipList: recommended stores with a few of their goods.
 */
public class QjdShopsKindsJB {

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

    public static class DataBean {

        private String id;
        private String name;
        private String logoUrl;
        /**
         * Goods of this store. This can be null if nothing fills it, so check it before iterating.
         */
        private List<GoodsListBean> goodsList;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public static class GoodsListBean {

            private String id;
            private String thumbUrl;
            private String goodsPrice;

            public String getId() {
                return id;
            }

            public String getThumbUrl() {
                return thumbUrl;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }
        }
    }
}
