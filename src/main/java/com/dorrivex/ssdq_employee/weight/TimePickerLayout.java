/*
 * Builds a three-wheel date picker of year, month and day on AreaWheelView, taking the day lists
 * from AreaDataUtil's time map. The constructor fills the year and month labels. onFinishInflate
 * inflates layout_city_picker, loads the wheels, preselects the current month and day, and
 * registers the listeners. Only the month listener changes another wheel, reloading the day wheel
 * for the chosen month; the year and day listeners just record the index. Callers read the chosen
 * texts or indexes through the getters, which return null or -1 until onFinishInflate has run.
 */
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
 * Year, month and day wheels, laid out in layout_city_picker.
 */
public class TimePickerLayout extends LinearLayout {
    private AreaWheelView mYearPicker;

    private AreaWheelView mMonthPicker;
    private AreaWheelView mDayPicker;
    /**
     * The year wheel is preselected at index 0, so its index starts at 0. Month and day start at
     * -1, so the first endSelect on any of their rows counts as a change.
     */
    private int mCurrYearIndex = 0;
    private int mCurrMonthIndex = -1;
    private int mCurrDayIndex = -1;
    private ArrayList<String> mYearList = new ArrayList<>();
    private ArrayList<String> mMonthList = new ArrayList<>();

    private AreaDataUtil mAreaDataUtil;
    /**
     * Public handle on the same map the day wheel reads from, keyed by month number as a string.
     */
    public HashMap<String, ArrayList<String>> time1;


    public TimePickerLayout(Context context) {
        // onFinishInflate is only called by the layout inflater. A picker built only through this
        // constructor never loads its wheels, and its getters return null or -1.
        this(context, null);
    }

    public TimePickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAreaInfo();
    }


    private void getAreaInfo() {
        mAreaDataUtil = new AreaDataUtil(getContext());
        final int yearStart = Calendar.getInstance().get(Calendar.YEAR);
        // Sixty years starting with the current one: if the year is Y, the entries run from Y年 to
        // (Y+59)年, and index 0 is this year.
        for (int i = yearStart; i < yearStart + 60; i++) {
            mYearList.add(i + "年");
        }

        for (int i = 1; i < 13; i++) {
            // Months get two digits, "01月" to "12月", so index i is month i+1.
            if (i < 10) {
                mMonthList.add("0" + i + "月");
            } else {
                mMonthList.add(i + "月");
            }
        }
        time1 = mAreaDataUtil.time;

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based and matches the month list's indexes. For example, a MONTH
        // of 2 preselects "03月" and loads the day list under key "3".
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_city_picker, this);
        mYearPicker = (AreaWheelView) findViewById(R.id.province_wv);
        mMonthPicker = (AreaWheelView) findViewById(R.id.city_wv);
        mDayPicker = (AreaWheelView) findViewById(R.id.qu_wv);


        mYearPicker.setData(mYearList);
        mYearPicker.setDefault(0);
        mMonthPicker.setData(mMonthList);
        mMonthPicker.setDefault(month);
        // Days start from the preselected month's list. They change again once the month wheel
        // reports a new selection.
        ArrayList<String> days = mAreaDataUtil.time.get((month + 1) + "");
        mDayPicker.setData(days);
        if (day - 1 < 0) {
            mDayPicker.setDefault(day);
        } else {
            // DAY_OF_MONTH is one-based. Subtracting one gives the row index, so the 15th is index
            // 14. February's list has 28 days, so a leap year's 29th takes its last row.
            mDayPicker.setDefault(Math.min(day, days.size()) - 1);
        }

        mYearPicker.setOnSelectListener(new AreaWheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // Only the index is stored here; choosing a year never changes the month or day
                // lists.
                if (text.equals("") || text == null) {
                    return;
                }
                if (mCurrYearIndex != id) {
                    mCurrYearIndex = id;
                    String selectYear = mYearPicker.getSelectedText();

                    if (selectYear == null || selectYear.equals("")) {
                        return;
                    }

                }
            }

            @Override
            public void selecting(int id, String text) {

            }
        });


        mMonthPicker.setOnSelectListener(new AreaWheelView.OnSelectListener() {


            @Override
            public void endSelect(int id, String text) {
                if (text.equals("") || text == null || text == " ") {
                    return;
                }
                if (mCurrMonthIndex != id) {
                    mCurrMonthIndex = id;
                    String selectMonth = mMonthPicker.getSelectedText();
                    if (null == selectMonth || selectMonth.equals("")) {
                        return;
                    }
                    // 按所选月份取对应的日期列表
                    ArrayList<String> days = mAreaDataUtil.time.get((id + 1) + "");
                    // An empty list gets one blank row so the wheel has something to show. The day
                    // listener's blank-text check then ignores that row.
                    if (days.size() == 0) {
                        days.add("");
                        mDayPicker.setData(days);
                        mDayPicker.setDefault(0);
                    }
                    mDayPicker.setData(days);
                    // After a month change the day wheel lands on index 1, its second row, when
                    // there is more than one row, and on row 0 otherwise.
                    if (days.size() > 1) {
                        mDayPicker.setDefault(1);
                    } else {
                        mDayPicker.setDefault(0);
                    }

                }
            }

            @Override
            public void selecting(int id, String text) {

            }
        });


        mDayPicker.setOnSelectListener(new AreaWheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                if (text.equals("") || text == null || text == " ") {
                    return;
                }

                // Only the index is stored; callers read the day through getQU or getqu_wvID.
                if (mCurrDayIndex != id) {
                    mCurrDayIndex = id;
                    String selectDay = mDayPicker.getSelectedText();
                    if (null == selectDay || selectDay.equals("")) {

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
     * Returns the year wheel's selected text, or null before the wheels are loaded. getCity
     * returns the month text and getQU returns the day text in the same way.
     */
    public String getProvince() {
        return null == mYearPicker ? null : mYearPicker.getSelectedText();
    }

    public String getCity() {
        return null == mMonthPicker ? null : mMonthPicker.getSelectedText();
    }

    public String getQU() {
        return null == mDayPicker ? null : mDayPicker.getSelectedText();
    }

    /**
     * These ID getters return wheel indexes, or -1 before onFinishInflate. Year index 0 is the
     * current year, and the month index is the month number minus one.
     */
    public int getProvinceID() {
        return null == mYearPicker ? -1 : mYearPicker.getSelected();
    }

    public int getqu_wvID() {
        return null == mDayPicker ? -1 : mDayPicker.getSelected();
    }

    public int getmCityPickerID() {
        return null == mMonthPicker ? -1 : mMonthPicker.getSelected();
    }
}
