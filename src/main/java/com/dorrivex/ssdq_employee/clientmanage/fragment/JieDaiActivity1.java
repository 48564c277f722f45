/*
 * Runs one step of a reception follow-up survey for the record passed in as "rid". It loads that
 * step's questions and goods from the server, shows them as lists, gathers the answers and then
 * moves the user on. initContentView fixes ColumnId to "2", shows the matching panel and calls
 * initdata, whose callback stores the result in data1, counts the required questions and attaches
 * both adapters. Question rows write picks into hashMap, goods rows edit flags and quantities
 * inside data1, and next2 checks the answered required questions against requiredTotal before
 * opening JieDaiActivity2. The request's gmaxid is read from JieDaiActivity.instance, so that
 * field must be set before this screen loads.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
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
import com.dorrivex.ssdq_employee.weight.NoScrollGridView;

import java.math.BigDecimal;
import java.util.HashMap;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONObject;

/**
 * 接待跟进
 */

public class JieDaiActivity1 extends BaseActivity implements View.OnClickListener {
    /**
     * Set in onCreated to the running activity, so other classes can reach it through the class.
     */
    public static JieDaiActivity1 instance;
    /**
     * data1 is the bean that both adapters read. data2 gets the same bean on the step-2 load and
     * again after the recommendation screen returns.
     */
    public WenjuanInfo.DataBean data1, data2;
    /**
     * Number of questions in data1 whose isRequired is not "0". It is recomputed on every load.
     */
    int requiredTotal;
    AnwserBean anwserBean;
    LinearLayout layout_xuqiu;
    LinearLayout layout_hudong;
    LinearLayout layout_shuoming;
    LinearLayout layout_cuchengjiao;
    String rec_id;
    RadioGroup rg;
    RadioGroup rg1;
    RadioButton line1, line2, line3, line4;
    RadioButton rb1, rb2, rb3, rb4;
    QuestionAdapter questionAdapter;
    Myadapter myadapter;
    NoScrollGridView ngw;
    TextView gmaxid_TV;
    ListView lv_xuqiu, lv_sp, lv_hd, lv_cj;
    /**
     * Request body for saving. rec_id is filled in initContentView; survey_id is filled only on
     * the "1" branch of the load callback.
     */
    SaveSurveyParams saveSurveyParams = new SaveSurveyParams();
    /**
     * Answers picked in the question rows. Single-choice keys are QuestionId plus topic, and
     * multi-choice keys are QuestionId plus OptionId, so one question can own several entries.
     */
    public HashMap<String, AnwserBean> hashMap = new HashMap<>();
    /**
     * Chooses which step the server returns and which list receives the loaded questions.
     */
    String ColumnId;
    String gmaxid;
    String pendingText = "";

    /**
     * Returns the layout resource for this screen, after storing this activity in instance.
     */
    @Override
    public int onCreated(Bundle savedInstanceState) {
        instance = this;
        return R.layout.jiedai_layout;
    }


    @Override
    public void initContentView() {
        setTitle("接待跟进");
        rec_id = getIntent().getStringExtra("rid");
        rg = (RadioGroup) findViewById(R.id.rg);
        // Must be set before initdata runs, because both the request and the callback's choice of
        // list depend on it.
        ColumnId = "2";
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
        findViewById(R.id.next4).setOnClickListener(this);
        layout_xuqiu = (LinearLayout) findViewById(R.id.layout_xuqiu);
        lv_xuqiu = (ListView) findViewById(R.id.lv_xuqiu);
        lv_sp = (ListView) findViewById(R.id.lv_sp);
        lv_hd = (ListView) findViewById(R.id.lv_hd);
        lv_cj = (ListView) findViewById(R.id.lv_cj);
        ngw = (NoScrollGridView) findViewById(R.id.ngw);
        layout_shuoming = (LinearLayout) findViewById(R.id.layout_shuoming);
        layout_hudong = (LinearLayout) findViewById(R.id.layout_hudong);
        layout_cuchengjiao = (LinearLayout) findViewById(R.id.layout_cuchengjiao);
        findViewById(R.id.Jdtuijian).setOnClickListener(this);
        // Starts on the second button of both radio groups and shows only the layout_shuoming
        // panel, matching ColumnId "2".
        rb2.setChecked(true);
        line2.setChecked(true);
        layout_shuoming.setVisibility(View.VISIBLE);
        layout_xuqiu.setVisibility(View.GONE);
        layout_hudong.setVisibility(View.GONE);
        layout_cuchengjiao.setVisibility(View.GONE);
        initdata();
    }

    /**
     * Fetches the survey data for rec_id and ColumnId. Nothing is listed until the callback fires,
     * and data1 stays null until then, which the Jdtuijian click checks.
     */
    private void initdata() {
        HttpHelper.surveyInfo(rec_id, ColumnId, JieDaiActivity.instance.gmaxid, new ObjectCallBack<WenjuanInfo.DataBean>(this) {
            @Override
            public void onSuccess(String message, WenjuanInfo.DataBean dataBean) {
                data1 = dataBean;
                // Reset on every load: requiredTotal becomes the number of required questions
                // and earlier answers are dropped, since they belong to the previous data.
                requiredTotal = 0;
                hashMap.clear();
                requiredTotal = dataBean.getQuestion().size() + requiredTotal;
                for (WenjuanInfo.DataBean.QuestionBean q : dataBean.getQuestion()) {
                    // Example: 5 questions, 2 of them with isRequired "0", give 5 − 2 = 3.
                    if (q.getIsRequired().equals("0")) requiredTotal--;
                }
                // Kept for the "1" branch, which is the only one that shows it in gmaxid_TV.
                gmaxid = dataBean.getGmaxid();
                questionAdapter = new QuestionAdapter();
                myadapter = new Myadapter();
                // Only the list for the current ColumnId gets the question adapter. With "2",
                // lv_sp shows the questions and ngw shows data1's goods through myadapter.
                if (ColumnId.equals("1")) {
                    saveSurveyParams.survey_id = dataBean.getSurveyInfoId();
                    gmaxid_TV.setText(gmaxid);
                    lv_xuqiu.setAdapter(questionAdapter);
                } else if (ColumnId.equals("2")) {
                    data2 = dataBean;
                    lv_sp.setAdapter(questionAdapter);
                    ngw.setAdapter(myadapter);
                } else if (ColumnId.equals("3")) {
                    lv_hd.setAdapter(questionAdapter);
                } else if (ColumnId.equals("4")) {
                    lv_cj.setAdapter(questionAdapter);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Jdtuijian:
                // There is no survey bean to edit until the first load has returned.
                if (data1 == null) return;
                Intent intent = new Intent(this, JiedaiTuijian.class);
                // Sends the whole loaded bean under the key "rec_id". onActivityResult reads the
                // edited bean back from "bean".
                intent.putExtra("rec_id", data1);
                startActivityForResult(intent, 1009);
                break;
            case R.id.next2:
                Log.i("size", "" + hashMap.size());
                Log.i("s", "" + requiredTotal);
                // hashMap holds one entry per picked option, not per question. The check therefore
                // counts the required questions with at least one entry against requiredTotal.
                if (answeredRequired(data1, hashMap) < requiredTotal) {
                    Toast.makeText(this, "必选的都要选喔", Toast.LENGTH_SHORT).show();
                } else {
                    // Passes the same record on to the next step. The answers stay in this
                    // activity's hashMap.
                    Intent intent1 = new Intent(this, JieDaiActivity2.class);
                    intent1.putExtra("rid", rec_id);
                    startActivity(intent1);
                    overridePendingTransition(R.anim.out_from_left, R.anim.in_from_right);
                }
                break;
        }
    }


    /**
     * Posts saveSurveyParams. On success it shows the server's message and closes this screen.
     */
    private void doEvent() {
        HttpHelper.saveSurvey(saveSurveyParams, new BaseCallBack(this) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                Toast.makeText(JieDaiActivity1.this, message, Toast.LENGTH_SHORT).show();
                JieDaiActivity1.this.finish();
            }
        });
    }

    /** Counts the required questions of a step that hold at least one answer in answers. */
    static int answeredRequired(WenjuanInfo.DataBean step, HashMap<String, AnwserBean> answers) {
        // Each required question counts at most once, because the inner loop breaks at the first
        // matching answer. Optional questions never count, since the isRequired test sits inside
        // the loop. Example: a required multi-choice question "7" with entries "721" and "722"
        // adds 1. A null step gives 0.
        int answered = 0;
        if (step != null) for (WenjuanInfo.DataBean.QuestionBean q : step.getQuestion()) {
            for (AnwserBean a : answers.values()) {
                if (!q.getIsRequired().equals("0") && a.QuestionId.equals(q.getQuestionId())) { answered++; break; }
            }
        }
        return answered;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK reply is accepted, whatever the request code. It replaces both beans with
        // the "bean" extra and then refreshes the goods grid. myadapter exists by then, because
        // Jdtuijian only opens after the load that creates it.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            data1 = (WenjuanInfo.DataBean) data.getSerializableExtra("bean");
            data2 = (WenjuanInfo.DataBean) data.getSerializableExtra("bean");
            myadapter.notifyDataSetChanged();

        }
    }


    /**
     * Shows one row per question in data1. Each row is inflated anew on every getView, so picks
     * live only in hashMap and are not put back into the buttons of a rebuilt row.
     */
    class QuestionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Gives 0 before the first load has filled data1.
            return data1 == null ? 0 : data1.getQuestion().size();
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
            View view = View.inflate(JieDaiActivity1.this, R.layout.item_wenjuan, null);
            TextView wenti = (TextView) view.findViewById(R.id.wenti);
            RadioGroup gd = (RadioGroup) view.findViewById(R.id.gd);
            FlowLayout checkedg = (FlowLayout) view.findViewById(R.id.checkedg);
            final WenjuanInfo.DataBean.QuestionBean questionBean = data1.getQuestion().get(position);

            wenti.setText(questionBean.getQuestionTopic());
            // Both option containers are cleared and refilled below for every question. Only the
            // one chosen by question type is made visible here.
            gd.removeAllViews();
//          题目类型  2是多选，其余为单选
            if (questionBean.getQuestionType().equals("2")) {
                if (questionBean.getIsRequired().equals("0")) {
                    wenti.setText(questionBean.getQuestionTopic() + "(多选,可选)");
                    checkedg.setVisibility(View.VISIBLE);
                } else {
                    wenti.setText(questionBean.getQuestionTopic() + "(多选，必选)");
                    checkedg.setVisibility(View.VISIBLE);
                }
            } else {
                if (questionBean.getIsRequired().equals("0")) {
                    wenti.setText(questionBean.getQuestionTopic() + "(单选，可选)");
                    gd.setVisibility(View.VISIBLE);
                } else {
                    wenti.setText(questionBean.getQuestionTopic() + "(单选，必选)");
                    gd.setVisibility(View.VISIBLE);
                }

            }
            //开始动态加载RadioBuntton
            for (int i = 0; i < questionBean.getOptions().size(); i++) {
                RadioButton gb = new RadioButton(JieDaiActivity1.this);
                // The standard button is hidden and gou_selector is drawn as a left compound
                // drawable instead. setBounds is required because setCompoundDrawables uses the
                // drawable's own bounds.
                Drawable nav_up = getResources().getDrawable(R.drawable.gou_selector);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                gb.setButtonDrawable(android.R.color.transparent);
                gb.setPadding(15, 0, 0, 0);//左上右下
                gb.setCompoundDrawablePadding(15);
                gb.setCompoundDrawables(nav_up, null, null, null);
                gb.setText(questionBean.getOptions().get(i).getOptionContent());
                gb.setTextColor(getResources().getColor(R.color.color666));
                gb.setTag(i);
                // Copied to a final local so that the click listener can capture the option index.
                final int finalI = i;
                gb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The anwserBean field is replaced on each click. The object stored in
                        // hashMap is the new one, so earlier entries are not touched.
                        anwserBean = new AnwserBean();
                        anwserBean.OptionContent = questionBean.getOptions().get(finalI).getOptionContent();
                        anwserBean.OptionId = questionBean.getOptions().get(finalI).getOptionId();
                        anwserBean.QuestionId = questionBean.getQuestionId();
                        // The key joins QuestionId and topic, so a single-choice question holds one
                        // answer and the latest click replaces the earlier one.
                        hashMap.put(questionBean.getQuestionId() + questionBean.getQuestionTopic(), anwserBean);
                    }
                });
                gd.addView(gb);
            }

            checkedg.removeAllViews();
            //checkbox
            for (int i = 0; i < questionBean.getOptions().size(); i++) {
                CheckBox gb = new CheckBox(JieDaiActivity1.this);
                Drawable nav_up = getResources().getDrawable(R.drawable.gou_selector);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                gb.setButtonDrawable(android.R.color.transparent);
                gb.setPadding(15, 0, 0, 0);//左上右下
                gb.setCompoundDrawablePadding(15);
                gb.setCompoundDrawables(nav_up, null, null, null);
                gb.setText(questionBean.getOptions().get(i).getOptionContent());
                gb.setTextColor(getResources().getColor(R.color.color666));
                gb.setTag(i);
                final int finalI = i;
                gb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        anwserBean = new AnwserBean();
                        anwserBean.OptionContent = questionBean.getOptions().get(finalI).getOptionContent();
                        anwserBean.OptionId = questionBean.getOptions().get(finalI).getOptionId();
                        anwserBean.QuestionId = questionBean.getQuestionId();
                        // An unticked option takes its answer out again.
                        if (((CheckBox) v).isChecked()) {
                            // Example: question "7" with options "21" and "22" both ticked holds
                            // the keys "721" and "722". Unticking "21" removes "721" only.
                            hashMap.put(questionBean.getQuestionId() + questionBean.getOptions().get(finalI).getOptionId(), anwserBean);
                        } else {
                            hashMap.remove(questionBean.getQuestionId() + questionBean.getOptions().get(finalI).getOptionId());
                        }
                    }
                });

                checkedg.addView(gb);
            }
            return view;
        }
    }

    /**
     * Lists data1's goods and edits the ischecked flag and the qty string of each bean in place.
     * getCount needs data1 to be loaded and returns 0 when it has no goods list.
     */
    class Myadapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data1.getGoods() == null ? 0 : data1.getGoods().size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = View.inflate(JieDaiActivity1.this, R.layout.item_tuijianqd, null);
            final CheckBox ktcb = (CheckBox) view.findViewById(R.id.ktcb);
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView yj = (TextView) view.findViewById(R.id.yj);
            TextView ename = (TextView) view.findViewById(R.id.ename);
            TextView time = (TextView) view.findViewById(R.id.sh);
            final TextView sl = (TextView) view.findViewById(R.id.sl);
            final TextView jian = (TextView) view.findViewById(R.id.jian);
            final TextView jia = (TextView) view.findViewById(R.id.jia);
            // Fills the row from the goods bean at this position.
            name.setText(data1.getGoods().get(position).getGdesc());
            yj.setText(data1.getGoods().get(position).getGsale_price());
            ename.setText(data1.getGoods().get(position).getReceptionist());
            time.setText(data1.getGoods().get(position).getOp_time());
            sl.setText(data1.getGoods().get(position).getQty());
            if (data1.getGoods().get(position).ischecked)
                ktcb.setChecked(true);
            // The click flips ischecked and then forces the box to match it, so the view follows
            // the bean's flag rather than its own toggle.
            ktcb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data1.getGoods().get(position).ischecked) {
                        ktcb.setChecked(false);
                        data1.getGoods().get(position).ischecked = false;
                    } else {
                        ktcb.setChecked(true);
                        data1.getGoods().get(position).ischecked = true;
                    }
                    dooe();
                }
            });

            jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (data1.getGoods().get(position).ischecked) {
                        ktcb.setChecked(false);
                        data1.getGoods().get(position).ischecked = false;
                    } else {

                        ktcb.setChecked(true);
                        data1.getGoods().get(position).ischecked = true;
                    }
                    dooe();
                }
            });
            jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Lowers qty by one using BigDecimal and stops at "1" or "1.0". Example: "3"
                    // becomes "2", while "1" stays as it is. qty must parse as a decimal, or
                    // BigDecimal throws.
                    if (!data1.getGoods().get(position).getQty().equals("1") && !data1.getGoods().get(position).getQty().equals("1.0")) {
                        BigDecimal qtyValue = new BigDecimal(data1.getGoods().get(position).getQty());
                        BigDecimal newQty = qtyValue.subtract(new BigDecimal("1"));
                        sl.setText(newQty + "");
                        data1.getGoods().get(position).setQty(newQty + "");
                    }

                }
            });
            jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adds one the same way, so "2" becomes "3". Both the label and the bean are
                    // updated, because the row is not rebuilt.
                    BigDecimal qtyValue = new BigDecimal(data1.getGoods().get(position).getQty());
                    BigDecimal newQty = qtyValue.add(new BigDecimal("1"));
                    sl.setText(newQty + "");
                    data1.getGoods().get(position).setQty(newQty + "");
                }
            });
            return view;
        }

        /**
         * Called after each toggle. Its body is empty, so a toggle changes only the bean and the
         * box.
         */
        private void dooe() {

        }
    }

}
