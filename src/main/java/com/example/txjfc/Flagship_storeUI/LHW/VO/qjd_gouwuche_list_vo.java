/*
 * Holds the flagship cart as two levels: data.list has one entry per store, and each entry has the
 * store's info plus its own list of cart lines. data.total carries the reply's totals alongside.
 * The class only exposes fields and computes nothing, so totals are never checked against the
 * lines. Absent keys leave objects null and ints 0.
 */
package com.example.txjfc.Flagship_storeUI.LHW.VO;

import java.util.List;

/**
 * Reply of FlagshipCart.getShopCartList: the flagship cart, one entry per store.
 */
public class qjd_gouwuche_list_vo {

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

        /**
         * Outer list of stores; walk each store's own list to reach the cart lines.
         */
        private List<ListBean> list;
        /**
         * Totals come ready-made from the reply as Strings and are not summed from the lines here.
         */
        private TotalBean total;

        public List<ListBean> getList() {
            return list;
        }

        public TotalBean getTotal() {
            return total;
        }

        /**
         * One store and its cart lines.
         */
        public static class ListBean {

            private InfoBean info;
            private List<GoodsBean> list;

            public InfoBean getInfo() {
                return info;
            }

            public List<GoodsBean> getList() {
                return list;
            }

            public static class InfoBean {

                private String flagshipId;
                private String flagshipName;
                /**
                 * A String flag, so read it with equals; its values are not interpreted in this
                 * class.
                 */
                private String isSelf;

                public String getFlagshipId() {
                    return flagshipId;
                }

                public String getFlagshipName() {
                    return flagshipName;
                }

                public String getIsSelf() {
                    return isSelf;
                }
            }

            public static class GoodsBean {

                /**
                 * Cart line id.
                 */
                private String id;
                /**
                 * The goods id, which differs from id, the cart line's own id; the same goods can
                 * appear on lines with different specId.
                 */
                private String goodsId;
                /**
                 * 1 selected, 0 not.
                 */
                private int selected;
                private String thumb;
                private String goodsName;
                private String spec;
                /**
                 * null for goods without specs.
                 */
                private String specId;
                /**
                 * Price as text; parse it before multiplying by number.
                 */
                private String goodsPrice;
                /**
                 * An int here, unlike the String number in the order preview reply.
                 */
                private int number;
                private String unit;

                public String getId() {
                    return id;
                }

                public String getGoodsId() {
                    return goodsId;
                }

                /**
                 * An int, so a missing key reads as 0, which is the same as not selected.
                 */
                public int getSelected() {
                    return selected;
                }

                public String getThumb() {
                    return thumb;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public String getSpec() {
                    return spec;
                }

                public String getSpecId() {
                    return specId;
                }

                public String getGoodsPrice() {
                    return goodsPrice;
                }

                public int getNumber() {
                    return number;
                }

                public String getUnit() {
                    return unit;
                }
            }
        }

        public static class TotalBean {

            /**
             * All three totals are Strings, so parse them before any comparison or sum.
             */
            private String totalSelectedMoney;
            private String totalSelectedGoodsNumber;
            private String totalGoodsNumber;

            public String getTotalSelectedMoney() {
                return totalSelectedMoney;
            }

            public String getTotalSelectedGoodsNumber() {
                return totalSelectedGoodsNumber;
            }

            public String getTotalGoodsNumber() {
                return totalGoodsNumber;
            }
        }
    }
}
