/*
 * Models the flagship goods list reply: code, msg, a page count and a DataBean holding this page's
 * goods plus an optional store header. Each goods entry may name its store through
 * FlagshipInfoBean. The header InfoBean carries its own short list of recommended goods. Because
 * the subclasses declare no members, every variant of the request is read through exactly these
 * fields and getters.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean;

import java.util.List;

/**
 * Reply of FlagshipGoods.getList, the flagship goods list (search results, in-store lists,
 * recommendations). OkHttp parses the whole body {code, msg, total_page, data} into it. The
 * other beans of this operation extend it.
 */
public class OutResuitGoodsJB {

    private int code;
    private String msg;
    /**
     * Number of pages for the requested page size; 0 when nothing matches.
     */
    private int total_page;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * A paging loop can stop once the requested page number reaches this value. For example, 45
     * matching goods at 20 per page give 3 pages. A value of 0 means no page has results.
     */
    public int getTotal_page() {
        return total_page;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        /**
         * 1 when info describes a store to show above the results.
         */
        private int hasInfo;
        /**
         * Read this only when hasInfo is 1; otherwise nothing here guarantees it is filled.
         */
        private InfoBean info;

        public List<ListBean> getList() {
            return list;
        }

        public int getHasInfo() {
            return hasInfo;
        }

        public InfoBean getInfo() {
            return info;
        }

        public static class ListBean {

            private String id;
            private String title;
            private String thumbUrl;
            private String goodsPrice;
            private String unit;
            private String saleNumber;
            private List<String> goodsServiceText;
            /**
             * Store of this goods entry. Nothing here requires it, so a caller must check it for
             * null before reading the id or name.
             */
            private FlagshipInfoBean flagshipInfo;

            public String getId() {
                return id;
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

            public String getUnit() {
                return unit;
            }

            public String getSaleNumber() {
                return saleNumber;
            }

            public List<String> getGoodsServiceText() {
                return goodsServiceText;
            }

            public FlagshipInfoBean getFlagshipInfo() {
                return flagshipInfo;
            }

            public static class FlagshipInfoBean {

                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }

        public static class InfoBean {

            private String id;
            private String name;
            private String logo;
            private List<RecGoodsBean> recGoods;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public List<RecGoodsBean> getRecGoods() {
                return recGoods;
            }

            /**
             * A recommended goods tile under the store header: id, thumbnail and price, all
             * strings. Its field names use snake_case, while ListBean uses camelCase, so the two
             * types are not interchangeable.
             */
            public static class RecGoodsBean {

                private String id;
                private String thumb;
                private String goods_price;

                public String getId() {
                    return id;
                }

                public String getThumb() {
                    return thumb;
                }

                public String getGoods_price() {
                    return goods_price;
                }
            }
        }
    }
}
