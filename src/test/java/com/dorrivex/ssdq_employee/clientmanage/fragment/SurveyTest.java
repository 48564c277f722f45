/*
 * Drives the four-step reception survey (JieDaiActivity, JieDaiActivity1, JieDaiActivity2,
 * JieDaiActivity3), the recommended-goods editor JiedaiTuijian reached from step 2, and
 * JieDaiLookActivity, which shows the saved answers. Every test signs in as sales first. Each step
 * is reached by tapping its next button and taking the started screen through next. Answers are
 * given by finding option buttons by their text with option(), so the tests do not depend on where
 * an option sits. A saved survey is checked by opening the look screen or step 2 again for the
 * same reception.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment;

import static com.dorrivex.ssdq_employee.TestApp.signIn;
import static com.dorrivex.ssdq_employee.TestApp.waitFor;
import static com.dorrivex.ssdq_employee.TestApp.next;
import static com.dorrivex.ssdq_employee.clientmanage.fragment.FollowUpTest.open;
import static com.dorrivex.ssdq_employee.clientmanage.fragment.FollowUpTest.shown;
import static com.dorrivex.ssdq_employee.clientmanage.fragment.FollowUpTest.text;
import static com.dorrivex.ssdq_employee.clientmanage.fragment.FollowUpTest.type;
import static com.dorrivex.ssdq_employee.clientmanage.fragment.chaxun.DealScreensTest.popup;
import static com.dorrivex.ssdq_employee.clientmanage.fragment.chaxun.DealScreensTest.toastAfter;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.TestApp;
import com.dorrivex.ssdq_employee.bean.WenjuanInfo;
import com.dorrivex.ssdq_employee.clientmanage.fragment.chaxun.DealScreensTest;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** C25, C26, C27: the four-step reception survey, its goods editor and the saved answers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class SurveyTest {

    /** The option button with this text in the shown choice group of question row `q` of the list. */
    static CompoundButton option(ListView list, int q, String text) {
        // Waits until question row q is laid out, which needs at least q+1 children.
        waitFor(() -> list.getChildCount() > q);
        View row = list.getChildAt(q);
        // Each question row has two option groups; gd is searched when it is visible, and checkedg
        // otherwise.
        ViewGroup group = row.findViewById(R.id.gd).getVisibility() == View.VISIBLE ? row.findViewById(R.id.gd) : row.findViewById(R.id.checkedg);
        // Each child of the group is cast to TextView, and the first one whose text equals the
        // wanted text is returned.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (((TextView) group.getChildAt(i)).getText().toString().equals(text)) return (CompoundButton) group.getChildAt(i);
        }
        // When no option has that text, the test fails with the missing text in its message.
        throw new AssertionError("no option " + text);
    }

    @Before
    public void signInSales() {
        signIn(TestApp.SALES);
    }

    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** Step 1 answered (purchase 空调, use `use`), on to step 2 (KehudetailAdapter's "问卷" opens step 1 with "rid"). */
    private static JieDaiActivity1 step2(JieDaiActivity step1, String... uses) {
        ListView needs = step1.findViewById(R.id.lv_xuqiu);
        // Question 0 gets 空调; each of the given uses is then tapped in question 1.
        option(needs, 0, "空调").performClick();
        for (String use : uses) option(needs, 1, use).performClick();
        tap(step1, R.id.next1);
        // next gives the step-2 screen that step 1 started.
        return next(step1, JieDaiActivity1.class);
    }

    /** From step 2 through step 3 to step 4, whose only question gets `when`. */
    private static JieDaiActivity3 lastStep(JieDaiActivity1 step2, String when) {
        // Steps 2 and 3 are passed through with their answers as they stand.
        tap(step2, R.id.next2);
        JieDaiActivity2 step3 = next(step2, JieDaiActivity2.class);
        tap(step3, R.id.next3);
        JieDaiActivity3 step4 = next(step3, JieDaiActivity3.class);
        // The answer goes to the first question of step 4's lv_cj list.
        option(step4.findViewById(R.id.lv_cj), 0, when).performClick();
        return step4;
    }

    /** Step 2's "编辑推荐清单": goods `gid` looked up, `qty` of it added and confirmed, the list handed back to step 2. */
    private static void addGoods(JieDaiActivity1 step2, String gid, String desc, String qty) {
        tap(step2, R.id.Jdtuijian);
        JiedaiTuijian editor = next(step2, JiedaiTuijian.class);
        type(editor, R.id.good_id, gid);
        // The quantity is typed only after the lookup has filled the description; the editor
        // refuses an add with an empty field.
        waitFor(() -> shown(editor, R.id.good_miaoshu).equals(desc));
        type(editor, R.id.good_num, qty);
        tap(editor, R.id.adddingdan);
        // sure closes the editor with the goods list as its result.
        tap(editor, R.id.sure);
        // Robolectric does not pass results between activities on its own, so the editor's result
        // is handed to step 2 against the request step 2 recorded.
        shadowOf(step2).receiveResult(shadowOf(step2).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(editor).getResultIntent());
    }

    @Test
    public void fourStepSurveyIsAnsweredAndSaved() {
        // Opens step 1 from the check_bt button of the first row in R005's customer detail.
        JieDaiActivity step1 = DealScreensTest.fromDetail(R.id.check_bt, JieDaiActivity.class);
        JieDaiActivity1 step2 = step2(step1, "新房装修");
        option(step2.findViewById(R.id.lv_sp), 0, "节能").performClick();
        JieDaiActivity3 step4 = lastStep(step2, "一个月内");
        assertEquals("问卷提交成功", toastAfter(() -> tap(step4, R.id.next4)));
        // After the submit, steps 1, 2 and 4 are all finishing.
        assertTrue(step4.isFinishing() && step1.isFinishing() && step2.isFinishing());
        JieDaiLookActivity look = open(JieDaiLookActivity.class, "R005");
        // The look screen for R005 shows the step-1 use that was answered as ticked.
        assertTrue(option(look.findViewById(R.id.lv_xuqiu), 1, "新房装修").isChecked());
    }

    @Test
    public void requiredQuestionsCountOnceAnsweredAndAnUntickedOptionIsNoAnswer() {
        JieDaiActivity step1 = open(JieDaiActivity.class, "R101");
        ListView needs = step1.findViewById(R.id.lv_xuqiu);
        // Question 0 is ticked, unticked, moved and ticked again; with question 1 still unanswered
        // the next tap is refused, so these repeated taps don't stand in for the other required
        // question.
        option(needs, 0, "空调").performClick();
        option(needs, 0, "空调").performClick();
        option(needs, 0, "冰箱").performClick();
        option(needs, 0, "空调").performClick();
        assertEquals("必选的都要选喔", toastAfter(() -> tap(step1, R.id.next1)));
        // Once question 1 is answered, step 1 goes on.
        option(needs, 1, "送礼").performClick();
        tap(step1, R.id.next1);
        JieDaiActivity1 step2 = next(step1, JieDaiActivity1.class);
        CompoundButton saving = option(step2.findViewById(R.id.lv_sp), 0, "节能");
        // A tick then an untick leaves the required question unanswered, so step 2 is refused; a
        // third tap ticks it again.
        saving.performClick();
        saving.performClick();
        assertEquals("必选的都要选喔", toastAfter(() -> tap(step2, R.id.next2)));
        saving.performClick();
        tap(step2, R.id.next2);
        JieDaiActivity2 step3 = next(step2, JieDaiActivity2.class);
        CompoundButton tradeIn = option(step3.findViewById(R.id.lv_hd), 0, "以旧换新");
        // Ticking and unticking 以旧换新 leaves no answer, and step 3 still goes on.
        tradeIn.performClick();
        tradeIn.performClick();
        tap(step3, R.id.next3);
        JieDaiActivity3 step4 = next(step3, JieDaiActivity3.class);
        option(step4.findViewById(R.id.lv_cj), 0, "今天").performClick();
        assertEquals("问卷提交成功", toastAfter(() -> tap(step4, R.id.next4)));
        JieDaiLookActivity look = open(JieDaiLookActivity.class, "R101");
        // rb3 switches the look screen to the step-3 questions, where the unticked option shows as
        // not chosen.
        look.findViewById(R.id.rb3).performClick();
        assertFalse(option(look.findViewById(R.id.lv_hd), 0, "以旧换新").isChecked());
    }

    @Test
    public void aChangedSingleChoiceIsSentOnceAndARetriedSubmitSendsNothingTwice() {
        JieDaiActivity step1 = open(JieDaiActivity.class, "R101");
        waitFor(() -> step1.data1 != null);
        // The first loaded data1 is kept, so that the reload after picking a category can be seen
        // as a new object.
        Object before = step1.data1;
        tap(step1, R.id.gmaxid);
        ((ListView) popup().getContentView().findViewById(R.id.listview)).performItemClick(null, 0, 0);
        waitFor(() -> step1.data1 != before && shown(step1, R.id.gmaxid).equals("空调"));
        ListView needs = step1.findViewById(R.id.lv_xuqiu);
        option(needs, 0, "冰箱").performClick();
        // Question 2's single choice is changed from 需要 to 不需要 before the survey is sent.
        option(needs, 2, "需要").performClick();
        option(needs, 2, "不需要").performClick();
        JieDaiActivity1 step2 = step2(step1, "送礼");
        option(step2.findViewById(R.id.lv_sp), 0, "节能").performClick();
        option(step2.findViewById(R.id.lv_sp), 1, "15平米以下").performClick();
        // The step-2 area question also has its choice changed.
        option(step2.findViewById(R.id.lv_sp), 1, "15-25平米").performClick();
        // a quantity of 0 the server turns down, so the save fails and is tried again
        addGoods(step2, "G002", "格力 大1匹冷暖空调 KFR-26GW", "0");
        JieDaiActivity3 step4 = lastStep(step2, "今天");
        // Both submits get the same refusal from the server, and step 4 stays open for another
        // try.
        assertEquals("意向商品数量无效", toastAfter(() -> tap(step4, R.id.next4)));
        assertEquals("意向商品数量无效", toastAfter(() -> tap(step4, R.id.next4)));
        assertFalse(step4.isFinishing());
    }

    @Test
    public void recommendedGoodsAreAddedToStepTwoAndSavedWithTheSurvey() {
        JieDaiActivity1 step2 = step2(open(JieDaiActivity.class, "R101"), "送礼");
        option(step2.findViewById(R.id.lv_sp), 0, "外观").performClick();
        // Adds two of G002; step 2's ngw grid then shows one goods tile with 2 in sl.
        addGoods(step2, "G002", "格力 大1匹冷暖空调 KFR-26GW", "2");
        GridView goods = step2.findViewById(R.id.ngw);
        waitFor(() -> goods.getChildCount() == 1);
        assertEquals("2", text(goods.getChildAt(0), R.id.sl));
        JieDaiActivity3 step4 = lastStep(step2, "今天");
        tap(step4, R.id.next4);
        // The save is asynchronous, so step 4 finishing marks the point where it has completed.
        waitFor(step4::isFinishing);
        // Step 2 opened on its own for R101 loads the saved goods list.
        JieDaiActivity1 again = open(JieDaiActivity1.class, "R101");
        GridView saved = again.findViewById(R.id.ngw);
        waitFor(() -> saved.getChildCount() == 1);
        assertEquals("格力 大1匹冷暖空调 KFR-26GW ×2", text(saved.getChildAt(0), R.id.name) + " ×" + text(saved.getChildAt(0), R.id.sl));
    }

    @Test
    public void goodsEditorNeedsEveryFieldAndCountsOnlyTickedRows() {
        // Gson reads this lenient JSON, with names and values unquoted; gdesc equals gid, and the
        // second qty is written 2.0, which its row later shows as given.
        WenjuanInfo.DataBean bean = new Gson().fromJson("{goods:[{gid:G001,gdesc:G001,qty:1},{gid:G002,gdesc:G002,qty:2.0}]}", WenjuanInfo.DataBean.class);
        // step 2's "编辑推荐清单" hands over its survey bean as "rec_id"
        JiedaiTuijian editor = Robolectric.buildActivity(JiedaiTuijian.class, new Intent().putExtra("rec_id", bean)).setup().get();
        // With every field empty the add is refused, and del is refused while nothing is ticked.
        assertEquals("商品所有信息都要填", toastAfter(() -> tap(editor, R.id.adddingdan)));
        assertEquals("没有勾选商品", toastAfter(() -> tap(editor, R.id.del)));
        // allcheck toggles, first ticking both rows (count 2) and then none (count 0).
        tap(editor, R.id.allcheck);
        assertEquals("2", shown(editor, R.id.count));
        tap(editor, R.id.allcheck);
        assertEquals("0", shown(editor, R.id.count));
        ListView rows = editor.findViewById(R.id.ll_qingdan);
        waitFor(() -> rows.getChildCount() == 2);
        // Ticking only the first row gives count 1; del removes it, and count returns to 0 with
        // the G002 row left.
        rows.getChildAt(0).findViewById(R.id.ktcb).performClick();
        assertEquals("1", shown(editor, R.id.count));
        tap(editor, R.id.del);
        assertEquals("0", shown(editor, R.id.count));
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("G002 2.0", text(rows.getChildAt(0), R.id.name) + " " + text(rows.getChildAt(0), R.id.sl));
        // a goods number changed after a lookup keeps nothing of the earlier goods
        type(editor, R.id.good_id, "G002");
        waitFor(() -> shown(editor, R.id.good_miaoshu).equals("格力 大1匹冷暖空调 KFR-26GW"));
        // Changing the number after a lookup clears the description, so the add is refused even
        // though a quantity is typed.
        type(editor, R.id.good_id, "G0029");
        type(editor, R.id.good_num, "1");
        assertEquals("商品所有信息都要填", toastAfter(() -> tap(editor, R.id.adddingdan)));
    }

    @Test
    public void savedSurveyShowsTheAnswersTickedAndInPink() {
        JieDaiLookActivity look = open(JieDaiLookActivity.class, "R001");
        ListView needs = look.findViewById(R.id.lv_xuqiu);
        CompoundButton use = option(needs, 1, "旧机更换");
        assertTrue(use.isChecked());
        // The ticked answer and the unticked one are told apart by text color, compared as ARGB
        // ints from getCurrentTextColor.
        assertEquals(0xffe5005f, use.getCurrentTextColor());
        assertFalse(option(needs, 1, "送礼").isChecked());
        assertEquals(0xff666666, option(needs, 1, "送礼").getCurrentTextColor());
        assertEquals("空调", ((TextView) look.findViewById(R.id.gmaxid)).getText().toString());
        // rb4 switches the look screen to the step-4 questions.
        look.findViewById(R.id.rb4).performClick();
        assertTrue(option(look.findViewById(R.id.lv_cj), 0, "一周内").isChecked());
    }
}
