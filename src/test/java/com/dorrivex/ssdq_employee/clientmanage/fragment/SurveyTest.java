package com.dorrivex.ssdq_employee.clientmanage.fragment;

import static com.dorrivex.ssdq_employee.TestApp.signIn;
import static com.dorrivex.ssdq_employee.TestApp.waitFor;
import static com.dorrivex.ssdq_employee.clientmanage.fragment.FollowUpTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** C27 (and, as they come in, C25, C26): the four-step reception survey, its goods editor and the saved answers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class SurveyTest {

    /** The option button with this text in the shown choice group of question row `q` of the list. */
    static CompoundButton option(ListView list, int q, String text) {
        waitFor(() -> list.getChildCount() > q);
        View row = list.getChildAt(q);
        ViewGroup group = row.findViewById(R.id.gd).getVisibility() == View.VISIBLE ? row.findViewById(R.id.gd) : row.findViewById(R.id.checkedg);
        for (int i = 0; i < group.getChildCount(); i++) {
            if (((TextView) group.getChildAt(i)).getText().toString().equals(text)) return (CompoundButton) group.getChildAt(i);
        }
        throw new AssertionError("no option " + text);
    }

    @Test
    public void savedSurveyShowsTheAnswersTickedAndInPink() {
        signIn(TestApp.SALES);
        JieDaiLookActivity look = open(JieDaiLookActivity.class, "R001");
        ListView needs = look.findViewById(R.id.lv_xuqiu);
        CompoundButton use = option(needs, 1, "旧机更换");
        assertTrue(use.isChecked());
        assertEquals(0xffe5005f, use.getCurrentTextColor());
        assertFalse(option(needs, 1, "送礼").isChecked());
        assertEquals(0xff666666, option(needs, 1, "送礼").getCurrentTextColor());
        assertEquals("空调", ((TextView) look.findViewById(R.id.gmaxid)).getText().toString());
        look.findViewById(R.id.rb4).performClick();
        assertTrue(option(look.findViewById(R.id.lv_cj), 0, "一周内").isChecked());
    }
}
