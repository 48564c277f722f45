// Stand-in for the EaseUI chat kit's EaseAlertDialog: an android.app.AlertDialog with a message,
// an optional title, "确定" and (when asked for) "取消", reporting the choice to an AlertDialogUser.
package com.hyphenate.easeui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

public class EaseAlertDialog extends AlertDialog {

    public interface AlertDialogUser {
        void onResult(boolean confirmed, Bundle bundle);
    }

    public EaseAlertDialog(Context context, int msgId) {
        this(context, null, context.getString(msgId), null, null, false);
    }

    public EaseAlertDialog(Context context, String title, String msg, final Bundle bundle,
                           final AlertDialogUser user, boolean showCancel) {
        super(context);
        if (title != null) {
            setTitle(title);
        }
        setMessage(msg);
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> {
            if (user != null) {
                user.onResult(true, bundle);
            }
        });
        if (showCancel) {
            setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> {
                if (user != null) {
                    user.onResult(false, bundle);
                }
            });
        }
    }
}
