/*
 * Tests the me tab and the screens it opens. The helper meTab signs a user in, taps the tab
 * labelled 我的 and waits for the name to load, so every test starts from a filled-in me page. The
 * helper text finds views inside the page that holds the naem view when there is one, so fields on
 * that page are read there rather than anywhere else on screen. The tests check which rows sales
 * and service employees see, the profile details, an avatar upload through the photo picker, and a
 * QR card that ZXing decodes after the nickname has been edited.
 */
package com.dorrivex.ssdq_employee.fragment;

import static com.dorrivex.ssdq_employee.TestApp.next;
import static com.dorrivex.ssdq_employee.TestApp.signIn;
import static com.dorrivex.ssdq_employee.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.MainActivity;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.TestApp;
import com.dorrivex.ssdq_employee.employee_me.ChangeNickName;
import com.dorrivex.ssdq_employee.employee_me.ErWeiMaActivity;
import com.dorrivex.ssdq_employee.employee_me.GeRenZhongXin;
import com.dorrivex.ssdq_employee.index_ser.MyFuwu;
import com.dorrivex.ssdq_employee.utils.SharedUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A4, A5, A6, A8: the me tab, the profile behind it, a new avatar and the QR card. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    /** Signs in and taps the 我的 tab, as a user does. */
    static MainActivity meTab(String phone) {
        MainActivity main = signIn(phone);
        RadioGroup tabs = main.findViewById(R.id.main_tabs);
        // Every tab whose label matches is clicked; the loop does not stop at the first match.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("我的".contentEquals(((RadioButton) tabs.getChildAt(i)).getText())) {
                tabs.getChildAt(i).performClick();
            }
        }
        TextView name = main.findViewById(R.id.naem);
        // The wait passes only when the naem view exists and shows text, which means the profile
        // has loaded.
        waitFor(() -> name != null && name.getText().length() > 0);
        return main;
    }

    private static String head() {
        // Reads the stored avatar path, or an empty string when none is stored, so a change can be
        // noticed.
        return SharedUtil.getSharedPreferences().getString("head", "");
    }

    private static String text(android.app.Activity a, int id) {
        View me = a.findViewById(R.id.naem);
        // Searches from the parent of naem when that view exists, and from the whole window
        // otherwise, as on screens without it.
        return ((TextView) (me != null ? (View) me.getParent() : a.getWindow().getDecorView()).findViewById(id)).getText().toString();
    }

    @Test
    public void salesAndServiceEmployeesSeeTheirOwnRows() {
        MainActivity main = meTab(TestApp.SALES);
        assertEquals("张晓明", text(main, R.id.naem));
        assertEquals(TestApp.SALES, text(main, R.id.phone));
        assertEquals("男", text(main, R.id.sex));
        // Sales employees see the yg row but not dd_tv; service employees see the reverse.
        assertEquals(View.VISIBLE, main.findViewById(R.id.yg).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.dd_tv).getVisibility());
        // A second sign-in as the service employee gives a fresh MainActivity for the other set of
        // rows.
        main = meTab(TestApp.SERVICE);
        assertEquals(View.GONE, main.findViewById(R.id.yg).getVisibility());
        main.findViewById(R.id.dd_tv).performClick();
        next(main, MyFuwu.class);
    }

    @Test
    public void profileShowsTheDetailsAndTakesANewAvatar() {
        MainActivity main = meTab(TestApp.SALES);
        main.findViewById(R.id.geren).performClick();
        GeRenZhongXin profile = next(main, GeRenZhongXin.class);
        assertEquals("小明", text(profile, R.id.nichen));
        assertEquals("张晓明", text(profile, R.id.xingm));
        assertEquals(TestApp.SALES, text(profile, R.id.phome));
        assertEquals("zxm@example.com", text(profile, R.id.nianling));
        String oldHead = head();
        profile.findViewById(R.id.touxiang_me).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // tv_photo in the picker popup leads to the upload, which ends with the success toast.
        picker.getContentView().findViewById(R.id.tv_photo).performClick();
        waitFor(() -> "头像设置成功".equals(ShadowToast.getTextOfLatestToast()));
        profile.onBackPressed();
        // Main started the profile screen for a result. Delivering a result code of 0 with no data
        // on return is followed by the stored avatar path changing away from its old value.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, 0, null);
        waitFor(() -> !oldHead.equals(head()));
        // After the upload, the stored path points under /Uploads/emp/.
        assertTrue(head().startsWith("/Uploads/emp/"));
    }

    @Test
    public void qrCardCarriesPhoneIdAndTheNicknameJustEdited() throws Exception {
        MainActivity main = meTab(TestApp.SALES);
        main.findViewById(R.id.geren).performClick();
        GeRenZhongXin profile = next(main, GeRenZhongXin.class);
        profile.findViewById(R.id.nichen_me).performClick();
        ChangeNickName edit = next(profile, ChangeNickName.class);
        ((EditText) edit.findViewById(R.id.ed)).setText("阿明");
        edit.findViewById(R.id.right_tv).performClick();
        waitFor(edit::isFinishing);
        // The editor's result is handed back to the profile screen, as the framework would do, so
        // the card is built with the new nickname.
        shadowOf(profile).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        profile.findViewById(R.id.qrcode).performClick();
        ErWeiMaActivity card = next(profile, ErWeiMaActivity.class);
        Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.erweima_iv)).getDrawable()).getBitmap();
        // getPixels fills one ARGB int per pixel, row by row, which is the layout
        // RGBLuminanceSource reads.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The card encodes ssdquser: followed by the phone, the user id, the nickname and 1,
        // separated by commas.
        assertEquals("ssdquser:" + TestApp.SALES + "," + SharedUtil.getUserId() + ",阿明,1", text);
    }
}
