/*
 * Binds KehuBean.DataBean customer records into item_client rows for a ListView, reusing rows
 * through a ViewHodler stored in the view tag. What the add_type, deal_sta and huo views show
 * depends first on SharedUtil.getRemp_type(). For "XSZG" or "XSDZ" the row reflects deal and
 * reception status; for any other code it reflects the read sign and the customer source code.
 * Name, phone, shop, address, time and member level are then set the same way for every row.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.Application.SSDQemployee;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.bean.KehuBean;
import com.dorrivex.ssdq_employee.utils.SharedUtil;

import java.util.List;

public class ClientAdapter extends BaseAdapter {


    Activity activity;
    List<KehuBean.DataBean> dataBeen;

    public ClientAdapter(Activity activity, List<KehuBean.DataBean> dataBeen) {
        this.activity = activity;
        this.dataBeen = dataBeen;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked to read from it.
        return dataBeen == null ? 0 : dataBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHodler viewHodler;
        if (view == null){
            viewHodler = new ViewHodler();
            view = View.inflate(SSDQemployee.getContext(), R.layout.item_client, null);
            viewHodler.kh_name = view.findViewById(R.id.kh_name);
            viewHodler.vip_type = view.findViewById(R.id.vip_type);
            viewHodler.kh_phone = view.findViewById(R.id.kh_phone);
            viewHodler.d_addree = view.findViewById(R.id.d_addree);
            viewHodler.kh_addre = view.findViewById(R.id.kh_addre);
            viewHodler.deal_sta = view.findViewById(R.id.deal_sta);
            viewHodler.add_type = view.findViewById(R.id.add_type);
            viewHodler.huo = view.findViewById(R.id.huo);
            viewHodler.time = view.findViewById(R.id.time);

            // The holder goes into the tag so the else branch can recover it without looking the
            // views up again.
            view.setTag(viewHodler);
        }else {
            viewHodler = (ViewHodler) view.getTag();
        }

        KehuBean.DataBean dataBean = dataBeen.get(i);

        // Only these two codes take the status branch; any other value from
        // SharedUtil.getRemp_type() takes the read-sign and source branch below.
        if ((SharedUtil.getRemp_type().equals("XSZG") || SharedUtil.getRemp_type().equals("XSDZ"))){
            if (dataBean.getDeal_status() != null && !TextUtils.isEmpty(dataBean.getDeal_status())){
                // Deal status "3" shows deal_sta and hides add_type; "1" shows add_type and hides
                // deal_sta. Any other value leaves both views as they were.
                if (dataBean.getDeal_status().equals("3")){
                    viewHodler.deal_sta.setText("已办结");
                    viewHodler.add_type.setVisibility(View.GONE);
                    viewHodler.deal_sta.setVisibility(View.VISIBLE);
                }else if (dataBean.getDeal_status().equals("1")){
                    viewHodler.add_type.setText("办结申请");
                    viewHodler.add_type.setVisibility(View.VISIBLE);
                    viewHodler.deal_sta.setVisibility(View.GONE);
                }
            }else {
                // With no deal status, add_type is shown and deal_sta hidden, and add_type's label
                // comes from the reception status. For "2" the employee name is put in front of
                // the label, so ename "X" gives "X正在接待". Codes other than "1" and "2" leave the
                // recycled row's earlier text.
                viewHodler.add_type.setVisibility(View.VISIBLE);
                viewHodler.deal_sta.setVisibility(View.GONE);
                if (dataBean.getReception_status().equals("1")){
                    viewHodler.add_type.setText("未接待");
                }else if (dataBean.getReception_status().equals("2")){
                    viewHodler.add_type.setText(dataBean.getEname()+"正在接待");
                }
            }

        }else {
            //1.微信扫码2.APP扫码3手工录入
            viewHodler.add_type.setVisibility(View.VISIBLE);
            // huo is hidden only when read_sign is exactly "1"; a null or any other value shows
            // it.
            if (dataBean.getRead_sign() != null){
                if (dataBean.getRead_sign().equals("1")){
                    viewHodler.huo.setVisibility(View.GONE);
                }else {
                    viewHodler.huo.setVisibility(View.VISIBLE);
                }
            }else {
                viewHodler.huo.setVisibility(View.VISIBLE);
            }

            // Codes "1", "2" and "3" map to the three labels named in the comment above; any other
            // code leaves add_type with the text a recycled row already had.
            if (dataBean.getCus_source().equals("1")){
                viewHodler.add_type.setText("微信扫码");
            }else if (dataBean.getCus_source().equals("2")) {
                viewHodler.add_type.setText("APP扫码");
            }else if (dataBean.getCus_source().equals("3")) {
                viewHodler.add_type.setText("手工录入");
            }
        }

        // A non-empty comment is added in parentheses after the name, so name "A" with comment "B"
        // shows "A(B)"; a null or empty comment shows the name alone.
        if (!TextUtils.isEmpty(dataBean.getCus_comment())){
            viewHodler.kh_name.setText(dataBean.getCus_name() + "("+ dataBean.getCus_comment() +")");
        }else {
            viewHodler.kh_name.setText(dataBean.getCus_name());
        }

        // These fields are set on every bind, whatever the branch above, so recycled rows never
        // keep the old values.
        viewHodler.kh_phone.setText(dataBean.getCus_mobile());
        viewHodler.d_addree.setText(dataBean.getCus_shoppe());
        viewHodler.kh_addre.setText(dataBean.getAddress());
        viewHodler.time.setText(dataBean.getQR_code_op_time());
        viewHodler.vip_type.setText(dataBean.getMember_level());

        return view;
    }

    /**
     * Caches the row's views found at inflation, so rebinding only updates text and visibility.
     */
    class ViewHodler{
        public TextView kh_name;
        public TextView vip_type;
        public TextView kh_phone;
        public TextView d_addree;
        public TextView kh_addre;
        public TextView deal_sta;
        public TextView add_type;
        public TextView huo;
        public TextView time;

    }
}
