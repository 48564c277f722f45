/*
 * Holds one response with an int status, a message, an int time and one DataBean record; the
 * record carries scalar fields plus two lists, partList of PartListBean rows and processList of
 * ProcessList rows, and each ProcessList may hold one RepairPersonBean. Every class only stores
 * values through getters and setters with no validation, and all of them implement Serializable so
 * the whole tree can be written together. Unset references stay null and unset ints stay 0. The
 * one exception to the private-field pattern is PartListBean.ischecked, a public flag that starts
 * as true.
 */
package com.dorrivex.ssdq_employee.bean;

import java.io.Serializable;
import java.util.List;

public class ServiceDetail implements Serializable {

    /**
     * Plain int, so an unset status reads as 0 and cannot be told apart from an explicit 0.
     */
    private int status;
    private String info;
    /**
     * Null until setData is called; check it before reading the record, its parts or its process
     * steps.
     */
    private DataBean data;
    /**
     * Int rather than long, so only values inside the int range fit here.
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
     * One service record. Nearly all values are kept as Strings, including total_price and
     * add_time, so any arithmetic or date handling has to parse them outside this class.
     */
    public static class DataBean implements Serializable {

        private String class_name;
        private String rep_fault;
        private String remark;
        private String model;
        private String describe;
        private String card_style_name;
        private String card_num;
        private String add_time;
        private String source_site_name;
        private String instype;
        private String insdesc;
        private String inscode;
        /**
         * Sainsdate and Satkreqsdt start with a capital letter, while their getters and setters
         * use the usual names getSainsdate and setSainsdate, getSatkreqsdt and setSatkreqsdt.
         */
        private String Sainsdate;
        private String Satkreqsdt;
        private String b_type;
        private String id;
        private String invoice_no;
        private String cust_name;
        private String cust_address;
        private String option_num;
        private String phone;
        private String booking_from;
        private String accept_man;
        private String status_sign;
        private String m_id;
        /**
         * Upper-case field name kept as is; its accessors are getROW_NUMBER and setROW_NUMBER.
         */
        private String ROW_NUMBER;
        /**
         * status_type, is_pay and is_add are the only int fields in the record; an unset one reads
         * as 0, the same as an explicit 0.
         */
        private int status_type;
        private int is_pay;
        private int is_add;
        private String total_price;
        private String code;
        /**
         * Null until setPartList is called; nothing here creates an empty list, so loops over it
         * need a null check.
         */
        private List<PartListBean> partList;
        /**
         * Null until setProcessList is called, with the same null check needed before looping.
         */
        private List<ProcessList> processList;

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getRep_fault() {
            return rep_fault;
        }

        public void setRep_fault(String rep_fault) {
            this.rep_fault = rep_fault;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getCard_style_name() {
            return card_style_name;
        }

        public void setCard_style_name(String card_style_name) {
            this.card_style_name = card_style_name;
        }

        public String getCard_num() {
            return card_num;
        }

        public void setCard_num(String card_num) {
            this.card_num = card_num;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getSource_site_name() {
            return source_site_name;
        }

        public void setSource_site_name(String source_site_name) {
            this.source_site_name = source_site_name;
        }

        public String getInstype() {
            return instype;
        }

        public void setInstype(String instype) {
            this.instype = instype;
        }

        public String getInsdesc() {
            return insdesc;
        }

        public void setInsdesc(String insdesc) {
            this.insdesc = insdesc;
        }

        public String getInscode() {
            return inscode;
        }

        public void setInscode(String inscode) {
            this.inscode = inscode;
        }

        public String getSainsdate() {
            return Sainsdate;
        }

        /**
         * The parameter sainsdate differs from the field Sainsdate only in case, so the plain
         * assignment targets the field; if the parameter were renamed to match the field, the line
         * would need this. to keep writing the field.
         */
        public void setSainsdate(String sainsdate) {
            Sainsdate = sainsdate;
        }

        public String getSatkreqsdt() {
            return Satkreqsdt;
        }

        /**
         * Same case-only difference as setSainsdate: the lower-case parameter is assigned to the
         * capitalised field.
         */
        public void setSatkreqsdt(String satkreqsdt) {
            Satkreqsdt = satkreqsdt;
        }

        public String getB_type() {
            return b_type;
        }

        public void setB_type(String b_type) {
            this.b_type = b_type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInvoice_no() {
            return invoice_no;
        }

        public void setInvoice_no(String invoice_no) {
            this.invoice_no = invoice_no;
        }

        public String getCust_name() {
            return cust_name;
        }

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public String getCust_address() {
            return cust_address;
        }

        public void setCust_address(String cust_address) {
            this.cust_address = cust_address;
        }

        public String getOption_num() {
            return option_num;
        }

        public void setOption_num(String option_num) {
            this.option_num = option_num;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getBooking_from() {
            return booking_from;
        }

        public void setBooking_from(String booking_from) {
            this.booking_from = booking_from;
        }

        public String getAccept_man() {
            return accept_man;
        }

        public void setAccept_man(String accept_man) {
            this.accept_man = accept_man;
        }

        public String getStatus_sign() {
            return status_sign;
        }

        public void setStatus_sign(String status_sign) {
            this.status_sign = status_sign;
        }

        public String getM_id() {
            return m_id;
        }

        public void setM_id(String m_id) {
            this.m_id = m_id;
        }

        public String getROW_NUMBER() {
            return ROW_NUMBER;
        }

        public void setROW_NUMBER(String ROW_NUMBER) {
            this.ROW_NUMBER = ROW_NUMBER;
        }

        public int getStatus_type() {
            return status_type;
        }

        public void setStatus_type(int status_type) {
            this.status_type = status_type;
        }

        public int getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(int is_pay) {
            this.is_pay = is_pay;
        }

        public int getIs_add() {
            return is_add;
        }

        public void setIs_add(int is_add) {
            this.is_add = is_add;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it affect this
         * record.
         */
        public List<PartListBean> getPartList() {
            return partList;
        }

        /**
         * Keeps the caller's list by reference; later changes to that list are visible here.
         */
        public void setPartList(List<PartListBean> partList) {
            this.partList = partList;
        }

        public List<ProcessList> getProcessList() {
            return processList;
        }

        public void setProcessList(List<ProcessList> processList) {
            this.processList = processList;
        }

        /**
         * One part line. Quantity and money values are Strings, so summing sale_money or
         * multiplying amount by sale_price needs parsing first.
         */
        public static class PartListBean implements Serializable{
            /**
             * Public with no accessors, unlike the other fields, and initialised to true, so every
             * PartListBean starts out selected unless code sets it false. Because it is not
             * transient, its current value is also written when the bean is serialized.
             */
            public boolean ischecked=true;
            private String part_id;
            private String amount;
            private String sale_price;
            private String location;
            private String sale_money;
            private String part_name;
            private String note_id;

            public String getPart_id() {
                return part_id;
            }

            public void setPart_id(String part_id) {
                this.part_id = part_id;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getSale_price() {
                return sale_price;
            }

            public void setSale_price(String sale_price) {
                this.sale_price = sale_price;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getSale_money() {
                return sale_money;
            }

            public void setSale_money(String sale_money) {
                this.sale_money = sale_money;
            }

            public String getPart_name() {
                return part_name;
            }

            public void setPart_name(String part_name) {
                this.part_name = part_name;
            }

            public String getNote_id() {
                return note_id;
            }

            public void setNote_id(String note_id) {
                this.note_id = note_id;
            }
        }

        /**
         * One step in the record's process history: time, info text and operator as Strings, an
         * int o_type, and three person slots. Only repair_person has a concrete type; money_info,
         * install_person and send_person are plain Object.
         */
        public static class ProcessList implements Serializable {

            private String process_time;
            private String process_info;
            private String operator;
            /**
             * Int, so a step that never sets it reads as 0.
             */
            private int o_type;
            /**
             * Object type: any value can be stored, so readers must check the runtime type before
             * casting. Under Java serialization the value must itself be serializable, and the
             * same holds for install_person and send_person.
             */
            private Object money_info;
            /**
             * Typed as RepairPersonBean, so its fields can be read directly once a null check
             * passes; it stays null if never set.
             */
            private RepairPersonBean repair_person;
            private Object install_person;
            private Object send_person;

            public String getProcess_time() {
                return process_time;
            }

            public void setProcess_time(String process_time) {
                this.process_time = process_time;
            }

            public String getProcess_info() {
                return process_info;
            }

            public void setProcess_info(String process_info) {
                this.process_info = process_info;
            }

            public String getOperator() {
                return operator;
            }

            public void setOperator(String operator) {
                this.operator = operator;
            }

            public int getO_type() {
                return o_type;
            }

            public void setO_type(int o_type) {
                this.o_type = o_type;
            }

            public Object getMoney_info() {
                return money_info;
            }

            public void setMoney_info(Object money_info) {
                this.money_info = money_info;
            }

            public RepairPersonBean getRepair_person() {
                return repair_person;
            }

            public void setRepair_person(RepairPersonBean repair_person) {
                this.repair_person = repair_person;
            }

            public Object getInstall_person() {
                return install_person;
            }

            public void setInstall_person(Object install_person) {
                this.install_person = install_person;
            }

            public Object getSend_person() {
                return send_person;
            }

            public void setSend_person(Object send_person) {
                this.send_person = send_person;
            }

            /**
             * Contact details for the repair person of one process step; all five values are
             * Strings stored without checks.
             */
            public static class RepairPersonBean implements Serializable{

                private String eid;
                private String head;
                private String name;
                /**
                 * Independent of DataBean.phone; nothing here links the two values.
                 */
                private String phone;
                private String sign;

                public String getEid() {
                    return eid;
                }

                public void setEid(String eid) {
                    this.eid = eid;
                }

                public String getHead() {
                    return head;
                }

                public void setHead(String head) {
                    this.head = head;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPhone() {
                    return phone;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public String getSign() {
                    return sign;
                }

                public void setSign(String sign) {
                    this.sign = sign;
                }
            }
        }
    }
}
