/*
 * Edits the goods list of a recommendation before handing it back to the caller. The list lives in
 * the WenjuanInfo.DataBean passed in with the start intent. A goods number can be typed or
 * scanned. 500 ms after the last change it is looked up, which fills in the description and price.
 * The add button then appends a row. Rows can be checked one by one or all at once, and checked
 * rows can be deleted. Each row's quantity can be stepped up or down as a BigDecimal. The activity
 * and its adapter both read and mutate dataBean.getGoods() directly. The confirm button returns
 * the edited bean.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.GoodINFO;
import com.dorrivex.ssdq_employee.bean.RecommentGoodsLIST;
import com.dorrivex.ssdq_employee.bean.WenjuanInfo;
import com.dorrivex.ssdq_employee.http.ArrayCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.http.ObjectCallBack;
import com.dorrivex.ssdq_employee.weight.ScanQRCodeActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

public class JiedaiTuijian extends BaseActivity implements View.OnClickListener{
ListView ll_qingdan;
    Myadapter adapter;
     TextView count;
    CheckBox allcheck;
    TextView adddingdan;

    TextView good_id;
    TextView good_miaoshu;
    TextView good_num;
 /**
  * Single source of rows: the adapter draws from its goods list, and add, delete, select-all and
  * the quantity buttons all change it in place. Add, delete and select-all call getGoods() without
  * a null check, so the bean must carry a goods list.
  */
 WenjuanInfo.DataBean dataBean;
    String rec_id;
    /**
     * Scratch list for delete. It is cleared at the start of each delete and then collects the
     * rows to keep.
     */
    ArrayList<WenjuanInfo.DataBean.GoodlistB> data2 = new ArrayList<>();
    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.jdtj_layout;
    }

    @Override
    public void initContentView() {
        setTitle("编辑推荐清单");
              // The bean arrives under the extra key "rec_id", not under a key named after the
              // bean.
              dataBean = (WenjuanInfo.DataBean) getIntent().getSerializableExtra("rec_id");
        ll_qingdan = (ListView) findViewById(R.id.ll_qingdan);
        allcheck = (CheckBox) findViewById(R.id.allcheck);
        count = (TextView) findViewById(R.id.count);

        good_id = (TextView) findViewById(R.id.good_id);
        adddingdan = (TextView) findViewById(R.id.adddingdan);
        good_miaoshu = (TextView) findViewById(R.id.good_miaoshu);
        good_num = (TextView) findViewById(R.id.good_num);
        findViewById(R.id.del).setOnClickListener(this);
        findViewById(R.id.sure).setOnClickListener(this);
        findViewById(R.id.ss).setOnClickListener(this);
        allcheck.setOnClickListener(this);
        adddingdan.setOnClickListener(this);
        adapter = new Myadapter();
        ll_qingdan.setAdapter(adapter);
        // Typing in the field and the scan result set in onActivityResult both land here, so both
        // start a lookup.
        good_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String keyword = s.toString();
                // A changed goods number drops the earlier lookup's price and description.
                goodBean = null;
                good_miaoshu.setText("");
                // Dropping any pending message restarts the 500 ms wait on every change. Typing
                // "A", "A1" and "A12" quickly sends one lookup, for "A12", half a second after the
                // last key.
                mHandler.removeCallbacksAndMessages(null);
                Message msg = Message.obtain();
                msg.what = 0;
                msg.obj = keyword;
                mHandler.sendMessageDelayed(msg, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Requests the recommended goods for rec_id. On success it binds a fresh Myadapter, which
     * takes its rows from dataBean.
     */
    private void initdata() {
        HttpHelper.getRecommendGoods(rec_id, new ArrayCallBack<RecommentGoodsLIST.DataBean>() {
            @Override
            public void onSuccess(ArrayList<RecommentGoodsLIST.DataBean> data) {

                adapter = new Myadapter();
                ll_qingdan.setAdapter(adapter);

            }
        });
    }

    /**
     * Select-all toggle state. It flips on each click of the select-all box, whatever the
     * individual rows are set to.
     */
    boolean isallcheck = false;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ss:
                Intent intent111 = new Intent(JiedaiTuijian.this, ScanQRCodeActivity.class);
                // Request code 124 is the one onActivityResult checks to accept the scanned goods
                // number.
                startActivityForResult(intent111, 124);

                break;
            case R.id.allcheck:
                // Select-all sets every row's flag to the same value. dooe then recounts the
                // checked rows, and notifyDataSetChanged redraws the boxes.
                if (isallcheck) {
                    for (int i = 0; i < dataBean.getGoods().size(); i++) {
                        dataBean.getGoods().get(i).ischecked = false;
                    }
                    isallcheck = false;
                } else {

                    for (int i = 0; i < dataBean.getGoods().size(); i++) {
                        dataBean.getGoods().get(i).ischecked = true;
                    }
                    isallcheck = true;
                }
                adapter.dooe();
                adapter.notifyDataSetChanged();
                break;
            case R.id.sure:
                // The edited bean goes back under "bean" with RESULT_OK, and the activity closes.
                Intent i = new Intent();
                i.putExtra("bean", dataBean);
                setResult(RESULT_OK, i);
                finish();
                break;
            case R.id.adddingdan:
                // Builds a row from the trimmed contents of the number, description and quantity
                // fields.
                WenjuanInfo.DataBean.GoodlistB goodlistB = new WenjuanInfo.DataBean.GoodlistB();
                goodlistB.setGdesc(good_miaoshu.getText().toString().trim());
                goodlistB.setGid(good_id.getText().toString().trim());
                goodlistB.setQty(good_num.getText().toString().trim());
                // goodBean is the lookup result for the goods number shown. Price is copied only
                // when that lookup has succeeded.
                if (goodBean != null) {
                    goodlistB.setGsale_price(goodBean.getGsale_price());
                }
                // All three fields must be non-empty. For example, gid "A12" with qty "" only
                // shows the toast. The same gid added twice gives two separate rows, because no
                // merge is done.
                if (TextUtils.isEmpty(goodlistB.getGdesc()) || TextUtils.isEmpty(goodlistB.getQty()) || TextUtils.isEmpty(goodlistB.getGid())) {
                    Toast.makeText(JiedaiTuijian.this, "商品所有信息都要填", Toast.LENGTH_SHORT).show();
                } else {
                    dataBean.getGoods().add(goodlistB);
                    adapter.notifyDataSetChanged();
                }
                break;
            // Delete needs at least one checked row. Otherwise it shows a toast and leaves the
            // list untouched.
            case R.id.del:
                data2.clear();
                boolean isNeedToast = true;

                for (int i1 = 0; i1 < dataBean.getGoods().size(); i1++) {
                    if (dataBean.getGoods().get(i1).ischecked) {
                        isNeedToast = false;
                        break;
                    }
                }
                if (isNeedToast == true) {
                    Toast.makeText(JiedaiTuijian.this, "没有勾选商品", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Keeps the unchecked rows in their order. With rows [a checked, b, c checked],
                // data2 becomes [b]. Clearing and refilling the same list object keeps the adapter
                // pointing at the data it reads.
                for (int i1 = 0; i1 < dataBean.getGoods().size(); i1++) {
                    if (!dataBean.getGoods().get(i1).ischecked) {
                        data2.add(dataBean.getGoods().get(i1));
                    }
                }
                dataBean.getGoods().clear();
                dataBean.getGoods().addAll(data2);
                adapter.dooe();
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
         // Only a successful result for request 124 is used. The "SID" extra becomes the goods
         // number, which also triggers the lookup through the text watcher.
         if (RESULT_OK==resultCode&&requestCode==124)
         {
             String result = data.getStringExtra("SID");
             good_id.setText(result);
         }
    }

    /**
     * List adapter whose positions index straight into dataBean.getGoods(). A null goods list
     * counts as zero rows.
     */
    class Myadapter extends BaseAdapter {


        @Override
        public int getCount() {
            return dataBean.getGoods() == null ? 0 : dataBean.getGoods().size();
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
            ViewHolder viewHolder;
            // Inflates and caches the row's views only when no recycled view is offered. Otherwise
            // it reuses the holder stored in the view's tag.
            if (convertView == null) {

                viewHolder = new ViewHolder();
                convertView = View.inflate(JiedaiTuijian.this, R.layout.item_tuijianqd, null);
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.ktcb);
                viewHolder.name = (TextView) convertView.findViewById(R.id.name);
                viewHolder.price= (TextView) convertView.findViewById(R.id.yj);
                viewHolder. employeeName=(TextView) convertView.findViewById(R.id.ename);
                viewHolder. time=(TextView)convertView.findViewById(R.id.sh);
                viewHolder. quantity=(TextView)convertView.findViewById(R.id.sl);
                viewHolder.decreaseButton=(TextView) convertView.findViewById(R.id.jian);
                viewHolder.increaseButton=(TextView) convertView.findViewById(R.id.jia);
                convertView.setTag(viewHolder);
            } else {

                viewHolder = (ViewHolder) convertView.getTag();
            }

            final ViewHolder finalViewHolder = viewHolder;
            viewHolder.name.setText(dataBean.getGoods().get(position).getGdesc());
            viewHolder.price.setText(dataBean.getGoods().get(position).getGsale_price());
            viewHolder.employeeName.setText(dataBean.getGoods().get(position).getReceptionist());
            viewHolder.time.setText(dataBean.getGoods().get(position).getOp_time());
            // BigDecimal drops leading zeros and keeps a decimal scale, so "03" shows as 3 and
            // "2.0" as 2.0.
            viewHolder.quantity.setText(new BigDecimal(dataBean.getGoods().get(position).getQty())+"");
            // The box is set from the row's flag on every bind, because a recycled view still
            // shows the previous row's state.
            if (dataBean.getGoods().get(position).ischecked) {
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setChecked(false);
            }

            // Listeners are re-attached on each bind so they capture this row's position. A click
            // toggles both the flag and the box, then refreshes the checked count without a full
            // redraw.
            viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataBean.getGoods().get(position).ischecked) {
                        finalViewHolder.checkBox.setChecked(false);
                        dataBean.getGoods().get(position).ischecked = false;
                    } else {
                        finalViewHolder.checkBox.setChecked(true);
                        dataBean.getGoods().get(position).ischecked = true;
                    }
                    dooe();
                }
            });
            viewHolder.decreaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The decrease is blocked only when the stored text is exactly "1" or "1.0".
                    // Otherwise 1 is subtracted, so "3" becomes "2" and "2.5" becomes "1.5". The
                    // view and the bean are updated together.
                    if ("1".equals(dataBean.getGoods().get(position).getQty()) || "1.0".equals(dataBean.getGoods().get(position).getQty())) {
                        // quantity does not go below 1
                    } else {

                        BigDecimal qty = new BigDecimal(dataBean.getGoods().get(position).getQty());
                        BigDecimal result = qty.subtract(new BigDecimal("1"));

                        finalViewHolder.quantity.setText(result + "");
                        dataBean.getGoods().get(position).setQty(result+"");
                    }
                }
            });
            viewHolder.increaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                     // BigDecimal addition keeps the larger scale, so "2" becomes "3" and "1.0"
                     // becomes "2.0".
                     BigDecimal qty = new BigDecimal(dataBean.getGoods().get(position).getQty());
                       BigDecimal result = qty.add(new BigDecimal("1"));

                        finalViewHolder.quantity.setText(result + "");
                        dataBean.getGoods().get(position).setQty(result+"");


                }
            });
            return convertView;
        }

        class ViewHolder {

            public CheckBox checkBox;
            public TextView name;
            public TextView price;
            public TextView employeeName;
            public TextView time;
            public TextView quantity;
            public TextView increaseButton;
            public TextView decreaseButton;
        }

        /**
         * Counts the checked rows into the count label. It is called after select-all, after
         * delete and on each row checkbox click.
         */
        private void dooe() {
            int count_tv = 0;
            for (int i = 0; i < dataBean.getGoods().size(); i++) {
                if (dataBean.getGoods().get(i).ischecked) {
                    count_tv++;
                }
            }
            count.setText(count_tv + "");
        }

    }
      /**
       * Result of the latest goods lookup. The text watcher resets it to null on every change, and
       * add copies its price only when it is set.
       */
      GoodINFO.DataBean goodBean;
    /**
     * Runs on the main looper, so the text watcher can queue and cancel the delayed lookup
     * message. The message has what 0 and carries the keyword in obj.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                String keyword = (String) msg.obj;
                // Only success is handled. Until it arrives, goodBean stays null and the
                // description stays as the watcher cleared it, so add refuses the row while the
                // description is empty.
                HttpHelper.goodsInfo(keyword, new ObjectCallBack<GoodINFO.DataBean>(JiedaiTuijian.this, false) {
                    @Override
                    public void onSuccess(String message, GoodINFO.DataBean data) {
                        goodBean = data;
                        good_miaoshu.setText(data.getGdesc());
                    }
                });
            }
        }

    };
}
