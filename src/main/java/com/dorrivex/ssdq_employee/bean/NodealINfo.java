/*
 * Holds a response envelope of an int status, an info string, an int time and one DataBean record.
 * The DataBean is a flat set of string fields plus a list of GoodsBean entries, each again a flat
 * set of strings, and every class only stores and returns values through getters and setters.
 * Nothing is validated or derived, so null strings and a null or empty goods list all pass through
 * untouched, and callers must check each level before reading. Several field names also appear on
 * NoDealParmars and NoDealGoodslist, but nothing in these classes copies values between them.
 */
package com.dorrivex.ssdq_employee.bean;

import java.util.List;

public class NodealINfo {

    /**
     * Starts at 0, so an envelope whose status was never set reads the same as one set to 0.
     */
    private int status;
    private String info;
    /**
     * A single object, not a list; getData returns null until setData runs.
     */
    private DataBean data;
    /**
     * An int with no unit shown; stays 0 until setTime is called.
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
     * Fields come in groups with matching stems, such as nodeal_reason1 to 3 beside nodeal_desc1
     * to 3; each is stored on its own, and setting one never fills or clears its partner.
     */
    public static class DataBean {

        private String id;
        private String rec_id;
        private String cus_id;
        private String op_time;
        private String op_man;
        /**
         * Held as a raw string next to nodeal_type_desc; no set of allowed values is enforced
         * here.
         */
        private String nodeal_type;
        private String nodeal_reason1;
        private String nodeal_reason2;
        private String nodeal_reason3;
        private String goods_type;
        private String cus_style;
        private String cus_source;
        /**
         * Held as text; any yes/no reading is up to the caller, and a null or unexpected value is
         * stored without complaint.
         */
        private String predict_isbuy;
        /**
         * Start and end are two independent strings; nothing checks that both are set or that the
         * end follows the start.
         */
        private String predict_buy_time;
        private String predict_buy_time_end;
        private String is_porder_reply;
        /**
         * Kept as a String, so sorting records by it compares text: "10" comes before "9" and "11"
         * before "2" unless each value is parsed to a number first.
         */
        private String ROW_NUMBER;
        /**
         * Stored per record; each GoodsBean carries its own ename, which may hold a different
         * value.
         */
        private String ename;
        private String ctype_desc;
        private String csource_desc;
        private String nodeal_type_desc;
        private String nodeal_desc1;
        private String nodeal_desc2;
        private String nodeal_desc3;
        private String cus_other_needs;
        /**
         * Null until setGoods is called; a for-each loop over a null list throws
         * NullPointerException, while an empty list just runs zero times.
         */
        private List<GoodsBean> goods;

        public String getCus_other_needs() {
            return cus_other_needs;
        }

        public void setCus_other_needs(String cus_other_needs) {
            this.cus_other_needs = cus_other_needs;
        }

        public String getPredict_buy_time_end() {
            return predict_buy_time_end;
        }

        public void setPredict_buy_time_end(String predict_buy_time_end) {
            this.predict_buy_time_end = predict_buy_time_end;
        }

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

        public String getNodeal_reason2() {
            return nodeal_reason2;
        }

        public void setNodeal_reason2(String nodeal_reason2) {
            this.nodeal_reason2 = nodeal_reason2;
        }

        public String getNodeal_reason3() {
            return nodeal_reason3;
        }

        public void setNodeal_reason3(String nodeal_reason3) {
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

        public String getNodeal_desc2() {
            return nodeal_desc2;
        }

        public void setNodeal_desc2(String nodeal_desc2) {
            this.nodeal_desc2 = nodeal_desc2;
        }

        public String getNodeal_desc3() {
            return nodeal_desc3;
        }

        public void setNodeal_desc3(String nodeal_desc3) {
            this.nodeal_desc3 = nodeal_desc3;
        }

        /**
         * Returns the stored list itself, so edits made through it change this record's goods.
         */
        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * Keeps the caller's list reference; later changes the caller makes to that list show up
         * here too.
         */
        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * Each goods entry holds its own id, rec_id, cus_id, op_time, ename and ROW_NUMBER;
         * nothing keeps these equal to the enclosing DataBean's fields of the same name.
         */
        public static class GoodsBean {

            private String id;
            private String rec_id;
            private String cus_id;
            private String receptionist;
            private String gid;
            private String gdesc;
            /**
             * Prices and discount are strings, so arithmetic needs parsing first, and parsing a
             * null or blank value fails with an exception rather than giving zero.
             */
            private String gsale_price;
            private String gexpect_price;
            private String discount;
            private String out_shid;
            private String out_stid;
            private String op_time;
            /**
             * Quantity is a string too; e.g. a line total from qty "2" and gsale_price "50" needs
             * both parsed before multiplying to 100.
             */
            private String qty;
            private String cg_price;
            private String ename;
            /**
             * Stored per item, separately from the enclosing record's ROW_NUMBER.
             */
            private String ROW_NUMBER;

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

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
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

            public String getQty() {
                return qty;
            }

            public void setQty(String qty) {
                this.qty = qty;
            }

            public String getCg_price() {
                return cg_price;
            }

            public void setCg_price(String cg_price) {
                this.cg_price = cg_price;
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
        }
    }
}
