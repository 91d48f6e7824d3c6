/*
 * Holds the self-operated zone's goods, where data is a plain list of goods beans with no wrapper
 * object. Each goods item has an id, a title, an image, service texts, a price and a unit. Missing
 * keys leave values null.
 */
package com.example.txjfc.Flagship_storeUI.LHW.VO;

import java.util.List;

/**
 * Reply of Flagship.getSelfGoods: goods of the self-operated zone.
 */
public class ziying_shangpin_vo {

    private int code;
    private String msg;
    /**
     * A list directly, so a null check covers the whole reply body.
     */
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
        private String title;
        private String img;
        /**
         * Service texts per goods item; null when absent.
         */
        private List<String> service;
        /**
         * Price as text; parse it before doing any arithmetic.
         */
        private String goods_price;
        private String unit;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public List<String> getService() {
            return service;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getUnit() {
            return unit;
        }
    }
}
