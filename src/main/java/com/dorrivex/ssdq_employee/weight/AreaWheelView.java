/*
 * Wraps a WheelView so that a plain list of strings can be shown and picked. It remembers the
 * picked index and passes each finished pick, with its text, to an optional listener. setData
 * swaps the list and reruns initData, which builds a new adapter and resets the selection to the
 * first entry, or to -1 when the list is empty.
 */
package com.dorrivex.ssdq_employee.weight;

import android.content.Context;
import android.util.AttributeSet;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;

/**
 * Description : 滚轮选择器，支持自定义数据源
 */

public class AreaWheelView extends WheelView {
    //数据源
    private ArrayList<String> dataList = new ArrayList<>();
    //选定的位置
    private int selectIndex = -1;
    //选定的监听接口
    private OnSelectListener onSelectListener;

    public AreaWheelView(Context context) {
        super(context);
        initData();
    }

    public AreaWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    /**
     * Runs from both constructors and from setData. A new adapter is built each time because the
     * old one would still wrap the list the field pointed to before.
     */
    private void initData() {
        setCyclic(false);//禁止循环滚动
        setAdapter(new ArrayWheelAdapter<String>(dataList));
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectIndex = index;
                if (onSelectListener != null) {
                    // getSelectedText reads selectIndex, so selectIndex has to be updated first,
                    // as the line above does.
                    onSelectListener.endSelect(index, getSelectedText());
                }
            }
        });
        if(dataList!=null) {
            if(dataList.size()>0){
                setDefault(0);
            }else{
                setDefault(-1);
            }
        }
    }

    public void setData(ArrayList<String> data) {
        dataList = data;
        initData();
    }

    public int getSelected() {
        return selectIndex;
    }

    public String getSelectedText() {
        // -1 means nothing is picked. An empty list also yields "", so get is never called on it.
        if (selectIndex == -1) {
            return "";
        } else if (dataList.size() == 0) {
            return "";
        }
        return dataList.get(selectIndex);
    }

    public void setDefault(int item) {
        selectIndex = item;
        // -1 is stored but not passed on, since there is no item to scroll to.
        if (item != -1)
            setCurrentItem(item);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void endSelect(int id, String text);
        void selecting(int id, String text);
    }

}
