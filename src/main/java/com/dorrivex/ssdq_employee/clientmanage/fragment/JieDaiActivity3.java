/*
 * Runs the last of four survey screens: it loads the column-4 questions for the record id passed
 * in as "rid", lets the user answer them, and submits the answers of all four steps at once.
 * Answers live in each step's public hashMap; the submit reads the maps of JieDaiActivity,
 * JieDaiActivity1 and JieDaiActivity2 through their static instance fields, so those screens must
 * still be alive. The goods list comes back from the JiedaiTuijian screen and is stored on
 * JieDaiActivity1.instance.data2, which the submit turns into a "gid:qty" string. On a successful
 * save all four step screens are finished together.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.google.gson.Gson;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.AnwserBean;
import com.dorrivex.ssdq_employee.bean.SaveSurveyParams;
import com.dorrivex.ssdq_employee.bean.WenjuanInfo;
import com.dorrivex.ssdq_employee.clientmanage.fragment.chaxun.KehuchengjiaoActivity;
import com.dorrivex.ssdq_employee.clientmanage.fragment.chaxun.NoChengjiaoActivity;
import com.dorrivex.ssdq_employee.http.BaseCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.http.ObjectCallBack;
import com.dorrivex.ssdq_employee.weight.NoScrollGridView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONObject;

public class JieDaiActivity3 extends BaseActivity implements View.OnClickListener {
    /**
     * Set to this activity in onCreated; it is an instance field, so it is reached only through a
     * reference to this screen.
     */
    public JieDaiActivity3 instance;
    RadioButton line1;
    //线2
    RadioButton line2;
    //线3
    RadioButton line3;
    //线4
    RadioButton line4;
    //选项1
    RadioButton rb1;
    //选项2
    RadioButton rb2;
    //选项3
    RadioButton rb3;
    //选项4
    RadioButton rb4;
    RadioGroup rg;
    RadioGroup rg1;
    String rec_id;
    String ColumnId;

    TextView gmaxid_TV;

    //需求
    LinearLayout layout_xuqiu;
    ListView lv_xuqiu;
    //说明
    ListView lv_sp;
    //互动
    ListView lv_hd;
    //促成交
    ListView lv_cj;
    /**
     * Survey bean for column 4, filled by the load in initdata and replaced by the bean returned
     * from JiedaiTuijian; both adapters read their rows from it, so it stays null until the first
     * load succeeds.
     */
    WenjuanInfo.DataBean data1;
    /**
     * Set only from the result of JiedaiTuijian here, then handed to JieDaiActivity1.instance,
     * where the submit reads the goods.
     */
    WenjuanInfo.DataBean data2;
    QuestionAdapter questionAdapter;
    Myadapter myadapter;
    NoScrollGridView ngw;
    LinearLayout layout_shuoming;
    LinearLayout layout_hudong;
    LinearLayout layout_cuchengjiao;
    AnwserBean anwserBean;

    String gmaxid;
    /**
     * One params object per screen; rec_id, survey_id, answer and goods are filled in step by step
     * before doEvent sends it.
     */
    SaveSurveyParams saveSurveyParams = new SaveSurveyParams();
    /**
     * Rebuilt from scratch on each submit so that answers from an earlier failed attempt are not
     * sent twice.
     */
    ArrayList<AnwserBean> anwserBeen = new ArrayList<>();
    /**
     * Answers of this step only: one entry per single-select question, keyed by question id plus
     * topic, and one entry per ticked option of a multi-select question, keyed by question id plus
     * option id.
     */
    public HashMap<String, AnwserBean> hashMap = new HashMap<>();
    /**
     * Starts at zero and is raised by the load in initdata.
     */
    int requiredCount;
    /**
     * Reset to empty at the start of each submit and then built up as "gid:qty|" pairs.
     */
    String goodsText = "";

    /**
     * Stores the activity in instance before handing back the layout id, so the field is set
     * before initContentView runs.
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

        // Fixed to "4", which makes initdata take its column-4 branch: survey_id is taken from the
        // response and the questions go into lv_cj.
        ColumnId = "4";

        // The record id must be on the params before the save; the submit path does not set it
        // again.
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

        // The step indicator starts on the fourth entry, and only the cuchengjiao section is
        // shown, because this screen handles column 4 alone.
        rb4.setChecked(true);
        line4.setChecked(true);
        layout_shuoming.setVisibility(View.GONE);
        layout_xuqiu.setVisibility(View.GONE);
        layout_hudong.setVisibility(View.GONE);
        layout_cuchengjiao.setVisibility(View.VISIBLE);

        initdata();
    }

    /**
     * Loads this column's survey and wires the adapters once the response arrives, so the lists
     * stay empty until then.
     */
    private void initdata() {
        // The request uses the gmaxid held by the first step's activity, so
        // JieDaiActivity.instance must still be set when this screen opens.
        HttpHelper.surveyInfo(rec_id, ColumnId, JieDaiActivity.instance.gmaxid, new ObjectCallBack<WenjuanInfo.DataBean>(this) {
            @Override
            public void onSuccess(String message, WenjuanInfo.DataBean data) {
                data1 = data;
                // requiredCount is this column's number of required questions, the number of entries needed
                // before submitting.
                requiredCount = data.getQuestion().size() + requiredCount;
                for (WenjuanInfo.DataBean.QuestionBean q : data.getQuestion()) {
                    if (q.getIsRequired().equals("0")) requiredCount--;
                }
                gmaxid = data.getGmaxid();
                // Both adapters are created only here, after data1 is set, so their getCount calls
                // can read data1.
                questionAdapter = new QuestionAdapter();
                myadapter = new Myadapter();

                // Only the "4" branch can run while ColumnId is fixed to "4"; the other branches
                // serve the same code with other column ids.
                if (ColumnId.equals("1")) {
                    saveSurveyParams.survey_id = data.getSurveyInfoId();

                    gmaxid_TV.setText(gmaxid);
                    lv_xuqiu.setAdapter(questionAdapter);
                } else if (ColumnId.equals("2")) {
                    data2 = data;

                    lv_sp.setAdapter(questionAdapter);
                    ngw.setAdapter(myadapter);

                } else if (ColumnId.equals("3")) {
                    lv_hd.setAdapter(questionAdapter);
                } else if (ColumnId.equals("4")) {

                    saveSurveyParams.survey_id = data.getSurveyInfoId();
                    lv_cj.setAdapter(questionAdapter);
                }
            }
        });
    }

    /**
     * Handles the submit button next4 and the recommend button Jdtuijian; the other next buttons
     * are registered but have no case here.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.next4:

                // A multi-select question adds one entry per option ticked, so the check counts
                // the required questions of this step that hold at least one entry.
                if (JieDaiActivity1.answeredRequired(data1, hashMap) < requiredCount) {
                    Toast.makeText(this, "必选的都要选喔", Toast.LENGTH_SHORT).show();

                } else {
                    // Answers are gathered step by step in screen order, but within each map the
                    // order follows HashMap iteration, not question order.
                    anwserBeen.clear();
                    goodsText = "";
                    for (String key : JieDaiActivity.instance.hashMap.keySet()) {
                        anwserBeen.add(JieDaiActivity.instance.hashMap.get(key));
                    }
                    for (String key : JieDaiActivity1.instance.hashMap.keySet()) {
                        anwserBeen.add(JieDaiActivity1.instance.hashMap.get(key));
                    }
                    for (String key : JieDaiActivity2.instance.hashMap.keySet()) {
                        anwserBeen.add(JieDaiActivity2.instance.hashMap.get(key));
                    }
                    for (String key : hashMap.keySet()) {
                        anwserBeen.add(hashMap.get(key));
                    }

                    Gson gson = new Gson();

                    // The whole list of four steps is sent as a single JSON array string in the
                    // answer field.
                    saveSurveyParams.answer = gson.toJson(anwserBeen);

                    // For example, goods with gid 7 and qty 2 and gid 9 and qty 1 give "7:2|9:1|",
                    // and the trailing "|" is cut to leave "7:2|9:1".
                    for (int i = 0; i < JieDaiActivity1.instance.data2.getGoods().size(); i++) {
                        goodsText = goodsText + JieDaiActivity1.instance.data2.getGoods().get(i).getGid() + ":" + JieDaiActivity1.instance.data2.getGoods().get(i).getQty() + "|";
                    }
                    // With no goods, goodsText stays empty and goods is left unset on the params.
                    if (!TextUtils.isEmpty(goodsText)) {
                        saveSurveyParams.goods = goodsText.substring(0, goodsText.length() - 1);
                    }

                    doEvent();

                }

                break;
            case R.id.Jdtuijian:
                // There is no survey bean to edit until the first load has returned.
                if (data1 == null) return;
                // The current survey bean is sent under the key "rec_id"; the result comes back
                // under "bean" in onActivityResult.
                Intent intent = new Intent(this, JiedaiTuijian.class);
                intent.putExtra("rec_id", data1);
                startActivityForResult(intent, 1009);

                break;

        }
    }

    /**
     * Sends the prepared params; only on success are the step screens closed, so a failed save
     * leaves every screen and its answers in place.
     */
    private void doEvent() {

        HttpHelper.saveSurvey(saveSurveyParams, new BaseCallBack(this){
            @Override
            public void onSuccess(String message, JSONObject result) {

                Toast.makeText(JieDaiActivity3.this, message, Toast.LENGTH_SHORT).show();

                // The three earlier steps are finished through their static instance fields, then
                // this one, so the user returns past the whole survey.
                JieDaiActivity.instance.finish();
                JieDaiActivity1.instance.finish();
                JieDaiActivity2.instance.finish();
                // The two list screens get isp set to 1 only if they are open, since their
                // instance can be null.
                if (KehuchengjiaoActivity.instance!=null) {
                    KehuchengjiaoActivity.instance.isp=1;

                }
                if (NoChengjiaoActivity.instance!=null) {
                    NoChengjiaoActivity.instance.isp=1;

                }

                finish();
            }
        });
    }

    /**
     * Takes the edited survey bean back from JiedaiTuijian; the request code is not checked, so
     * any result with RESULT_OK is treated this way.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            data1=(WenjuanInfo.DataBean) data.getSerializableExtra("bean");
            // Both fields take the same returned object; its goods go where the submit reads them.
            data2=(WenjuanInfo.DataBean) data.getSerializableExtra("bean");
            // Storing the bean on step 1 is what makes the submit send the goods chosen in
            // JiedaiTuijian.
            JieDaiActivity1.instance.data2=data2;
            myadapter.notifyDataSetChanged();
        }
    }


    /**
     * Shows the goods of data1 with a tick box and quantity buttons; the tick state and quantity
     * are written back into the goods beans, so they survive the row being rebuilt.
     */
    class Myadapter extends BaseAdapter {

        /**
         * A survey without goods gives an empty list rather than failing on a null list.
         */
        @Override
        public int getCount() {
            if (data1.getGoods() == null) {
                return 0;
            } else {
                return data1.getGoods().size();
            }
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        /**
         * A new row is inflated for every call and the recycled view is ignored, so each row reads
         * its state fresh from the goods bean.
         */
        @Override
        public View getView(final int position, View arg1, ViewGroup arg2) {
            final View view = View.inflate(JieDaiActivity3.this, R.layout.item_tuijianqd, null);
            final CheckBox ktcb = (CheckBox) view.findViewById(R.id.ktcb);
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView yj = (TextView) view.findViewById(R.id.yj);
            TextView ename = (TextView) view.findViewById(R.id.ename);
            TextView time = (TextView) view.findViewById(R.id.sh);
            TextView sl = (TextView) view.findViewById(R.id.sl);
            TextView jian = (TextView) view.findViewById(R.id.jian);

            TextView jia = (TextView) view.findViewById(R.id.jia);

            name.setText(data1.getGoods().get(position).getGdesc());
            yj.setText(data1.getGoods().get(position).getGsale_price());
            ename.setText(data1.getGoods().get(position).getReceptionist());
            time.setText(data1.getGoods().get(position).getOp_time());
            sl.setText(data1.getGoods().get(position).getQty());

            // The row shows the tick from the bean's ischecked flag, which the click handler below
            // keeps in step with the box.
            if (data1.getGoods().get(position).ischecked) {
                ktcb.setChecked(true);
            }

            // The box and the bean flag are both flipped from the bean's value, not from the box's
            // own state, so the bean stays the source of truth.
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

            // For example, "3" becomes "2" and then "1", after which further taps change nothing
            // because "1" and "1.0" are skipped.
            jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the quantity does not go below one
                    if (data1.getGoods().get(position).getQty().equals("1") || data1.getGoods().get(position).getQty().equals("1.0")) {

                    } else {

                        // BigDecimal keeps the quantity as exact decimal text; a quantity that is
                        // not a number makes the constructor throw NumberFormatException.
                        BigDecimal d1 = new BigDecimal(data1.getGoods().get(position).getQty());
                        BigDecimal d2 = d1.subtract(new BigDecimal("1"));
                        sl.setText(d2 + "");
                        data1.getGoods().get(position).setQty(d2 + "");

                    }
                }
            });
            // Adds one with no upper limit, e.g. "2.5" becomes "3.5"; the new text is shown in sl
            // and written to the bean that the submit later reads.
            jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    BigDecimal d1 = new BigDecimal(data1.getGoods().get(position).getQty());

                    BigDecimal d2 = d1.add(new BigDecimal("1"));
                    sl.setText(d2 + "");
                    data1.getGoods().get(position).setQty(d2 + "");

                }
            });


            return view;
        }

        private void dooe() {


        }
    }

    /**
     * Builds one row per question of data1 with both a radio group and a tick-box group of its
     * options; a click writes an AnwserBean into hashMap, which is what the submit and the
     * required check read.
     */
    class QuestionAdapter extends BaseAdapter {

        /**
         * Returns zero until the load has set data1, so the list can be bound before the data
         * arrives.
         */
        @Override
        public int getCount() {
            if (data1 == null) {
                return 0;
            } else {
                return data1.getQuestion().size();
            }
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        /**
         * Each row is inflated anew and both option groups are emptied and refilled, so options
         * never pile up across calls.
         */
        @Override
        public View getView(final int position, View arg1, ViewGroup arg2) {


            View view = View.inflate(JieDaiActivity3.this, R.layout.item_wenjuan, null);
            TextView wenti = (TextView) view.findViewById(R.id.wenti);
            final RadioGroup gd = (RadioGroup) view.findViewById(R.id.gd);

            final FlowLayout checkedg = (FlowLayout) view.findViewById(R.id.checkedg);
            final WenjuanInfo.DataBean.QuestionBean questionBean = data1.getQuestion().get(position);
            wenti.setText(questionBean.getQuestionTopic());
            gd.removeAllViews();
            // Type "2" marks a multi-select question and any other type is single-select;
            // isRequired "0" marks it optional, and the label suffix says which case applies.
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

            // One RadioButton per option goes into gd; since they share one RadioGroup, ticking
            // one unticks the others.
            for (int j = 0; j < questionBean.getOptions().size(); j++) {
                final int optionIndex = j;
                RadioButton gb = new RadioButton(JieDaiActivity3.this);
                Drawable checkIcon = getResources().getDrawable(R.drawable.gou_selector);
                /// 必须设置图片大小，否则不显示
                checkIcon.setBounds(0, 0, checkIcon.getMinimumWidth(), checkIcon.getMinimumHeight());
                // The default radio mark is made transparent so that only the gou_selector icon on
                // the left shows the checked state.
                gb.setButtonDrawable(android.R.color.transparent);
                gb.setPadding(15, 0, 0, 0);
                gb.setCompoundDrawablePadding(15);
                gb.setCompoundDrawables(checkIcon, null, null, null);
                gb.setText(questionBean.getOptions().get(j).getOptionContent());
                gb.setTextColor(getResources().getColor(R.color.color666));
                gb.setTag(j);
                gb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The key holds the question id and topic but no option id, so a later
                        // pick overwrites the earlier one and a single-select question keeps
                        // exactly one entry.
                        anwserBean = new AnwserBean();
                        anwserBean.OptionContent = questionBean.getOptions().get(optionIndex).getOptionContent();
                        anwserBean.OptionId = questionBean.getOptions().get(optionIndex).getOptionId();
                        anwserBean.QuestionId = questionBean.getQuestionId();
                        hashMap.put(questionBean.getQuestionId() + questionBean.getQuestionTopic(), anwserBean);
                    }
                });
                gd.addView(gb);
            }

            checkedg.removeAllViews();

            // The same options are built again as CheckBoxes for multi-select use; each box is
            // independent, so several can be ticked at once.
            for (int j = 0; j < questionBean.getOptions().size(); j++) {
                final int optionIndex = j;
                CheckBox gb = new CheckBox(JieDaiActivity3.this);
                Drawable checkIcon = getResources().getDrawable(R.drawable.gou_selector);
                /// 必须设置图片大小，否则不显示
                checkIcon.setBounds(0, 0, checkIcon.getMinimumWidth(), checkIcon.getMinimumHeight());
                gb.setButtonDrawable(android.R.color.transparent);
                gb.setPadding(15, 0, 0, 0);
                gb.setCompoundDrawablePadding(15);
                gb.setCompoundDrawables(checkIcon, null, null, null);
                gb.setText(questionBean.getOptions().get(j).getOptionContent());
                gb.setTextColor(getResources().getColor(R.color.color666));
                gb.setTag(j);
                gb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        anwserBean = new AnwserBean();
                        anwserBean.OptionContent = questionBean.getOptions().get(optionIndex).getOptionContent();
                        anwserBean.OptionId = questionBean.getOptions().get(optionIndex).getOptionId();
                        anwserBean.QuestionId = questionBean.getQuestionId();
                        // Multi-select answers are keyed by question id plus option id. Each
                        // ticked option gets its own entry, and unticking it takes the entry out.
                        if (((CheckBox) v).isChecked()) {
                            hashMap.put(questionBean.getQuestionId() + questionBean.getOptions().get(optionIndex).getOptionId(), anwserBean);
                        } else {
                            hashMap.remove(questionBean.getQuestionId() + questionBean.getOptions().get(optionIndex).getOptionId());
                        }
                    }
                });
                checkedg.addView(gb);
            }


            return view;
        }
    }

}
