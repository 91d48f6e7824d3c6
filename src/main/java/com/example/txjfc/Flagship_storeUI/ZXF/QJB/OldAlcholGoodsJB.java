/*
 * Holds the old-liquor zone goods reply: code and msg, then a list of DataBean goods entries.
 * Every field has only a getter, so a value nothing fills reads as 0 or null.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.QJB;

import java.util.List;

/**
 * Reply of Flagship.getAgeingGoods: recommended goods of the old-liquor zone.
 */
public class OldAlcholGoodsJB {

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
        private String title;
        private String img;
        private String desc;
        /**
         * Price, unit and sale count are kept as strings and nothing here parses them, so a caller
         * doing arithmetic must parse them and handle null or non-numeric text.
         */
        private String goods_price;
        private String unit;
        private String sale_number;
        private List<String> service;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getDesc() {
            return desc;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getUnit() {
            return unit;
        }

        public String getSale_number() {
            return sale_number;
        }

        public List<String> getService() {
            return service;
        }
    }
}
