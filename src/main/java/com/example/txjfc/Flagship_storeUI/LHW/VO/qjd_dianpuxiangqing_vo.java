/*
 * Holds the store details reply as nested beans: data pairs the follow flag with the store's
 * contact info and its goods counts. There are only getters, so every value comes from however the
 * object was filled. A missing key leaves Strings and beans null and isFav 0.
 */
package com.example.txjfc.Flagship_storeUI.LHW.VO;

/**
 * Reply of Flagship.getDetail: the store details page.
 */
public class qjd_dianpuxiangqing_vo {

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
         * 1 when the user follows the store, else 0.
         */
        private int isFav;
        /**
         * Id, name, logo, address and phone of the store; null if the reply omits it.
         */
        private FlagshipInfoBean flagshipInfo;
        /**
         * Three goods counts for the store, each held as text.
         */
        private GoodsCountBean goodsCount;

        public int getIsFav() {
            return isFav;
        }

        public FlagshipInfoBean getFlagshipInfo() {
            return flagshipInfo;
        }

        public GoodsCountBean getGoodsCount() {
            return goodsCount;
        }

        public static class FlagshipInfoBean {

            private String id;
            private String name;
            private String logo;
            private String address;
            private String telephone;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public String getAddress() {
                return address;
            }

            public String getTelephone() {
                return telephone;
            }
        }

        public static class GoodsCountBean {

            /**
             * The counts are Strings, so parse them before doing any arithmetic with them.
             */
            private String allNumber;
            private String newNumber;
            private String hotNumber;

            public String getAllNumber() {
                return allNumber;
            }

            public String getNewNumber() {
                return newNumber;
            }

            public String getHotNumber() {
                return hotNumber;
            }
        }
    }
}
