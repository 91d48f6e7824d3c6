/*
 * Holds the reply of Group.createTempOrder: a status code, a message, the opened group's order id,
 * a title-and-image description, the period end and a share card. The nested DescribeBean and
 * ShareBean expose only getters.
 */
package com.example.txjfc.Spell_groupUI.newSpellGroup.javaBean;

/**
 * Reply of Group.createTempOrder: the group just opened for the user.
 */
public class OpenSucessJB {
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
         * Id of the order created with the group, kept as text.
         */
        private String orderId;
        private DescribeBean describe;
        /**
         * End of the group period, epoch seconds.
         */
        private String endTime;
        private ShareBean share;

        public String getOrderId() {
            return orderId;
        }

        public DescribeBean getDescribe() {
            return describe;
        }

        /**
         * Parse it and multiply by 1000 to get milliseconds, e.g. "120" gives 120000.
         */
        public String getEndTime() {
            return endTime;
        }

        public ShareBean getShare() {
            return share;
        }

        public static class DescribeBean {
            private String title;
            private String img;

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }
        }

        /**
         * Has the same fields as the share cards of the other group replies, but it is a separate
         * nested type and cannot be passed where those are expected.
         */
        public static class ShareBean {
            private String title;
            private String path;
            private String img;

            public String getTitle() {
                return title;
            }

            public String getPath() {
                return path;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
