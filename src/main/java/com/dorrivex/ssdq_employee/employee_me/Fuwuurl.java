/*
 * Shows one of three server-configured documents in a WebView, chosen by the integer "url" extra:
 * 3 for the bill page, 1 for the service agreement and 2 for the demand rules.
 */
package com.dorrivex.ssdq_employee.employee_me;

import android.os.Bundle;
import android.webkit.WebView;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.AppConfigBean;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.http.ObjectCallBack;

/**
 * 3 单据补办
 * 1 服务协议
 * 2 需求规则
 */

public class Fuwuurl extends BaseActivity {
    WebView wb;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.fuwuurl_layout;
    }

    @Override
    public void initContentView() {
        wb = (WebView) findViewById(R.id.wb);
        // A missing extra reads as -1, which matches no branch, so the title stays unset.
        if(getIntent().getIntExtra("url",-1)==3){
            setTitle("单据补办");
        }else if(getIntent().getIntExtra("url",-1)==1){
            setTitle("服务协议");
        }else if(getIntent().getIntExtra("url",-1)==2){
            setTitle("服务协议");
        }
        initdata();
    }


    private void initdata() {
        HttpHelper.appConfig(new ObjectCallBack<AppConfigBean.DataBean>() {
            @Override
            public void onSuccess(String message, AppConfigBean.DataBean data) {
                // The extra is read again here because the config reply arrives later; for -1 or
                // any other value the config is fetched but nothing is loaded.
                if(getIntent().getIntExtra("url",-1)==3){
                    wb.loadUrl(data.getRemake_bill());
                }else if(getIntent().getIntExtra("url",-1)==1){
                    wb.loadUrl(data.getService_url());
                }else if(getIntent().getIntExtra("url",-1)==2){
                    wb.loadUrl(data.getDemand_rule_url());
                }
            }
        });
    }

}
