// Stand-in for the EaseUI chat kit's EaseBaseActivity: a support FragmentActivity whose back
// button (android:onClick="back") closes it.
package com.hyphenate.easeui.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

public class EaseBaseActivity extends FragmentActivity {

    public void back(View view) {
        finish();
    }
}
