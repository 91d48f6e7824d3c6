/*
 * Holds one shop-page reply as a tree of plain objects: a status code, a message and one DataBean,
 * which carries the shop's own fields, a cart summary and four lists of nested beans. Every field
 * is private, with a getter and no setter or constructor, so nothing here assigns a value. Unset
 * fields keep Java defaults: null for strings, lists and beans, and 0 or 0.0 for numbers. Getters
 * return the stored references, so changing a returned list changes the list held here.
 */
package com.example.txjfc.UI.Shouye.VO;

import java.util.List;

/**
 * Reply of User.getShopInfo: shop header, coupons, recommended goods, categories, the first page of
 * goods and the user's cart in this shop.
 */
public class dianpu_vo {
    /**
     * As an int, an unset code reads 0, which cannot be told apart from a real 0.
     */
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

    /**
     * Price types differ inside this bean: post_price and RecGoodsBean.sell_price are doubles, but
     * GoodsBean.sell_price is a String, so parse the string side before comparing or adding them.
     */
    public static class DataBean {
        private String id;
        private String name;
        private String logo_url;
        private String mobile;
        private String notice;
        private String score;
        /**
         * "1" open, "0" resting.
         */
        private String is_run;
        /**
         * "1" the user follows the shop.
         */
        private String isFav;
        /**
         * 1 when the user holds the shop's member card.
         */
        private int is_customer_card;
        /**
         * "1" when pickup is allowed.
         */
        private String isZt;
        /**
         * Minimum order amount.
         */
        private double post_price;
        /**
         * Sales count as text; Integer.parseInt throws NumberFormatException on an empty or
         * non-integer string.
         */
        private String month_sale_number;
        /**
         * Full-reduction text, "" when none.
         */
        private String prefer;
        /**
         * Typed as DataBean.CartInfoBean, with count and money, not the per-goods
         * GoodsBean.CartInfoBean of the same simple name.
         */
        private CartInfoBean cartInfo;
        /**
         * These lists are null, not empty, when nothing filled them, so guard before iterating or
         * calling size().
         */
        private List<CouponsBean> coupons;
        private List<RecGoodsBean> rec_goods;
        private List<CatesBean> cates;
        private List<GoodsBean> goods;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNotice() {
            return notice;
        }

        public String getScore() {
            return score;
        }

        public String getIs_run() {
            return is_run;
        }

        public String getIsFav() {
            return isFav;
        }

        public int getIs_customer_card() {
            return is_customer_card;
        }

        public String getIsZt() {
            return isZt;
        }

        public double getPost_price() {
            return post_price;
        }

        public String getMonth_sale_number() {
            return month_sale_number;
        }

        public String getPrefer() {
            return prefer;
        }

        public CartInfoBean getCartInfo() {
            return cartInfo;
        }

        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        public List<RecGoodsBean> getRec_goods() {
            return rec_goods;
        }

        public List<CatesBean> getCates() {
            return cates;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * The user's cart in this shop.
         */
        public static class CartInfoBean {
            /**
             * Primitives, so an unset summary reads 0 and 0.0, the same as an empty cart.
             */
            private int goods_number;
            private double goods_money;

            public int getGoods_number() {
                return goods_number;
            }

            public double getGoods_money() {
                return goods_money;
            }
        }

        public static class CouponsBean {
            private String money;

            public String getMoney() {
                return money;
            }
        }

        public static class RecGoodsBean {
            private String id;
            private String title;
            private String thumb_url;
            private double sell_price;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getThumb_url() {
                return thumb_url;
            }

            public double getSell_price() {
                return sell_price;
            }
        }

        public static class CatesBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class GoodsBean {
            private String id;
            private String title;
            private String thumb_url;
            private String month_sale_number;
            /**
             * Price as text: Double.parseDouble("12.50") gives 12.5, and an empty string throws
             * NumberFormatException.
             */
            private String sell_price;
            /**
             * An unset stock reads 0, the same as sold out.
             */
            private int stock;
            /**
             * Here the simple name CartInfoBean means the nested GoodsBean.CartInfoBean below,
             * which shadows DataBean.CartInfoBean; code outside must write
             * dianpu_vo.DataBean.GoodsBean.CartInfoBean to name it.
             */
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

            public int getStock() {
                return stock;
            }

            public CartInfoBean getCartInfo() {
                return cartInfo;
            }

            /**
             * The user's cart quantity of this goods.
             */
            public static class CartInfoBean {
                /**
                 * Reads 0 when unset, the same as none in the cart.
                 */
                private int number;

                public int getNumber() {
                    return number;
                }
            }
        }
    }
}
