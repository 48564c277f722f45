/*
 * Picks one of four web pages from integer intent extras and shows it in a WebView. An "id" extra
 * of 110 wins over a "me" extra of 110, which wins over an "e" extra of 99. Each missing extra
 * reads as -11, so none of them matches and the fallback page loads. The about and points pages
 * need the app config request in initdata before their address is known, and taps on their links
 * open Activity2 instead of navigating in place.
 */
package com.dorrivex.ssdq_employee.employee_me;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.AppConfigBean;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.http.ObjectCallBack;

/**
 * 轮播图
 */
public class BannerActivity extends BaseActivity {
    WebView webView;
    int aboutCode;
    int floorCode;
    int scoreCode;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.banner_layout;
    }

    @Override
    public void initContentView() {
        aboutCode = getIntent().getIntExtra("id", -11);
        floorCode = getIntent().getIntExtra("me", -11);
        scoreCode = getIntent().getIntExtra("e", -11);

        webView = (WebView) findViewById(R.id.webView);
        if (aboutCode == 110) {
            setTitle("关于我们");//关于
            initdata();
        } else if (floorCode == 110) {
            setTitle("楼层信息");//楼层信息
            // The floor page is the only one whose address comes straight from the "url" extra,
            // with no network request.
            String url = getIntent().getStringExtra("url");
            webView.loadUrl(url);
        } else if (scoreCode == 99) {
            setTitle("赚积分");
            initdata();
        } else {
            // Only this fallback page enables JavaScript; the other branches leave the WebView
            // settings as they are.
            webView.getSettings().setJavaScriptEnabled(true);

            //加载需要显示的网页
            webView.loadUrl("http://www.baidu.com");
            //设置Web视图
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    //通过Webview 直接加载
                    view.loadUrl(url);
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
        }
    }

    /**
     * 加载数据
     */
    private void initdata() {
        HttpHelper.appConfig(new ObjectCallBack<AppConfigBean.DataBean>(this) {
            @Override
            public void onSuccess(String message, AppConfigBean.DataBean data) {
                // The codes are checked again because the about and points branches share this
                // callback. Each loads its own config URL, then installs a client that hands every
                // clicked link to Activity2 as "SourceUrl".
                if (aboutCode == 110) {
                    //加载关于页面
                    webView.loadUrl(data.getAbout_url());
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view,
                                                                String url) {
                            Intent intent = new Intent(BannerActivity.this,
                                    Activity2.class);
                            intent.putExtra("SourceUrl", url);
                            startActivity(intent);
                            // Returning true stops this WebView from loading the link itself, so
                            // the config page stays on screen behind the new activity.
                            return true;
                        }
                    });
                } else if (scoreCode == 99) {
                    webView.loadUrl(data.getScore_active_url());
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view,
                                                                String url) {
                            Intent intent = new Intent(BannerActivity.this,
                                    Activity2.class);
                            intent.putExtra("SourceUrl", url);
                            startActivity(intent);
                            return true;
                        }
                    });
                }
            }
        });
    }
}
