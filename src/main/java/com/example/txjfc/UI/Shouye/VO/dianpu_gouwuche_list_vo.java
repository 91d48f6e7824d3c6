/*
 * Holds the reply of User.getCartListByShopId: a status code, a message and a DataBean wrapping
 * the list of the user's cart rows in one shop. Each row has a row id, goods id, name, price and
 * quantity.
 */
package com.example.txjfc.UI.Shouye.VO;

import java.util.List;

/**
 * Reply of User.getCartListByShopId: the user's cart rows in one shop.
 */
public class dianpu_gouwuche_list_vo {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * Cart row id.
             */
            private String id;
            private String goods_id;
            private String goods_name;
            private String goods_price;
            /**
             * The quantity is an int while the price is text, so a row total is the parsed price
             * times number, e.g. "4.5" times 2 gives 9.0.
             */
            private int number;

            public String getId() {
                return id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public int getNumber() {
                return number;
            }
        }
    }
}
