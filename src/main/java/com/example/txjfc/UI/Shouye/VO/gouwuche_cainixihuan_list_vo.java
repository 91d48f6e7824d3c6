/*
 * Carries a status code, a message and a list of goods entries whose fields, price and monthSale
 * included, are all strings; nothing here parses or checks them, and unset fields stay null or 0.
 */
package com.example.txjfc.UI.Shouye.VO;

import java.util.List;

/**
 * Reply of Goods.getLoveList: the goods suggested under the cart.
 */
public class gouwuche_cainixihuan_list_vo {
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
        private String thumb;
        private String name;
        /**
         * Price as text; parse it before any arithmetic, since an empty string makes
         * Double.parseDouble throw.
         */
        private String price;
        private String monthSale;

        public String getId() {
            return id;
        }

        public String getThumb() {
            return thumb;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getMonthSale() {
            return monthSale;
        }
    }
}
