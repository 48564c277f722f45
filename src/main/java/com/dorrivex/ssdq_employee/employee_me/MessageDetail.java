/*
 * Shows one help article or one message in full. The "i1" int extra picks the source: any value
 * other than -1 reads a HelpListBean.DataBean from "i", while a missing "i1" reads a
 * MessageListBean.DataBean from "bea". Each branch casts its extra and reads it without a null
 * check.
 */
package com.dorrivex.ssdq_employee.employee_me;

import android.os.Bundle;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.HelpListBean;
import com.dorrivex.ssdq_employee.bean.MessageListBean;

public class MessageDetail extends BaseActivity {
    TextView title;
    TextView con;
    TextView tiem;
    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.message_lay;
    }

    @Override
    public void initContentView() {

        title = (TextView)findViewById(R.id.title_text);
        con = (TextView)findViewById(R.id.con);
        tiem = (TextView)findViewById(R.id.tiem);
        // Only the help branch fills title_text; for a message the title goes to the screen title
        // alone.
        if(getIntent().getIntExtra("i1",-1)!=-1){
            dataBean = (HelpListBean.DataBean)getIntent().getSerializableExtra("i");
            setTitle(dataBean.getTitle());
            title.setText(dataBean.getTitle());
            con.setText(dataBean.getContent());
            tiem.setText(dataBean.getAdd_time());
        }else {
            message = (MessageListBean.DataBean) getIntent().getSerializableExtra("bea");
            setTitle(message.getTitle());
            con.setText(message.getContent());
            tiem.setText(message.getAdd_time());
        }

    }
    HelpListBean.DataBean dataBean;
    MessageListBean.DataBean message;
}
