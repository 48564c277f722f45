/*
 * Edits one customer's address and sends it to the server. The caller's extras prefill the region
 * text, the detail address and the postcode. Tapping the region opens SelectAddress (request
 * 1010), whose result replaces the region ids. Save requires a non-blank detail address and fills
 * any region ids still missing from the original extras. It then posts setAddressParams, and on
 * success returns it as RESULT_OK under "bean" and finishes.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment.chaxun;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.SetAddressParams;
import com.dorrivex.ssdq_employee.http.BaseCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.index.yuluxiaoshoudan.SelectAddress;

import org.json.JSONObject;

public class WanshanAddress extends BaseActivity implements View.OnClickListener {
    TextView diqu;
    EditText detailaddr;
    EditText youzhengcode;
    String add;
    /**
     * Collects every field that is sent. cus_id is set at start, the region when picked or at
     * save, and the detail and postcode at each save.
     */
    SetAddressParams setAddressParams=new SetAddressParams();
    String rec_id;
    /**
     * Stays true until a region is picked in SelectAddress. Save uses it to choose where the
     * region ids come from.
     */
    boolean isfisrt=true;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.wanshan_layout;
    }

    @Override
    public void initContentView() {
        setTitle("完善地址");
        // The "rec_id" extra is filled by the detail screen with the customer's cus_id.
        setAddressParams.cus_id=getIntent().getStringExtra("rec_id");
        diqu = (TextView) findViewById(R.id.diqu);
        detailaddr = (EditText) findViewById(R.id.detailaddr);
        youzhengcode = (EditText) findViewById(R.id.youzhengcode);
        diqu.setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
        diqu.setText(getIntent().getStringExtra("diqu"));
        Log.i("detail","detail=>"+getIntent().getStringExtra("adddetail"));
        detailaddr.setText(getIntent().getStringExtra("adddetail"));
        youzhengcode.setText(getIntent().getStringExtra("cus_addr_postcode"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.diqu:
                Intent intent = new Intent(this, SelectAddress.class);
                startActivityForResult(intent, 1010);
                break;
            case R.id.save:
                // Trimming means an address made only of spaces counts as empty and is rejected.
                setAddressParams.cus_addr_address = detailaddr.getText().toString().trim();
                setAddressParams.cus_addr_postcode = youzhengcode.getText().toString().trim();
                if (TextUtils.isEmpty(setAddressParams.cus_addr_address)) {
                    Toast.makeText(this, "详细地址必须填喔", Toast.LENGTH_SHORT).show();
                } else {
                    // If no region was picked, the original ids are copied from the extras on
                    // every save. cur_addr_addrtype and cus_longname are then left unset.
                    if(isfisrt) {
                        setAddressParams.cus_addr_province = getIntent().getStringExtra("cus_addr_province");
                        setAddressParams.cus_addr_city = getIntent().getStringExtra("cus_addr_city");
                        setAddressParams.cus_addr_district = getIntent().getStringExtra("cus_addr_district");
                        setAddressParams.cus_addr_community = getIntent().getStringExtra("cus_addr_community");
                    }
                    saveAddress();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the earlier region and isfisrt unchanged.
        if (requestCode == 1010 && resultCode == RESULT_OK) {
            isfisrt=false;
            add = data.getStringExtra("add");
            setAddressParams.cus_addr_province = data.getStringExtra("p");
            setAddressParams.cus_addr_city = data.getStringExtra("c");
            setAddressParams.cus_addr_district = data.getStringExtra("z");
            setAddressParams.cus_addr_community = data.getStringExtra("qu_id");
            // The address type and the long name are set only on this path.
            setAddressParams.cur_addr_addrtype = data.getStringExtra("type");
            setAddressParams.cus_longname = add;
            diqu.setText(add);

        }
    }

    public void saveAddress() {
        // The result and finish calls exist only in onSuccess, so the screen stays open with the
        // entered values until a save succeeds.
        HttpHelper.setAddress(setAddressParams, new BaseCallBack(this) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                Toast.makeText(WanshanAddress.this,message,Toast.LENGTH_SHORT).show();
                // The detail screen checks only RESULT_OK with code 1012 and reloads from the
                // server.
                setResult(RESULT_OK,new Intent().putExtra("bean",setAddressParams));
                finish();
            }
        });
    }

}
