/*
 * Holds the order confirmation reply in the same per-store shape as the cart: data.list gives each
 * store's info and goods, and data.total carries only the money sum. Nothing here is computed or
 * validated, and every value is taken as the reply gave it. Absent keys leave objects null.
 */
package com.example.txjfc.Flagship_storeUI.LHW.VO;

import java.util.List;

/**
 * Reply of FlagshipOrder.preview: the order confirmation, one entry per store.
 */
public class qjd_querendingdan_vo {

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
         * Carries only the selected money; the goods counts in the cart reply's total are not part
         * of this reply.
         */
        private TotalBean total;
        private List<ListBean> list;

        public TotalBean getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class TotalBean {

            /**
             * A String, so parse it before using it as an amount.
             */
            private String totalSelectedMoney;

            public String getTotalSelectedMoney() {
                return totalSelectedMoney;
            }
        }

        /**
         * One store and its goods.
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
                 * A String flag, read with equals, with no meaning assigned in this class.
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

                private String goodsId;
                private String goodsName;
                private String thumb;
                /**
                 * A String here, while the cart line keeps number as an int, so convert it before
                 * counting.
                 */
                private String number;
                private String goodsPrice;
                /**
                 * Spec text as given; no spec id is kept in this reply.
                 */
                private String spec;

                public String getGoodsId() {
                    return goodsId;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public String getThumb() {
                    return thumb;
                }

                public String getNumber() {
                    return number;
                }

                public String getGoodsPrice() {
                    return goodsPrice;
                }

                public String getSpec() {
                    return spec;
                }
            }
        }
    }
}
