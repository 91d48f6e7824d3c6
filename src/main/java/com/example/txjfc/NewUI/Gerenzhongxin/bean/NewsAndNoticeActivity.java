/*
 * Holds the message-centre summary: code, msg and one DataBean with a latest item for each kind
 * (news, notice and coupon). Each item is a small bean with a title and display time text. News
 * and notice also carry cate_id; coupon has none.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.bean;

/**
 * Reply bean (despite the name) of the message centre: latest news, notice and coupon message.
 */
public class NewsAndNoticeActivity {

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
         * Any of the three may be null when the reply omits it, so each needs its own check before
         * its title is shown.
         */
        private NewsBean news;
        private NoticeBean notice;
        private CouponBean coupon;

        public NewsBean getNews() {
            return news;
        }

        public NoticeBean getNotice() {
            return notice;
        }

        public CouponBean getCoupon() {
            return coupon;
        }

        /**
         * NewsBean and NoticeBean have identical fields but are distinct types, so a method
         * written for one will not accept the other.
         */
        public static class NewsBean {

            private String title;
            /**
             * Already formatted text, so it is shown as is and not parsed as a time.
             */
            private String create_time_text;
            private String cate_id;

            public String getTitle() {
                return title;
            }

            public String getCreate_time_text() {
                return create_time_text;
            }

            public String getCate_id() {
                return cate_id;
            }
        }

        public static class NoticeBean {

            private String title;
            private String create_time_text;
            private String cate_id;

            public String getTitle() {
                return title;
            }

            public String getCreate_time_text() {
                return create_time_text;
            }

            public String getCate_id() {
                return cate_id;
            }
        }

        public static class CouponBean {

            private String title;
            private String create_time_text;

            public String getTitle() {
                return title;
            }

            public String getCreate_time_text() {
                return create_time_text;
            }
        }
    }
}
