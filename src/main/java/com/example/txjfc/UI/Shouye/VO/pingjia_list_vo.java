/*
 * Wraps a status code, a message and a DataBean whose only content is a list of reviews, each with
 * a face picture, a nickname, a text and a list of image URLs. Fields have getters only, and unset
 * ones stay null.
 */
package com.example.txjfc.UI.Shouye.VO;

import java.util.List;

/**
 * Reply of User.getDpList and FlagshipGoods.getDpList: one page of reviews.
 */
public class pingjia_list_vo {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String face;
            private String nickname;
            private String content;
            /**
             * Null rather than empty when nothing filled it, so guard before laying out the
             * images.
             */
            private List<String> imgList;

            public String getFace() {
                return face;
            }

            public String getNickname() {
                return nickname;
            }

            public String getContent() {
                return content;
            }

            public List<String> getImgList() {
                return imgList;
            }
        }
    }
}
