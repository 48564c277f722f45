/*
 * Runs one step of a reception follow-up survey. It loads the questions for column "3" of the
 * visit named by the "rid" extra, draws each question with radio buttons or checkboxes, and
 * collects the chosen answers in hashMap. The load also reads gmaxid from JieDaiActivity's static
 * instance, so it relies on that screen having been created first. The next3 button moves on to
 * JieDaiActivity3 only when JieDaiActivity1.answeredRequired finds at least requiredCount required
 * questions answered. A recommendation screen is opened with the loaded bean, and the bean it
 * returns replaces data1 and data2 and is also handed to JieDaiActivity1's instance.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment;

import android.content.Intent;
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
import com.dorrivex.ssdq_employee.weight.NoScrollGridView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONObject;

/**
 * Implements OnClickListener itself, so the buttons registered in initContentView all arrive in
 * the one onClick switch.
 */
public class JieDaiActivity2 extends BaseActivity implements View.OnClickListener {
    RadioGroup rg;
    RadioGroup rg1;
    /**
     * Set in onCreated, so it always points at the most recently created screen of this type.
     */
    public static JieDaiActivity2 instance;
    String rec_id;
    /**
     * Survey column sent to the server. It is fixed to "3" in initContentView, and initdata uses
     * it to choose which list gets the question adapter.
     */
    String ColumnId;
    /**
     * Copied from the survey response in initdata.
     */
    String gmaxid;
    LinearLayout layout_xuqiu;
    ListView lv_xuqiu;
    ListView lv_sp;
    ListView lv_hd;
    ListView lv_cj;
    LinearLayout layout_shuoming;
    RadioButton line1;
    RadioButton line2;
    RadioButton line3;
    RadioButton line4;
    RadioButton rb1;
    RadioButton rb2;
    QuestionAdapter questionAdapter;
    GoodsAdapter goodsAdapter;
    LinearLayout layout_hudong;
    LinearLayout layout_cuchengjiao;
    TextView gmaxid_TV;
    String s1 = "";

    /**
     * Publishes this screen through instance and returns the layout resource that this screen
     * inflates.
     */
    @Override
    public int onCreated(Bundle savedInstanceState) {
        instance=this;
        return R.layout.jiedai_layout;
    }

    RadioButton rb3;
    RadioButton rb4;
    NoScrollGridView ngw;
    /**
     * Request body for doEvent. Its rec_id is filled in initContentView, and survey_id is filled
     * only in the column "1" branch of initdata.
     */
    SaveSurveyParams saveSurveyParams = new SaveSurveyParams();

    @Override
    public void initContentView() {
        setTitle("接待跟进");


        // A missing extra leaves rec_id null, and that null is then passed to the survey request,
        // to the save params and to JieDaiActivity3.
        rec_id = getIntent().getStringExtra("rid");

        rg = (RadioGroup) findViewById(R.id.rg);
        ColumnId = "3";
        saveSurveyParams.rec_id = rec_id;
        rg1 = (RadioGroup) findViewById(R.id.rg1);
        line1 = (RadioButton) findViewById(R.id.line1);
        line2 = (RadioButton) findViewById(R.id.line2);
        line3 = (RadioButton) findViewById(R.id.line3);
        line4 = (RadioButton) findViewById(R.id.line4);
        rb1 = (RadioButton) findViewById(R.id.rb1);
        rb2 = (RadioButton) findViewById(R.id.rb2);
        rb3=(RadioButton)findViewById(R.id.rb3);
        rb4=(RadioButton)findViewById(R.id.rb4);
        gmaxid_TV=(TextView)findViewById(R.id.gmaxid);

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

        // The third button of each group is checked to match the fixed column "3", and only the
        // interaction section is made visible.
        rb3.setChecked(true);

        line3.setChecked(true);

        layout_shuoming.setVisibility(View.GONE);
        layout_xuqiu.setVisibility(View.GONE);
        layout_hudong.setVisibility(View.VISIBLE);
        layout_cuchengjiao.setVisibility(View.GONE);
        // Runs last because its success handler writes into the views bound above.
        initdata();
    }

    /**
     * Starts at 0. initdata raises it, and next3 compares the answered count against it.
     */
    int requiredCount;//必选的

    /**
     * Asks the server for the survey of this visit and column. On success it stores the bean in
     * data1, counts the required questions, builds both adapters and attaches them according to
     * ColumnId.
     */
    private void initdata() {
        HttpHelper.surveyInfo(rec_id, ColumnId,JieDaiActivity.instance.gmaxid, new ObjectCallBack<WenjuanInfo.DataBean>(this) {
            @Override
            public void onSuccess(String message, WenjuanInfo.DataBean data) {
                data1 = data;
                // requiredCount is the number of required questions, counted once here.
                requiredCount = data.getQuestion().size() + requiredCount;
                // Any isRequired value other than "0" counts as required. For example, with 5
                // questions of which 2 are marked "0", requiredCount ends at 5 - 2 = 3.
                for (WenjuanInfo.DataBean.QuestionBean q : data.getQuestion()) {
                    if (q.getIsRequired().equals("0")) requiredCount--;
                }
                gmaxid = data.getGmaxid();
                // Both adapters read data1 whenever they draw, so they must be created after data1
                // is assigned.
                questionAdapter = new QuestionAdapter();
                goodsAdapter = new GoodsAdapter();
                if (ColumnId.equals("1")) {
                    saveSurveyParams.survey_id = data.getSurveyInfoId();
                    gmaxid_TV.setText(gmaxid);
                    lv_xuqiu.setAdapter(questionAdapter);
                } else if (ColumnId.equals("2")) {
                    data2 = data;
                    lv_sp.setAdapter(questionAdapter);
                    ngw.setAdapter(goodsAdapter);
                } else if (ColumnId.equals("3")) {
                    lv_hd.setAdapter(questionAdapter);
                } else if (ColumnId.equals("4")) {
                    lv_cj.setAdapter(questionAdapter);
                }
            }

        });
    }

    AnwserBean anwserBean;
    ArrayList<AnwserBean> anwserBeen = new ArrayList<>();

    /**
     * Handles only next3 and Jdtuijian. The other step buttons reach this method but match no
     * case.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next3:
                // A single-choice answer adds one key per question, and each ticked multi-choice
                // option adds its own key, so the check counts the required questions that hold
                // at least one answer.
                if (JieDaiActivity1.answeredRequired(data1, hashMap)<requiredCount){
                    Toast.makeText(JieDaiActivity2.this,"必选的都要选喔",Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent3=new Intent(JieDaiActivity2.this,JieDaiActivity3.class);
                    intent3.putExtra("rid", rec_id);
                    startActivity(intent3);
                    overridePendingTransition(R.anim.out_from_left, R.anim.in_from_right);
                }

                break;
            case R.id.Jdtuijian:
                // There is no survey bean to edit until the first load has returned.
                if (data1 == null) return;
                // The whole survey bean travels under the key "rec_id", and the reply comes back
                // through onActivityResult.
                Intent intent = new Intent(JieDaiActivity2.this, JiedaiTuijian.class);
                intent.putExtra("rec_id",data1);
                startActivityForResult(intent,1009);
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
                Toast.makeText(JieDaiActivity2.this, message, Toast.LENGTH_SHORT).show();
                finish();
            }

        });
    }

    WenjuanInfo.DataBean data1;
    WenjuanInfo.DataBean data2;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both data1 and data2 are replaced by the bean returned under "bean", and the goods go
        // where the last step reads them. The editor opens only after the survey has loaded, so
        // goodsAdapter exists when this result arrives.
        if (resultCode == RESULT_OK) {
            data1=(WenjuanInfo.DataBean)data.getSerializableExtra("bean");
            data2=(WenjuanInfo.DataBean)data.getSerializableExtra("bean");
            JieDaiActivity1.instance.data2=data2;
            goodsAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Lists data1's questions. Each row renders a question as single-choice or multi-choice and
     * writes the clicked answers straight into hashMap.
     */
    class QuestionAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // Returns 0 until the first load has stored data1, so the list stays empty instead of
            // reading a null bean.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so every call inflates a new row with new option buttons.
            // The row does not read hashMap back to restore the ticks.
            View view = View.inflate(JieDaiActivity2.this, R.layout.item_wenjuan, null);
            TextView wenti = (TextView) view.findViewById(R.id.wenti);
            final RadioGroup gd = (RadioGroup) view.findViewById(R.id.gd);
            FlowLayout checkedg = (FlowLayout) view.findViewById(R.id.checkedg);
            final WenjuanInfo.DataBean.QuestionBean questionBean = data1.getQuestion().get(position);
            wenti.setText(questionBean.getQuestionTopic());
            gd.removeAllViews();


            // Type "2" is treated as multi-choice and shows the checkbox group. Any other type
            // shows the radio group. An isRequired of "0" adds the optional label.
            if (questionBean.getQuestionType().equals("2")) {
                if (questionBean.getIsRequired().equals("0")){
                    wenti.setText(questionBean.getQuestionTopic()+"(多选,可选)");
                    checkedg.setVisibility(View.VISIBLE);
                }else{
                    wenti.setText(questionBean.getQuestionTopic()+"(多选，必选)");
                    checkedg.setVisibility(View.VISIBLE);
                }

            } else {
                if (questionBean.getIsRequired().equals("0")){
                    wenti.setText(questionBean.getQuestionTopic()+"(单选，可选)");
                    gd.setVisibility(View.VISIBLE);
                }else{
                    wenti.setText(questionBean.getQuestionTopic()+"(单选，必选)");
                    gd.setVisibility(View.VISIBLE);
                }

            }
            // Adds one radio button per option to the RadioGroup, so checking one option unchecks
            // its siblings.
            for (int i = 0; i < questionBean.getOptions().size(); i++) {
                RadioButton gb = new RadioButton(JieDaiActivity2.this);
                // setCompoundDrawables draws nothing unless bounds are set, so the bounds are set
                // to the drawable's minimum size. The transparent button drawable hides the
                // default radio circle, which leaves only this selector icon.
                Drawable nav_up = getResources().getDrawable(R.drawable.gou_selector);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                gb.setButtonDrawable(android.R.color.transparent);
                gb.setPadding(15, 0, 0, 0);
                gb.setCompoundDrawablePadding(15);
                gb.setCompoundDrawables(nav_up, null, null, null);
                gb.setText(questionBean.getOptions().get(i).getOptionContent());
                gb.setTextColor(getResources().getColor(R.color.color666));
                gb.setTag(i);
                final int finalI = i;
                gb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The anwserBean field is replaced on every click. The map entry holds the
                        // new object, not the field.
                        anwserBean = new AnwserBean();
                        anwserBean.OptionContent= questionBean.getOptions().get(finalI).getOptionContent();
                        anwserBean.OptionId= questionBean.getOptions().get(finalI).getOptionId();
                        anwserBean.QuestionId= questionBean.getQuestionId();


                            // The key is the question id joined with its topic, so it is the same
                            // for every option of a question. Choosing option B after option A
                            // overwrites the entry, and a single-choice question keeps at most one
                            // answer.
                            hashMap.put(questionBean.getQuestionId()+questionBean.getQuestionTopic(),anwserBean);

                    }
                });

                gd.addView(gb);
            }


            // The checkbox list is built from the same options as the radio list, and only the
            // group made visible above is meant for input.
            checkedg.removeAllViews();
            for (int i = 0; i < questionBean.getOptions().size(); i++) {
                CheckBox gb = new CheckBox(JieDaiActivity2.this);
                Drawable nav_up = getResources().getDrawable(R.drawable.gou_selector);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                gb.setButtonDrawable(android.R.color.transparent);
                gb.setPadding(15, 0, 0, 0);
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
                        anwserBean.OptionContent= questionBean.getOptions().get(finalI).getOptionContent();
                        anwserBean.OptionId=questionBean.getOptions().get(finalI).getOptionId();
                        anwserBean.QuestionId= questionBean.getQuestionId();
                        // The key is question id plus option id, so every ticked option of a
                        // multi-choice question is stored separately; unticking takes it out.
                        if (((CheckBox) v).isChecked()) {
                            hashMap.put(questionBean.getQuestionId()+questionBean.getOptions().get(finalI).getOptionId(),anwserBean);
                        } else {
                            hashMap.remove(questionBean.getQuestionId()+questionBean.getOptions().get(finalI).getOptionId());
                        }
                    }
                });

                checkedg.addView(gb);
            }


            return view;
        }


    }
    /**
     * Holds the answers of this screen. It is filled by the option listeners and read by
     * JieDaiActivity1.answeredRequired.
     */
    public HashMap<String,AnwserBean> hashMap=new HashMap<>();
    /**
     * Draws the goods list of data1 and edits each goods item's checked flag and quantity in
     * place, so the changes stay on the bean itself.
     */
    class GoodsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data1.getGoods()==null ? 0 : data1.getGoods().size();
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
            View view = View.inflate(JieDaiActivity2.this, R.layout.item_tuijianqd, null);
            final CheckBox ktcb = (CheckBox) view.findViewById(R.id.ktcb);
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView yj = (TextView) view.findViewById(R.id.yj);
            TextView ename = (TextView) view.findViewById(R.id.ename);
            TextView time = (TextView) view.findViewById(R.id.sh);
            final TextView sl = (TextView) view.findViewById(R.id.sl);
            TextView jian = (TextView) view.findViewById(R.id.jian);
            TextView jia = (TextView) view.findViewById(R.id.jia);
            // Each field is read from the goods item at this row's position, and the quantity
            // label shows the stored text as it is.
            name.setText(data1.getGoods().get(position).getGdesc());
            yj.setText(data1.getGoods().get(position).getGsale_price());
            ename.setText(data1.getGoods().get(position).getReceptionist());
            time.setText(data1.getGoods().get(position).getOp_time());
            sl.setText(data1.getGoods().get(position).getQty());
            // A freshly inflated checkbox starts unchecked, so only the true case needs setting.
            if (data1.getGoods().get(position).ischecked){
                ktcb.setChecked(true);
            }

            // The click has already flipped the box by the time this runs. The listener then sets
            // the box from the model flag and flips the flag, so the box and ischecked end up in
            // agreement.
            ktcb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data1.getGoods().get(position).ischecked){
                        ktcb.setChecked(false);
                        data1.getGoods().get(position).ischecked=false;
                    }else{
                        ktcb.setChecked(true);
                        data1.getGoods().get(position).ischecked=true;
                    }
                    dooe();
                }
            });
            jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data1.getGoods().get(position).ischecked){
                        ktcb.setChecked(false);
                        data1.getGoods().get(position).ischecked=false;
                    }else{
                        ktcb.setChecked(true);
                        data1.getGoods().get(position).ischecked=true;
                    }
                    dooe();
                }
            });
            /**
             *实现加减
             */

            jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(data1.getGoods().get(position).getQty())||"1.0".equals(data1.getGoods().get(position).getQty())){

                    }else {
                        BigDecimal bigDecimal3=new  BigDecimal(data1.getGoods().get(position).getQty());//当前数量
                        BigDecimal bigDecimal=bigDecimal3.subtract(new BigDecimal("1"));
                        sl.setText(bigDecimal+"");
                        data1.getGoods().get(position).setQty(bigDecimal+"");
                    }
                }
            });
            // Adds one with BigDecimal, so "2" becomes "3" and "1.5" becomes "2.5". Both the label
            // and the goods item are updated, so a rebuilt row shows the new value.
            jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BigDecimal bigDecimal3=new  BigDecimal(data1.getGoods().get(position).getQty());//当前数量
                    BigDecimal bigDecimal=bigDecimal3.add(new BigDecimal("1"));
                    sl.setText(bigDecimal+"");
                    data1.getGoods().get(position).setQty(bigDecimal+"");
                }
            });



            return view;
        }

        private void dooe() {
        }


    }


}
