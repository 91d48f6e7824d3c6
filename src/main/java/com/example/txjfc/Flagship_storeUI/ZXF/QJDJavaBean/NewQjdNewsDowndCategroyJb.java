/*
 * Holds the flagship mall home reply as one DataBean with five parts: carousel slides, the
 * category strip background, the category entries, ad entries and brands. Every part is read
 * through getters only. The brand highlight flag is the one field not taken from the reply, and no
 * method here writes it.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean;

import java.util.List;

/**
 * Reply of Flagship.getHomepage: the flagship mall home.
 */
public class NewQjdNewsDowndCategroyJb {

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
         * Carousel images; each SlideBean holds only an image URL.
         */
        private List<SlideBean> slide;
        /**
         * Background of the category strip; may be "".
         */
        private String cateBgImg;
        private List<CatesBean> cates;
        private List<AdListBean> adList;
        private List<BrandsBean> brands;

        public List<SlideBean> getSlide() {
            return slide;
        }

        public String getCateBgImg() {
            return cateBgImg;
        }

        public List<CatesBean> getCates() {
            return cates;
        }

        public List<AdListBean> getAdList() {
            return adList;
        }

        public List<BrandsBean> getBrands() {
            return brands;
        }

        public static class SlideBean {

            private String thumb_url;

            public String getThumb_url() {
                return thumb_url;
            }
        }

        /**
         * A category tile: id and name as strings, plus an icon string.
         */
        public static class CatesBean {

            private String id;
            private String name;
            private String icon;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }
        }

        /**
         * Same shape as the old-liquor zone's AdListBean, but a separate class, so the two cannot
         * be passed in place of each other.
         */
        public static class AdListBean {

            private String thumb_url;
            private String type;
            private String typeVal;
            private String title;

            public String getThumb_url() {
                return thumb_url;
            }

            public String getType() {
                return type;
            }

            public String getTypeVal() {
                return typeVal;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class BrandsBean {

            /**
             * Id of the brand's flagship store.
             */
            private String id;
            private String name;
            private String logo;
            /**
             * Not in the reply: whether the brand is highlighted on screen.
             */
            private boolean boo_isclick;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            /**
             * There is no matching setter, so nothing in this class changes boo_isclick; it holds
             * false unless it is set when the object is filled.
             */
            public boolean isBoo_isclick() {
                return boo_isclick;
            }
        }
    }
}
