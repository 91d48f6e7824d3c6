/*
 * Models the cart as a list of shop groups: each DataBean pairs one ShopInfoBean with a TotalBean
 * for the chosen rows and a list of ListBean cart rows. Flags and prices arrive as strings, while
 * counts and the selected total are primitives, so mixed checks need parsing first. Fields have
 * getters only, and unset ones stay null or 0.
 */
package com.example.txjfc.UI.Shouye.VO;

import java.util.List;

/**
 * Reply of User.getCartList: the user's cart, one entry per shop.
 */
public class gouwuche_dp_sp_shiju_list_vo {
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
        private ShopInfoBean shopInfo;
        private TotalBean total;
        /**
         * Rows of this shop; null when nothing filled it, so guard before iterating.
         */
        private List<ListBean> list;

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        public TotalBean getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ShopInfoBean {
            private String shopId;
            private String shopName;
            /**
             * Minimum order amount, numeric text.
             */
            private String postPrice;
            /**
             * "1" the shop offers self-pickup.
             */
            private String isZt;
            /**
             * "1" shows the coupon button.
             */
            private String isHavCoupon;
            /**
             * "1" open, "0" resting.
             */
            private String is_run;

            /**
             * Returns text, so parse it before checking a selected total: Double.parseDouble("20")
             * gives 20.0, and a selectedGoodsMoney of 18.5 then falls 1.5 short of that minimum.
             */
            public String getShopId() {
                return shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public String getPostPrice() {
                return postPrice;
            }

            public String getIsZt() {
                return isZt;
            }

            public String getIsHavCoupon() {
                return isHavCoupon;
            }

            /**
             * Compare with "1".equals(getIs_run()), which yields false for null instead of
             * throwing.
             */
            public String getIs_run() {
                return is_run;
            }
        }

        /**
         * Selected goods of this shop.
         */
        public static class TotalBean {
            /**
             * Primitives, so an unset total reads 0 and 0.0, the same as nothing selected.
             */
            private int selectedGoodsNumber;
            private double selectedGoodsMoney;

            public int getSelectedGoodsNumber() {
                return selectedGoodsNumber;
            }

            public double getSelectedGoodsMoney() {
                return selectedGoodsMoney;
            }
        }

        public static class ListBean {
            /**
             * Cart row id.
             */
            private String id;
            /**
             * Goods id, a different key from the cart row id above.
             */
            private String goods_id;
            private String goods_name;
            private String thumb_url;
            private String goods_price;
            private int number;
            /**
             * "1" selected, "0" not.
             */
            private String selected;

            public String getId() {
                return id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getThumb_url() {
                return thumb_url;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public int getNumber() {
                return number;
            }

            /**
             * Returns "1" or "0" as text, not a boolean; "1".equals(getSelected()) gives the
             * selected state and is false for null.
             */
            public String getSelected() {
                return selected;
            }
        }
    }
}
