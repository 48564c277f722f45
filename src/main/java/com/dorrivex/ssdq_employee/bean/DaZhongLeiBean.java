/*
 * Holds the part filter options as two structures: a flat brandList, and a category list of
 * CategoryOneBean entries, each holding its own CategoryTwoBean list in data. Every level also
 * carries a public mutable ischecked field beside its parsed text, so the same objects hold both
 * server values and the user's selection.
 */
package com.dorrivex.ssdq_employee.bean;

import java.util.List;

/**
 * Response of goodsSearchInfo (/App/SerMain/partListSearchInfo): the part filter options.
 * Same status, info, data and time envelope as the other response beans.
 */
public class DaZhongLeiBean {

    private int status;
    private String info;
    /**
     * Null until set, so getData().getCategory() throws NullPointerException on a reply without
     * data.
     */
    private DataBean data;
    private int time;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * The ischecked flags are client-side only.
     */
    public static class DataBean {

        private List<BrandListBean> brandList;
        /**
         * Top of the category tree; walking it means iterating category, then each entry's data,
         * which is null for an entry whose children were never set.
         */
        private List<CategoryOneBean> category;

        public List<BrandListBean> getBrandList() {
            return brandList;
        }

        public void setBrandList(List<BrandListBean> brandList) {
            this.brandList = brandList;
        }

        public List<CategoryOneBean> getCategory() {
            return category;
        }

        public void setCategory(List<CategoryOneBean> category) {
            this.category = category;
        }

        public static class BrandListBean {

            private String Gbrdid;
            private String Gbrdesc;
            /**
             * Starts false for each new object; being public and outside the accessors, it is read
             * and written directly.
             */
            public boolean ischecked = false;

            public String getGbrdid() {
                return Gbrdid;
            }

            public void setGbrdid(String Gbrdid) {
                this.Gbrdid = Gbrdid;
            }

            public String getGbrdesc() {
                return Gbrdesc;
            }

            public void setGbrdesc(String Gbrdesc) {
                this.Gbrdesc = Gbrdesc;
            }
        }

        public static class CategoryOneBean {

            private String Gmaxid;
            private String Gmaxdesc;
            /**
             * Children of this first-level category; null until set.
             */
            private List<CategoryTwoBean> data;
            public boolean ischecked = false;

            public String getGmaxid() {
                return Gmaxid;
            }

            public void setGmaxid(String Gmaxid) {
                this.Gmaxid = Gmaxid;
            }

            public String getGmaxdesc() {
                return Gmaxdesc;
            }

            public void setGmaxdesc(String Gmaxdesc) {
                this.Gmaxdesc = Gmaxdesc;
            }

            public List<CategoryTwoBean> getData() {
                return data;
            }

            public void setData(List<CategoryTwoBean> data) {
                this.data = data;
            }

            public static class CategoryTwoBean {

                /**
                 * Each second-level entry repeats a Gmaxid, so it can be linked back to its parent
                 * without the enclosing list; nothing here checks that it matches the parent's
                 * Gmaxid.
                 */
                private String Gmaxid;
                private String Gmidid;
                private String Gmiddesc;
                /**
                 * Independent of the parent's ischecked: setting a child does not change the
                 * parent's flag here, and the reverse holds too.
                 */
                public boolean ischecked = false;

                public String getGmaxid() {
                    return Gmaxid;
                }

                public void setGmaxid(String Gmaxid) {
                    this.Gmaxid = Gmaxid;
                }

                public String getGmidid() {
                    return Gmidid;
                }

                public void setGmidid(String Gmidid) {
                    this.Gmidid = Gmidid;
                }

                public String getGmiddesc() {
                    return Gmiddesc;
                }

                public void setGmiddesc(String Gmiddesc) {
                    this.Gmiddesc = Gmiddesc;
                }
            }
        }
    }
}
