package com.dorrivex.ssdq_employee.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.utils.AreaDataUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Despite the field names, mProvincePicker holds years, mCityPicker months and qu_wv days.
 */
public class TimePickerLayout extends LinearLayout {
    private AreaWheelView mProvincePicker;

    private AreaWheelView mCityPicker;
    private AreaWheelView qu_wv;
    private int mCurrProvinceIndex = 0;
    /**
     * Starting at -1 means the first month or day selection always counts as a change, even if it
     * matches the preselected row.
     */
    private int mCurrCityIndex = -1;
    private int mCurrQUIndex = -1;
    private ArrayList<String> mProvinceList = new ArrayList<>();
    private ArrayList<String> mProvinceList1 = new ArrayList<>();

    private AreaDataUtil mAreaDataUtil;
    /**
     * This is the same map as mAreaDataUtil.time, so edits made through either one are seen by
     * both.
     */
    public HashMap<String, ArrayList<String>> time1;


    public TimePickerLayout(Context context) {
        this(context, null);
    }

    public TimePickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAreaInfo();
    }


    private void getAreaInfo() {
        mAreaDataUtil = new AreaDataUtil(getContext());
        final int yearStart = Calendar.getInstance().get(Calendar.YEAR);
        // Sixty entries starting with the current year, so index 0 is this year. That matches
        // setDefault(0) below.
        for (int i = yearStart; i < yearStart + 60; i++) {
            mProvinceList.add(i + "年");
        }

        // Gives "01月" to "12月" in order, so index equals month minus one.
        for (int i = 1; i < 13; i++) {
            if (i < 10) {
                mProvinceList1.add("0" + i + "月");
            } else {
                mProvinceList1.add(i + "月");
            }
        }
        time1 = mAreaDataUtil.time;

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Calendar c = Calendar.getInstance();
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_city_picker, this);
        mProvincePicker = (AreaWheelView) findViewById(R.id.province_wv);
        mCityPicker = (AreaWheelView) findViewById(R.id.city_wv);
        qu_wv = (AreaWheelView) findViewById(R.id.qu_wv);


        mProvincePicker.setData(mProvinceList);
        mProvincePicker.setDefault(0);
        mCityPicker.setData(mProvinceList1);
        // Calendar.MONTH is zero-based, so it maps directly to an index in the month list.
        mCityPicker.setDefault(month);
        // Days start from the preselected month's list. They change again once the month wheel
        // reports a new selection.
        ArrayList<String> days = mAreaDataUtil.time.get((month + 1) + "");
        qu_wv.setData(days);
        if (day - 1 < 0) {
            qu_wv.setDefault(day);
        } else {
            // DAY_OF_MONTH is one-based. Subtracting one gives the row index, so the 15th is index
            // 14. February's list has 28 days, so a leap year's 29th takes its last row.
            qu_wv.setDefault(Math.min(day, days.size()) - 1);
        }

        mProvincePicker.setOnSelectListener(new AreaWheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                if (text.equals("") || text == null) {
                    return;
                }
                if (mCurrProvinceIndex != id) {
                    mCurrProvinceIndex = id;
                    String selectProvince = mProvincePicker.getSelectedText();

                    if (selectProvince == null || selectProvince.equals("")) {
                        return;
                    }

                }
            }

            @Override
            public void selecting(int id, String text) {

            }
        });


        mCityPicker.setOnSelectListener(new AreaWheelView.OnSelectListener() {


            @Override
            public void endSelect(int id, String text) {
                if (text.equals("") || text == null || text == " ") {
                    return;
                }
                if (mCurrCityIndex != id) {
                    mCurrCityIndex = id;
                    String selectCity = mCityPicker.getSelectedText();
                    if (null == selectCity || selectCity.equals("")) {
                        return;
                    }
                    // 按所选月份取对应的日期列表
                    ArrayList<String> QU = mAreaDataUtil.time.get((id + 1) + "");
                    // An empty day list gets a single "" so the wheel has a row to show. This
                    // changes the shared list in the map, so that month is no longer empty the
                    // next time it is picked.
                    if (QU.size() == 0) {
                        QU.add("");
                        qu_wv.setData(QU);
                        qu_wv.setDefault(0);
                    }
                    qu_wv.setData(QU);
                    // After a month change with more than one day, the second entry (index 1) is
                    // preselected, not the first.
                    if (QU.size() > 1) {
                        qu_wv.setDefault(1);
                    } else {
                        qu_wv.setDefault(0);
                    }

                }
            }

            @Override
            public void selecting(int id, String text) {

            }
        });


        qu_wv.setOnSelectListener(new AreaWheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                if (text.equals("") || text == null || text == " ") {
                    return;
                }

                if (mCurrQUIndex != id) {
                    mCurrQUIndex = id;
                    String selectCity = qu_wv.getSelectedText();
                    if (null == selectCity || selectCity.equals("")) {

                        return;
                    }
                }
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
    }

    /**
     * Before onFinishInflate has run, the wheels are still null and these getters return null, or
     * -1 for the IDs.
     */
    public String getProvince() {
        return null == mProvincePicker ? null : mProvincePicker.getSelectedText();
    }

    public String getCity() {
        return null == mCityPicker ? null : mCityPicker.getSelectedText();
    }

    public String getQU() {
        return null == qu_wv ? null : qu_wv.getSelectedText();
    }

    public int getProvinceID() {
        return null == mProvincePicker ? -1 : mProvincePicker.getSelected();
    }

    public int getqu_wvID() {
        return null == qu_wv ? -1 : qu_wv.getSelected();
    }

    public int getmCityPickerID() {
        return null == mCityPicker ? -1 : mCityPicker.getSelected();
    }
}
