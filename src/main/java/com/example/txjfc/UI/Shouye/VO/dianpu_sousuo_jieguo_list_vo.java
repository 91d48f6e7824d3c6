/*
 * Holds the reply of User.getShopGoodsList when a keyword is sent: a status code, a message and
 * the matching goods of one shop. Each goods has the same fields as the filter list except stock.
 */
package com.example.txjfc.UI.Shouye.VO;

import java.util.List;

/**
 * Reply of User.getShopGoodsList with a keyword: goods found in one shop.
 */
public class dianpu_sousuo_jieguo_list_vo {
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
        private String thumb_url;
        private String month_sale_number;
        private String sell_price;
        private CartInfoBean cartInfo;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb_url() {
            return thumb_url;
        }

        public String getMonth_sale_number() {
            return month_sale_number;
        }

        public String getSell_price() {
            return sell_price;
        }

        /**
         * May be null, so check it before calling getNumber. Its CartInfoBean is a type of its
         * own, distinct from the one in dianpu_shaixuan_list_vo.
         */
        public CartInfoBean getCartInfo() {
            return cartInfo;
        }

        /**
         * The user's cart quantity of this goods.
         */
        public static class CartInfoBean {
            private int number;

            public int getNumber() {
                return number;
            }
        }
    }
}
