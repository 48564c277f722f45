/*
 * Tests the screens where a signed-in sales employee edits their own details, picks an address and
 * changes their password. Each test drives the screens the way a user would: it types into fields
 * and taps buttons, then checks the latest toast, the result a screen finishes with, or what
 * happens at the next sign-in. The helper edit opens the single-field editor in one mode, types a
 * value and taps save, so the nickname and validation tests share one path. The password test only
 * passes if each step finishes before the next starts: the SMS code arrives, the next section
 * opens, then the new password is submitted and used to sign in.
 */
package com.dorrivex.ssdq_employee.employee_me;

import static com.dorrivex.ssdq_employee.TestApp.signIn;
import static com.dorrivex.ssdq_employee.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorrivex.ssdq_employee.LoginActivity;
import com.dorrivex.ssdq_employee.MainActivity;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.TestApp;
import com.dorrivex.ssdq_employee.index.Ui;
import com.dorrivex.ssdq_employee.index.yuluxiaoshoudan.SelectAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A7 and A9: editing one's own details and changing the password. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Builds the editor with the given type and taps save. In these tests type 2 is the nickname,
     * returned under the extra nick; types 3 and 4 are refused with the phone and email format
     * toasts.
     */
    private ChangeNickName edit(int type, String text) {
        // The starting nick is blank, so any value the screen sends back can only come from the
        // typed text.
        Intent intent = new Intent().putExtra("title", "修改").putExtra("type", type).putExtra("nick", "");
        ChangeNickName screen = Robolectric.buildActivity(ChangeNickName.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.ed)).setText(text);
        // right_tv is the save control; its outcome shows up as a toast or as the screen finishing
        // with a result.
        screen.findViewById(R.id.right_tv).performClick();
        return screen;
    }

    @Test
    public void nicknameIsSavedAndReturned() {
        signIn(TestApp.SALES);
        ChangeNickName screen = edit(2, "阿明");
        // Saving completes later, so the result code and intent are read only once the screen is
        // finishing.
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("阿明", shadowOf(screen).getResultIntent().getStringExtra("nick"));
    }

    @Test
    public void blankBadPhoneAndBadEmailAreRefused() {
        signIn(TestApp.SALES);
        // A single space counts as empty input, so the screen must trim before it checks for blank
        // content.
        edit(1, " ");
        assertEquals("修改内容不能为空", ShadowToast.getTextOfLatestToast());
        // Five digits are not accepted as a phone number.
        edit(3, "12345");
        assertEquals("电话号码格式不正确", ShadowToast.getTextOfLatestToast());
        // Text with no @ sign is refused as an email.
        edit(4, "zxm.example.com");
        assertEquals("邮箱格式不正确，请重新输入", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addressWheelShowsTheDistrictsOfACityPickedAfterTheProvince() {
        // The wheels are found through Ui.popup, which returns only a popup that is showing, so
        // the activity gets window focus before any wheel is turned.
        SelectAddress address = Robolectric.buildActivity(SelectAddress.class).setup().windowFocusChanged(true).get();
        Ui.turn(R.id.city_wv, 1); // 深圳市
        // Changing the province resets the city wheel to its first row, so the next tap on row 1
        // picks a city of the new province.
        Ui.turn(R.id.province_wv, 1); // 山东省, back on its first city
        Ui.turn(R.id.city_wv, 1); // 青岛市, the same row as 深圳市
        // retry confirms the picker, and the chosen province, city and first district are written
        // into xuanze together as one string.
        Ui.popup().findViewById(R.id.retry).performClick();
        assertEquals("山东省青岛市市南区", Ui.text(address, R.id.xuanze));
    }

    @Test
    public void passwordChangesAfterTheSmsCodeOfTheTypedPhone() {
        signIn(TestApp.SALES);
        ChangePSActivity screen = Robolectric.setupActivity(ChangePSActivity.class);
        ((EditText) screen.findViewById(R.id.phone_ps)).setText(TestApp.SALES);
        screen.findViewById(R.id.ps_sendyzm_).performClick();
        // The code is sent asynchronously, so the test waits until TestApp has recorded a code for
        // this phone and then types that exact code.
        waitFor(() -> TestApp.smsCode(TestApp.SALES) != null);
        ((EditText) screen.findViewById(R.id.ps_yzm_et)).setText(TestApp.smsCode(TestApp.SALES));
        screen.findViewById(R.id.psnext_bt).performClick();
        // ll3 holds the old, new and repeat password fields, and it becomes visible only after the
        // code has been accepted.
        waitFor(() -> screen.findViewById(R.id.ll3).getVisibility() == View.VISIBLE);
        ((EditText) screen.findViewById(R.id.oldps)).setText(TestApp.PASSWORD);
        ((EditText) screen.findViewById(R.id.newps)).setText("654321");
        ((EditText) screen.findViewById(R.id.rp_ps)).setText("654320");
        // A repeat that differs from the new password by one digit is refused before anything is
        // sent.
        screen.findViewById(R.id.sure_ps).performClick();
        assertEquals("前后密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.rp_ps)).setText("654321");
        screen.findViewById(R.id.sure_ps).performClick();
        waitFor(screen::isFinishing);
        // Signing in with the new password and reaching MainActivity proves the change was saved
        // on the server side, not only on the screen.
        LoginActivity login = TestApp.login(TestApp.SALES, "654321");
        TestApp.next(login, MainActivity.class);
    }
}
