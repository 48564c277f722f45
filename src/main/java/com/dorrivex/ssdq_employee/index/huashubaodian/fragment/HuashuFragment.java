/*
 * Presents a ListView from kehu_layout, and tapping any row starts HuashuDetail. The "type"
 * argument read in onCreate is kept in mLayoutType and echoed in a short toast.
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
import com.dorrivex.ssdq_employee.index.huashubaodian.HuashuDetail;

public class HuashuFragment extends BaseFragment {

    ListView lvv;

    int mLayoutType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

         // The default of 0 applies when the "type" key is absent from the arguments.
         mLayoutType = getArguments().getInt("type", 0);
        // Concatenating with "" makes the value text; a bare int would be taken as a string
        // resource id.
        Toast.makeText(context, mLayoutType + "", Toast.LENGTH_SHORT).show();

    }

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.kehu_layout, null);
        lvv = (ListView) view.findViewById(R.id.lvv);
        lvv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position and id are ignored, so every row opens the same HuashuDetail screen.
                Intent intent = new Intent(getActivity(), HuashuDetail.class);
                startActivity(intent);

            }
        });


        return view;
    }

    @Override
    public void initData() {

    }


}
