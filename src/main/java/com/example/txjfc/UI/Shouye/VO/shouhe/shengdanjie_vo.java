/*
 * Holds an activity page reply: a status code, a message and a DataBean with a service phone, one
 * share bean of picture, title and path, a banner list and a list of hot sections. Each hot
 * section carries a header picture and its own list of picture-and-id entries, so the data is two
 * lists deep. Fields have getters only, and unset ones stay null.
 */
package com.example.txjfc.UI.Shouye.VO.shouhe;

import java.util.List;

/**
 * Reply of Base.getAppActivityInfo: the holiday activity page.
 */
public class shengdanjie_vo {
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
         * Service phone.
         */
        private String kefu;
        /**
         * Null when nothing filled it, so check it before reading img, title or path.
         */
        private ShareBean share;
        private List<BannerBean> banner;
        /**
         * Nested lists: iterate hotList, then each entry's getList(); either level is null, not
         * empty, when nothing filled it.
         */
        private List<HotListBean> hotList;

        public String getKefu() {
            return kefu;
        }

        public ShareBean getShare() {
            return share;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<HotListBean> getHotList() {
            return hotList;
        }

        public static class ShareBean {
            private String img;
            private String title;
            private String path;

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public String getPath() {
                return path;
            }
        }

        public static class BannerBean {
            private String img;
            /**
             * Flagship goods id, "" when the banner links nowhere.
             */
            private String val;

            public String getImg() {
                return img;
            }

            public String getVal() {
                return val;
            }
        }

        public static class HotListBean {
            private String img;
            private List<ListBean> list;

            public String getImg() {
                return img;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * Holds the same img and val pair as BannerBean but is a separate type, so neither can
             * be passed where the other is expected.
             */
            public static class ListBean {
                private String img;
                /**
                 * Flagship goods id.
                 */
                private String val;

                public String getImg() {
                    return img;
                }

                public String getVal() {
                    return val;
                }
            }
        }
    }
}
