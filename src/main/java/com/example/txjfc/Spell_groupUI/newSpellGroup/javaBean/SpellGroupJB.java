/*
 * Holds the reply of Group.groupIndex as read-only beans: the status code and message, plus a
 * DataBean. The DataBean has the leader flag, the leader block title, the members of the user's
 * group, banners, the rule image, a share card and a leader ranking. For the withdrawal request
 * only code is read. Fields are never assigned in Java, so unset ones are null or 0.
 */
package com.example.txjfc.Spell_groupUI.newSpellGroup.javaBean;

import java.util.List;

/**
 * Reply of Group.groupIndex: the group-buy home (banner, rules, share card, the user's group and
 * the leader ranking). Also read for the code of the withdrawal request of Group.getFatchInfo.
 */
public class SpellGroupJB {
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
         * "1" when the current user leads a group.
         */
        private String is_leader;
        /**
         * "" hides the leader block.
         */
        private String rec_title;
        /**
         * Members of the current user's group.
         */
        private List<GroupInfoListBean> groupInfoList;
        private List<BannerBean> banner;
        private String ruleImg;
        private ShareBean share;
        private List<RankBean> rank;

        /**
         * A text flag, so test it with "1".equals(...), which is also false for null.
         */
        public String getIs_leader() {
            return is_leader;
        }

        /**
         * Check for null before calling isEmpty, which throws on null. Only the empty string is
         * stated to hide the block.
         */
        public String getRec_title() {
            return rec_title;
        }

        public List<GroupInfoListBean> getGroupInfoList() {
            return groupInfoList;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public String getRuleImg() {
            return ruleImg;
        }

        public ShareBean getShare() {
            return share;
        }

        public List<RankBean> getRank() {
            return rank;
        }

        public static class GroupInfoListBean {
            private String face;
            /**
             * 0 member, otherwise leader.
             */
            private int ishead;

            /**
             * A no-argument constructor that assigns nothing, so face starts null and ishead
             * starts 0, which reads as member.
             */
            public GroupInfoListBean() {
            }

            public String getFace() {
                return face;
            }

            /**
             * An int here but a String in GroupOrderDetialJB, so the two leader flags are tested
             * differently.
             */
            public int getIshead() {
                return ishead;
            }
        }

        public static class BannerBean {
            private String thumb_url;

            public String getThumb_url() {
                return thumb_url;
            }
        }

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

        public static class RankBean {
            private String thumb;
            private String name;
            /**
             * Orders of the leader.
             */
            private String total;
            /**
             * 1 on the current user's row.
             */
            private int self;

            public String getThumb() {
                return thumb;
            }

            public String getName() {
                return name;
            }

            /**
             * The count is text, so parse it before ordering or comparing rows.
             */
            public String getTotal() {
                return total;
            }

            /**
             * Any value other than 1 marks another leader's row. An unset field reads 0.
             */
            public int getSelf() {
                return self;
            }
        }
    }
}
