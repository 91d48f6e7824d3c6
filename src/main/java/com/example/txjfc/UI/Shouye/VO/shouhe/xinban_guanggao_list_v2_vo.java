/*
 * Holds the home header reply: a code and message, then one DataBean with a list of news lines and
 * two single tiles. Each tile carries its own picture, flag and jump fields. The flags are text,
 * so callers compare them as strings such as "1", and every getter returns the stored value
 * unchecked.
 */
package com.example.txjfc.UI.Shouye.VO.shouhe;

import java.util.List;

/**
 * Reply of User.getIndexAdListV2: the news line, the flash-sale tile and the group-buy tile of the
 * home header.
 */
public class xinban_guanggao_list_v2_vo {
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
         * Null when the reply leaves it out; callers check before iterating.
         */
        private List<NewsBean> news;
        /**
         * Single objects, not lists: at most one flash-sale tile and one group-buy tile.
         */
        private SkillBean skill;
        private GroupBean group;

        public List<NewsBean> getNews() {
            return news;
        }

        public SkillBean getSkill() {
            return skill;
        }

        public GroupBean getGroup() {
            return group;
        }

        public static class NewsBean {
            private String title;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class SkillBean {
            private String id;
            private String thumb;
            /**
             * "1" the tile opens the flash-sale item, "0" a generic jump.
             */
            private String isSkill;
            /**
             * End of the sale, epoch seconds.
             */
            private String countDown;
            /**
             * The same pair of jump fields the carousel ads use, type and typeVal; with isSkill
             * "0" they decide where the tile leads.
             */
            private String type;
            private String typeVal;

            public String getId() {
                return id;
            }

            public String getThumb() {
                return thumb;
            }

            public String getIsSkill() {
                return isSkill;
            }

            /**
             * Epoch seconds as text. The seconds left are Long.parseLong of this minus
             * System.currentTimeMillis() / 1000. An end of 1000 read at 940 leaves 60, and a past
             * end gives a negative result.
             */
            public String getCountDown() {
                return countDown;
            }

            public String getType() {
                return type;
            }

            public String getTypeVal() {
                return typeVal;
            }
        }

        public static class GroupBean {
            private String id;
            private String thumb;
            /**
             * "1" shows how many people are in a group.
             */
            private String isGroup;
            /**
             * Text, so "12" must be parsed before any comparison as a number.
             */
            private String joinCount;
            private String type;
            private String typeVal;

            public String getId() {
                return id;
            }

            public String getThumb() {
                return thumb;
            }

            public String getIsGroup() {
                return isGroup;
            }

            public String getJoinCount() {
                return joinCount;
            }

            public String getType() {
                return type;
            }

            public String getTypeVal() {
                return typeVal;
            }
        }
    }
}
