/*
 * Holds one record behind the status/info/time wrapper. DataBean combines customer identity and
 * address Strings with rec_id, PSaid, a list of GoodsBean lines and a list of CardstyleListBean
 * entries. All members are plain accessors that keep references as given, with no copying or
 * validation. Unlike ClientDetailBean, none of these classes implements Serializable, and
 * cus_comment is typed Object rather than String.
 */
package com.dorrivex.ssdq_employee.bean;

import java.util.List;

/**
 * 描述：成功交易详情Bean
 */

public class CustomerDealDetailBean {

    private int status;
    private String info;
    /**
     * Null until setData runs, so reading nested values through getData() needs a null check
     * first.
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
     * Shares the address and identity fields of ClientDetailBean's DataBean, adds rec_id, PSaid
     * and goods, and has no is_importable or rec lists. The two classes are separate types, so
     * values must be copied field by field between them.
     */
    public static class DataBean {

        private String cus_addr_city;
        private String city_name;
        private String cus_addr_address;
        private String cus_id;
        private String cus_addr_postcode;
        private String cus_name;
        private String cus_tel;
        private String card_style;
        private String cus_addr_province;
        /**
         * Typed Object, so it can hold any value. Callers must check its runtime type with
         * instanceof before casting; casting to String when a Map was stored, for example, throws
         * ClassCastException.
         */
        private Object cus_comment;
        private String cus_addr_district;
        private String district_name;
        private String province_name;
        private String cus_addr_community;
        private String rec_id;
        /**
         * PSaid and rec_id both sit at this level, whereas ClientDetailBean keeps them only inside
         * its rec list items.
         */
        private String PSaid;
        /**
         * Null until set. The list is stored by reference, so changes the caller makes to it after
         * setGoods also show up here.
         */
        private List<GoodsBean> goods;
        private List<CardstyleListBean> cardstyleList;

        /**
         * The getters and setters below follow a different order from the field list, so look them
         * up by name.
         */
        public String getCus_addr_community() {
            return cus_addr_community;
        }

        public void setCus_addr_community(String cus_addr_community) {
            this.cus_addr_community = cus_addr_community;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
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

        public String getCard_style() {
            return card_style;
        }

        public void setCard_style(String card_style) {
            this.card_style = card_style;
        }

        public String getCus_addr_province() {
            return cus_addr_province;
        }

        public void setCus_addr_province(String cus_addr_province) {
            this.cus_addr_province = cus_addr_province;
        }

        public String getCus_addr_city() {
            return cus_addr_city;
        }

        public void setCus_addr_city(String cus_addr_city) {
            this.cus_addr_city = cus_addr_city;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getCus_addr_district() {
            return cus_addr_district;
        }

        public void setCus_addr_district(String cus_addr_district) {
            this.cus_addr_district = cus_addr_district;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public void setDistrict_name(String district_name) {
            this.district_name = district_name;
        }

        public String getCus_addr_address() {
            return cus_addr_address;
        }

        public void setCus_addr_address(String cus_addr_address) {
            this.cus_addr_address = cus_addr_address;
        }

        public String getCus_addr_postcode() {
            return cus_addr_postcode;
        }

        public void setCus_addr_postcode(String cus_addr_postcode) {
            this.cus_addr_postcode = cus_addr_postcode;
        }
        /**
         * Returns the stored Object unchanged; it may be null or of any type.
         */
        public Object getCus_comment() {
            return cus_comment;
        }

        public void setCus_comment(Object cus_comment) {
            this.cus_comment = cus_comment;
        }


        public String getRec_id() {
            return rec_id;
        }

        public void setRec_id(String rec_id) {
            this.rec_id = rec_id;
        }

        public String getPSaid() {
            return PSaid;
        }

        public void setPSaid(String PSaid) {
            this.PSaid = PSaid;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public List<CardstyleListBean> getCardstyleList() {
            return cardstyleList;
        }

        public void setCardstyleList(List<CardstyleListBean> cardstyleList) {
            this.cardstyleList = cardstyleList;
        }

        /**
         * All eight fields of a goods line are Strings, so any numeric use needs parsing first.
         * For example, SaQty "2" and SaSalePrice "15.50" parse to 2 and 15.50. A null or blank
         * string must be handled before parsing.
         */
        public static class GoodsBean {

            /**
             * SaLine is a String, so sorting lines by it puts "10" before "2" unless it is parsed
             * first.
             */
            private String SaLine;
            private String SaGid;
            private String SaGdesc;
            private String SaQty;
            private String retail_price;
            private String SaSalePrice;
            private String SaMakeMan;
            /**
             * Kept as text in whatever format it was set with; nothing here parses or checks it.
             */
            private String SaMakeDate;

            public String getSaLine() {
                return SaLine;
            }

            public void setSaLine(String SaLine) {
                this.SaLine = SaLine;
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

            public void setSaQty(String SaQty) {
                this.SaQty = SaQty;
            }

            public String getRetail_price() {
                return retail_price;
            }

            public void setRetail_price(String retail_price) {
                this.retail_price = retail_price;
            }

            public String getSaSalePrice() {
                return SaSalePrice;
            }

            public void setSaSalePrice(String SaSalePrice) {
                this.SaSalePrice = SaSalePrice;
            }

            public String getSaMakeMan() {
                return SaMakeMan;
            }

            public void setSaMakeMan(String SaMakeMan) {
                this.SaMakeMan = SaMakeMan;
            }

            public String getSaMakeDate() {
                return SaMakeDate;
            }

            public void setSaMakeDate(String SaMakeDate) {
                this.SaMakeDate = SaMakeDate;
            }
        }

        /**
         * Has the same eight String fields as ClientDetailBean's CardstyleListBean, but is a
         * separate, non-Serializable type, so one cannot be assigned where the other is expected.
         */
        public static class CardstyleListBean {

            private String ROW_NUMBER;
            private String c_style;
            private String c_name;
            private String c_coversion;
            private String c_status;
            private String c_below;
            private String c_membermonth;
            /**
             * c_below and c_up hold Strings, so any numeric comparison between them needs both
             * parsed, for example "100" and "500" to 100 and 500, with null handled first.
             */
            private String c_up;

            public String getC_style() {
                return c_style;
            }

            public void setC_style(String c_style) {
                this.c_style = c_style;
            }

            public String getC_name() {
                return c_name;
            }

            public void setC_name(String c_name) {
                this.c_name = c_name;
            }

            public String getC_coversion() {
                return c_coversion;
            }

            public void setC_coversion(String c_coversion) {
                this.c_coversion = c_coversion;
            }

            public String getC_status() {
                return c_status;
            }

            public void setC_status(String c_status) {
                this.c_status = c_status;
            }

            public String getC_below() {
                return c_below;
            }

            public void setC_below(String c_below) {
                this.c_below = c_below;
            }

            public String getC_up() {
                return c_up;
            }

            public void setC_up(String c_up) {
                this.c_up = c_up;
            }

            public String getC_membermonth() {
                return c_membermonth;
            }

            public void setC_membermonth(String c_membermonth) {
                this.c_membermonth = c_membermonth;
            }

            public String getROW_NUMBER() {
                return ROW_NUMBER;
            }

            /**
             * Stores the value as given with no check, so null is kept and later returned by
             * getROW_NUMBER.
             */
            public void setROW_NUMBER(String ROW_NUMBER) {
                this.ROW_NUMBER = ROW_NUMBER;
            }
        }
    }
}
