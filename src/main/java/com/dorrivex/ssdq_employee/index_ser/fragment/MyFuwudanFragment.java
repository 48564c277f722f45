/*
 * Shows a list backed by MyFuwudanAdapter in the kehu_layout layout and opens the MyFWNoPay screen
 * when any row is tapped, whatever its position. No data is requested here: initData has no body,
 * and the adapter is built with no arguments.
 */
package com.dorrivex.ssdq_employee.index_ser.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseFragment;
import com.dorrivex.ssdq_employee.index_ser.MyFWNoPay;
import com.dorrivex.ssdq_employee.index_ser.adapter.MyFuwudanAdapter;

public class MyFuwudanFragment extends BaseFragment{

    int mLayoutType;
    ListView lvv;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an arguments Bundle; without a "type" key the value is 0, and that value is
        // then shown in a short toast.
        mLayoutType = getArguments().getInt("type", 0);
        Toast.makeText(context,mLayoutType+"",Toast.LENGTH_SHORT).show();
    }

    @Override
    public View initView() {

        View view = View.inflate(context, R.layout.kehu_layout, null);
        lvv = (ListView) view.findViewById(R.id.lvv);
        lvv.setAdapter(new MyFuwudanAdapter());
        lvv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position and id are not passed on, so every row opens the same screen.
                Intent intent = new Intent(context,MyFWNoPay.class);
                startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public void initData() {

    }
}
