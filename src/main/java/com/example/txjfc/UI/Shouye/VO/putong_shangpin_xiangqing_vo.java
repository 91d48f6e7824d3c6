/*
 * Holds one ordinary goods: a status code, a message and a DataBean with texts, prices, flags,
 * stock, anti-counterfeit images, one comment, coupon texts, service names and the shop's name and
 * logo. Flags come in two types: strings for is_customer_discount and comment_num, and ints for
 * is_customer_card and isFav, so each must be tested in its own way. Fields have getters only, and
 * unset ones stay null or 0.
 */
package com.example.txjfc.UI.Shouye.VO;

import java.util.List;

/**
 * Reply of User.getShopGoodsInfo: one ordinary goods of a shop.
 */
public class putong_shangpin_xiangqing_vo {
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
        private String shop_id;
        private String title;
        private String thumb_url;
        private String description;
        private String content;
        /**
         * Both prices are text; to show the member price only where it applies, test
         * is_customer_discount for "1" and then parse customer_price, where "9.90" gives 9.9.
         */
        private String sell_price;
        private String customer_price;
        /**
         * "1" member price applies, "0" not.
         */
        private String is_customer_discount;
        /**
         * 1 when the user holds the shop's member card.
         */
        private int is_customer_card;
        /**
         * 1 when the goods is in the user's favourites.
         */
        private int isFav;
        /**
         * Stock is text here, unlike the int stock in dianpu_vo's goods list, so Integer.parseInt
         * is needed to compare it with a number.
         */
        private String stock;
        private String unit;
        private String month_sale_number;
        /**
         * "" when there are no anti-counterfeit images.
         */
        private String security_img;
        /**
         * Image URLs to use when security_img is not empty; null when nothing filled it.
         */
        private List<String> security_img_url;
        /**
         * "0" hides the comments.
         */
        private String comment_num;
        /**
         * A single comment, not a list, and null when nothing filled it. Check comment_num first,
         * since "0" hides the comments, then check this for null before reading user_name,
         * user_face or content.
         */
        private CommentBean comment;
        /**
         * Null rather than empty when nothing filled them, so guard before iterating.
         */
        private List<CouponsBean> coupons;
        private List<ServerTextBean> server_text;
        private ShopInfoBean shopInfo;

        public String getShop_id() {
            return shop_id;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb_url() {
            return thumb_url;
        }

        public String getDescription() {
            return description;
        }

        public String getContent() {
            return content;
        }

        public String getSell_price() {
            return sell_price;
        }

        public String getCustomer_price() {
            return customer_price;
        }

        public String getIs_customer_discount() {
            return is_customer_discount;
        }

        public int getIs_customer_card() {
            return is_customer_card;
        }

        /**
         * Int flag, 1 for a favourite, so compare with == 1; an unset value reads 0, the same as
         * not a favourite.
         */
        public int getIsFav() {
            return isFav;
        }

        public String getStock() {
            return stock;
        }

        public String getUnit() {
            return unit;
        }

        public String getMonth_sale_number() {
            return month_sale_number;
        }

        public String getSecurity_img() {
            return security_img;
        }

        public List<String> getSecurity_img_url() {
            return security_img_url;
        }

        public String getComment_num() {
            return comment_num;
        }

        public CommentBean getComment() {
            return comment;
        }

        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        public List<ServerTextBean> getServer_text() {
            return server_text;
        }

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        public static class CommentBean {
            private String user_name;
            private String user_face;
            private String content;

            public String getUser_name() {
                return user_name;
            }

            public String getUser_face() {
                return user_face;
            }

            public String getContent() {
                return content;
            }
        }

        public static class CouponsBean {
            private String showText;

            public String getShowText() {
                return showText;
            }
        }

        public static class ServerTextBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class ShopInfoBean {
            private String name;
            private String logo;

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }
        }
    }
}
