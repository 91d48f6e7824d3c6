/*
 * Holds one flagship goods detail: data carries prices, images, service texts, a preview comment,
 * specs, attributes and the selling store's info. The getters return the fields as they are with
 * no defaults, so a missing key yields null for Strings, lists and beans and 0 for ints. Callers
 * must handle null lists before indexing, including thumbList[0].
 */
package com.example.txjfc.Flagship_storeUI.LHW.VO;

import java.util.List;

/**
 * Reply of FlagshipGoods.getInfo: a flagship goods detail.
 */
public class qjd_shangpinxiangqing_vo {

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

        private String goods_id;
        private String title;
        private String thumbUrl;
        /**
         * Both prices are Strings, so parse them before comparing or formatting as numbers.
         */
        private String goodsPrice;
        private String marketPrice;
        /**
         * Fee as text, with no unit or format enforced here.
         */
        private String fee;
        /**
         * Sales count as a String, not an int.
         */
        private String sale_number;
        /**
         * 1 when the goods is in the user's favourites, else 0.
         */
        private int isFav;
        /**
         * Banner images; [0] is the share thumbnail.
         */
        private List<String> thumbList;
        /**
         * Service texts in reply order; null when absent.
         */
        private List<String> goodsServiceText;
        /**
         * Detail images.
         */
        private List<String> contentImgList;
        /**
         * Detail body address as text, kept alongside contentImgList.
         */
        private String bodyUrl;
        /**
         * Number of comments; "0" hides the comment preview.
         */
        private String commNum;
        /**
         * A single preview comment rather than a list; null when the reply has none.
         */
        private CommentBean comment;
        /**
         * Specs; empty for goods without specs.
         */
        private List<MorePriceBean> more_price;
        /**
         * Name and value pairs of the goods attributes, kept in reply order.
         */
        private List<AttrListBean> attrList;
        /**
         * The selling store's id, name, logo, phone, zone flag and follower count.
         */
        private FlagshipInfoBean flagshipInfo;

        public String getGoods_id() {
            return goods_id;
        }

        public String getTitle() {
            return title;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getFee() {
            return fee;
        }

        public String getSale_number() {
            return sale_number;
        }

        public int getIsFav() {
            return isFav;
        }

        public List<String> getThumbList() {
            return thumbList;
        }

        public List<String> getGoodsServiceText() {
            return goodsServiceText;
        }

        public List<String> getContentImgList() {
            return contentImgList;
        }

        public String getBodyUrl() {
            return bodyUrl;
        }

        public String getCommNum() {
            return commNum;
        }

        public CommentBean getComment() {
            return comment;
        }

        public List<MorePriceBean> getMore_price() {
            return more_price;
        }

        public List<AttrListBean> getAttrList() {
            return attrList;
        }

        public FlagshipInfoBean getFlagshipInfo() {
            return flagshipInfo;
        }

        public static class CommentBean {

            private String face;
            private String userName;
            private String content;
            private String create_time_text;

            public String getFace() {
                return face;
            }

            public String getUserName() {
                return userName;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time_text() {
                return create_time_text;
            }
        }

        public static class MorePriceBean {

            /**
             * Spec id kept as a String, the same type as the cart line's specId.
             */
            private String id;
            private String name;
            /**
             * Per-spec price as text; it can differ from goodsPrice.
             */
            private String price;
            /**
             * An int, so a missing key reads as 0, the same as out of stock.
             */
            private int stock;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public int getStock() {
                return stock;
            }
        }

        public static class AttrListBean {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }

        public static class FlagshipInfoBean {

            private String id;
            private String name;
            private String logo;
            /**
             * The store's phone as text.
             */
            private String mobile;
            /**
             * "0" store, "1" old-liquor zone, "2" self-operated zone.
             */
            private String isSelf;
            /**
             * Follower count as a String; parse it before doing arithmetic with it.
             */
            private String favNum;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public String getMobile() {
                return mobile;
            }

            public String getIsSelf() {
                return isSelf;
            }

            public String getFavNum() {
                return favNum;
            }
        }
    }
}
