/*
 * Holds the reply of Group.getGoodsList: a status code, a message and one page of goods. Each
 * goods has an id, thumbnail, title, group and market price, and sales count.
 */
package com.example.txjfc.Spell_groupUI.newSpellGroup.javaBean;

import java.util.List;

/**
 * Reply of Group.getGoodsList: one page of group-buy goods.
 */
public class NewSpellGoodsJB {
    private int code;
    private String msg;
    /**
     * One DataBean per goods on the page. Nothing here marks the last page, so the caller must
     * judge it from the list size.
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
        private String thumb;
        private String title;
        private String groupPrice;
        private String marketPrice;
        private String saleNumber;

        public String getId() {
            return id;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getGroupPrice() {
            return groupPrice;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getSaleNumber() {
            return saleNumber;
        }
    }
}
