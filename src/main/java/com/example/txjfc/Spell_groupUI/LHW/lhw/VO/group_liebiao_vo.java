/*
 * Holds the parsed group-buy goods list: code, message and one DataBean per offer, each nesting
 * the goods' own details in GoodsInfoBean.
 */
package com.example.txjfc.Spell_groupUI.LHW.lhw.VO;

import java.util.List;

/**
 * Reply of Group.getGroupGoodsList: group-buy goods found by keyword or category.
 */
public class group_liebiao_vo {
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

    /**
     * One offer: group price, sales count and goods id sit on the offer itself, while title,
     * thumbnail and service texts come from goodsInfo.
     */
    public static class DataBean {
        private String id;
        private String goods_id;
        private GoodsInfoBean goodsInfo;
        private String group_price;
        /**
         * Group size.
         */
        private String limitcount;
        private String sale_number;

        public String getId() {
            return id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public GoodsInfoBean getGoodsInfo() {
            return goodsInfo;
        }

        public String getGroup_price() {
            return group_price;
        }

        public String getLimitcount() {
            return limitcount;
        }

        public String getSale_number() {
            return sale_number;
        }

        public static class GoodsInfoBean {
            private String title;
            private String thumb;
            /**
             * A list with one text per entry rather than a single joined string.
             */
            private List<String> goods_service_text;

            public String getTitle() {
                return title;
            }

            public String getThumb() {
                return thumb;
            }

            public List<String> getGoods_service_text() {
                return goods_service_text;
            }
        }
    }
}
