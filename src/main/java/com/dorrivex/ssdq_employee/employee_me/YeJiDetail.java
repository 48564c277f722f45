/*
 * Shows the detail of one sales-performance record. initContentView reads the "sid" and "gid"
 * extras and binds the views, then initdata requests the record through HttpHelper.resultDetail
 * and fills those views from the returned bean in onSuccess.
 */
package com.dorrivex.ssdq_employee.employee_me;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.ResultDetailBean;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.http.ObjectCallBack;
import com.dorrivex.ssdq_employee.utils.GlideUtils;

import java.math.BigDecimal;

public class YeJiDetail extends BaseActivity {
    /**
     * Record keys from the starting intent; getStringExtra gives null when an extra is absent.
     */
    String sid, gid;
    ImageView img;
    TextView name, date, price, num, total, pric1;

    @Override
    public int onCreated(Bundle savedInstanceState) {

        return R.layout.yeji_layout;
    }

    @Override
    public void initContentView() {
        setTitle("我的业绩");
        sid = getIntent().getStringExtra("sid");
        gid = getIntent().getStringExtra("gid");
        img = ((ImageView) findViewById(R.id.img));
        name = ((TextView) findViewById(R.id.name));
        date = ((TextView) findViewById(R.id.date));
        price = ((TextView) findViewById(R.id.price));
        num = ((TextView) findViewById(R.id.num));
        pric1 = ((TextView) findViewById(R.id.pric1));
        total = ((TextView) findViewById(R.id.total));
        // Runs only after every view is bound, since onSuccess writes straight into them.
        initdata();
    }

    private void initdata() {
        HttpHelper.resultDetail(sid, gid, new ObjectCallBack<ResultDetailBean.DataBean>(YeJiDetail.this) {
            @Override
            public void onSuccess(String message, ResultDetailBean.DataBean bean) {
                GlideUtils.setimg(YeJiDetail.this, bean.getImages(), img);
                name.setText(bean.getGdesc());
                date.setText(bean.getSacshdate());
                num.setText(bean.getSaqty());
                price.setText("￥" + bean.getGsale_price());
                // The subtotal is shown only when both price and quantity are present; BigDecimal
                // keeps exact decimals, e.g. "12.50" × "3" gives 37.50, shown as "￥37.50",
                // otherwise pric1 keeps its layout text.
                if (bean.getGsale_price() != null && bean.getSaqty() != null) {
                    BigDecimal subtotal = new BigDecimal(bean.getGsale_price()).multiply(new BigDecimal(bean.getSaqty()));
                    pric1.setText("￥" + subtotal);
                }
                // The total is shown as the server returned it, without the "￥" prefix that price
                // and subtotal get.
                total.setText(bean.getSfmoney());

            }
        });
    }
}
