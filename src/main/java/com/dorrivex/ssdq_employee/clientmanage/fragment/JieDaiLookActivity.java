/*
 * Displays a stored questionnaire for the record id passed in the launching Intent under "rid",
 * split into four sections that each load their questions from the server when opened. The tab
 * buttons rb1–rb4 and the step buttons next1–next3 set ColumnId, show one section layout and call
 * initdata. initdata requests the survey for rec_id, ColumnId and the last known gmaxid, then
 * binds the response to that section's ListView through a new QuestionAdapter. The adapter draws
 * each question's options as disabled radio buttons or checkboxes and ticks those that match the
 * stored answers. The response callback and the adapter share the fields data1, gmaxid, scoreCount
 * and hashMap.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.AnwserBean;
import com.dorrivex.ssdq_employee.bean.SaveSurveyParams;
import com.dorrivex.ssdq_employee.bean.WenjuanInfo;
import com.dorrivex.ssdq_employee.http.BaseCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.http.ObjectCallBack;

import java.util.ArrayList;
import java.util.HashMap;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONObject;

public class JieDaiLookActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Carries rec_id from initContentView and survey_id from the first section's response; doEvent
     * posts it as is.
     */
    SaveSurveyParams saveSurveyParams = new SaveSurveyParams();
    RadioGroup rg;
    RadioGroup rg1;
    RadioButton line1;
    RadioButton line2;
    RadioButton line3;
    RadioButton line4;
    RadioButton rb1;
    RadioButton rb2;
    RadioButton rb3;
    RadioButton rb4;
    TextView gmaxid_TV;
    TextView next4;
    LinearLayout layout_xuqiu;
    LinearLayout layout_shuoming;
    LinearLayout layout_hudong;
    LinearLayout layout_cuchengjiao;
    ListView lv_cj;
    ListView lv_hd;
    ListView lv_sp;
    ListView lv_xuqiu;
    /**
     * ColumnId is "1" to "4" and picks the section; gmaxid stays null until the first response
     * arrives, so that first request sends null.
     */
    String rec_id, ColumnId,gmaxid;
    /**
     * Latest response; each QuestionAdapter copies it when constructed.
     */
    WenjuanInfo.DataBean data1;
    /**
     * Grows by the question count of every response, including repeat visits to a section, and
     * shrinks by one each time an optional question row is bound.
     */
    int scoreCount;
    ArrayList<AnwserBean> anwserBeen = new ArrayList<>();
    /**
     * Keyed by question id followed by option id, with the answer built for that option; a later
     * tap on the same option replaces its entry and this class never removes entries.
     */
    HashMap<String,AnwserBean> hashMap =new HashMap<>();
    /**
     * Holds only the most recently built answer; each option tap creates a new one.
     */
    AnwserBean anwserBean;
    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.jiedai_layout;
    }

    @Override
    public void initContentView() {
        setTitle("接待跟进");
        // The same "rid" extra is read again in the rb1 and next1 cases, so rec_id never changes
        // after this.
        rec_id = getIntent().getStringExtra("rid");
        rg = (RadioGroup) findViewById(R.id.rg);
        // The screen opens on the first section, so the first request below uses column "1".
        ColumnId ="1";
        saveSurveyParams.rec_id = rec_id;
        rg1 = (RadioGroup) findViewById(R.id.rg1);
        line1 = (RadioButton) findViewById(R.id.line1);
        line2 = (RadioButton) findViewById(R.id.line2);
        line3 = (RadioButton) findViewById(R.id.line3);
        line4 = (RadioButton) findViewById(R.id.line4);
        rb1 = (RadioButton) findViewById(R.id.rb1);
        rb2 = (RadioButton) findViewById(R.id.rb2);
        rb3 = (RadioButton) findViewById(R.id.rb3);
        rb4 = (RadioButton) findViewById(R.id.rb4);
        gmaxid_TV = (TextView) findViewById(R.id.gmaxid);
        findViewById(R.id.next1).setOnClickListener(this);
        findViewById(R.id.next2).setOnClickListener(this);
        findViewById(R.id.next3).setOnClickListener(this);
        next4 = (TextView) findViewById(R.id.next4);
        next4.setOnClickListener(this);
        rb1.setOnClickListener(this);
        rb2.setOnClickListener(this);
        rb3.setOnClickListener(this);
        rb4.setOnClickListener(this);
        layout_xuqiu = (LinearLayout) findViewById(R.id.layout_xuqiu);
        lv_xuqiu = (ListView) findViewById(R.id.lv_xuqiu);
        lv_sp = (ListView) findViewById(R.id.lv_sp);
        lv_hd = (ListView) findViewById(R.id.lv_hd);
        lv_cj = (ListView) findViewById(R.id.lv_cj);
        layout_shuoming = (LinearLayout) findViewById(R.id.layout_shuoming);
        layout_hudong = (LinearLayout) findViewById(R.id.layout_hudong);
        layout_cuchengjiao = (LinearLayout) findViewById(R.id.layout_cuchengjiao);
        findViewById(R.id.Jdtuijian).setOnClickListener(this);
        // Must run after the lookups above, because the callback writes to gmaxid_TV and the
        // ListViews.
        initdata();
    }

    private void initdata() {
        HttpHelper.surveyInfo(rec_id, ColumnId, gmaxid, new ObjectCallBack<WenjuanInfo.DataBean>(this) {
            @Override
            public void onSuccess(String message, WenjuanInfo.DataBean data) {
                // Each new adapter keeps this response, so a tab's list keeps its own questions
                // when a later tab's response replaces data1.
                data1 = data;
                // Example: visiting a section with 5 questions twice adds 10 in total.
                scoreCount += data.getQuestion().size();
                // Passed back with the next section's request.
                gmaxid = data.getGmaxid();
                // ColumnId is read when the response arrives, so the section that receives the
                // list is whichever one is current at that moment.
                if(ColumnId.equals("1")){
                    // survey_id is taken only from a section-1 response.
                    saveSurveyParams.survey_id = data.getSurveyInfoId();
                    gmaxid_TV.setText(gmaxid);
                    lv_xuqiu.setAdapter(new QuestionAdapter());
                }
                else if(ColumnId.equals("2")){
                    lv_sp.setAdapter(new QuestionAdapter());
                }
                else if(ColumnId.equals("3")){
                    lv_hd.setAdapter(new QuestionAdapter());
                }
                else if(ColumnId.equals("4")){
                    lv_cj.setAdapter(new QuestionAdapter());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each tab case checks its own rb/line pair and unchecks the other three pairs; the next
        // buttons only check the target pair. Every case then refetches, so revisiting a section
        // sends a new request.
        switch (v.getId()) {
            case R.id.rb1://需求
                rb1.setChecked(true);
                line1.setChecked(true);
                rb2.setChecked(false);
                line2.setChecked(false);
                rb3.setChecked(false);
                line3.setChecked(false);
                rb4.setChecked(false);
                line4.setChecked(false);
                rec_id = getIntent().getStringExtra("rid");
                ColumnId ="1";
                layout_shuoming.setVisibility(View.GONE);
                layout_xuqiu.setVisibility(View.VISIBLE);
                layout_hudong.setVisibility(View.GONE);
                layout_cuchengjiao.setVisibility(View.GONE);
                initdata();
                break;
            case R.id.rb2://说明
                rb3.setChecked(false);
                line3.setChecked(false);
                rb1.setChecked(false);
                line1.setChecked(false);
                rb2.setChecked(true);
                line2.setChecked(true);
                rb4.setChecked(false);
                line4.setChecked(false);
                layout_shuoming.setVisibility(View.VISIBLE);
                layout_xuqiu.setVisibility(View.GONE);
                layout_hudong.setVisibility(View.GONE);
                layout_cuchengjiao.setVisibility(View.GONE);
                ColumnId ="2";
                initdata();
                break;
            case R.id.rb3://互动情况
                rb1.setChecked(false);
                line1.setChecked(false);
                rb2.setChecked(false);
                line2.setChecked(false);
                rb4.setChecked(false);
                line4.setChecked(false);
                rb3.setChecked(true);
                line3.setChecked(true);
                layout_shuoming.setVisibility(View.GONE);
                layout_xuqiu.setVisibility(View.GONE);
                layout_hudong.setVisibility(View.VISIBLE);
                layout_cuchengjiao.setVisibility(View.GONE);
                ColumnId ="3";
                initdata();
                break;
            case R.id.rb4://促成交
                rb1.setChecked(false);
                line1.setChecked(false);
                rb2.setChecked(false);
                line2.setChecked(false);
                rb4.setChecked(true);
                line4.setChecked(true);
                rb3.setChecked(false);
                line3.setChecked(false);
                layout_shuoming.setVisibility(View.GONE);
                layout_xuqiu.setVisibility(View.GONE);
                layout_hudong.setVisibility(View.GONE);
                layout_cuchengjiao.setVisibility(View.VISIBLE);
                ColumnId ="4";
                // Section 4 has no later step, so the next4 button is hidden whenever it is shown.
                next4.setVisibility(View.GONE);
                initdata();
                break;
            // Step buttons advance one section: next1 to 2, next2 to 3, next3 to 4.
            case R.id.next3:
                rb4.setChecked(true);
                line4.setChecked(true);
                layout_shuoming.setVisibility(View.GONE);
                layout_xuqiu.setVisibility(View.GONE);
                layout_hudong.setVisibility(View.GONE);
                layout_cuchengjiao.setVisibility(View.VISIBLE);
                ColumnId ="4";
                next4.setVisibility(View.GONE);
                initdata();
                break;
            case R.id.next2:
                rb3.setChecked(true);
                line3.setChecked(true);
                layout_shuoming.setVisibility(View.GONE);
                layout_xuqiu.setVisibility(View.GONE);
                layout_hudong.setVisibility(View.VISIBLE);
                layout_cuchengjiao.setVisibility(View.GONE);
                ColumnId ="3";
                initdata();
                break;
            case R.id.next1:
                rb2.setChecked(true);
                line2.setChecked(true);
                rec_id = getIntent().getStringExtra("rid");
                ColumnId ="2";
                layout_shuoming.setVisibility(View.VISIBLE);
                layout_xuqiu.setVisibility(View.GONE);
                layout_hudong.setVisibility(View.GONE);
                layout_cuchengjiao.setVisibility(View.GONE);
                initdata();
                break;
            default:
                break;
        }
    }

    private void doEvent() {
        // Sends the collected parameters; on success the server message is shown as a toast and
        // the screen closes.
        HttpHelper.saveSurvey(saveSurveyParams, new BaseCallBack(this) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                Toast.makeText(JieDaiLookActivity.this, message, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
    /**
     * Binds one question per row from the response captured at construction; only getView is used
     * to draw rows, so getItem and getItemId return fixed values.
     */
    class QuestionAdapter extends BaseAdapter{
        final WenjuanInfo.DataBean data = data1;
        @Override
        public int getCount() {
            // An adapter made before any response arrives shows an empty list instead of throwing.
            return data == null ? 0 : data.getQuestion().size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call and does not reuse convertView, so the option views
            // and listeners are rebuilt each time a row scrolls back into view.
            View view = View.inflate(JieDaiLookActivity.this, R.layout.item_wenjuan, null);
            TextView wenti = (TextView) view.findViewById(R.id.wenti);
            RadioGroup gd = (RadioGroup) view.findViewById(R.id.gd);
            FlowLayout checkedg= (FlowLayout) view.findViewById(R.id.checkedg);
            final WenjuanInfo.DataBean.QuestionBean questionBean =data.getQuestion().get(position);
            wenti.setText(questionBean.getQuestionTopic());
            // Removes any children the item layout declares in the group before the options are
            // added.
            gd.removeAllViews();
            // Type "2" is shown as checkboxes in the FlowLayout and any other type as radio
            // buttons; the suffix also reflects IsRequired, where "0" means optional. Only the
            // chosen container is made visible here, and the other keeps the visibility set in the
            // item layout.
            if (questionBean.getQuestionType().equals("2")) {
                if (questionBean.getIsRequired().equals("0")) {
                    wenti.setText(questionBean.getQuestionTopic() + "(多选,可选)");
                    // Runs on every bind, so scrolling an optional question off screen and back
                    // subtracts again.
                    scoreCount -=1;
                    checkedg.setVisibility(View.VISIBLE);
                } else {
                    wenti.setText(questionBean.getQuestionTopic() + "(多选，必选)");
                    checkedg.setVisibility(View.VISIBLE);
                }
            } else {
                if (questionBean.getIsRequired().equals("0")) {
                    scoreCount -=1;
                    wenti.setText(questionBean.getQuestionTopic() + "(单选，可选)");
                    gd.setVisibility(View.VISIBLE);
                } else {
                    wenti.setText(questionBean.getQuestionTopic() + "(单选，必选)");
                    gd.setVisibility(View.VISIBLE);
                }

            }
            // Radio buttons are built for every question, whatever its type. An option is ticked
            // when its OptionId equals the OptionId of any stored answer. Example: with options 4,
            // 5 and 6 and answers 5 and 6, the last two are ticked.
            for (int i = 0; i < questionBean.getOptions().size(); i++) {
                final RadioButton gb = new RadioButton(JieDaiLookActivity.this);
                // Disabled so the user cannot change the stored answers shown.
                gb.setEnabled(false);
                gb.setTextColor(getResources().getColor(R.color.color666));
                for (int s = 0; s < questionBean.getAnswer().size(); s++) {
                    if (questionBean.getOptions().get(i).getOptionId().equals(questionBean.getAnswer().get(s).getOptionId())) {
                        gb.setChecked(true);
                        // Opaque ARGB literal that marks answered options; the others keep
                        // color666.
                        gb.setTextColor(0xffe5005f);


                    }

                }

                // setCompoundDrawables draws with the bounds it is given, unlike the
                // IntrinsicBounds variant, so the bounds are set to the drawable's minimum size
                // first.
                Drawable nav_up = getResources().getDrawable(R.drawable.gou_selector);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                // A transparent button drawable hides the default indicator, leaving the left
                // compound drawable as the only check mark.
                gb.setButtonDrawable(android.R.color.transparent);
                gb.setPadding(20,0,0,0);
                gb.setCompoundDrawablePadding(15);
                gb.setCompoundDrawables(nav_up, null, null, null);
                gb.setText(questionBean.getOptions().get(i).getOptionContent());
                // The tag holds the option's index within the question.
                gb.setTag(i);
                // The loop index is copied to a final local so the anonymous listener can capture
                // it.
                final int finalI = i;
                gb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        anwserBean = new AnwserBean();
                        anwserBean.OptionContent = questionBean.getOptions().get(finalI).getOptionContent();
                        anwserBean.OptionId = questionBean.getOptions().get(finalI).getOptionId();
                        anwserBean.QuestionId = questionBean.getQuestionId();
                        // Example: question "7" with option "15" gives the key "715".
                        hashMap.put(questionBean.getQuestionId()+questionBean.getOptions().get(finalI).getOptionId(),anwserBean);
                    }
                });
                gd.addView(gb);
            }
            // Clears any children the item layout declares in the FlowLayout before the checkboxes
            // are added.
            checkedg.removeAllViews();
            // Same answer matching and styling as the radio loop, but checkboxes allow several
            // ticked options in one question.
            for (int i = 0; i < questionBean.getOptions().size(); i++) {
                final CheckBox gb = new CheckBox(JieDaiLookActivity.this);
                gb.setEnabled(false);
                gb.setTextColor(getResources().getColor(R.color.color666));
                for (int s = 0; s < questionBean.getAnswer().size(); s++) {
                    if (questionBean.getOptions().get(i).getOptionId().equals(questionBean.getAnswer().get(s).getOptionId())) {
                        gb.setChecked(true);
                        gb.setTextColor(0xffe5005f);


                    }

                }
                Drawable nav_up = getResources().getDrawable(R.drawable.gou_selector);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                gb.setButtonDrawable(android.R.color.transparent);
                gb.setPadding(15,0,0,0);
                gb.setCompoundDrawables(nav_up,null,null,null);
                gb.setCompoundDrawablePadding(15);
                gb.setText(questionBean.getOptions().get(i).getOptionContent());
                gb.setTag(i);
                final int finalI = i;
                gb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        anwserBean = new AnwserBean();
                        anwserBean.OptionContent = questionBean.getOptions().get(finalI).getOptionContent();
                        anwserBean.OptionId = questionBean.getOptions().get(finalI).getOptionId();
                        anwserBean.QuestionId = questionBean.getQuestionId();
                        hashMap.put(questionBean.getQuestionId()+questionBean.getOptions().get(finalI).getOptionId(),anwserBean);

                    }
                });

                checkedg.addView(gb);
            }
            // Returned with both option sets filled in; the row shows whichever container is
            // visible.
            return view;
        }
    }
}
