/*
 * Holds a response envelope as nested plain objects: an int status, an info string, an int time
 * and one DataBean. DataBean carries two independent lists, one of GoodsMaxListBean entries and
 * one of ListBean entries, and each ListBean in turn carries its own list of GoodsListBean
 * entries. Apart from two public boolean flags, every class only stores and returns values through
 * paired getters and setters, with no validation, copying or derived state. Reference fields stay
 * null and ints stay 0 until set, so callers walking down, e.g.
 * getData().getList().get(0).getGoodsList(), must null-check each level.
 */
package com.dorrivex.ssdq_employee.bean;

import java.util.List;

public class HostryBean {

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
     * Both lists here are set separately, so one being filled says nothing about whether the other
     * is null, empty or populated.
     */
    public static class DataBean {
        private List<GoodsMaxListBean> goodsMaxList;
        private List<ListBean> list;

        /**
         * Returns the stored list itself rather than a copy, so a caller adding or removing
         * entries changes this bean's contents directly.
         */
        public List<GoodsMaxListBean> getGoodsMaxList() {
            return goodsMaxList;
        }

        public void setGoodsMaxList(List<GoodsMaxListBean> goodsMaxList) {
            this.goodsMaxList = goodsMaxList;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Each entry stores three strings plus a selection flag; ROW_NUMBER is kept as text, so
         * ordering entries by it compares characters, e.g. "10" sorts before "9" unless each value
         * is parsed to a number first.
         */
        public static class GoodsMaxListBean {
            private String Gmaxid;
            private String Gmaxdesc;
            private String ROW_NUMBER;
            /**
             * Public mutable flag with no getter or setter; it starts false on every new entry and
             * changes only through direct field writes by callers.
             */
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

            public String getROW_NUMBER() {
                return ROW_NUMBER;
            }

            public void setROW_NUMBER(String ROW_NUMBER) {
                this.ROW_NUMBER = ROW_NUMBER;
            }
        }

        /**
         * Inside HostryBean.DataBean the simple name ListBean resolves to this nested class, not
         * to the top-level com.dorrivex.ssdq_employee.bean.ListBean, so code here that needs the
         * other class must use its fully qualified name.
         */
        public static class ListBean {
            private String PSaid;
            private String APP_show_type;
            private String Satype;
            private String dlxname;
            private String SaMakeDate;
            private String curstatus;
            /**
             * Public flag like ischecked: false on construction and outside the getter/setter
             * pairs.
             */
            public boolean isvkeck =false;
            /**
             * Held as a string, so any sum or comparison needs parsing first, and parsing a null
             * or blank value fails with an exception rather than giving zero.
             */
            private String total_price;
            /**
             * Stored apart from goodsList; nothing here keeps it equal to goodsList.size(), so a
             * count of 3 can sit beside a null or two-item list.
             */
            private int goodsCount;
            private List<GoodsListBean> goodsList;

            public String getPSaid() {
                return PSaid;
            }

            public void setPSaid(String PSaid) {
                this.PSaid = PSaid;
            }

            public String getAPP_show_type() {
                return APP_show_type;
            }

            public void setAPP_show_type(String APP_show_type) {
                this.APP_show_type = APP_show_type;
            }

            public String getSatype() {
                return Satype;
            }

            public void setSatype(String Satype) {
                this.Satype = Satype;
            }

            public String getDlxname() {
                return dlxname;
            }

            public void setDlxname(String dlxname) {
                this.dlxname = dlxname;
            }

            public String getSaMakeDate() {
                return SaMakeDate;
            }

            public void setSaMakeDate(String SaMakeDate) {
                this.SaMakeDate = SaMakeDate;
            }

            public String getCurstatus() {
                return curstatus;
            }

            public void setCurstatus(String curstatus) {
                this.curstatus = curstatus;
            }

            public String getTotal_price() {
                return total_price;
            }

            public void setTotal_price(String total_price) {
                this.total_price = total_price;
            }

            public int getGoodsCount() {
                return goodsCount;
            }

            public void setGoodsCount(int goodsCount) {
                this.goodsCount = goodsCount;
            }

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            public void setGoodsList(List<GoodsListBean> goodsList) {
                this.goodsList = goodsList;
            }

            /**
             * Each item holds a PSaid of its own, independent of the enclosing ListBean's PSaid;
             * setting one never updates the other.
             */
            public static class GoodsListBean{

                private String PSaid;
                private String SaGid;
                private String SaGdesc;
                private String SaQty;
                private String SaSalePrice;
                private String thumb;

                public String getPSaid() {
                    return PSaid;
                }

                public void setPSaid(String PSaid) {
                    this.PSaid = PSaid;
                }

                public String getSaGid() {
                    return SaGid;
                }

                public void setSaGid(String SaGid) {
                    this.SaGid = SaGid;
                }

                public String getSaGdesc() {
                    return SaGdesc;
                }

                public void setSaGdesc(String SaGdesc) {
                    this.SaGdesc = SaGdesc;
                }

                public String getSaQty() {
                    return SaQty;
                }

                public void setSaQty(String saQty) {
                    SaQty = saQty;
                }

                public String getSaSalePrice() {
                    return SaSalePrice;
                }

                public void setSaSalePrice(String saSalePrice) {
                    SaSalePrice = saSalePrice;
                }

                public String getThumb() {
                    return thumb;
                }

                public void setThumb(String thumb) {
                    this.thumb = thumb;
                }
            }
        }
    }
}
