/*
 * Inherits all behaviour from the Umeng WeChat callback activity, adding no members.
 */
package com.dorrivex.ssdq_employee.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
