/*
 * Tab page shared by CheckListActivity and CheckvipListActivity. It inflates the list layout,
 * attaches a ChalistAdapter and registers a row-tap handler. The "type" argument each host sets is
 * not read here.
 */
package com.dorrivex.ssdq_employee.index.chaxun;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseFragment;
import com.dorrivex.ssdq_employee.index.chaxun.adapter.ChalistAdapter;
import com.dorrivex.ssdq_employee.weight.AlertDialog;

public class ChecklistFragment extends BaseFragment {

    ListView lvs;

    @Override
    public View initView() {
        // context is inherited from BaseFragment, and the inflated view has no parent.
        View view = View.inflate(context, R.layout.checklist_fragment, null);
        lvs = (ListView) view.findViewById(R.id.lvs);
        // Each row tap constructs an AlertDialog bound to the host activity.
        lvs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                AlertDialog  alertDialog = new AlertDialog(getActivity());
            }
        });
        // The same no-argument adapter is used whichever activity hosts the page.
        lvs.setAdapter(new ChalistAdapter());
        return view;
    }

    @Override
    public void initData() {

    }
}
