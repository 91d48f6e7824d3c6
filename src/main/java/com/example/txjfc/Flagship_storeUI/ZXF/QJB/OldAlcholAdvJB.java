/*
 * Holds the parsed old-liquor zone ad reply as a tree of getter-only objects. The top level
 * carries code, msg and one DataBean, which holds the zone's store id, the banner images and the
 * ad entries. No method in the class sets a field, so any value nothing fills reads as 0 or null.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.QJB;

import java.util.List;

/**
 * Reply of Flagship.getAgeingAd: banners and ads of the old-liquor zone.
 */
public class OldAlcholAdvJB {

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
         * Store id of the old-liquor zone; 0 when there is none.
         */
        private int flagId;
        private List<BannerBean> banner;
        private List<AdListBean> adList;

        public int getFlagId() {
            return flagId;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<AdListBean> getAdList() {
            return adList;
        }

        public static class BannerBean {

            private String thumb_url;

            public String getThumb_url() {
                return thumb_url;
            }
        }

        /**
         * An ad entry: an image URL, a type and typeVal pair kept as raw strings that nothing here
         * parses or checks, and a title.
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
    }
}
