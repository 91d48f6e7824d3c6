package com.example.txjfc.NewUI.Gerenzhongxin.bean;

import com.example.txjfc.utils.zxfUtils.HawkUtil;

/**
 * Reply of User.login, User.loginThr and User.register (also read for the code of
 * User.passwordEdit): {code, msg, data = the logged-in user}. HawkUtil stores data as the login.
 */
public class UserLoginMessagesJb {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The logged-in user. A setter called on the copy HawkUtil hands out (the stored login) saves
     * the change, so e.g. getUserMessage().setFace(url) persists.
     */
    public static class DataBean {
        private String id;
        private String session;
        private String nickname;
        private String face;
        private String mobile;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
            changed();
        }

        public String getSession() {
            return session;
        }

        public void setSession(String session) {
            this.session = session;
            changed();
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
            changed();
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
            changed();
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
            changed();
        }

        private void changed() {
            HawkUtil.getInstance().updateUserMessage(this);
        }
    }
}
