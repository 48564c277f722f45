/*
 * Inflates kehu_layout and makes each tap on its ListView open DaogouDetail. onCreate stores the
 * "type" argument, defaulting to 0, and shows its value in a toast.
 */
package com.dorrivex.ssdq_employee.index.huashubaodian.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseFragment;
import com.dorrivex.ssdq_employee.index.huashubaodian.DaogouDetail;

public class DaogouFragment extends BaseFragment {


    ListView lvv;
    int mLayoutType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayoutType = getArguments().getInt("type", 0);
        // mLayoutType + "" gives a string, so makeText shows the number, e.g. "2", instead of
        // resolving 2 as a string resource id.
        Toast.makeText(context, mLayoutType + "", Toast.LENGTH_SHORT).show();
    }

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.kehu_layout, null);


        lvv = (ListView) view.findViewById(R.id.lvv);
        lvv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The Intent carries no extras, so DaogouDetail opens the same way whichever row
                // was tapped.
                Intent intent = new Intent(getActivity(), DaogouDetail.class);
                startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public void initData() {

    }
}
