/*
 * Robolectric tests of the sign-in screen against the local API server, each starting from
 * TestApp.fresh. They check the successful path: the toast, the stored role, a push alias equal to
 * the stored user id, and a chat user. They also check a wrong password, an empty field, a refused
 * employee type, and what happens when the requested permissions are denied.
 */
package com.dorrivex.ssdq_employee;

import static com.dorrivex.ssdq_employee.TestApp.login;
import static com.dorrivex.ssdq_employee.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.EditText;

import com.dorrivex.ssdq_employee.utils.SharedUtil;
import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

/** A2: signing in against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void seed() {
        TestApp.fresh();
    }

    @Test
    public void seededEmployeeOpensMainAndChatAndPush() {
        MainActivity main = TestApp.next(login(TestApp.SALES, TestApp.PASSWORD), MainActivity.class);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("XSY", SharedUtil.getRemp_type());
        assertEquals(SharedUtil.getUserId(), JPushInterface.getAlias());
        // The chat login completes off the main thread, so the looper runs until the chat client
        // reports a user.
        waitFor(() -> !EMClient.getInstance().getCurrentUser().isEmpty());
        assertFalse(main.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity screen = login(TestApp.SALES, "000000");
        // The server's answer arrives asynchronously, and waiting for any toast avoids reading it
        // too early.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(SharedUtil.isLogin());
    }

    @Test
    public void emptyFieldAndRefusedRole() {
        // The empty-field toast is read with no wait, so it is expected before any request is
        // made.
        login("", TestApp.PASSWORD);
        assertEquals("信息不全", ShadowToast.getTextOfLatestToast());
        LoginActivity screen = login(TestApp.VID, TestApp.PASSWORD);
        // A progress dialog shows while the request runs, so waiting until the latest dialog is
        // some other kind yields the refusal dialog.
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("此员工类型不能进入APP", shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void deniedPermissionsAreAskedForAgainOnlyAtTheNextTap() {
        // Set up directly rather than through TestApp.login, so no permission is granted
        // beforehand.
        LoginActivity screen = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) screen.findViewById(R.id.name_et)).setText(TestApp.SALES);
        ((EditText) screen.findViewById(R.id.ps_et)).setText(TestApp.PASSWORD);
        screen.findViewById(R.id.login_bt).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // Consumes the intent Robolectric records for the request, so the last assertion sees only
        // screens started after the denial.
        shadowOf(screen).getNextStartedActivity(); // the system's permission prompt
        // Five results, each -1 (denied). The toast must follow, and no screen may open until the
        // user taps login again.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {-1, -1, -1, -1, -1});
        assertEquals("请允许权限,否则部分功能将无法正常使用", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
