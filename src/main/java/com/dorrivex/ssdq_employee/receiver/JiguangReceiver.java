/*
 * Broadcast receiver that takes no action on any intent delivered to it.
 */
package com.dorrivex.ssdq_employee.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JiguangReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
