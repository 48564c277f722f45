package com.dorrivex.ssdq_employee.chat.ui;

import com.hyphenate.easeui.ui.EaseBaseActivity;

/**
 * 聊天页面基类：布局里的返回键用 android:onClick="back" 关闭页面
 */
public class BaseActivity extends EaseBaseActivity {
}
