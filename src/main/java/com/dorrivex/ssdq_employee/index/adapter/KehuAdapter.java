/*
 * Shows customers as rows with name, mobile number and a status label, reusing recycled rows
 * through a ViewH held in the view tag. The label comes from reception_status and is replaced
 * whenever deal_status is present.
 */
package com.dorrivex.ssdq_employee.index.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.Application.SSDQemployee;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.bean.KehuBean;

import java.util.List;

public class KehuAdapter extends BaseAdapter {

    Activity activity;
    /**
     * Passed in by the caller and read on every getView; null means an empty list.
     */
    List<KehuBean.DataBean> dataBeen;

    public KehuAdapter(Activity activity, List<KehuBean.DataBean> dataBeen){
        this.activity = activity;
        this.dataBeen = dataBeen;
    }

    @Override
    public int getCount() {
        return dataBeen==null ? 0 :dataBeen.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        ViewH viewH;
        if(view==null){
            viewH=new ViewH();
            view= View.inflate(SSDQemployee.getContext(), R.layout.item_kehu,null);
            viewH.name = (TextView) view.findViewById(R.id.name);
            viewH.phone = (TextView) view.findViewById(R.id.phone);
            viewH.type = (TextView) view.findViewById(R.id.type);
            view.setTag(viewH);
        }else{
            viewH= (ViewH) view.getTag();
        }
        KehuBean.DataBean dataBean = dataBeen.get(i);
        // A non-empty cus_comment is appended in brackets, so name A with comment B shows "A(B)".
        if (!TextUtils.isEmpty(dataBean.getCus_comment())) {
            viewH.name.setText(dataBean.getCus_name() + "(" + dataBean.getCus_comment() + ")");
        } else {
            viewH.name.setText(dataBean.getCus_name());
        }

        viewH.phone.setText(dataBean.getCus_mobile());

        // Reception status "1" to "4" map to waiting, in reception, deal closed and no deal; any
        // other value leaves the label text as it was.
        switch (dataBean.getReception_status()) {

            case  "1":
                viewH.type.setText("待接待客户");

                break;
            case  "2":
                viewH.type.setText("接待中客户");

                break;
            case  "3":
                viewH.type.setText("已成交客户");

                break;
            case  "4":
                viewH.type.setText("未成交客户");

                break;
        }
        // A non-null deal_status overrides the reception label: "1" shows the completion-request
        // label and any other value the completion-review label.
        if(dataBean.getDeal_status()!=null){

            if(dataBean.getDeal_status().equals("1")){
                viewH.type.setText("办结申请客户");
            }else{
                viewH.type.setText("办结审核客户");
            }

        }

        return view;
    }

    class  ViewH{
        TextView name,phone,type;


    }
}
