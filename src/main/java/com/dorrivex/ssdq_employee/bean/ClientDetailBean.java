/*
 * Holds one client record behind a status/info/time wrapper. The outer class carries a single
 * DataBean, which in turn carries flat String address and identity fields, one int flag, a list of
 * CardstyleListBean entries and three lists of RecList1Bean entries. All members are plain getters
 * and setters that store and return references unchanged, so lists handed in are shared with the
 * caller rather than copied. The outer class, DataBean, CardstyleListBean and RecList1Bean
 * implement Serializable, so a whole record can go through Java serialization as long as the list
 * objects it holds are serializable too.
 */
package com.dorrivex.ssdq_employee.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：客户详情Bean
 */

public class ClientDetailBean implements Serializable{

    /**
     * Null until setData runs, so code that reads nested fields through getData() must check for
     * null first or it will throw NullPointerException.
     */
    private DataBean data;
    private String info;
    /**
     * Both int fields, status here and time below, stay 0 until set, so 0 is also what an unset
     * value reads as.
     */
    private int status;
    private int time;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Accepts any int; no range or allowed set of values is checked.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Implements Serializable like its parent. ClientDetailBean holds a reference to it, so
     * without this, serializing the outer object would fail with NotSerializableException.
     */
    public static class DataBean implements Serializable{

        /**
         * The only int field in DataBean, defaulting to 0; every other scalar field here is a
         * String and defaults to null.
         */
        private int is_importable;
        /**
         * card_style sits beside cardstyleList, but nothing in this class links the single value
         * to an entry of that list, so any matching is left to callers.
         */
        private String card_style;
        private String city_name;
        /**
         * The address is spread over six cus_addr_* Strings (address, city, community, district,
         * postcode, province), stored apart from city_name, district_name and province_name. This
         * class neither joins nor cross-checks them.
         */
        private String cus_addr_address;
        private String cus_addr_city;
        private String cus_addr_community;
        private String cus_addr_district;
        /**
         * Kept as a String, so its characters are kept exactly as set, leading zeros included.
         */
        private String cus_addr_postcode;
        private String cus_addr_province;
        private String cus_comment;
        private String cus_id;
        private String cus_name;
        private String cus_tel;
        private String district_name;
        private String province_name;
        /**
         * Null until set, not an empty list, so iterate only after a null check.
         */
        private List<CardstyleListBean> cardstyleList;
        /**
         * All three rec lists are typed with RecList1Bean, so code written for one list's items
         * works for the others.
         */
        private List<RecList1Bean> rec_list_1;
        private List<RecList1Bean> rec_list_2;
        private List<RecList1Bean> rec_list_3;

        public int getIs_importable() {
            return is_importable;
        }

        public void setIs_importable(int is_importable) {
            this.is_importable = is_importable;
        }

        public String getCard_style() {
            return card_style;
        }

        public void setCard_style(String card_style) {
            this.card_style = card_style;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getCus_addr_address() {
            return cus_addr_address;
        }

        public void setCus_addr_address(String cus_addr_address) {
            this.cus_addr_address = cus_addr_address;
        }

        public String getCus_addr_city() {
            return cus_addr_city;
        }

        public void setCus_addr_city(String cus_addr_city) {
            this.cus_addr_city = cus_addr_city;
        }

        public String getCus_addr_community() {
            return cus_addr_community;
        }

        public void setCus_addr_community(String cus_addr_community) {
            this.cus_addr_community = cus_addr_community;
        }

        public String getCus_addr_district() {
            return cus_addr_district;
        }

        public void setCus_addr_district(String cus_addr_district) {
            this.cus_addr_district = cus_addr_district;
        }

        public String getCus_addr_postcode() {
            return cus_addr_postcode;
        }

        public void setCus_addr_postcode(String cus_addr_postcode) {
            this.cus_addr_postcode = cus_addr_postcode;
        }

        public String getCus_addr_province() {
            return cus_addr_province;
        }

        public void setCus_addr_province(String cus_addr_province) {
            this.cus_addr_province = cus_addr_province;
        }

        public String getCus_comment() {
            return cus_comment;
        }

        public void setCus_comment(String cus_comment) {
            this.cus_comment = cus_comment;
        }

        public String getCus_id() {
            return cus_id;
        }

        public void setCus_id(String cus_id) {
            this.cus_id = cus_id;
        }

        public String getCus_name() {
            return cus_name;
        }

        public void setCus_name(String cus_name) {
            this.cus_name = cus_name;
        }

        public String getCus_tel() {
            return cus_tel;
        }

        public void setCus_tel(String cus_tel) {
            this.cus_tel = cus_tel;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public void setDistrict_name(String district_name) {
            this.district_name = district_name;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        /**
         * Returns the stored list itself, so adding or removing through it changes this DataBean's
         * contents.
         */
        public List<CardstyleListBean> getCardstyleList() {
            return cardstyleList;
        }

        /**
         * Keeps the caller's list reference rather than copying it, so later changes the caller
         * makes to that list show up here too.
         */
        public void setCardstyleList(List<CardstyleListBean> cardstyleList) {
            this.cardstyleList = cardstyleList;
        }

        public List<RecList1Bean> getRec_list_1() {
            return rec_list_1;
        }

        public void setRec_list_1(List<RecList1Bean> rec_list_1) {
            this.rec_list_1 = rec_list_1;
        }

        public List<RecList1Bean> getRec_list_2() {
            return rec_list_2;
        }

        public void setRec_list_2(List<RecList1Bean> rec_list_2) {
            this.rec_list_2 = rec_list_2;
        }

        public List<RecList1Bean> getRec_list_3() {
            return rec_list_3;
        }

        public void setRec_list_3(List<RecList1Bean> rec_list_3) {
            this.rec_list_3 = rec_list_3;
        }

        /**
         * Each entry has eight String fields, ROW_NUMBER included. Because they are strings,
         * ordering by ROW_NUMBER needs parsing first: string order puts "10" before "9".
         */
        public static class CardstyleListBean implements Serializable{

            private String ROW_NUMBER;
            private String c_below;
            private String c_coversion;
            private String c_membermonth;
            private String c_name;
            private String c_status;
            private String c_style;
            /**
             * c_below and c_up are both Strings, so comparing them as numbers needs parsing, and
             * the caller must handle a null or non-numeric value.
             */
            private String c_up;

            public String getROW_NUMBER() {
                return ROW_NUMBER;
            }

            public void setROW_NUMBER(String ROW_NUMBER) {
                this.ROW_NUMBER = ROW_NUMBER;
            }

            public String getC_below() {
                return c_below;
            }

            public void setC_below(String c_below) {
                this.c_below = c_below;
            }

            public String getC_coversion() {
                return c_coversion;
            }

            public void setC_coversion(String c_coversion) {
                this.c_coversion = c_coversion;
            }

            public String getC_membermonth() {
                return c_membermonth;
            }

            public void setC_membermonth(String c_membermonth) {
                this.c_membermonth = c_membermonth;
            }

            public String getC_name() {
                return c_name;
            }

            public void setC_name(String c_name) {
                this.c_name = c_name;
            }

            public String getC_status() {
                return c_status;
            }

            public void setC_status(String c_status) {
                this.c_status = c_status;
            }

            public String getC_style() {
                return c_style;
            }

            public void setC_style(String c_style) {
                this.c_style = c_style;
            }

            public String getC_up() {
                return c_up;
            }

            public void setC_up(String c_up) {
                this.c_up = c_up;
            }
        }

        /**
         * Serializable, so the lists of it inside DataBean can be serialized along with the
         * record. Its ten String fields all default to null.
         */
        public static class RecList1Bean implements Serializable{

            private String PSaid;
            /**
             * Held as a raw String, so sorting by it uses character order unless the caller parses
             * it.
             */
            private String QR_code_op_time;
            private String cus_name;
            private String cus_shoppe;
            private String cus_source;
            /**
             * deal_status, deal_type and reception_status are free Strings with no allowed set
             * enforced here; whatever value the setter receives is kept.
             */
            private String deal_status;
            private String deal_type;
            private String ename;
            /**
             * Unlike CustomerBean's DataBean rows, this item has no cus_id field, only rec_id.
             */
            private String rec_id;
            private String reception_status;

            public String getPSaid() {
                return PSaid;
            }

            public void setPSaid(String PSaid) {
                this.PSaid = PSaid;
            }

            public String getQR_code_op_time() {
                return QR_code_op_time;
            }

            public void setQR_code_op_time(String QR_code_op_time) {
                this.QR_code_op_time = QR_code_op_time;
            }

            public String getCus_name() {
                return cus_name;
            }

            public void setCus_name(String cus_name) {
                this.cus_name = cus_name;
            }

            public String getCus_shoppe() {
                return cus_shoppe;
            }

            public void setCus_shoppe(String cus_shoppe) {
                this.cus_shoppe = cus_shoppe;
            }

            public String getCus_source() {
                return cus_source;
            }

            public void setCus_source(String cus_source) {
                this.cus_source = cus_source;
            }

            public String getDeal_status() {
                return deal_status;
            }

            public void setDeal_status(String deal_status) {
                this.deal_status = deal_status;
            }

            public String getDeal_type() {
                return deal_type;
            }

            public void setDeal_type(String deal_type) {
                this.deal_type = deal_type;
            }

            public String getEname() {
                return ename;
            }

            public void setEname(String ename) {
                this.ename = ename;
            }

            public String getRec_id() {
                return rec_id;
            }

            public void setRec_id(String rec_id) {
                this.rec_id = rec_id;
            }

            public String getReception_status() {
                return reception_status;
            }

            public void setReception_status(String reception_status) {
                this.reception_status = reception_status;
            }
        }

        /**
         * Has the same ten String fields with the same names as RecList1Bean, but does not
         * implement Serializable. It therefore cannot be swapped into the rec_list fields without
         * breaking Java serialization of the record.
         */
        public static class RecList2Bean {

            private String PSaid;
            private String QR_code_op_time;
            private String cus_name;
            private String cus_shoppe;
            private String cus_source;
            private String deal_status;
            private String deal_type;
            private String ename;
            private String rec_id;
            private String reception_status;

            /**
             * These accessors mirror RecList1Bean's one for one, but the classes are separate, so
             * a change to one class's fields is not carried over to the other.
             */
            public String getPSaid() {
                return PSaid;
            }

            public void setPSaid(String PSaid) {
                this.PSaid = PSaid;
            }

            public String getQR_code_op_time() {
                return QR_code_op_time;
            }

            public void setQR_code_op_time(String QR_code_op_time) {
                this.QR_code_op_time = QR_code_op_time;
            }

            public String getCus_name() {
                return cus_name;
            }

            public void setCus_name(String cus_name) {
                this.cus_name = cus_name;
            }

            public String getCus_shoppe() {
                return cus_shoppe;
            }

            public void setCus_shoppe(String cus_shoppe) {
                this.cus_shoppe = cus_shoppe;
            }

            public String getCus_source() {
                return cus_source;
            }

            public void setCus_source(String cus_source) {
                this.cus_source = cus_source;
            }

            public String getDeal_status() {
                return deal_status;
            }

            public void setDeal_status(String deal_status) {
                this.deal_status = deal_status;
            }

            public String getDeal_type() {
                return deal_type;
            }

            public void setDeal_type(String deal_type) {
                this.deal_type = deal_type;
            }

            public String getEname() {
                return ename;
            }

            public void setEname(String ename) {
                this.ename = ename;
            }

            public String getRec_id() {
                return rec_id;
            }

            public void setRec_id(String rec_id) {
                this.rec_id = rec_id;
            }

            public String getReception_status() {
                return reception_status;
            }

            /**
             * Stores the value as given with no check, so null is accepted and later returned by
             * getReception_status.
             */
            public void setReception_status(String reception_status) {
                this.reception_status = reception_status;
            }
        }
    }
}
