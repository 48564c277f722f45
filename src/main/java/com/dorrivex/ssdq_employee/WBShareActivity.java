/*
 * Inherits Umeng's Weibo share callback activity and adds nothing.
 */
package com.dorrivex.ssdq_employee;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
