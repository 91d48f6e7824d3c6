/*
 * Holds the category filter reply: a DataBean with the category list, where each category carries
 * its brands, and a separate list of price ranges. All reply fields are getter-only. The one
 * mutable state is the checked flag on each category, which starts false and changes only through
 * setChecked.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean;

import java.util.List;

/**
 * Reply of FlagshipGoods.getCategoryList: categories with their brands, and the price ranges.
 */
public class FristCategoryJB {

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

        private List<CateListBean> cateList;
        private List<PricesBean> prices;

        public List<CateListBean> getCateList() {
            return cateList;
        }

        public List<PricesBean> getPrices() {
            return prices;
        }

        public static class CateListBean {

            private String name;
            private List<BrandsBean> brands;
            /**
             * Not in the reply: the category selected on screen.
             */
            private boolean checked;

            public String getName() {
                return name;
            }

            public List<BrandsBean> getBrands() {
                return brands;
            }

            public boolean isChecked() {
                return checked;
            }

            /**
             * This is the only writer of checked, and nothing here clears the other categories, so
             * keeping a single selection is up to the caller.
             */
            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public static class BrandsBean {

                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }

        public static class PricesBean {

            /**
             * Bounds of one price range, as ints, beside their display text. Nothing here says
             * whether max is inclusive, and a bound nothing fills reads as 0.
             */
            private int min;
            private int max;
            private String text;

            public int getMin() {
                return min;
            }

            public int getMax() {
                return max;
            }

            public String getText() {
                return text;
            }
        }
    }
}
