package com.example.txjfc.NewUI.Gerenzhongxin.bean;

/**
 * Reply of User.getInfo: the user's profile. Also the reply class of order and store operations
 * whose data is not read (only code).
 */
public class UserDetialMessagesJB {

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

        private String faceUrl;
        private String nickname;
        private String mobile;
        private String sexText;
        private String cardUrl;

        public String getFaceUrl() {
            return faceUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSexText() {
            return sexText;
        }

        public String getCardUrl() {
            return cardUrl;
        }
    }
}
