/*
 * Runs a survey screen for one record: it loads questions and goods data from the server and
 * renders each question as a single-choice or multiple-choice row. Taps on options update the
 * select flag on the option bean and the answers in hashMap together, then redraw the list so the
 * buttons follow the flags. The next1 button opens the following screen only when every required
 * question has at least one answer. Picking a category from the drop-down stores a new gmaxid and
 * reloads the survey, which clears the answers. A bean returned from another activity replaces
 * data1 and refreshes the goods grid.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.AnwserBean;
import com.dorrivex.ssdq_employee.bean.SaveSurveyParams;
import com.dorrivex.ssdq_employee.bean.WenjuanInfo.DataBean;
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
 * Acts as its own click listener for the category selector and the next buttons, and onClick
 * dispatches on the view id.
 */
public class JieDaiActivity extends BaseActivity implements View.OnClickListener {
    TextView gmaxid_TV;
    RadioButton rb1,rb2,rb3,rb4;
    RadioButton line1,line2,line3,line4;
    ListView lv_xuqiu,lv_sp,lv_hd,lv_cj;
    /**
     * Record id read from the "rid" extra; it is copied into saveSurveyParams and forwarded to
     * JieDaiActivity1 under the same key.
     */
    public String rec_id;
    /**
     * Request body for doEvent; rec_id is set in initContentView and survey_id is filled in when a
     * load with ColumnId "1" succeeds.
     */
    SaveSurveyParams saveSurveyParams=new SaveSurveyParams();
    /**
     * Static handle to the last created screen, set in onCreated.
     */
    public static JieDaiActivity instance;
    RadioGroup rg,rg1;
    NoScrollGridView ngw;
    LinearLayout layout_xuqiu,layout_shuoming,layout_hudong,layout_cuchengjiao;
    ArrayList<AnwserBean> anwserBeen=new ArrayList<>();
    // number of questions that still have to be answered before going on
    int requiredCount;
    String pendingText="";
    @Override
    public int onCreated(Bundle savedInstanceState) {
        // Stored before the layout id is returned, so the handle exists from the start of setup.
        instance=this;

        return R.layout.jiedai_layout;
    }

    @Override
    public void initContentView() {


        setTitle("接待跟进");
        // getStringExtra gives null when the launching intent has no "rid" extra, and that null is
        // then sent with the survey request.
        rec_id=getIntent().getStringExtra("rid");
        rg= (RadioGroup) findViewById(R.id.rg);
        // Must be set before initdata runs, because the request sends ColumnId and the success
        // branch uses it to pick the target list.
        ColumnId="1";
        saveSurveyParams.rec_id=rec_id;
        rg1= (RadioGroup) findViewById(R.id.rg1);
        line1= (RadioButton) findViewById(R.id.line1);
        line2= (RadioButton) findViewById(R.id.line2);
        line3= (RadioButton) findViewById(R.id.line3);
        line4= (RadioButton) findViewById(R.id.line4);
        rb1=(RadioButton)findViewById(R.id.rb1);
        rb2=(RadioButton)findViewById(R.id.rb2);
        rb3=(RadioButton)findViewById(R.id.rb3);
        rb4=(RadioButton)findViewById(R.id.rb4);
        gmaxid_TV= (TextView)findViewById(R.id.gmaxid);
        // All four next buttons and the recommend view go to onClick, but only next1 has a case
        // there.
        findViewById(R.id.next1).setOnClickListener(this);
        findViewById(R.id.next2).setOnClickListener(this);
        findViewById(R.id.next3).setOnClickListener(this);
        findViewById(R.id.next4).setOnClickListener(this);
        gmaxid_TV.setOnClickListener(this);
        layout_xuqiu=(LinearLayout)findViewById(R.id.layout_xuqiu);
        lv_xuqiu= (ListView) findViewById(R.id.lv_xuqiu);
        lv_sp= (ListView) findViewById(R.id.lv_sp);
        lv_hd= (ListView) findViewById(R.id.lv_hd);
        lv_cj= (ListView) findViewById(R.id.lv_cj);
        ngw=(NoScrollGridView)findViewById(R.id.ngw);
        layout_shuoming=(LinearLayout)findViewById(R.id.layout_shuoming);
        layout_hudong=(LinearLayout)findViewById(R.id.layout_hudong);
        layout_cuchengjiao=(LinearLayout)findViewById(R.id.layout_cuchengjiao);
        findViewById(R.id.Jdtuijian).setOnClickListener(this);
        // First load; gmaxid is still null at this point, so the request carries no chosen
        // category.
        initdata();



    }
    /**
     * Category sent with each survey request; it is replaced by the server's value on every
     * successful load, or by the entry picked in the pop-up.
     */
    public String gmaxid;
    /**
     * Fetches the survey for rec_id, ColumnId and gmaxid, then rebuilds the answer state and
     * adapters from the response; both the first setup and each category pick call it.
     */
    private void initdata() {
        HttpHelper.surveyInfo(rec_id, ColumnId, gmaxid, new ObjectCallBack<DataBean>(JieDaiActivity.this){

            @Override
            public void onSuccess(String message, DataBean data) {



                // Assigned before the adapters are created, because GoodTypeAdapter,
                // QuestionAdapter and Myadapter all read data1 rather than the callback argument.
                data1=data;
                // Reloading starts the answer count from the required questions and clears
                // hashMap, so choosing a new gmaxid drops every earlier selection.
                requiredCount=0;
                hashMap.clear();
                // Example: 5 questions, of which 2 have IsRequired "0", give 5 - 2 = 3 required
                // answers for next1 to check.
                requiredCount+=data.getQuestion().size();
                for (DataBean.QuestionBean q : data.getQuestion()) {
                    if (q.getIsRequired().equals("0")) requiredCount--;
                }
                // Keeps the category the server answered with, so a later reload asks for the same
                // one unless the user picks another.
                gmaxid=data1.getGmaxid();
                    // New adapters are attached instead of notifying the old ones, so the list is
                    // rebuilt from the new data1.
                    questionAdapter=new QuestionAdapter();
                myadapter=new Myadapter();
                if (ColumnId.equals("1")) {
                    // Only this branch records the survey id that doEvent will send.
                    saveSurveyParams.survey_id=data.getSurveyInfoId();
                    lv_xuqiu.setAdapter(questionAdapter);

                }else if (ColumnId.equals("2")){
                    // data2 is updated only on this branch and in onActivityResult.
                    data2=data;
                    lv_sp.setAdapter(questionAdapter);
                    ngw.setAdapter(myadapter);
                }else if (ColumnId.equals("3")){
                    lv_hd.setAdapter(questionAdapter);
                } else if (ColumnId.equals("4")){
                    lv_cj.setAdapter(questionAdapter);
                }
                }

        });
    }
    QuestionAdapter questionAdapter;
    Myadapter myadapter;
    public String ColumnId;
    /**
     * Kept as a field so the item listener created inside onClick can dismiss the pop-up it
     * belongs to.
     */
    PopupWindow pop5;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.gmaxid :
                // The category list comes from data1, so the pop-up is not shown until a load has
                // succeeded.
                if (data1==null){
                    return;
                }
                View popView = View.inflate(this, R.layout.popdow, null);
                ListView listView = (ListView) popView.findViewById(R.id.listview);
                GoodTypeAdapter goodTypeAdapter = new GoodTypeAdapter();
                listView.setAdapter(goodTypeAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The label and gmaxid take the picked entry, and initdata reloads the
                        // survey for that category, which resets hashMap and requiredCount.
                        gmaxid_TV.setText(data1.getGoodsMax().get(position));
                        pop5.dismiss();
                        gmaxid=data1.getGoodsMax().get(position);

                        initdata();

                    }
                });



                // The pop-up is as wide as the category label and is focusable, so touches outside
                // it close it. The white background drawable is what lets PopupWindow handle those
                // outside touches.
                pop5 = new PopupWindow(popView, gmaxid_TV.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                pop5.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                pop5.setFocusable(true);
                // Anchored directly below the label with no offset.
                pop5.showAsDropDown(gmaxid_TV, 0, 0);
                break;



            case R.id.next1 :
                Log.i("fuck","size=>"+ hashMap.size()+", s=>"+requiredCount);
                // Counts the required questions with at least one answer in hashMap, so two ticked
                // options of one question count once and optional answers not at all.
                int answered=0;
                // With no data loaded the loop is skipped and answered stays 0.
                if (data1!=null) for (DataBean.QuestionBean q : data1.getQuestion()) {
                    for (AnwserBean a : hashMap.values()) {
                        if (!q.getIsRequired().equals("0") && a.QuestionId.equals(q.getQuestionId())) { answered++; break; }
                    }
                }
                // Example: requiredCount 3 with answers in hashMap for 2 required questions gives
                // answered 2, so a toast is shown and navigation stops.
                if (answered<requiredCount){
                    Toast.makeText(this,"必选的都要选喔",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only rec_id is passed on; the answers in hashMap stay in this activity.
                Intent intent=new Intent(this,JieDaiActivity1.class);
                intent.putExtra("rid", rec_id);
                startActivity(intent);
                // Sets the enter and exit animations for the new screen.
                overridePendingTransition(R.anim.out_from_left,
                        R.anim.in_from_right);
                break;
        }
    }
    /**
     * Posts saveSurveyParams, shows the server message and closes the screen when the call
     * succeeds.
     */
    private void doEvent() {

        HttpHelper.saveSurvey(saveSurveyParams, new BaseCallBack(JieDaiActivity.this) {
            @Override
            public void onSuccess(String message, JSONObject result) {

                Toast.makeText(JieDaiActivity.this,message,Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Rows of the category pop-up, one per string in data1's GoodsMax list.
     */
    class GoodTypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 while data1 is null, so the list is empty until a load succeeds.
            return data1 ==null ? 0 : data1.getGoodsMax().size();
        }

        @Override
        public Object getItem(int position) {
            return data1.getGoodsMax().get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, and only the text is reset per position.
            if(convertView == null){
                convertView = View.inflate(JieDaiActivity.this, R.layout.item_good_type, null);
            }

            TextView goodType = (TextView) convertView.findViewById(R.id.goodType);

            String typeName = data1.getGoodsMax().get(position);

            goodType.setText(typeName);

            return convertView;
        }
    }
    /**
     * data1 is the current survey every adapter reads; data2 is kept alongside it.
     */
    DataBean data1,data2;
    AnwserBean anwserBean;

     /**
      * Current answers keyed by question id followed by option id, for example question "12" with
      * option "3" gives key "123".
      */
     public HashMap<String,AnwserBean> hashMap=new HashMap<>();
    /**
     * One row per question in data1; the row's title suffix and visible container depend on the
     * question type and the required flag.
     */
    class QuestionAdapter extends BaseAdapter{
        @Override
        public int getCount() {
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
            // A new row is inflated on every call instead of reusing convertView, so each redraw
            // starts from an empty row.
            View view = View.inflate(JieDaiActivity.this,R.layout.item_wenjuan,null);

            TextView wenti = (TextView) view.findViewById(R.id.wenti);
            RadioGroup gd = (RadioGroup) view.findViewById(R.id.gd);
            FlowLayout checkedg = (FlowLayout) view.findViewById(R.id.checkedg);

            DataBean.QuestionBean questionBean = data1.getQuestion().get(position);

            wenti.setText(questionBean.getQuestionTopic());

            gd.removeAllViews();
            // Type "2" is shown as multiple choice in the FlowLayout; any other type is shown as
            // single choice in the RadioGroup. Only the IsRequired value "0" counts as optional.
            if (questionBean.getQuestionType().equals("2")){
                if(questionBean.getIsRequired().equals("0")){
                    wenti.setText(questionBean.getQuestionTopic()+"(多选,可选)");
                    checkedg.setVisibility(View.VISIBLE);
                }else{
                    wenti.setText(questionBean.getQuestionTopic()+"(多选，必选)");
                    checkedg.setVisibility(View.VISIBLE);
                }
            }else{
                if(questionBean.getIsRequired().equals("0")){
                    wenti.setText(questionBean.getQuestionTopic()+"(单选，可选)");
                    gd.setVisibility(View.VISIBLE);
                }else{
                    wenti.setText(questionBean.getQuestionTopic()+"(单选，必选)");
                    gd.setVisibility(View.VISIBLE);
                }
            }

            // Both containers get one button per option; this block only makes one of them
            // visible.
            for (int i=0;i<questionBean.getOptions().size();i++){
                RadioButton gb=new RadioButton(JieDaiActivity.this);
                // setCompoundDrawables draws a drawable only inside its bounds, so the bounds are
                // set here to the drawable's minimum size.
                Drawable nav_up=getResources().getDrawable(R.drawable.gou_selector);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),nav_up.getMinimumHeight());
                // The default radio mark is hidden, and the left drawable is shown in its place.
                gb.setButtonDrawable(android.R.color.transparent);
                gb.setPadding(10,10,10,10);
                gb.setCompoundDrawablePadding(10);
                gb.setCompoundDrawables(nav_up, null, null, null);
                gb.setText(questionBean.getOptions().get(i).getOptionContent());
                // The option bean travels with the button as its tag, and the listener reads and
                // updates that bean.
                gb.setTag(questionBean.getOptions().get(i));
                // The checked state comes from the bean's flag, so a redraw shows whatever the
                // click handlers last stored.
                if (questionBean.getOptions().get(i).isSelect()){
                    gb.setChecked(true);
                }else {
                    gb.setChecked(false);
                }
                gb.setTextColor(getResources().getColor(R.color.color666));
                // Final copy of the loop index, so the listener can read the option it was built
                // for.
                final int optionIndex=i;
                gb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DataBean.QuestionBean.OptionsBean optionsBean= (DataBean.QuestionBean.OptionsBean) v.getTag();
                        if (!optionsBean.isSelect()){
                            optionsBean.setSelect(true);
                            anwserBean=new AnwserBean();
                            anwserBean.OptionContent=questionBean.getOptions().get(optionIndex).getOptionContent();
                            anwserBean.OptionId=questionBean.getOptions().get(optionIndex).getOptionId();
                            anwserBean.QuestionId=questionBean.getQuestionId();
                            // The answer records the option's content and id under its question
                            // id, and it is stored under the combined key.
                            hashMap.put(questionBean.getQuestionId()+optionsBean.getOptionId(),anwserBean);
                            // Single choice: selecting one option clears the select flag and the
                            // answer of every other option of the same question. The redraw below
                            // then unchecks their buttons.
                            for (DataBean.QuestionBean.OptionsBean bean:questionBean.getOptions()){
                                if (!bean.getOptionId().equals(optionsBean.getOptionId())){
                                    bean.setSelect(false);
                                    hashMap.remove(questionBean.getQuestionId()+bean.getOptionId());
                                }

                            }
                        }else {
                            // Tapping the selected option again clears it, so a single-choice
                            // answer can be removed entirely.
                            optionsBean.setSelect(false);
                            hashMap.remove(questionBean.getQuestionId()+optionsBean.getOptionId());
                        }

                        // Rebuilds every row from the flags, which unchecks the sibling options
                        // that were cleared above.
                        notifyDataSetChanged();
                    }
                });

                gd.addView(gb);
            }
            // Filled the same way as the radio row, but each CheckBox toggles on its own with no
            // effect on other options.
            checkedg.removeAllViews();
            for (int i=0;i<questionBean.getOptions().size();i++){
                CheckBox gb=new CheckBox(JieDaiActivity.this);
                Drawable nav_up=getResources().getDrawable(R.drawable.gou_selector);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),nav_up.getMinimumHeight());
                gb.setButtonDrawable(android.R.color.transparent);
                gb.setPadding(15,0,0,0);
                gb.setCompoundDrawablePadding(15);
                gb.setCompoundDrawables(nav_up, null, null, null);
                gb.setText(questionBean.getOptions().get(i).getOptionContent());
                gb.setTag(questionBean.getOptions().get(i));
                if (questionBean.getOptions().get(i).isSelect()){
                    gb.setChecked(true);
                }else {
                    gb.setChecked(false);
                }
                gb.setTextColor(getResources().getColor(R.color.color666));
                final int optionIndex=i;
                gb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DataBean.QuestionBean.OptionsBean optionsBean= (DataBean.QuestionBean.OptionsBean) v.getTag();
                        // A selected option is removed from hashMap; an unselected one is added.
                        // Several options of one question can be stored at once, and next1 counts
                        // that question once.
                        if (optionsBean.isSelect()){
                            optionsBean.setSelect(false);
                            hashMap.remove(questionBean.getQuestionId()+optionsBean.getOptionId());
                        }else {
                            optionsBean.setSelect(true);
                            anwserBean=new AnwserBean();
                            anwserBean.OptionContent=questionBean.getOptions().get(optionIndex).getOptionContent();
                            anwserBean.OptionId=questionBean.getOptions().get(optionIndex).getOptionId();
                            anwserBean.QuestionId=questionBean.getQuestionId();
                            hashMap.put(questionBean.getQuestionId()+optionsBean.getOptionId(),anwserBean);
                        }
                        // The redraw keeps every CheckBox in step with its bean's flag.
                        notifyDataSetChanged();
                    }
                });
                checkedg.addView(gb);
            }
                return view;
        }
    }
    /**
     * Goods rows for data1's Goods list, each with a check box and a quantity that can be raised
     * or lowered.
     */
    class Myadapter extends BaseAdapter{

        @Override
        public int getCount() {
            // A null Goods list shows as an empty grid.
            return data1.getGoods()==null?0:data1.getGoods().size();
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
            View view = View.inflate(JieDaiActivity.this,R.layout.item_tuijianqd,null);

            final CheckBox ktcb = (CheckBox) view.findViewById(R.id.ktcb);
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView yj = (TextView) view.findViewById(R.id.yj);
            TextView ename = (TextView)view.findViewById(R.id.ename);
            TextView time = (TextView)view.findViewById(R.id.sh);
            TextView sl = (TextView) view.findViewById(R.id.sl);
            TextView jian = (TextView) view.findViewById(R.id.jian);
            TextView jia = (TextView) view.findViewById(R.id.jia);

            // Each text field is filled from the goods entry at this position, and the quantity
            // text comes from getQty.
            name.setText(data1.getGoods().get(position).getGdesc());
            yj.setText(data1.getGoods().get(position).getGsale_price());
            ename.setText(data1.getGoods().get(position).getReceptionist());
            time.setText(data1.getGoods().get(position).getOp_time());
            sl.setText(data1.getGoods().get(position).getQty());



            if (data1.getGoods().get(position).ischecked) {
                ktcb.setChecked(true);
            }

            // Flips the entry's ischecked flag and the box's state together, then calls dooe,
            // whose body is empty.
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


            // Stops at one: "1" and "1.0" return without change. Otherwise one is subtracted with
            // BigDecimal and the same value is written to the label and the bean. Example: "3"
            // gives "2"; "2.0" gives "1.0", and the next tap then stops.
            jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   if("1".equals(data1.getGoods().get(position).getQty()) || "1.0".equals(data1.getGoods().get(position).getQty())){
                        return;
                    }
                    // The BigDecimal constructor throws NumberFormatException if the stored
                    // quantity is not numeric.
                    BigDecimal qtyValue = new BigDecimal(data1.getGoods().get(position).getQty());
                    BigDecimal newQty = (qtyValue.subtract(new BigDecimal("1")));
                    sl.setText(newQty+"");
                    data1.getGoods().get(position).setQty(newQty+"");
                }
            });

            jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adds one and keeps the decimal scale of the stored value. For example, "2"
                    // gives "3" and "1.5" gives "2.5".
                    BigDecimal qtyValue = new BigDecimal(data1.getGoods().get(position).getQty());
                    BigDecimal newQty = (qtyValue.add(new BigDecimal("1")));
                    sl.setText(newQty+"");
                    data1.getGoods().get(position).setQty(newQty+"");
                }
            });

            return view;
        }

        private void dooe() {
        }
    }
    /**
     * When the called activity returns RESULT_OK, its "bean" extra replaces the current survey
     * data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){
            //更新
            data1= (DataBean) data.getSerializableExtra("bean");
            data2= (DataBean) data.getSerializableExtra("bean");
            // Only the goods grid is notified here; the question list updates when it is next
            // redrawn.
            myadapter.notifyDataSetChanged();


        }
    }
}
