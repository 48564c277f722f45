/*
 * Tests the settings area for a sales employee who is signed in before every test. The tests cover
 * the web pages for rules, terms and about, sending feedback, opening a help entry, clearing the
 * image cache, sharing to WeChat friends and signing out. The MainActivity from sign-in is kept in
 * a field: the cache test uses its cache directory, and the sign-out test checks that it finishes.
 * Web pages and network-backed lists load later, so the tests wait for the loaded URL, the adapter
 * or the toast before they assert.
 */
package com.dorrivex.ssdq_employee.employee_me;

import static com.dorrivex.ssdq_employee.TestApp.next;
import static com.dorrivex.ssdq_employee.TestApp.signIn;
import static com.dorrivex.ssdq_employee.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.LoginActivity;
import com.dorrivex.ssdq_employee.MainActivity;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.TestApp;
import com.dorrivex.ssdq_employee.WelcomeActivity;
import com.dorrivex.ssdq_employee.utils.SharedUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** A12 to A19: the settings, their pages, feedback, help, sharing and signing out, for a signed-in sales employee. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    /**
     * Set again before every test. Tests that never use it still rely on the sign-in that produced
     * it.
     */
    private MainActivity main;

    @Before
    public void signInSales() {
        main = signIn(TestApp.SALES);
    }

    /**
     * Pages load asynchronously, so this waits until the shadow WebView has recorded a URL and
     * then returns that URL.
     */
    private String loadedUrl(WebView web) {
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void rulesTermsAndAboutLoadTheirConfiguredPages() {
        Jiangli rules = Robolectric.setupActivity(Jiangli.class);
        assertTrue(loadedUrl(rules.findViewById(R.id.webView)).contains("prize"));
        // The url extra chooses which page Fuwuurl loads; with 1 it must be the terms page.
        Fuwuurl terms = Robolectric.buildActivity(Fuwuurl.class, new Intent().putExtra("url", 1)).setup().get();
        assertTrue(loadedUrl(terms.findViewById(R.id.wb)).contains("service"));
        BannerActivity about = Robolectric.buildActivity(BannerActivity.class, new Intent().putExtra("id", 110)).setup().get();
        assertTrue(loadedUrl(about.findViewById(R.id.webView)).contains("about"));
    }

    @Test
    public void feedbackIsSentAndEmptyTextRefused() {
        Fankui fankui = Robolectric.setupActivity(Fankui.class);
        // Tapping send with an empty field shows the toast and leaves the screen open. The same
        // tap with text closes it once the feedback has been sent.
        fankui.findViewById(R.id.commet_fk).performClick();
        assertEquals("内容不能为空哦！", ShadowToast.getTextOfLatestToast());
        ((EditText) fankui.findViewById(R.id.fk_et)).setText("送货慢");
        fankui.findViewById(R.id.commet_fk).performClick();
        waitFor(fankui::isFinishing);
    }

    @Test
    public void helpRowOpensItsEntry() {
        Help help = Robolectric.setupActivity(Help.class);
        ListView list = help.findViewById(R.id.mllv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        // The title of row 1 is read from the adapter before the click, and the detail screen must
        // show that same title. The wait for more than one entry guarantees row 1 exists.
        String title = ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.title)).getText().toString();
        list.performItemClick(null, 1, 1);
        MessageDetail detail = next(help, MessageDetail.class);
        assertEquals(title, ((TextView) detail.findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void clearingTheCacheEmptiesItAndZeroesTheLabel() throws Exception {
        File cache = new File(main.getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        // 1024 zero bytes in the image disk cache make the size label read 1.0KB, because 1024 /
        // 1024 = 1.0 in KB units.
        Files.write(new File(cache, "a.0").toPath(), new byte[1024]);
        Setting setting = Robolectric.setupActivity(Setting.class);
        TextView label = setting.findViewById(R.id.cahe_tv);
        assertEquals("1.0KB", label.getText().toString());
        setting.findViewById(R.id.clear_cahe).performClick();
        // The toast reports the size that was cleared, and the label falls back to a plain 0.
        assertEquals("成功清除1.0KB", ShadowToast.getTextOfLatestToast());
        assertEquals("0", label.getText().toString());
        // Clearing may delete the directory or only empty it, and both count as cleared.
        assertEquals(0, cache.exists() ? cache.list().length : 0);
    }

    @Test
    public void sharingTheAppToWechatFriends() {
        Setting setting = Robolectric.setupActivity(Setting.class);
        setting.findViewById(R.id.fenxiang).performClick();
        // The share targets sit in a popup, which is read through the application shadow's latest
        // popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.share_wxhy).performClick();
        // The success toast starts with a space, and the exact string has to match.
        waitFor(() -> " 分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLastShare().getPlatform());
    }

    @Test
    public void signingOutClearsTheUserAndStartsAgainAtSignIn() throws Exception {
        Setting setting = Robolectric.setupActivity(Setting.class);
        setting.findViewById(R.id.bian).performClick();
        // The sign-out tap opens a confirmation dialog, and retry is its confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.retry).performClick();
        assertEquals("注销程序", ShadowToast.getTextOfLatestToast());
        // Confirming must also finish the MainActivity from sign-in and clear the stored sign-in
        // state.
        assertTrue(main.isFinishing());
        assertFalse(SharedUtil.isLogin());
        WelcomeActivity welcome = next(setting, WelcomeActivity.class);
        // The welcome screen moves on to sign-in only after a delay, so the main looper is
        // advanced 4 seconds before that next screen is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        next(welcome, LoginActivity.class);
    }
}
