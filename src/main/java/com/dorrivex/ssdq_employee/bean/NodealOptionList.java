/*
 * Holds the option sets for the no-deal form. The envelope's data is one DataBean of five lists:
 * goodsMax, cusType, cusSource, nodealType and nodealReason. Each list element pairs an id with a
 * description text. Only the reasons nest further, through SubBean and then SubBeanX, so the
 * reason tree is at most three levels deep. A form fills each picker from one list, shows the
 * description and keeps the id of the choice.
 */
package com.dorrivex.ssdq_employee.bean;

import java.util.List;

/**
 * Response of nodealOptionList (/App/EmpClient/nodealOptionList): the options of the no-deal form.
 * Same status, info, data and time envelope as the other response beans.
 */
public class NodealOptionList {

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
     * Each list stays null until set, so a list missing from the reply is null, not empty. Code
     * that loops over a list must check for null first.
     */
    public static class DataBean {

        private List<GoodsMaxBean> goodsMax;
        private List<CusTypeBean> cusType;
        private List<CusSourceBean> cusSource;
        private List<NodealTypeBean> nodealType;
        private List<NodealReasonBean> nodealReason;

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

        public List<NodealTypeBean> getNodealType() {
            return nodealType;
        }

        public void setNodealType(List<NodealTypeBean> nodealType) {
            this.nodealType = nodealType;
        }

        public List<NodealReasonBean> getNodealReason() {
            return nodealReason;
        }

        public void setNodealReason(List<NodealReasonBean> nodealReason) {
            this.nodealReason = nodealReason;
        }

        /**
         * Its keys start with a capital G (Gmaxid, Gmaxdesc), unlike the snake_case keys of the
         * sibling lists. The fields keep that exact spelling, while the getters are getGmaxid and
         * getGmaxdesc.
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
         * Holds the id and text of one customer type. ctype_id is a String, so equal ids must be
         * compared with equals.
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
         * Has the same id and text shape as CusTypeBean, but is a separate class because its keys
         * are csource_id and csource_desc.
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
         * Uses the plain id and desc keys, like each level of the reason tree, but has no sub
         * list.
         */
        public static class NodealTypeBean {

            private String id;
            private String desc;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }

        /**
         * A reason with up to two more levels of sub-reasons.
         */
        public static class NodealReasonBean {

            private String id;
            private String desc;
            /**
             * sub is null or empty for a reason with no children. Example: if reason 2 and its
             * first sub-reason are picked, the leaf is getNodealReason().get(2).getSub().get(0),
             * and that leaf's getSub() lists the third level.
             */
            private List<SubBean> sub;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public List<SubBean> getSub() {
                return sub;
            }

            public void setSub(List<SubBean> sub) {
                this.sub = sub;
            }

            /**
             * Second level of the reason tree: it has the same id and desc keys as its parent,
             * plus its own sub list of SubBeanX.
             */
            public static class SubBean {

                private String id;
                private String desc;
                private List<SubBeanX> sub;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public List<SubBeanX> getSub() {
                    return sub;
                }

                public void setSub(List<SubBeanX> sub) {
                    this.sub = sub;
                }

                /**
                 * Third and last level. It has only id and desc, so a fourth level in the reply
                 * has no field to hold it.
                 */
                public static class SubBeanX {

                    private String id;
                    private String desc;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getDesc() {
                        return desc;
                    }

                    public void setDesc(String desc) {
                        this.desc = desc;
                    }
                }
            }
        }
    }
}
