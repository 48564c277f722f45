/*
 * Barcode-selection screen with a store picker. Tapping the store field opens a PopupWindow
 * listing the names in names, drawn by the inner MyAdapter. Picking a row writes that name back
 * into the field. The popup is built once and then reused, and isPopShow records whether the next
 * tap should show it or dismiss it.
 */
package com.dorrivex.ssdq_employee.index.buliangchanpin;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ChooseTiaomaActivity extends BaseActivity implements View.OnClickListener {

    TextView mendian;
    public static ArrayList<String> QU1 = new ArrayList<String>();

    private LayoutInflater mInflater;
    /**
     * The picker's only data source. It is filled in initContentView and read by position in
     * MyAdapter.
     */
    private List<String> names = new ArrayList<String>();
    // pop显示的标志
    private boolean isPopShow = false;
    RelativeLayout xiala_bg;
    RelativeLayout pj_mendian;
    private PopupWindow pop;
    TextView pj_mdname;
    ImageView pj_addimg;
    TextView zltv;
    EditText pj_xh, pj_xq, pj_pp, pj_name, pj_phone, pj_zjxh;
    MyAdapter mAdapter;


    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.choosetx_layout;
    }

    @Override
    public void initContentView() {

        // Two fixed store names make up the whole dropdown.
        names.add("厚街店");
        names.add("万江店");

        setTitle("选择条码");
        mendian = (TextView) findViewById(R.id.mendian);
        // Only this view gets a click listener here; the EditText and layout fields are never
        // assigned in this class.
        mendian.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mendian:
                //  第一次点击门店显示pop


                if (pop == null) {
                    // Reached only on the first tap, while pop is null. Later taps skip the build
                    // and reuse the same window and adapter.
                    View view = View.inflate(ChooseTiaomaActivity.this, R.layout.popwindow, null);
                    ListView listView = (ListView) view.findViewById(R.id.menulist);
                    listView.setCacheColorHint(0);
                    mAdapter = new MyAdapter();
                    listView.setAdapter(mAdapter);
                    // The popup is as wide as the store field, so the list lines up under it. The
                    // final true makes the window focusable.
                    pop = new PopupWindow(view, mendian.getWidth(),
                            ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    //   设置点击窗口外边窗口消失
                    pop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    // Set true so the check below shows the new window on this same first tap.
                    isPopShow = true;
                }
                // Toggles on each tap. Tap 1 builds and shows the popup and sets the flag false.
                // Tap 2 takes the else branch, dismisses it and sets the flag true. Tap 3 shows it
                // again.
                if (isPopShow) {
                    pop.showAsDropDown(mendian, 0, 0);
                    isPopShow = false;
                } else {
                    pop.dismiss();
                    isPopShow = true;
                }
                break;

        }
    }

    /**
     * Binds names to popup rows; item ids are simply the row positions.
     */
    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public Object getItem(int position) {
            return names.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new pop_menuitem row; convertView is not used.
            View view = View.inflate(ChooseTiaomaActivity.this, R.layout.pop_menuitem, null);
            final TextView tv_name = (TextView) view.findViewById(R.id.menuitem);
            tv_name.setText(names.get(position));
            tv_name.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Selecting a row copies its trimmed name into the store field and closes the
                    // popup. Setting the flag back to true keeps the toggle in sync, so the next
                    // tap on the field shows the list again.
                    mendian.setText(tv_name.getText().toString().trim());
                    pop.dismiss();
                    isPopShow = true;
                }
            });
            return view;
        }
    }

}
