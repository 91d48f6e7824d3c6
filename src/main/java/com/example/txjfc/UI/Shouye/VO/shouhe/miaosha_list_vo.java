/*
 * Holds the flash-sale index reply: a status code, a message and a DataBean with a list of
 * carousel pictures, a list of recommended items, a list of sale items, and one AdListBean object,
 * not a list, holding a single picture and link. Every nested field is a string, numbers and
 * status codes included, so callers parse or compare text. Fields have getters only, and unset
 * ones stay null.
 */
package com.example.txjfc.UI.Shouye.VO.shouhe;

import java.util.List;

/**
 * Reply of Skill.getSkillIndex: carousel, recommended items and the paged flash-sale list.
 */
public class miaosha_list_vo {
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
        private List<AdFlashBean> adFlash;
        private List<SkillRecListBean> skillRecList;
        /**
         * Lists are null, not empty, when nothing filled them, so guard before iterating.
         */
        private List<SkillListBean> skillList;
        private AdListBean adList;

        public List<AdFlashBean> getAdFlash() {
            return adFlash;
        }

        public List<SkillRecListBean> getSkillRecList() {
            return skillRecList;
        }

        public List<SkillListBean> getSkillList() {
            return skillList;
        }

        public AdListBean getAdList() {
            return adList;
        }

        public static class AdFlashBean {
            private String id;
            private String img;
            /**
             * "" when the picture links nowhere.
             */
            private String linkUrl;

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            /**
             * An unset linkUrl is null rather than the empty text the field comment names, so
             * check for both before opening it.
             */
            public String getLinkUrl() {
                return linkUrl;
            }
        }

        public static class SkillRecListBean {
            private String id;
            private String thumb;
            /**
             * Both prices are text; parse them before computing a discount. For example, "50" and
             * "35" give 15.0 off.
             */
            private String goods_price;
            private String skill_price;

            public String getId() {
                return id;
            }

            public String getThumb() {
                return thumb;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getSkill_price() {
                return skill_price;
            }
        }

        public static class SkillListBean {
            private String id;
            private String thumb;
            private String title;
            /**
             * Sold share, 0 to 100.
             */
            private String percent;
            private String skill_price;
            private String goods_price;
            /**
             * "5" not started, "10" on sale, "20" ended.
             */
            private String status;

            public String getId() {
                return id;
            }

            public String getThumb() {
                return thumb;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Returns text, unlike the Double percent of miaosha_xiangqing_vo.
             * Integer.parseInt("37") gives 37 but throws on "37.5", so Double.parseDouble covers
             * both.
             */
            public String getPercent() {
                return percent;
            }

            public String getSkill_price() {
                return skill_price;
            }

            public String getGoods_price() {
                return goods_price;
            }

            /**
             * Compare as text, e.g. "10".equals(getStatus()), since == on strings compares
             * references, not contents.
             */
            public String getStatus() {
                return status;
            }
        }

        public static class AdListBean {
            private String img;
            private String linkUrl;

            public String getImg() {
                return img;
            }

            public String getLinkUrl() {
                return linkUrl;
            }
        }
    }
}
