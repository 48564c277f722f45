/*
 * Screen that fetches the friend list from the server, lets the user pick one friend, and returns
 * that friend to the caller. The fetch callback replaces contactList and installs a new adapter.
 * The adapter reads contactList straight from the outer class. Tapping a row sets that friend's
 * ischecked flag and clears the flag on every other friend. The confirm button then sends back the
 * first flagged friend under the "ii" extra with RESULT_OK.
 */
package com.dorrivex.ssdq_employee.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.easeui.model.FriendsBean;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.http.ObjectCallBack;

import java.util.ArrayList;
import java.util.List;

public class SelectMingPian extends EaseBaseActivity {
    ListView listView;
    /**
     * Starts empty so the list shows no rows before the fetch returns. Each friend's own ischecked
     * flag is the selection state, so no separate selected index is kept.
     */
    protected List<FriendsBean.DataBean.FriendBean> contactList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_selectmp);
        getContactList();
        //初始化列表
        listView=(ListView)findViewById(R.id.lv);

        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
        // If no friend is flagged, the loop finds nothing and the screen stays open.
        findViewById(R.id.right_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i=0;i< contactList.size();i++){
                    if (contactList.get(i).ischecked){
                        Intent intent=new Intent();
                        intent.putExtra("ii", contactList.get(i));
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                }
            }
        });
    }
    protected void getContactList() {

        // Runs asynchronously, and only the success path updates anything. A fresh adapter is set
        // rather than notifying the old one, because the list object itself is swapped.
        HttpHelper.friends(new ObjectCallBack<FriendsBean.DataBean>(this) {
            @Override
            public void onSuccess(String message, FriendsBean.DataBean friends) {
                contactList=friends.getFriend();
                listView.setAdapter(new SelectMingPianAdapter());
            }
        });

    }

    class  SelectMingPianAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return contactList.size();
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
        public View getView(final int i, View view, ViewGroup viewGroup) {
            FriendsBean.DataBean.FriendBean friend = contactList.get(i);
            // A new row is inflated on every call and the recycled view is ignored, so each row
            // gets its own listener and check state with nothing carried over from an earlier
            // position.
            view=View.inflate(getApplicationContext(), R.layout.item_selectmp,null);
            ImageView header= (ImageView) view.findViewById(R.id.header);
            TextView name= (TextView) view.findViewById(R.id.name);
            final CheckBox ktcb= (CheckBox) view.findViewById(R.id.ktcb);
            View tt=view.findViewById(R.id.tt);

            // Enforces a single choice. With three friends, tapping row 1 leaves the flags false,
            // true, false. notifyDataSetChanged then rebinds every row so the other checkboxes
            // show unchecked.
            tt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ktcb.setChecked(true);
                    contactList.get(i).ischecked=true;

                    for (int j=0;j<contactList.size();j++){
                        if (j!=i){
                            contactList.get(j).ischecked=false;
                        }
                    }
                    notifyDataSetChanged();
                }
            });
            // The checkbox is always reset from the flag, because the box alone would lose its
            // state on rebind.
            if (contactList.get(i).ischecked){
                ktcb.setChecked(true);
            }else{
                ktcb.setChecked(false);
            }



            // The avatar URL is HOST followed by the friend's head path. The default avatar shows
            // until the image loads.
            Glide.with(SelectMingPian.this).load(HttpHelper.HOST+friend.getHead()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ease_default_avatar).crossFade().into(header);
            name.setText(friend.getM_name());
            return view;
        }
    }
}
