/*
 * Holds the self-operated zone's top section: data gives the zone's store id, three ad lists that
 * share one AdBean shape, and a category list. There are only getters, so values are exactly as
 * populated and absent keys read as null.
 */
package com.example.txjfc.Flagship_storeUI.LHW.VO;

import java.util.List;

/**
 * Reply of Flagship.getSelfAd: banners, ads and categories of the self-operated zone.
 */
public class ziying_guanggao_vo {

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
         * Store id of the self-operated zone.
         */
        private String flagId;
        /**
         * banner, go and adList all use AdBean, so code that handles one of these lists can handle
         * the other two.
         */
        private List<AdBean> banner;
        private List<AdBean> go;
        private List<AdBean> adList;
        private List<CateListBean> cateList;

        public String getFlagId() {
            return flagId;
        }

        public List<AdBean> getBanner() {
            return banner;
        }

        public List<AdBean> getGo() {
            return go;
        }

        public List<AdBean> getAdList() {
            return adList;
        }

        public List<CateListBean> getCateList() {
            return cateList;
        }

        public static class AdBean {

            private String id;
            private String img;
            /**
             * type and typeVal are plain Strings, and this class attaches no meaning to either of
             * them.
             */
            private String type;
            private String typeVal;
            private String title;

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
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

        /**
         * Unlike the homepage's CateListBean, it uses id and img rather than cateId and icon.
         */
        public static class CateListBean {

            private String id;
            private String name;
            private String img;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
