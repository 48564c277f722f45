/*
 * Holds the parsed optionList reply: the shared status, info and time fields around one DataBean
 * that groups six option lists. Most list elements are small beans pairing an id field with its
 * display text. The road line list carries a single code, and the tktype list adds an is_default
 * flag. None of these beans checks ids for uniqueness or presence.
 */
package com.dorrivex.ssdq_employee.bean;

import java.util.List;

/**
 * Response of optionList (/App/EmpMain/optionList): the options of the pre-sale order form.
 * Same status, info, data and time envelope as the other response beans.
 */
public class YLxuanxiangBean {

    private int status;
    private String info;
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
     * Every list here is independent; an entry picked from one list is not limited by any other
     * list in this bean.
     */
    public static class DataBean {

        /**
         * Each list has no initializer, so it stays null unless the reply sets it; check for null
         * before iterating.
         */
        private List<GoodsMaxBean> goodsMax;
        private List<CusTypeBean> cusType;
        private List<CusSourceBean> cusSource;
        private List<SaTypeBean> saType;
        private List<TktypeBean> tktype;
        private List<RoadlinecodeBean> roadlinecode;

        public List<GoodsMaxBean> getGoodsMax() {
            return goodsMax;
        }

        public void setGoodsMax(List<GoodsMaxBean> goodsMax) {
            this.goodsMax = goodsMax;
        }

        public List<CusTypeBean> getCusType() {
            return cusType;
        }

        public void setCusType(List<CusTypeBean> cusType) {
            this.cusType = cusType;
        }

        public List<CusSourceBean> getCusSource() {
            return cusSource;
        }

        public void setCusSource(List<CusSourceBean> cusSource) {
            this.cusSource = cusSource;
        }

        public List<SaTypeBean> getSaType() {
            return saType;
        }

        public void setSaType(List<SaTypeBean> saType) {
            this.saType = saType;
        }

        public List<TktypeBean> getTktype() {
            return tktype;
        }

        public void setTktype(List<TktypeBean> tktype) {
            this.tktype = tktype;
        }

        public List<RoadlinecodeBean> getRoadlinecode() {
            return roadlinecode;
        }

        public void setRoadlinecode(List<RoadlinecodeBean> roadlinecode) {
            this.roadlinecode = roadlinecode;
        }

        /**
         * Keeps the reply's capitalised keys Gmaxid and Gmaxdesc, unlike the lower-case gmaxid on
         * WenjuanInfo.DataBean; the two classes share that field name only up to case.
         */
        public static class GoodsMaxBean {

            private String Gmaxid;
            private String Gmaxdesc;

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
        }

        /**
         * Pairs ctype_id with its display text ctype_desc; the id is text, so store and compare it
         * as a string.
         */
        public static class CusTypeBean {

            private String ctype_id;
            private String ctype_desc;

            public String getCtype_id() {
                return ctype_id;
            }

            public void setCtype_id(String ctype_id) {
                this.ctype_id = ctype_id;
            }

            public String getCtype_desc() {
                return ctype_desc;
            }

            public void setCtype_desc(String ctype_desc) {
                this.ctype_desc = ctype_desc;
            }
        }

        /**
         * Same id and description pairing as CusTypeBean, under csource_ keys.
         */
        public static class CusSourceBean {

            private String csource_id;
            private String csource_desc;

            public String getCsource_id() {
                return csource_id;
            }

            public void setCsource_id(String csource_id) {
                this.csource_id = csource_id;
            }

            public String getCsource_desc() {
                return csource_desc;
            }

            public void setCsource_desc(String csource_desc) {
                this.csource_desc = csource_desc;
            }
        }

        /**
         * Pairs dlxid with the name dlxname shown for it.
         */
        public static class SaTypeBean {

            private String dlxid;
            private String dlxname;

            public String getDlxid() {
                return dlxid;
            }

            public void setDlxid(String dlxid) {
                this.dlxid = dlxid;
            }

            public String getDlxname() {
                return dlxname;
            }

            public void setDlxname(String dlxname) {
                this.dlxname = dlxname;
            }
        }

        /**
         * is_default "1" marks the preselected entry.
         */
        public static class TktypeBean {

            private String id;
            private String value;
            /**
             * Held as text, so a check must be "1".equals(is_default). Nothing here keeps exactly
             * one entry marked, so zero or several defaults pass through unchanged.
             */
            private String is_default;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getIs_default() {
                return is_default;
            }

            public void setIs_default(String is_default) {
                this.is_default = is_default;
            }
        }

        /**
         * Carries only the code itself, with no separate description field.
         */
        public static class RoadlinecodeBean {

            private String rlcode;

            public String getRlcode() {
                return rlcode;
            }

            public void setRlcode(String rlcode) {
                this.rlcode = rlcode;
            }
        }
    }
}
