/*
 * Adds a customer found by phone number, either typed in and searched with the title-bar button,
 * or taken from a scanned QR code. Both paths query memberList. A typed search with no matches
 * offers to add the typed number directly. A scan with exactly one match offers to add the scanned
 * number. Any other result fills the list, where each row has its own add button and a row tap
 * opens the member's profile. Every successful add stores the reply in addedClient, sets
 * RESULT_OK, and starts LuyinActivity with the reply's rec_id under request code 110.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.easeui.model.FriendsBean;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.AddClient;
import com.dorrivex.ssdq_employee.bean.Vipsearch;
import com.dorrivex.ssdq_employee.chat.UserInformation;
import com.dorrivex.ssdq_employee.http.ArrayCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.http.ObjectCallBack;
import com.dorrivex.ssdq_employee.weight.AlertDialogCancel;
import com.dorrivex.ssdq_employee.weight.ScanQRCodeActivity;

import java.util.ArrayList;

public class AddClientActivity extends BaseActivity implements View.OnClickListener{
    EditText phone;
    ListView vlv;
    ArrayList<Vipsearch.DataBean> data1;
    /**
     * Holds the server reply from the latest successful add. It is null until then, and the "next"
     * case reads its rec_id.
     */
    AddClient.DataBean addedClient;
    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.addclient_layout;
    }

    @Override
    public void initContentView() {
        setTitle("新增客户");
        // The title-bar button runs the typed-number search.
        setRightTxtAndClicklistener("搜索", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                initdata();
            }
        });
        findViewById(R.id.ss).setOnClickListener(this);
        phone= (EditText) findViewById(R.id.phone);
        vlv= (ListView) findViewById(R.id.vlv);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ss:
                Intent intent=new Intent(this, ScanQRCodeActivity.class);
                // Opens the scanner with this marker extra. The scanned text comes back in
                // onActivityResult under "SID".
                intent.putExtra("addclient",1234);
                startActivityForResult(intent,1009);
                break;
            case R.id.next:
                Intent intent1=new Intent(this,LuyinActivity.class);
                // Needs a prior successful add, since addedClient is only assigned in the add
                // callbacks.
                intent1.putExtra("rec_id",addedClient.getRec_id());
                startActivityForResult(intent1,110);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing happens unless the result is RESULT_OK and carries an intent.
        if (resultCode==RESULT_OK){
            if (data!=null) {
                String SID = data.getStringExtra("SID");
                // The phone number is the part after the first colon. "abc:12345678901" gives
                // SS[1] of 11 characters, which is accepted. "abc:123" gives 3 characters, so the
                // field is cleared and a toast is shown. "abc" or "abc:" splits to one element,
                // because trailing empty strings are dropped, so only the toast is shown.
                String[] SS=SID.split(":");
                if (SS.length<2){
                    Toast.makeText(this,"客户还没有设置手机号,无法添加",Toast.LENGTH_SHORT).show();
                }else if (SS[1].length()<11){
                    phone.setText("");
                    Toast.makeText(this,"客户还没有设置手机号,无法添加",Toast.LENGTH_SHORT).show();
                }else {
                    // The number goes into the field before the request, because the single-match
                    // add below reads it back from there.
                    phone.setText(SS[1]);
                    HttpHelper.memberList(SS[1], new ArrayCallBack<Vipsearch.DataBean>(this) {
                        @Override
                        public void onSuccess(ArrayList<Vipsearch.DataBean> data) {
                            data1=data;
                            // Only an exact single match gets the direct add dialog. Zero matches,
                            // like many matches, take the list branch, and an empty list is shown.
                            if (data.size()==1){
                                AlertDialogCancel alertDialogCancel=new AlertDialogCancel(AddClientActivity.this);
                                alertDialogCancel.setMessage("添加客户");
                                alertDialogCancel.setTitle("真的要添加吗？");
                                alertDialogCancel.setCallback(new AlertDialogCancel.CalLback() {
                                    @Override
                                    public void callback() {
                                        HttpHelper.addCustomer(phone.getText().toString().trim(), new ObjectCallBack<AddClient.DataBean>(AddClientActivity.this) {
                                            @Override
                                            public void onSuccess(String message, AddClient.DataBean addClient) {
                                                addedClient=addClient;
                                                Toast.makeText(AddClientActivity.this,"已加入待接待客户",Toast.LENGTH_SHORT).show();
                                                setResult(RESULT_OK);
                                                Intent intent =new Intent(AddClientActivity.this,LuyinActivity.class);
                                                intent.putExtra("rec_id",addedClient.getRec_id());
                                                startActivityForResult(intent,110);
                                            }
                                        });
                                    }
                                });
                            }else{
                                // The row tap and the row's add button are separate. Tapping the
                                // row opens the profile without adding anything.
                                vlv.setAdapter(new MemberAdapter(data));
                                vlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        Vipsearch.DataBean vipsearch=data.get(i);
                                        enterUserInfo(vipsearch);
                                    }
                                });
                            }

                        }

                        @Override
                        public void onStatusError(String message, String detail, int statusCode) {
                            // On this path server status errors are shown as a long toast.
                            Toast.makeText(AddClientActivity.this,message,Toast.LENGTH_LONG).show();
                        }
                    });
                }


            }
        }
    }
    /**
     * Converts a search result into the FriendBean shape that UserInformation reads under
     * "friendBean". username is filled from m_name, since the search result supplies no separate
     * username here.
     */
    private void enterUserInfo(Vipsearch.DataBean dataBean) {
        Intent intent = new Intent(this, UserInformation.class);
        FriendsBean.DataBean.FriendBean username=new FriendsBean.DataBean.FriendBean();
        username.setM_id(dataBean.getM_id());
        username.setHead(dataBean.getHead_photo());
        username.setUsername(dataBean.getM_name());
        username.setM_name(dataBean.getM_name());
        intent.putExtra("friendBean", username);
        startActivity(intent);
    }
    class MemberAdapter extends BaseAdapter{
        ArrayList<Vipsearch.DataBean> data;
        public MemberAdapter(ArrayList<Vipsearch.DataBean> data) {
            this.data=data;
        }

        @Override
        public int getCount() {
            // A null result list counts as zero rows.
            return data==null?0:data.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each row is inflated fresh, with avatar caching off on disk and in memory, so every
            // bind reloads the image from HOST plus the photo path.
            view=View.inflate(AddClientActivity.this,R.layout.item_vp,null);
            ImageView img= (ImageView) view.findViewById(R.id.img);
            TextView name= (TextView) view.findViewById(R.id.name);
            TextView haoma= (TextView) view.findViewById(R.id.haoma);
            final TextView add= (TextView) view.findViewById(R.id.add);
            final TextView yiadd= (TextView) view.findViewById(R.id.yiadd);
            Glide.with(AddClientActivity.this).load(HttpHelper.HOST+data.get(i).getHead_photo()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(img);
            name.setText(data.get(i).getM_name());
            haoma.setText(data.get(i).getPhone());
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialogCancel alertDialogCancel=new AlertDialogCancel(AddClientActivity.this);
                    alertDialogCancel.setMessage("添加客户");
                    alertDialogCancel.setTitle("真的要添加吗？");
                    alertDialogCancel.setCallback(new AlertDialogCancel.CalLback() {
                        @Override
                        public void callback() {
                            // Adds this row's member by the row's phone number.
                            HttpHelper.addCustomer(data.get(i).getPhone(), new ObjectCallBack<AddClient.DataBean>(AddClientActivity.this) {
                                @Override
                                public void onSuccess(String message, AddClient.DataBean addClient) {
                                    // Shares the same success steps as the other add paths. It
                                    // also swaps this row's add button for the added label. That
                                    // swap lives only on this inflated view and is not recorded in
                                    // the data list.
                                    addedClient=addClient;
                                    Toast.makeText(AddClientActivity.this,"已加入待接待客户",Toast.LENGTH_SHORT).show();
                                    yiadd.setVisibility(View.VISIBLE);
                                    add.setVisibility(View.GONE);
                                    setResult(RESULT_OK);
                                    Intent intent =new Intent(AddClientActivity.this,LuyinActivity.class);
                                    intent.putExtra("rec_id",addedClient.getRec_id());
                                    startActivityForResult(intent,110);
                                }
                            });
                        }
                    });
                }
            });
            return view;
        }
    }
    private void initdata() {
        // The number is trimmed first, so input of only spaces counts as empty and no request is
        // sent.
        if (TextUtils.isEmpty(phone.getText().toString().trim())){
            Toast.makeText(this,"号码不能为空",Toast.LENGTH_SHORT).show();
        }else{
            HttpHelper.memberList(phone.getText().toString().trim(), new ArrayCallBack<Vipsearch.DataBean>(this) {
                @Override
                public void onSuccess(ArrayList<Vipsearch.DataBean> data) {
                    data1=data;
                    // Opposite rule to the scan path: here only zero matches offer to add the
                    // typed number directly as a new customer. One or more matches are listed
                    // instead.
                    if (data.size()==0){
                        AlertDialogCancel alertDialogCancel=new AlertDialogCancel(AddClientActivity.this);
                        alertDialogCancel.setMessage("添加客户");
                        alertDialogCancel.setTitle("真的要添加吗？");
                        alertDialogCancel.setCallback(new AlertDialogCancel.CalLback() {
                            @Override
                            public void callback() {
                                HttpHelper.addCustomer(phone.getText().toString().trim(), new ObjectCallBack<AddClient.DataBean>(AddClientActivity.this) {
                                    @Override
                                    public void onSuccess(String message, AddClient.DataBean addClient) {
                                        addedClient=addClient;
                                        Toast.makeText(AddClientActivity.this,"已加入待接待客户",Toast.LENGTH_SHORT).show();
                                        setResult(RESULT_OK);
                                        Intent intent =new Intent(AddClientActivity.this,LuyinActivity.class);
                                        intent.putExtra("rec_id",addedClient.getRec_id());
                                        startActivityForResult(intent,110);
                                    }
                                });
                            }
                        });
                    }else{
                        vlv.setAdapter(new MemberAdapter(data));
                        vlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                Vipsearch.DataBean vipsearch=data.get(i);
                                enterUserInfo(vipsearch);
                            }
                        });
                    }

                }

                // Status errors on this path show nothing to the user.
                @Override
                public void onStatusError(String message, String detail, int statusCode) {

                }
            });
        }
    }
}
