/*
 * Models one detail response as mutable JavaBeans. The outer class is an envelope with an int
 * status, an info string, an int time and a single DataBean record. That record nests a list of
 * GoodsListBean entries under goodsList. Every class keeps private fields behind plain getters and
 * setters, so values go in through setters and come out through getters with no checks, conversion
 * or copying. Nothing is derived or validated: counts, ids, dates and prices stay exactly as set,
 * unset Strings and lists stay null, and unset ints stay 0.
 */
package com.dorrivex.ssdq_employee.bean;

import java.util.List;

/**
 * The class is mutable and overrides neither equals, hashCode nor toString. Two instances with the
 * same field values are therefore unequal under equals and print in the default Object form.
 */
public class YUDeTail {

    /**
     * Defaults to 0 until setStatus runs, so a fresh instance cannot be told apart from one whose
     * status was set to 0 on purpose.
     */
    private int status;
    private String info;
    /**
     * Holds one record, not a list, and is null until setData is called. Code that chains
     * getData().getGoodsList() must check for null at each step.
     */
    private DataBean data;
    /**
     * A 32-bit int that is 0 until set; a value larger than Integer.MAX_VALUE cannot be held here.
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
     * A flat record that stores every field as a String, except goodsCount, which is an int, and
     * goodsList, which nests the entries. Values that look numeric or date-like, such as
     * ROW_NUMBER, SaSendDate or SaMakeDate, stay text with no format check, so comparing them is
     * string comparison. For example, "9".compareTo("10") is positive, so sorting by ROW_NUMBER as
     * text puts row 9 after row 10.
     */
    public static class DataBean {

        private String ROW_NUMBER;
        /**
         * Stored apart from goodsList: setting the list does not update this count, and setting
         * the count does not resize the list. A record with three entries in goodsList keeps
         * goodsCount at 0 unless setGoodsCount is also called.
         */
        private int goodsCount;
        private String APP_show_type;
        private String dlxname;
        private String Satype;
        private String CardStyle;
        private String CardNumber;
        private String SacuName;
        private String SamoPhone;
        /**
         * SacuAddress and the fields Addcity, AddProvince, AddSection, AddCommunity, AddStreet,
         * AddBuilding and AddRoom are independent. Nothing joins the parts into SacuAddress, so
         * setting any of them leaves SacuAddress as it was.
         */
        private String SacuAddress;
        private String SacuPhone;
        private String Addcity;
        private String AddProvince;
        private String AddSection;
        private String AddCommunity;
        private String AddStreet;
        private String AddBuilding;
        private String AddRoom;
        private String SaRemark;
        private String SacuNeed;
        private String SacuType;
        private String SacuSource;
        private String SaSendDate;
        private String SaInstallDate;
        private String SaRoadCode;
        private String SaInstallCode;
        private String SaMakeMan;
        private String SaMakeDate;
        private String RechargePhone;
        private String gmaxid;
        private String barcode_address;
        /**
         * A String, unlike the envelope's int status; the two are separate values and nothing
         * keeps them in step.
         */
        private String curstatus;
        /**
         * DataBean and GoodsListBean each declare their own PSaid, SaShid and SaStid. Nothing here
         * copies values between the record and its entries, so the two levels can hold different
         * values under the same name.
         */
        private String PSaid;
        private String dname;
        private String provincename;
        private String csource_desc;
        private String ctype_desc;
        private String gmaxdesc;
        private String SaPayType;
        private String SaShid;
        private String SaStid;


        private String grpname;


        /**
         * Null until set. The getter hands back this same list instance and the setter keeps the
         * caller's instance, so an add or remove made through either reference is seen through
         * both.
         */
        private List<GoodsListBean> goodsList;

        public String getGmaxdesc() {
            return gmaxdesc;
        }

        public void setGmaxdesc(String gmaxdesc) {
            this.gmaxdesc = gmaxdesc;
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

        public String getPSaid() {
            return PSaid;
        }

        public void setPSaid(String PSaid) {
            this.PSaid = PSaid;
        }



        public String getSatype() {
            return Satype;
        }

        /**
         * Assigns without this. because the parameter differs from the field only in case. If the
         * parameter were renamed to Satype, it would shadow the field, the line would assign the
         * parameter to itself, and the field would stay null. The other setters for capitalised
         * fields rely on the same pattern.
         */
        public void setSatype(String satype) {
            Satype = satype;
        }



        public String getCurstatus() {
            return curstatus;
        }

        public void setCurstatus(String curstatus) {
            this.curstatus = curstatus;
        }



        public String getSaPayType() {
            return SaPayType;
        }

        public void setSaPayType(String saPayType) {
            SaPayType = saPayType;
        }

        public String getSaShid() {
            return SaShid;
        }

        public void setSaShid(String saShid) {
            SaShid = saShid;
        }

        public String getSaStid() {
            return SaStid;
        }

        public void setSaStid(String saStid) {
            SaStid = saStid;
        }

        public String getCardNumber() {
            return CardNumber;
        }

        public void setCardNumber(String cardNumber) {
            CardNumber = cardNumber;
        }

        public String getCardStyle() {
            return CardStyle;
        }

        public void setCardStyle(String cardStyle) {
            CardStyle = cardStyle;
        }

        public String getSacuName() {
            return SacuName;
        }

        public void setSacuName(String sacuName) {
            SacuName = sacuName;
        }

        public String getSamoPhone() {
            return SamoPhone;
        }

        public void setSamoPhone(String samoPhone) {
            SamoPhone = samoPhone;
        }

        public String getSacuPhone() {
            return SacuPhone;
        }

        public void setSacuPhone(String sacuPhone) {
            SacuPhone = sacuPhone;
        }

        public String getSacuAddress() {
            return SacuAddress;
        }

        public void setSacuAddress(String sacuAddress) {
            SacuAddress = sacuAddress;
        }

        public String getAddcity() {
            return Addcity;
        }

        public void setAddcity(String addcity) {
            Addcity = addcity;
        }

        public String getAddStreet() {
            return AddStreet;
        }

        public void setAddStreet(String addStreet) {
            AddStreet = addStreet;
        }

        public String getAddBuilding() {
            return AddBuilding;
        }

        public void setAddBuilding(String addBuilding) {
            AddBuilding = addBuilding;
        }

        public String getAddRoom() {
            return AddRoom;
        }

        public void setAddRoom(String addRoom) {
            AddRoom = addRoom;
        }

        public String getSaRemark() {
            return SaRemark;
        }

        public void setSaRemark(String saRemark) {
            SaRemark = saRemark;
        }

        public String getSacuNeed() {
            return SacuNeed;
        }

        public void setSacuNeed(String sacuNeed) {
            SacuNeed = sacuNeed;
        }

        public String getSacuType() {
            return SacuType;
        }

        public void setSacuType(String sacuType) {
            SacuType = sacuType;
        }

        public String getSacuSource() {
            return SacuSource;
        }

        public void setSacuSource(String sacuSource) {
            SacuSource = sacuSource;
        }

        public String getSaSendDate() {
            return SaSendDate;
        }

        public void setSaSendDate(String saSendDate) {
            SaSendDate = saSendDate;
        }

        public String getSaInstallDate() {
            return SaInstallDate;
        }

        public void setSaInstallDate(String saInstallDate) {
            SaInstallDate = saInstallDate;
        }

        public String getSaRoadCode() {
            return SaRoadCode;
        }

        public void setSaRoadCode(String saRoadCode) {
            SaRoadCode = saRoadCode;
        }

        public String getSaInstallCode() {
            return SaInstallCode;
        }

        public void setSaInstallCode(String saInstallCode) {
            SaInstallCode = saInstallCode;
        }

        public String getSaMakeMan() {
            return SaMakeMan;
        }

        public void setSaMakeMan(String saMakeMan) {
            SaMakeMan = saMakeMan;
        }

        public String getSaMakeDate() {
            return SaMakeDate;
        }

        public void setSaMakeDate(String saMakeDate) {
            SaMakeDate = saMakeDate;
        }

        public String getRechargePhone() {
            return RechargePhone;
        }

        public void setRechargePhone(String rechargePhone) {
            RechargePhone = rechargePhone;
        }

        public String getGmaxid() {
            return gmaxid;
        }

        public void setGmaxid(String gmaxid) {
            this.gmaxid = gmaxid;
        }

        public String getBarcode_address() {
            return barcode_address;
        }

        public void setBarcode_address(String barcode_address) {
            this.barcode_address = barcode_address;
        }

        public String getAddProvince() {
            return AddProvince;
        }

        public void setAddProvince(String addProvince) {
            AddProvince = addProvince;
        }

        public String getAddSection() {
            return AddSection;
        }

        public void setAddSection(String addSection) {
            AddSection = addSection;
        }

        public String getAddCommunity() {
            return AddCommunity;
        }

        public void setAddCommunity(String addCommunity) {
            AddCommunity = addCommunity;
        }

        public String getAPP_show_type() {
            return APP_show_type;
        }

        public void setAPP_show_type(String APP_show_type) {
            this.APP_show_type = APP_show_type;
        }

        public String getDlxname() {
            return dlxname;
        }

        public void setDlxname(String dlxname) {
            this.dlxname = dlxname;
        }

        public String getProvincename() {
            return provincename;
        }

        public void setProvincename(String provincename) {
            this.provincename = provincename;
        }

        public String getDname() {
            return dname;
        }

        public void setDname(String dname) {
            this.dname = dname;
        }

        public String getGrpname() {
            return grpname;
        }

        public void setGrpname(String grpname) {
            this.grpname = grpname;
        }

        public String getROW_NUMBER() {
            return ROW_NUMBER;
        }

        public void setROW_NUMBER(String ROW_NUMBER) {
            this.ROW_NUMBER = ROW_NUMBER;
        }

        /**
         * Gives the stored count, which may differ from getGoodsList().size(), as the goodsCount
         * field explains.
         */
        public int getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(int goodsCount) {
            this.goodsCount = goodsCount;
        }

        /**
         * Returns null, not an empty list, when no list was set; iterating the result without a
         * check throws NullPointerException.
         */
        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        /**
         * Accepts null, after which getGoodsList returns null.
         */
        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }



        /**
         * One entry of goodsList. Every field is a String, including quantities such as SaQty and
         * qm_qty and prices such as SaSalePrice, retail_price, sale_price and final_band_price, so
         * arithmetic needs parsing first. Integer.parseInt("2") gives 2, while null or text like
         * "2.5" makes Integer.parseInt throw NumberFormatException.
         */
        public static class GoodsListBean {

            private String ROW_NUMBER;
            private String SaGid;
            private String SaGdesc;
            private String SaQty;
            private String SaSalePrice;
            private String retail_price;
            private String SaShid;
            private String SaStid;
            private String SaTktype;
            private String Voucherid;
            /**
             * Held apart from SaShid; the class never copies one into the other, so each must be
             * set on its own and the two may differ.
             */
            private String shid;
            private String shdesc;
            private String Stdesc;
            private String voucher_mode;
            private String voucher_style;
            private String voucher_area;
            private String diid;
            private String SaGmax;
            /**
             * Separate from SaGid in the same way that shid is separate from SaShid.
             */
            private String gid;
            /**
             * begin_time and end_time are plain text; nothing checks that they parse as times or
             * that begin_time comes before end_time.
             */
            private String begin_time;
            private String end_time;
            private String sale_price;
            private String final_band_price;
            private String qm_qty;
            private String remark;

            private String SaLine;


            public String getSaLine() {
                return SaLine;
            }

            public void setSaLine(String saLine) {
                SaLine = saLine;
            }

            /**
             * Another field declared between methods. Its place in the class body does not change
             * how getPSaid and setPSaid behave, and it is distinct from DataBean's PSaid.
             */
            private String PSaid;

            public String getPSaid() {
                return PSaid;
            }

            public void setPSaid(String PSaid) {
                this.PSaid = PSaid;
            }



            public String getSaGid() {
                return SaGid;
            }

            /**
             * Uses this. because the parameter has the same name as the field; without it the
             * parameter would be assigned to itself and the field would stay null.
             */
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

            public String getSaSalePrice() {
                return SaSalePrice;
            }

            public void setSaSalePrice(String SaSalePrice) {
                this.SaSalePrice = SaSalePrice;
            }

            public String getRetail_price() {
                return retail_price;
            }

            public void setRetail_price(String retail_price) {
                this.retail_price = retail_price;
            }

            public String getSaGmax() {
                return SaGmax;
            }

            public void setSaGmax(String SaGmax) {
                this.SaGmax = SaGmax;
            }

            public String getSaShid() {
                return SaShid;
            }

            public void setSaShid(String SaShid) {
                this.SaShid = SaShid;
            }

            public String getSaStid() {
                return SaStid;
            }

            public void setSaStid(String SaStid) {
                this.SaStid = SaStid;
            }

            public String getSaTktype() {
                return SaTktype;
            }

            public void setSaTktype(String SaTktype) {
                this.SaTktype = SaTktype;
            }

            public String getVoucherid() {
                return Voucherid;
            }

            public void setVoucherid(String Voucherid) {
                this.Voucherid = Voucherid;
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

            public String getVoucher_mode() {
                return voucher_mode;
            }

            public void setVoucher_mode(String voucher_mode) {
                this.voucher_mode = voucher_mode;
            }

            public String getVoucher_style() {
                return voucher_style;
            }

            public void setVoucher_style(String voucher_style) {
                this.voucher_style = voucher_style;
            }

            public String getVoucher_area() {
                return voucher_area;
            }

            public void setVoucher_area(String voucher_area) {
                this.voucher_area = voucher_area;
            }

            public String getDiid() {
                return diid;
            }

            public void setDiid(String diid) {
                this.diid = diid;
            }

            public String getShid() {
                return shid;
            }

            public void setShid(String shid) {
                this.shid = shid;
            }

            public String getGid() {
                return gid;
            }

            public void setGid(String gid) {
                this.gid = gid;
            }

            public String getBegin_time() {
                return begin_time;
            }

            public void setBegin_time(String begin_time) {
                this.begin_time = begin_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getSale_price() {
                return sale_price;
            }

            public void setSale_price(String sale_price) {
                this.sale_price = sale_price;
            }

            public String getFinal_band_price() {
                return final_band_price;
            }

            public void setFinal_band_price(String final_band_price) {
                this.final_band_price = final_band_price;
            }

            public String getQm_qty() {
                return qm_qty;
            }

            public void setQm_qty(String qm_qty) {
                this.qm_qty = qm_qty;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            /**
             * Like DataBean's ROW_NUMBER, this is text, so numeric ordering needs parsing first.
             */
            public String getROW_NUMBER() {
                return ROW_NUMBER;
            }

            public void setROW_NUMBER(String ROW_NUMBER) {
                this.ROW_NUMBER = ROW_NUMBER;
            }
        }
    }
}
