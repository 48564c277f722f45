/*
 * Collects the values for one no-deal record as public strings; several names match fields of
 * NodealINfo.DataBean.
 */
package com.dorrivex.ssdq_employee.bean;

public class NoDealParmars {

    public String rec_id;
    public String cus_style;
    public String cus_source;
    public String goods_type;
    public String cus_other_needs;
    public String nodeal_type;//未成交类型:a或b或c  ab暂时不管...     c需要填写
    public String nodeal_reason1;//“a”和“b”描述
    public String predict_isbuy;//是否会购买:Y或N
    public String predict_buy_time;//预计购买时间
    public String predict_buy_time_end;//预计购买时间
    public String is_porder_reply;//是否主动回复:Y或N
    /**
     * A single string, not a list, so goods entries must be encoded into text before assignment.
     */
    public String goodsList;
    public String nodeal_reason2;//未成交报表原因描述
    public String nodeal_reason3;//未成交退货早成描述
}
