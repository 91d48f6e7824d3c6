/*
 * Holds the reply of Group.getInfo: a status code, a message and one group-buy goods with its
 * prices, unit, images, shop and the end of the current period. Every value is text, and each
 * getter returns it unchanged.
 */
package com.example.txjfc.Spell_groupUI.newSpellGroup.javaBean;

import java.util.List;

/**
 * Reply of Group.getInfo: one group-buy goods.
 */
public class NewSpellGoodDetialJB {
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
        private String id;
        private String unit;
        private String thumb;
        /**
         * Group and market prices are separate strings, so parse both before comparing them or
         * showing a saving.
         */
        private String groupPrice;
        private String marketPrice;
        /**
         * End of the current group period, epoch seconds.
         */
        private String endTime;
        private String title;
        private String shopIcon;
        private String shopName;
        /**
         * Description image URLs.
         */
        private List<String> descList;

        public String getId() {
            return id;
        }

        public String getUnit() {
            return unit;
        }

        public String getThumb() {
            return thumb;
        }

        public String getGroupPrice() {
            return groupPrice;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        /**
         * Multiply the parsed value by 1000 for millisecond APIs, e.g. "30" gives 30000.
         */
        public String getEndTime() {
            return endTime;
        }

        public String getTitle() {
            return title;
        }

        public String getShopIcon() {
            return shopIcon;
        }

        public String getShopName() {
            return shopName;
        }

        /**
         * May be null as well as empty, so check it before iterating.
         */
        public List<String> getDescList() {
            return descList;
        }
    }
}
