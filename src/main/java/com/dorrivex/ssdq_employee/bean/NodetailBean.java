/*
 * Holds one response: an int status, a message string, an int time and a single DataBean record,
 * which in turn carries a list of GoodsBean rows. Each class here only stores values behind plain
 * getters and setters, with no checks or conversions, so whatever a caller sets is returned
 * unchanged, null included. All three classes implement Serializable, so an instance can be
 * written as one object graph, with the nested record and its goods list. Fields left unset keep
 * Java defaults: 0 for the int fields and null for every reference, the goods list among them.
 */
package com.dorrivex.ssdq_employee.bean;

import java.io.Serializable;
import java.util.List;

public class NodetailBean implements Serializable {

    /**
     * Plain int, so a response that never sets it reads as 0, the same as an explicit 0; callers
     * cannot tell the two apart.
     */
    private int status;
    /**
     * Free text with no checks; it stays null when never set.
     */
    private String info;
    /**
     * Null until setData is called, so read getData() with a null check before walking into the
     * record or its goods.
     */
    private DataBean data;
    /**
     * Kept as int, not long, so only values inside the int range can be stored here.
     */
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
     * One record of the response. Every field except goods is a String or an Object, so numbers
     * and times stay in whatever text form they were set with and are never parsed here.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String rec_id;
        private String cus_id;
        private String op_time;
        private String op_man;
        private String nodeal_type;
        private String nodeal_reason1;
        /**
         * Declared Object rather than String, so any value type can be stored; a reader must check
         * the runtime type before casting, for example before treating it as text. Under Java
         * serialization the stored value must itself be serializable or writing the bean throws
         * NotSerializableException.
         */
        private Object nodeal_reason2;
        /**
         * Object-typed like nodeal_reason2, with the same cast and serialization rules.
         */
        private Object nodeal_reason3;
        private String goods_type;
        private String cus_style;
        private String cus_source;
        private String predict_isbuy;
        private String predict_buy_time;
        private String is_porder_reply;
        /**
         * Stored separately from GoodsBean.ename; setting one leaves the other unchanged.
         */
        private String ename;
        /**
         * Upper-case field name kept as is; its accessors are getROW_NUMBER and setROW_NUMBER, not
         * the usual camel-case form.
         */
        private String ROW_NUMBER;
        private String ctype_desc;
        private String csource_desc;
        private String nodeal_type_desc;
        private String nodeal_desc1;
        /**
         * Object-typed like the reason fields above, so the same runtime-type check applies before
         * a cast.
         */
        private Object nodeal_desc2;
        private Object nodeal_desc3;
        /**
         * Null until setGoods is called; it is never created empty here, so code that loops over
         * getGoods() must handle null.
         */
        private List<GoodsBean> goods;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRec_id() {
            return rec_id;
        }

        public void setRec_id(String rec_id) {
            this.rec_id = rec_id;
        }

        public String getCus_id() {
            return cus_id;
        }

        public void setCus_id(String cus_id) {
            this.cus_id = cus_id;
        }

        public String getOp_time() {
            return op_time;
        }

        public void setOp_time(String op_time) {
            this.op_time = op_time;
        }

        public String getOp_man() {
            return op_man;
        }

        public void setOp_man(String op_man) {
            this.op_man = op_man;
        }

        public String getNodeal_type() {
            return nodeal_type;
        }

        public void setNodeal_type(String nodeal_type) {
            this.nodeal_type = nodeal_type;
        }

        public String getNodeal_reason1() {
            return nodeal_reason1;
        }

        public void setNodeal_reason1(String nodeal_reason1) {
            this.nodeal_reason1 = nodeal_reason1;
        }

        public Object getNodeal_reason2() {
            return nodeal_reason2;
        }

        public void setNodeal_reason2(Object nodeal_reason2) {
            this.nodeal_reason2 = nodeal_reason2;
        }

        public Object getNodeal_reason3() {
            return nodeal_reason3;
        }

        public void setNodeal_reason3(Object nodeal_reason3) {
            this.nodeal_reason3 = nodeal_reason3;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public String getCus_style() {
            return cus_style;
        }

        public void setCus_style(String cus_style) {
            this.cus_style = cus_style;
        }

        public String getCus_source() {
            return cus_source;
        }

        public void setCus_source(String cus_source) {
            this.cus_source = cus_source;
        }

        public String getPredict_isbuy() {
            return predict_isbuy;
        }

        public void setPredict_isbuy(String predict_isbuy) {
            this.predict_isbuy = predict_isbuy;
        }

        public String getPredict_buy_time() {
            return predict_buy_time;
        }

        public void setPredict_buy_time(String predict_buy_time) {
            this.predict_buy_time = predict_buy_time;
        }

        public String getIs_porder_reply() {
            return is_porder_reply;
        }

        public void setIs_porder_reply(String is_porder_reply) {
            this.is_porder_reply = is_porder_reply;
        }

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public String getROW_NUMBER() {
            return ROW_NUMBER;
        }

        public void setROW_NUMBER(String ROW_NUMBER) {
            this.ROW_NUMBER = ROW_NUMBER;
        }

        public String getCtype_desc() {
            return ctype_desc;
        }

        public void setCtype_desc(String ctype_desc) {
            this.ctype_desc = ctype_desc;
        }

        public String getCsource_desc() {
            return csource_desc;
        }

        public void setCsource_desc(String csource_desc) {
            this.csource_desc = csource_desc;
        }

        public String getNodeal_type_desc() {
            return nodeal_type_desc;
        }

        public void setNodeal_type_desc(String nodeal_type_desc) {
            this.nodeal_type_desc = nodeal_type_desc;
        }

        public String getNodeal_desc1() {
            return nodeal_desc1;
        }

        public void setNodeal_desc1(String nodeal_desc1) {
            this.nodeal_desc1 = nodeal_desc1;
        }

        public Object getNodeal_desc2() {
            return nodeal_desc2;
        }

        public void setNodeal_desc2(Object nodeal_desc2) {
            this.nodeal_desc2 = nodeal_desc2;
        }

        public Object getNodeal_desc3() {
            return nodeal_desc3;
        }

        public void setNodeal_desc3(Object nodeal_desc3) {
            this.nodeal_desc3 = nodeal_desc3;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through the
         * result changes this record's goods too.
         */
        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * Keeps the caller's list by reference; later changes the caller makes to that list show
         * up here.
         */
        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * One goods row inside the record. Like its parent it only stores values: prices stay as
         * Strings and are never turned into numbers here, and qty is the only int.
         */
        public static class GoodsBean implements Serializable{

            /**
             * These three id fields repeat names from DataBean but are stored separately; nothing
             * in this class keeps them equal to the parent record's values.
             */
            private String id;
            private String rec_id;
            private String cus_id;
            private String gid;
            private String gdesc;
            private String gsale_price;
            private String gexpect_price;
            /**
             * Object-typed like cg_price, so cast only after checking the runtime type.
             */
            private Object discount;
            private String out_shid;
            private String out_stid;
            private String op_time;
            /**
             * Int field, so a row that never sets a quantity reports 0.
             */
            private int qty;
            private Object cg_price;
            private String ename;
            private String shdesc;
            /**
             * The only field in this class that starts with a capital; getStdesc and setStdesc
             * read and write it directly, so renaming it means changing both accessors.
             */
            private String Stdesc;
            private String ROW_NUMBER;
            private String receptionist;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRec_id() {
                return rec_id;
            }

            public void setRec_id(String rec_id) {
                this.rec_id = rec_id;
            }

            public String getCus_id() {
                return cus_id;
            }

            public void setCus_id(String cus_id) {
                this.cus_id = cus_id;
            }

            public String getReceptionist() {
                return receptionist;
            }

            public void setReceptionist(String receptionist) {
                this.receptionist = receptionist;
            }

            public String getGid() {
                return gid;
            }

            public void setGid(String gid) {
                this.gid = gid;
            }

            public String getGdesc() {
                return gdesc;
            }

            public void setGdesc(String gdesc) {
                this.gdesc = gdesc;
            }

            public String getGsale_price() {
                return gsale_price;
            }

            public void setGsale_price(String gsale_price) {
                this.gsale_price = gsale_price;
            }

            public String getGexpect_price() {
                return gexpect_price;
            }

            public void setGexpect_price(String gexpect_price) {
                this.gexpect_price = gexpect_price;
            }

            public Object getDiscount() {
                return discount;
            }

            public void setDiscount(Object discount) {
                this.discount = discount;
            }

            public String getOut_shid() {
                return out_shid;
            }

            public void setOut_shid(String out_shid) {
                this.out_shid = out_shid;
            }

            public String getOut_stid() {
                return out_stid;
            }

            public void setOut_stid(String out_stid) {
                this.out_stid = out_stid;
            }

            public String getOp_time() {
                return op_time;
            }

            public void setOp_time(String op_time) {
                this.op_time = op_time;
            }

            public int getQty() {
                return qty;
            }

            public void setQty(int qty) {
                this.qty = qty;
            }

            public Object getCg_price() {
                return cg_price;
            }

            public void setCg_price(Object cg_price) {
                this.cg_price = cg_price;
            }

            public String getEname() {
                return ename;
            }

            public void setEname(String ename) {
                this.ename = ename;
            }

            public String getShdesc() {
                return shdesc;
            }

            public void setShdesc(String shdesc) {
                this.shdesc = shdesc;
            }

            public String getStdesc() {
                return Stdesc;
            }

            public void setStdesc(String Stdesc) {
                this.Stdesc = Stdesc;
            }

            public String getROW_NUMBER() {
                return ROW_NUMBER;
            }

            public void setROW_NUMBER(String ROW_NUMBER) {
                this.ROW_NUMBER = ROW_NUMBER;
            }
        }
    }
}
