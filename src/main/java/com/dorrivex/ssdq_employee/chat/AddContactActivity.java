/*
 * Lets the user search other users by phone number or username through HttpHelper, list the
 * matches, and either add one straight from the list or open their details. searchContact guards
 * the input and calls search. On success, search stores the list in results and sets a new
 * Madapter. Row clicks read results to build the bean passed to UserInformation. A separate
 * toolbar view opens ScanQRCodeActivity for a result. addContact is a second add path that goes
 * through the EMClient contact manager on a background thread and reports back on the UI thread.
 */
package com.dorrivex.ssdq_employee.chat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.model.FriendsBean;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.hyphenate.easeui.widget.IntenetAlertDialog;
import com.dorrivex.ssdq_employee.Application.SSDQemployee;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.bean.FriendBean;
import com.dorrivex.ssdq_employee.chat.ui.BaseActivity;
import com.dorrivex.ssdq_employee.http.ArrayCallBack;
import com.dorrivex.ssdq_employee.http.BaseCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.weight.ScanQRCodeActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public class AddContactActivity extends BaseActivity{
	private EditText editText;
	private Button searchBtn;
	private String toAddUsername;
	private ProgressDialog progressDialog;
	ListView lv;
	/**
	 * Request code sent with the scanner launch so the returned result can be matched to it.
	 */
	private final int REQUEST_CODE_RICHSCAN = 102;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_add_contact);
		TextView mTextView = (TextView) findViewById(R.id.add_list_friends);
		editText = (EditText) findViewById(R.id.edit_note);
		String strAdd = getResources().getString(R.string.add_friend);
		mTextView.setText(strAdd); 
		editText.setHint("输入手机号码或用户名搜索");
		lv = (ListView) findViewById(R.id.lv);
		searchBtn = (Button) findViewById(R.id.search);
		// Copies the clicked result's id, head, username, name and type into a new FriendsBean
		// friend, and passes it along with the is_friend flag. It indexes results by position, so
		// results must be the list the current adapter shows.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(AddContactActivity.this, UserInformation.class);
				FriendsBean.DataBean.FriendBean friend = new FriendsBean.DataBean.FriendBean();
				friend.setM_id(results.get(position).getM_id());
				friend.setHead(results.get(position).getHead());
				friend.setUsername(results.get(position).getUsername());
				friend.setM_name(results.get(position).getM_name());
				friend.setO_type(results.get(position).getO_type());
				intent.putExtra("friendBean",friend);
				intent.putExtra("isfriend", results.get(position).getIs_friend());
				startActivity(intent);
			}
		});
		findViewById(R.id.ww).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AddContactActivity.this,ScanQRCodeActivity.class);
				startActivityForResult(intent,REQUEST_CODE_RICHSCAN);
			}
		});
	}
	/**
	 * Latest search results, null until the first successful search.
	 */
	ArrayList<FriendBean.DataBean> results;
	/**
	 * Click handler for the search button. It acts only while the button label equals the search
	 * string. Empty input shows an alert and sends no request. The text is also kept in
	 * toAddUsername, which addContact sends.
	 */
	public void searchContact(View v) {
		final String name = editText.getText().toString();
		final String saveText = searchBtn.getText().toString();
		if (getString(R.string.button_search).equals(saveText)) {
			toAddUsername = name;
			if (TextUtils.isEmpty(name)) {
				new EaseAlertDialog(this, R.string.Please_enter_a_username).show();
				return;
			}else{
				search(name);
			}
		}
	}

	private void search(String name) {
		HttpHelper.searchFriends(name, new ArrayCallBack<FriendBean.DataBean>(this) {
			@Override
			public void onSuccess(ArrayList<FriendBean.DataBean> data) {
				// With an empty list, a no-such-user dialog is built and the code still continues,
				// so the old rows are replaced by an empty adapter.
				if(data.size()==0){
					new IntenetAlertDialog(AddContactActivity.this).setTitle("无此用户");
				}
				// results is assigned before the adapter is set, so a click can never index a list
				// other than the one being shown. An empty result also clears the previous rows.
				results = data;
				lv.setAdapter(new Madapter(data));
			}
		});
	}

	/**
	 * getItem always returns null and getItemId always returns 0, so click handling reads results
	 * rather than the adapter.
	 */
	class Madapter extends BaseAdapter {
		ArrayList<FriendBean.DataBean> data;

		public Madapter(ArrayList<FriendBean.DataBean> data) {
			this.data = data;
		}
		@Override
		public int getCount() {
			// A null list counts as zero rows.
			return data == null ? 0 : data.size();
		}
		@Override
		public Object getItem(int position) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Every row is inflated fresh and convertView is ignored, so the listeners bound below
			// always match this position.
			View view = View.inflate(AddContactActivity.this, R.layout.item_friend, null);
			TextView name = (TextView) view.findViewById(R.id.name);
			final TextView yiadd = (TextView) view.findViewById(R.id.yiadd);
			ImageView avatar = (ImageView) view.findViewById(R.id.avatar);
			final TextView indicator = (TextView) view.findViewById(R.id.indicator);
			name.setText(data.get(position).getM_name());
			// The avatar URL is the server base plus the relative head path. For example, a
			// head of "/h/1.png" is appended directly after the port.
			String url = HttpHelper.HOST + data.get(position).getHead();
			// Loads through the application context, with the default avatar on error.
			Glide.with(SSDQemployee.getContext())
					.load(url)
					.centerCrop()
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.error(R.drawable.em_default_avatar)
					.crossFade()
					.into(avatar);
			
			// An is_friend of 0 shows a clickable add label. Any other value shows "already
			// friends" and disables the indicator.
			if(data.get(position).getIs_friend()==0){
				indicator.setText("添加");
				indicator.setEnabled(true);
			}else{
				indicator.setText("已是好友");
				indicator.setEnabled(false);
			}

			// Adds by member id and type. On success only this row's views change: the added label
			// shows and the indicator hides. The is_friend value in data stays as it was.
			indicator.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//添加好友
					HttpHelper.addFriend(data.get(position).getM_id(), data.get(position).getO_type(), new BaseCallBack(AddContactActivity.this) {
						@Override
						public void onSuccess(String message, JSONObject result) {
							yiadd.setVisibility(View.VISIBLE);
							indicator.setVisibility(View.GONE);
							Toast.makeText(AddContactActivity.this, message, Toast.LENGTH_SHORT).show();
						}
					});
				}
			});
			return view;
		}
	}

	/**
	 * Refuses the current user's own name. For a name already in DemoHelper's contact list, it
	 * shows one message if the name is blacklisted and another if not. The request itself sends
	 * toAddUsername, which the last searchContact set.
	 */
	public void addContact(String username) {
		if (EMClient.getInstance().getCurrentUser().equals(username)) {
			new EaseAlertDialog(this, R.string.not_add_myself).show();
			return;
		}

		if (DemoHelper.getInstance().getContactList().containsKey(username)) {
			//let the user know the contact already in your contact list
			if (EMClient.getInstance().contactManager().getBlackListUsernames().contains(username)) {
				new EaseAlertDialog(this, R.string.user_already_in_contactlist).show();
				return;
			}
			new EaseAlertDialog(this, R.string.This_user_is_already_your_friend).show();
			return;
		}

		// Modal progress dialog. Both the success branch and the failure branch dismiss it on the
		// UI thread.
		progressDialog = new ProgressDialog(this);
		String stri = getResources().getString(R.string.Is_sending_a_request);
		progressDialog.setMessage(stri);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();

		// The SDK call runs on a new thread. Dialog and toast updates go through runOnUiThread.
		new Thread(new Runnable() {
			public void run() {

				try {
					//demo use a hardcode reason here, you need let user to input if you like
					String s = getResources().getString(R.string.Add_a_friend);
					// Sends the request with a fixed reason string taken from resources.
					EMClient.getInstance().contactManager().addContact(toAddUsername, s);
					runOnUiThread(new Runnable() {
						public void run() {
							progressDialog.dismiss();
							String s1 = getResources().getString(R.string.send_successful);
							Toast.makeText(getApplicationContext(), s1, Toast.LENGTH_LONG).show();
						}
					});
				} catch (final Exception e) {
					runOnUiThread(new Runnable() {
						public void run() {
							progressDialog.dismiss();
							String s2 = getResources().getString(R.string.Request_add_buddy_failure);
							// The failure toast appends the exception message to the failure text.
							Toast.makeText(getApplicationContext(), s2 + e.getMessage(), Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		}).start();
	}

	@Override
	public void back(View v) {
		finish();
	}
}
