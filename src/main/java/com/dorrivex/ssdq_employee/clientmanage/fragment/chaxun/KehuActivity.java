/*
 * Shows and edits one customer record, identified by the rec_id passed in the launching Intent.
 * initContentView binds the views and listeners and then calls customerDetail, which loads the
 * record into customerBean and fills the header fields. On the first successful load it also
 * builds a three-tab pager whose fragments each receive the bean; later loads hand the new bean to
 * two of those fragments instead. Edits to the name, phone, card style, remark and address, and
 * the customer-type conversion, go to the server through HttpHelper, and several handlers ignore
 * input until customerBean is set. Results from the address and import screens come back through
 * onActivityResult, which either patches the address text or reloads the whole detail.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment.chaxun;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.adapter.MainAdapter;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.base.BaseFragment;
import com.dorrivex.ssdq_employee.bean.ClientDetailBean;
import com.dorrivex.ssdq_employee.bean.SetAddressParams;
import com.dorrivex.ssdq_employee.clientmanage.fragment.HistoryActivity;
import com.dorrivex.ssdq_employee.clientmanage.fragment.JieDaiLookActivity;
import com.dorrivex.ssdq_employee.clientmanage.fragment.KedetailFragment;
import com.dorrivex.ssdq_employee.clientmanage.fragment.Kedetail_acceptFragment;
import com.dorrivex.ssdq_employee.clientmanage.fragment.Kedetail_finishFragment;
import com.dorrivex.ssdq_employee.http.BaseCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.http.ObjectCallBack;
import com.dorrivex.ssdq_employee.weight.AlertDialogCancel;
import com.dorrivex.ssdq_employee.weight.BeizhuAlertDialog;
import com.dorrivex.ssdq_employee.weight.ChangeAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 客户详情
 */
public class KehuActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Header views bound in initContentView. type shows the card-style name, dz shows the joined
     * address, and daoru is the import link, which is shown only when the record is importable.
     */
    TextView type;
    TextView dz;
    TextView daoru;
    TextView phone;
    /**
     * Container that receives the inflated tab pager on the first successful load.
     */
    LinearLayout vt;
    TextView name;
    /**
     * Touching this view puts the bare customer name back into name, dropping any remark suffix
     * added when the detail loaded.
     */
    TextView editHolder;

    /**
     * Created by the first tap on type and reused for every later open.
     */
    private PopupWindow pop;

    /**
     * Record id from the launching Intent. It is used to load the detail, set the remark, convert
     * the type and open the import screen, while the name, phone and card-style edits and the
     * address screen use the bean's cus_id.
     */
    String rec_id;

    /**
     * Null until the first successful customerDetail, and replaced on each reload.
     */
    public ClientDetailBean.DataBean customerBean;

    /**
     * Tab titles, in the same order in which the fragments are added: accept, finish, detail.
     */
    String[] titles = {"待跟进", "已成交", "办结申请"};

    /**
     * All three fragments are created once, on the first load. On reloads only fragment1 and
     * fragment2 get setData; fragment keeps the bean from its arguments.
     */
    Kedetail_acceptFragment fragment1;
    KedetailFragment fragment;
    Kedetail_finishFragment fragment2;

    /**
     * Filled only on the first load, which isbang guards, so it never holds more than three
     * fragments.
     */
    List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Static reference to the most recently created instance, set before the layout id is
     * returned.
     */
    public static KehuActivity instace;

    /**
     * Becomes true once the pager is built, and switches customerDetail from building the tabs to
     * updating them.
     */
    public boolean isbang = false;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        instace = this;
        return R.layout.kehudetail_layout;
    }

    @Override
    public void initContentView() {
        setTitle("客户详情");
        setRightTxt("转换");
        setRightTxtClicklistener(this);
        // Read before customerDetail runs below, because the request needs it.
        rec_id = getIntent().getStringExtra("rec_id");
        type = (TextView) findViewById(R.id.type);
        dz = (TextView) findViewById(R.id.dz);
        daoru = (TextView) findViewById(R.id.daoru);
        phone = (TextView) findViewById(R.id.phone);
        vt = (LinearLayout) findViewById(R.id.vt);
        name = (TextView) findViewById(R.id.name);
        editHolder = (TextView) findViewById(R.id.editHolder);

        daoru.setOnClickListener(this);
        type.setOnClickListener(this);
        findViewById(R.id.wanshandizhi).setOnClickListener(this);
        findViewById(R.id.repairRemark).setOnClickListener(this);


        // The load is asynchronous, and the listeners below are registered before it returns,
        // which is why each of them checks customerBean for null.
        customerDetail();

        /**
         * 修改客户名称
         */
        name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Returning true consumes the send or Enter action. The false returns leave the
                // key to the default handling.
                if ((actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) && customerBean != null) {
                    //当actionId == IME_ACTION_SEND 或者 event.getKeyCode == ENTER 时触发
                    //注意，这是一定要判断event != null。因为在某些输入法上会返回null。

                    final String nameText = name.getText().toString().trim();
                    // A name that is blank after trimming is rejected here, and no request is
                    // sent.
                    if (TextUtils.isEmpty(nameText)) {
                        Toast.makeText(KehuActivity.this, "用户名不能为空", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    // The bean's name is updated only after the server reports success, so a
                    // failed save leaves the bean unchanged even though the field still shows the
                    // edit.
                    HttpHelper.setCusName(customerBean.getCus_id(), nameText, new BaseCallBack() {
                        @Override
                        public void onSuccess(String message, JSONObject result) {
                            Toast.makeText(KehuActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                            customerBean.setCus_name(nameText);
                        }
                    });
                    return true;
                }
                return false;
            }
        });

        // Returns false, so the touch still reaches the view's normal handling after the name is
        // reset.
        editHolder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (customerBean != null) {
                    name.setText(customerBean.getCus_name());
                }
                return false;
            }
        });

        // Saves the name and phone together in one request.
        findViewById(R.id.savePhone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customerBean != null) {
                    final String nameText = name.getText().toString().trim();
                    final String phoneText = phone.getText().toString().trim();
                    String typeText = type.getText().toString().trim();
                    String addressText = dz.getText().toString().trim();
                    // The save is refused only when all four fields are blank. Type and address
                    // count toward this check but are not sent.
                    if (TextUtils.isEmpty(nameText) && TextUtils.isEmpty(phoneText) && TextUtils.isEmpty(typeText) && TextUtils.isEmpty(addressText)) {
                        Toast.makeText(KehuActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                    } else {
                        // The phone may be empty, but a non-empty phone must pass isMobileNO
                        // before anything is sent.
                        if (!TextUtils.isEmpty(phoneText) && !isMobileNO(phoneText)) {
                            Toast.makeText(KehuActivity.this, "电话格式不正确", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // On success both bean fields take the trimmed texts that were sent. On
                        // error, a failure toast is shown after the base handling.
                        HttpHelper.saveCustomerInfo(customerBean.getCus_id(), nameText, phoneText, new BaseCallBack() {
                            @Override
                            public void onSuccess(String message, JSONObject result) {
                                Toast.makeText(KehuActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                                customerBean.setCus_tel(phoneText);
                                customerBean.setCus_name(nameText);
                            }

                            @Override
                            public void onError(String message, String detail, int code) {
                                super.onError(message, detail, code);
                                Toast.makeText(KehuActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * String.matches must match the whole input, so only 11 digits are accepted: a leading 1, then
     * 3, 4, 5, 7 or 8, then nine more digits. For example, "13812345678" passes, "12812345678"
     * fails on the second digit, and the 10-digit "1381234567" fails on length. Null or empty
     * input returns false.
     */
    public static boolean isMobileNO(String mobiles) {
        String telRegex = "[1][34578]\\d{9}";
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        } else {
            return mobiles.matches(telRegex);
        }
    }

    /**
     * 请求网络   初始化数据
     */
    private void customerDetail() {
        // Loads the record for rec_id. Each success replaces customerBean and refreshes the header
        // and tabs.
        HttpHelper.customerDetail(rec_id, new ObjectCallBack<ClientDetailBean.DataBean>(this) {
            @Override
            public void onSuccess(String message, ClientDetailBean.DataBean data) {
                customerBean = data;
                // Shows the name of the first card style whose c_style equals card_style. If none
                // matches, or the reply has no card styles, type keeps its previous text.
                for (int i = 0; customerBean.getCardstyleList() != null && i < customerBean.getCardstyleList().size(); i++) {
                    if (customerBean.getCardstyleList().get(i).getC_style().equals(data.getCard_style())) {
                        type.setText(customerBean.getCardstyleList().get(i).getC_name());
                        break;
                    }
                }
                // Only the value 1 shows the import link; any other value hides it.
                if (data.getIs_importable() == 1) {
                    daoru.setVisibility(View.VISIBLE);
                } else {
                    daoru.setVisibility(View.GONE);
                }
                // Joins province, city, district, community and street with no separators, and any
                // null part adds nothing. For example, "P", null, "D", "C" and "S" give "PDCS".
                dz.setText((data.getProvince_name() == null ? "" : data.getProvince_name()) + (data.getCity_name() == null ? "" : data.getCity_name()) + (data.getDistrict_name() == null ? "" : data.getDistrict_name()) + (data.getCus_addr_community() == null ? "" : data.getCus_addr_community()) + (data.getCus_addr_address() == null ? "" : data.getCus_addr_address()));
                customerBean.setCus_addr_address(data.getCus_addr_address());
                // When a comment exists it is shown after the name in full-width parentheses, so a
                // name "Li" with the comment "vip" shows "Li（vip）".
                if (TextUtils.isEmpty(data.getCus_comment())) {
                    name.setText(data.getCus_name());
                } else {
                    name.setText(data.getCus_name() + "（" + data.getCus_comment() + "）");
                }
                // A null phone shows as a single space.
                phone.setText((data.getCus_tel() == null ? " " : (data.getCus_tel() + ""))
                );
                // On a reload, the two fragments created earlier are updated in place and no new
                // tabs are built.
                if (isbang) {
                    fragment2.setData(data);
                    fragment1.setData(data);
                } else {
                    // First load: any previous content of vt is removed before the pager layout is
                    // inflated and added.
                    vt.removeAllViews();
                    View view = View.inflate(KehuActivity.this, R.layout.pager, null);
                    TabLayout tab_layout = (TabLayout) view.findViewById(R.id.tab_layout);
                    ViewPager viewpager = (ViewPager) view.findViewById(R.id.viewpager);
                    fragment1 = new Kedetail_acceptFragment();
                    fragments.add(fragment1);

                    fragment2 = new Kedetail_finishFragment();
                    fragments.add(fragment2);

                    fragment = new KedetailFragment();
                    fragments.add(fragment);
                    // Each fragment gets its own Bundle holding the same bean under "bean".
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", data);
                    fragment1.setArguments(bundle);


                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("bean", data);
                    fragment.setArguments(bundle2);

                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("bean", data);
                    fragment2.setArguments(bundle1);

                    // The adapter receives the fragments and titles in matching order, and
                    // setupWithViewPager takes the tab labels from it.
                    viewpager.setAdapter(new MainAdapter(getSupportFragmentManager(), fragments, titles));
                    tab_layout.setupWithViewPager(viewpager);
                    vt.addView(view);
                    // Set only after the pager is attached, so a later load takes the update
                    // branch.
                    isbang = true;
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks from the title's right text, the address, remark, type and import
        // views.
        switch (v.getId()) {
            case R.id.right_tv:
                // The conversion menu reports a position through its callback, and each handled
                // position opens a confirmation dialog before changeCusStyle runs.
                ChangeAlertDialog changeAlertDialog = new ChangeAlertDialog(this);
                changeAlertDialog.setCallback(new ChangeAlertDialog.Callback() {
                    @Override
                    public void setCallback(int position) {

                        // Positions 1, 2 and 3 map to cus_style 2, 3 and 4. Any other position
                        // does nothing. cus_style is set before the user confirms, and changeCusStyle
                        // reads the field again when its response arrives.
                        switch (position) {
                            case 1:
                                cus_style = 2;
                                AlertDialogCancel alertDialogCancel = new AlertDialogCancel(KehuActivity.this);
                                alertDialogCancel.setMessage("确定将此用户转换目标客户");
                                alertDialogCancel.setTitle("温馨提示");
                                alertDialogCancel.setCallback(new AlertDialogCancel.CalLback() {
                                    @Override
                                    public void callback() {

                                        changeCusStyle();

                                    }
                                });
                                break;
                            case 2:
                                cus_style = 3;
                                AlertDialogCancel alertDialogCancel1 = new AlertDialogCancel(KehuActivity.this);
                                alertDialogCancel1.setMessage("确定将此用户转换潜在客户？");
                                alertDialogCancel1.setTitle("温馨提示");
                                alertDialogCancel1.setCallback(new AlertDialogCancel.CalLback() {
                                    @Override
                                    public void callback() {
                                        changeCusStyle();


                                    }
                                });
                                break;
                            case 3:
                                cus_style = 4;
                                AlertDialogCancel alertDialogCancel2 = new AlertDialogCancel(KehuActivity.this);
                                alertDialogCancel2.setMessage("确定将此用户转换成交客户？");
                                alertDialogCancel2.setTitle("温馨提示");
                                alertDialogCancel2.setCallback(new AlertDialogCancel.CalLback() {
                                    @Override
                                    public void callback() {
                                        changeCusStyle();
                                    }
                                });
                                break;
                        }
                    }
                });

                break;

            case R.id.wanshandizhi:

                // Reads customerBean, so the tap is ignored until customerDetail has succeeded.
                if (customerBean == null) break;
                Intent intent = new Intent(this, WanshanAddress.class);
                intent.putExtra("rec_id", customerBean.getCus_id());

                // "diqu" carries the region text without the street. The street goes separately as
                // "adddetail", and the raw address codes follow.
                intent.putExtra("diqu", (customerBean.getProvince_name() == null ? "" : customerBean.getProvince_name()) + (customerBean.getCity_name() == null ? "" : customerBean.getCity_name()) + (customerBean.getDistrict_name() == null ? "" : customerBean.getDistrict_name()) + (customerBean.getCus_addr_community() == null ? "" : customerBean.getCus_addr_community()));
                intent.putExtra("adddetail", customerBean.getCus_addr_address());
                intent.putExtra("cus_addr_postcode", customerBean.getCus_addr_postcode());
                intent.putExtra("cus_addr_province", customerBean.getCus_addr_province());
                intent.putExtra("cus_addr_city", customerBean.getCus_addr_city());
                intent.putExtra("cus_addr_district", customerBean.getCus_addr_district());
                intent.putExtra("cus_addr_community", customerBean.getCus_addr_community());
                // The result of request code 1099 is handled in onActivityResult.
                startActivityForResult(intent, 1099);
                break;

            case R.id.repairRemark:

                // The remark typed in the dialog is passed to setCommentName.
                BeizhuAlertDialog beizhuAlertDialog = new BeizhuAlertDialog(this);
                beizhuAlertDialog.setCallBack(new BeizhuAlertDialog.Callback() {
                    @Override
                    public void serCallBack(String s) {
                        setCommentName(s);
                    }
                });
                break;
            /**
             * 客户类型
             */
            case R.id.type:
                // The popup and its list are built once, on the first open. Its width is type's
                // width at that moment. Taps before customerDetail has succeeded are ignored.
                if (customerBean == null) break;
                if (pop == null) {

                    View view = View.inflate(KehuActivity.this, R.layout.popwindow, null);
                    ListView ml = (ListView) view.findViewById(R.id.menulist);
                    ml.setAdapter(new MyAdapter());

                    // The popup is as wide as type is at this moment, and it is focusable, so a
                    // back press or an outside touch dismisses it.
                    pop = new PopupWindow(view, type.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    pop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    pop.setFocusable(true);
                    // 设置点击屏幕其它地方弹出框消失
                    pop.setOutsideTouchable(true);
                    ml.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The position indexes cardstyleList directly, in the same order
                            // MyAdapter uses to draw the rows.
                            final ClientDetailBean.DataBean.CardstyleListBean cardstyleListBean = customerBean.getCardstyleList().get(position);
                            // The label changes and the popup closes at once. The server call
                            // follows, and only a success shows a toast.
                            type.setText(cardstyleListBean.getC_name());
                            pop.dismiss();
                            if (customerBean != null) {
                                HttpHelper.setCardStyle(customerBean.getCus_id(), cardstyleListBean.getC_style(), new BaseCallBack() {
                                    @Override
                                    public void onSuccess(String message, JSONObject result) {
                                        Toast.makeText(KehuActivity.this, "客户类型保存成功", Toast.LENGTH_SHORT).show();
                                    }
                                });

                            }

                        }
                    });

                }

                // Drops down directly below type with no offset, on every open.
                pop.showAsDropDown(type, 0, 0);
                break;
            /**
             * 导入历史
             */
            case R.id.daoru:
                // Passes the activity's rec_id, not the bean's cus_id.
                Intent intent1 = new Intent(this, HistoryActivity.class);
                intent1.putExtra("rec_id", rec_id);
                // A RESULT_OK on 1088 reloads the detail in onActivityResult.
                startActivityForResult(intent1, 1088);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored unless RESULT_OK. The address screen (1099) returns a
        // SetAddressParams under "bean"; the import (1088) and the record screens (110) return no
        // Intent, so the detail is reloaded for them.
        if (resultCode == RESULT_OK) {
            if (1099 == requestCode) {
                final SetAddressParams bean = (SetAddressParams) data.getSerializableExtra("bean");
                // A cus_id of "0" means the new address text is applied locally from cus_longname.
                // Any other value reloads the whole detail.
                if ("0".equals(bean.cus_id)) {
                    dz.setText(bean.cus_longname);
                    customerBean.setCus_addr_address(bean.cus_longname);
                } else {
                    customerDetail();
                }
            } else if (requestCode == 1088 || requestCode == 110) {
                customerDetail();
            } else {
                // With RESULT_OK, any other request code is read as an address result, like the
                // "0" case of 1099.
                final SetAddressParams bean = (SetAddressParams) data.getSerializableExtra("bean");
                dz.setText(bean.cus_longname);
                customerBean.setCus_addr_address(bean.cus_longname);
            }
        }
    }

    /**
     * Sends the remark for rec_id and shows the server's own message on success.
     */
    private void setCommentName(final String s) {

        HttpHelper.setCommentName(rec_id, s, new BaseCallBack() {

            @Override
            public void onSuccess(String message, JSONObject result) {
                Toast.makeText(KehuActivity.this, message, Toast.LENGTH_SHORT).show();
                // Shows the remark only after the server accepts it, once the detail has loaded.
                // The bean's own name is not changed.
                if (customerBean != null)
                    name.setText(customerBean.getCus_name() + "(" + s + ")");
            }
        });
    }

    /**
     * Set by the conversion menu and read in changeCusStyle when the response arrives.
     */
    int cus_style;

    /**
     * Sends the current cus_style for rec_id. On success, styles 2 and 3 open JieDaiLookActivity
     * and style 4 opens ChengjiaoActivity, each with rec_id as "rid". Only the style-4 path shows
     * the server's message.
     */
    public void changeCusStyle() {
        HttpHelper.changeCusStyle(rec_id, cus_style, new BaseCallBack(this) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                if (cus_style == 2) {
                    Intent intent = new Intent(KehuActivity.this, JieDaiLookActivity.class);
                    intent.putExtra("rid", rec_id);
                    startActivity(intent);
                } else if (cus_style == 3) {
                    Intent intent = new Intent(KehuActivity.this, JieDaiLookActivity.class);
                    intent.putExtra("rid", rec_id);
                    startActivity(intent);
                } else if (cus_style == 4) {
                    Intent intent = new Intent(KehuActivity.this, ChengjiaoActivity.class);
                    intent.putExtra("rid", rec_id);
                    startActivity(intent);
                    Toast.makeText(KehuActivity.this, message, Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Rows of the card-style popup, one per cardstyleList entry. getItem and getItemId return
     * fixed values, since the click handler indexes the list itself.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list gives zero rows, so the popup opens empty.
            return customerBean.getCardstyleList() == null ? 0 : customerBean.getCardstyleList().size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call without reusing convertView, and shows the entry's
            // c_name.
            View view = View.inflate(KehuActivity.this, R.layout.pop_menuitem, null);
            TextView name = (TextView) view.findViewById(R.id.menuitem);
            name.setText(customerBean.getCardstyleList().get(position).getC_name());
            return view;
        }

    }
}
