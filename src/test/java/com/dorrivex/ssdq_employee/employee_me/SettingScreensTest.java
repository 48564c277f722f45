package com.dorrivex.ssdq_employee.employee_me;

import static com.dorrivex.ssdq_employee.TestApp.next;
import static com.dorrivex.ssdq_employee.TestApp.signIn;
import static com.dorrivex.ssdq_employee.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A12, A14, A15, A17, A18: the settings' pages, feedback and help, for a signed-in sales employee. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    @Before
    public void signInSales() {
        signIn(TestApp.SALES);
    }

    private String loadedUrl(WebView web) {
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void rulesTermsAndAboutLoadTheirConfiguredPages() {
        Jiangli rules = Robolectric.setupActivity(Jiangli.class);
        assertTrue(loadedUrl(rules.findViewById(R.id.webView)).contains("prize"));
        Fuwuurl terms = Robolectric.buildActivity(Fuwuurl.class, new Intent().putExtra("url", 1)).setup().get();
        assertTrue(loadedUrl(terms.findViewById(R.id.wb)).contains("service"));
        BannerActivity about = Robolectric.buildActivity(BannerActivity.class, new Intent().putExtra("id", 110)).setup().get();
        assertTrue(loadedUrl(about.findViewById(R.id.webView)).contains("about"));
    }

    @Test
    public void feedbackIsSentAndEmptyTextRefused() {
        Fankui fankui = Robolectric.setupActivity(Fankui.class);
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
        String title = ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.title)).getText().toString();
        list.performItemClick(null, 1, 1);
        MessageDetail detail = next(help, MessageDetail.class);
        assertEquals(title, ((TextView) detail.findViewById(R.id.title_text)).getText().toString());
    }
}
