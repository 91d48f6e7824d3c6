/*
 * Holds the flagship store homepage header as nested beans: the outer object carries code, msg and
 * data, and data holds the name, logo, phone, carousel, follow state and categories. No setters or
 * constructors exist, so each value is whatever the object was populated with. An absent key
 * leaves a String or list null and an int 0.
 */
package com.example.txjfc.Flagship_storeUI.LHW.VO;

import java.util.List;

/**
 * Reply of Flagship.getShopInfo: header of a flagship store homepage.
 */
public class qjd_dianpu_xinxi_vo {

    private int code;
    private String msg;
    /**
     * Null when the reply has no data object, so check it before reaching any nested bean.
     */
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

        private String name;
        private String logo;
        /**
         * "" when the store has no phone.
         */
        private String mobile;
        /**
         * Carousel image URLs.
         */
        private List<String> slide;
        /**
         * Follow flag and follower text kept together in one bean; null if the reply omits it.
         */
        private FavInfoBean favInfo;
        /**
         * Store categories in reply order; an absent key gives null, not an empty list.
         */
        private List<CateListBean> cateList;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getMobile() {
            return mobile;
        }

        public List<String> getSlide() {
            return slide;
        }

        public FavInfoBean getFavInfo() {
            return favInfo;
        }

        public List<CateListBean> getCateList() {
            return cateList;
        }

        public static class FavInfoBean {

            /**
             * 1 when the user follows the store, else 0.
             */
            private int isFav;
            /**
             * Follower text, shown as is.
             */
            private String countText;

            public int getIsFav() {
                return isFav;
            }

            public String getCountText() {
                return countText;
            }
        }

        public static class CateListBean {

            /**
             * Kept as a String, so compare it with equals rather than ==.
             */
            private String cateId;
            private String name;
            private String icon;

            public String getCateId() {
                return cateId;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
