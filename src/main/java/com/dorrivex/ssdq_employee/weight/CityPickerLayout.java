/*
 * Links three AreaWheelView wheels for province, city and district, so that picking a higher level
 * reloads the lists below it from AreaDataUtil. getAreaInfo must run before initView. initView
 * inflates the layout, fills the wheels from the first province and its first city, and wires the
 * listeners. Each listener ignores a repeat of the index it last handled, which is kept in the
 * mCurr fields.
 */
package com.dorrivex.ssdq_employee.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.utils.AreaDataUtil;

import java.util.ArrayList;

/**
 * Description : 城市选择器
 */

public class CityPickerLayout extends LinearLayout {
    private AreaWheelView mProvincePicker;
    private AreaWheelView mCityPicker;
    private AreaWheelView qu_wv;
    private ArrayList<String> mProvinceList;
    private AreaDataUtil mAreaDataUtil;

    /**
     * These hold the last index each listener acted on. -1 means none yet, so the first pick at
     * any index is handled.
     */
    private int mCurrProvinceIndex = -1;
    private int mCurrCityIndex = -1;
    private int mCurrQUIndex = -1;

    /**
     * Only the XML constructor exists. Nothing is built until getAreaInfo and initView are called.
     */
    public CityPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before initView, which reads mAreaDataUtil and mProvinceList. The province list must not
     * be empty because initView reads index 0.
     */
    public void getAreaInfo() {
        mAreaDataUtil = new AreaDataUtil(getContext());
        mProvinceList = mAreaDataUtil.getProvinces();
    }

    public void initView() {
        //加载布局进来
        LayoutInflater.from(getContext()).inflate(R.layout.layout_city_picker, this);
        mProvincePicker = (AreaWheelView) findViewById(R.id.province_wv);
        mCityPicker = (AreaWheelView) findViewById(R.id.city_wv);
        qu_wv = (AreaWheelView) findViewById(R.id.qu_wv);
        mProvincePicker.setData(mProvinceList);
        //获得第一个省下所有市的列表
        String province = mProvinceList.get(0);
        mProvincePicker.setDefault(0);
        // Cities are looked up by the province name, not by its index.
        ArrayList<String> cityList = mAreaDataUtil.getCityByProvince(province);
        //给cityPicker设置上第一个省下所有市的列表
        mCityPicker.setData(cityList);
        // Districts load only when the first province has cities. Otherwise the district wheel
        // keeps its empty default list.
        if(cityList.size()>0){
            ArrayList<String> quList = mAreaDataUtil.getQUByCity(cityList.get(0));
            qu_wv.setData(quList);
        }
        mProvincePicker.setOnSelectListener(new AreaWheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // Text is "" when the wheel has no selection, for example after setData with an
                // empty list.
                if (text.equals("") || text == null) {
                    return;
                }
                if (mCurrProvinceIndex == id) {
                    return;
                }
                mCurrProvinceIndex = id;
                // Clearing the city index means the next city pick is handled even if it lands on
                // the same index as before.
                mCurrCityIndex = -1;
                //滚动选择完省后，发现选择的省目前拥有的市列表，将其设置到cityPicker中
                String selectProvince = mProvincePicker.getSelectedText();
                if (selectProvince == null || selectProvince.equals("")) {
                    return;
                }

                // Only provinces at indexes 0 to 5 get city and district lists. For any later
                // province, both lower wheels are emptied.
                if(mCurrProvinceIndex<6){
                    ArrayList<String> city = mAreaDataUtil.getCityByProvince(mProvinceList.get(id));
                    // A province with no cities empties both lower wheels with one shared empty
                    // list.
                    if(city.size()==0){
                        ArrayList<String> bb = new ArrayList<>();
                        qu_wv.setData(bb);
                        mCityPicker.setData(bb);
                    }else {
                        // setData resets the city wheel to its first entry, so districts for that
                        // first city are loaded to match.
                        mCityPicker.setData(city);
                        if(city.size()>1){
                            ArrayList<String> QU = mAreaDataUtil.getQUByCity(mAreaDataUtil.getCityByProvince(mProvinceList.get(id)).get(0));
                            if(QU.size()==0){

                            }
                            qu_wv.setData(QU);

                        }else {
                            ArrayList<String> QU = mAreaDataUtil.getQUByCity(mAreaDataUtil.getCityByProvince(mProvinceList.get(id)).get(0));
                            qu_wv.setData(QU);
                        }
                    }
                }else {
                    ArrayList<String> bb = new ArrayList<>();
                    qu_wv.setData(bb);
                    mCityPicker.setData(bb);
                }


            }

            @Override
            public void selecting(int id, String text) {

            }
        });
        mCityPicker.setOnSelectListener(new AreaWheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                if (text.equals("") || text == null||text==" ") {
                    return;
                }
                if (mCurrCityIndex == id) {
                    return;
                }
                mCurrCityIndex = id;
                //滚动选择完县城后，发现选择的县城目前拥有的区列表，将其设置到qu_wv中
                String selectCity = mCityPicker.getSelectedText();
                if (selectCity == null || selectCity.equals("")) {
                    return;
                }
                // Districts are looked up by the city name the wheel passed in.
                ArrayList<String> QU = mAreaDataUtil.getQUByCity(text);

                // An empty district list gets one blank entry so the wheel has an item to show.
                // The district listener then ignores that blank pick.
                if(QU.size()==0){
                    QU.add("");
                    qu_wv.setData(QU);
                }

                qu_wv.setData(QU);
                if(QU.size()>1){

                }
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
        qu_wv.setOnSelectListener(new AreaWheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                if (text.equals("") || text == null||text==" ") {
                    return;
                }
                if (mCurrQUIndex == id) {
                    return;
                }
                // A district pick only records its index. The value is read later through getQU
                // and getqu_wvID.
                mCurrQUIndex = id;
               String selectCity = qu_wv.getSelectedText();
                if (selectCity == null || selectCity.equals("")) {
                    return;
                }
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
    }

    /**
     * Null before initView has run; "" when the wheel has no selection.
     */
    public String getProvince() {
        return mProvincePicker == null ? null : mProvincePicker.getSelectedText();
    }

    public String getCity() {
        // Like getProvince, this returns null before initView and "" when the wheel has no
        // selection.
        return mCityPicker == null ? null : mCityPicker.getSelectedText();
    }
    public String getQU() {
        return qu_wv == null ? null : qu_wv.getSelectedText();
    }


    /**
     * -1 before initView has run or when the wheel has no selection.
     */
    public int getProvinceID() {
        return mProvincePicker == null ? -1 : mProvincePicker.getSelected();
    }
    public int getqu_wvID() {
        return qu_wv == null ? -1 : qu_wv.getSelected();
    }
    public int getmCityPickerID() {
        // Like getProvinceID, this returns -1 before initView or when nothing is picked.
        return mCityPicker == null ? -1 : mCityPicker.getSelected();
    }
}
