/*
 * Shows a bottom popup that lists the strings from a DanNumBean.DataBean's ids in the zuijin_vip
 * layout and reports which one was tapped. The constructor stores the data, then builds the popup
 * and its list. showShareWindow slides the popup in at the bottom of the parent view. Tapping a
 * row passes that row's view and its id string to the ShareCallback, and then the exit animation
 * starts. Cancel only runs the exit animation, and the PopupWindow is dismissed when that
 * animation ends.
 */
package com.dorrivex.ssdq_employee.weight;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.bean.DanNumBean;

public class NumSelectUtil implements View.OnClickListener {

    private View contentView;
    private PopupWindow popupWindow;
    private Context context;
    private View parentView;

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    ShareCallback shareCallback;

    public NumSelectUtil.ShareCallback getShareCallback() {
        return shareCallback;
    }

    /**
     * The adapter and the click listener read this on every call and keep no copy, so both follow
     * whatever the ids list holds at that moment.
     */
    DanNumBean.DataBean data;

    /**
     * 初始化界面
     *
     * @param context
     */
    public NumSelectUtil(Context context, View parentView, DanNumBean.DataBean data) {
        this.context = context;
        // data is assigned before initView because ListView.setAdapter there already asks the
        // adapter for its count, which reads data.
        this.data = data;
        this.parentView = parentView;
        initView();
    }

    public void showShareWindow() {

        // 在父布局底部显示
        Animation translate = AnimationUtils.loadAnimation(context, R.anim.anim_enter_from_bottom);
        contentView.startAnimation(translate);
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }


    private void initView() {
        View shareView = LayoutInflater.from(context).inflate(R.layout.zuijin_vip, null);

        popupWindow = new PopupWindow(shareView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView = shareView.findViewById(R.id.ll_content);
        ListView lv = (ListView) shareView.findViewById(R.id.lv);
        lv.setAdapter(new IdAdapter());
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unlike the other popups, this callback gets the tapped row's view, not
                // parentView. The position indexes ids directly, so tapping the third row passes
                // ids.get(2). The callback runs before the exit animation starts, and
                // shareCallback must already be set.
                shareCallback.shareCallback(view, data.getIds().get(position));
                dismissWindow();
            }
        });
        Button cancleButton = (Button) shareView.findViewById(R.id.bt_cancle);
        cancleButton.setOnClickListener(this);
        // 使其聚集
        popupWindow.setFocusable(true);
        // 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置外部点击不可消失
        popupWindow.setOutsideTouchable(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_cancle:
                dismissWindow();
                break;
        }
    }

    /**
     * 执行退出动画，完毕后隐藏弹窗
     */
    private void dismissWindow() {
        Animation translate = AnimationUtils.loadAnimation(context, R.anim.anim_exit_from_bottom);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Posting defers the dismiss to a later message on this thread, after the
                // animation callback has returned.
                new Handler().post(new Runnable() {
                    public void run() {
                        popupWindow.dismiss();
                    }
                });
            }
        });
        contentView.startAnimation(translate);
    }


    public interface ShareCallback {
        void shareCallback(View parent, String num);
    }

    /**
     * Adapter over data.getIds(). Rows are recycled through a ViewHolder kept in each row view's
     * tag.
     */
    class IdAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return data.getIds().size();
        }

        @Override
        public Object getItem(int position) {
            // getItem returns null and getItemId returns 0. The item click listener above reads
            // ids by position alone, so it uses neither.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when the ListView has none to recycle. A recycled row
            // brings its holder back from the tag, which skips findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_tv, null);
                holder.textView = (TextView) convertView.findViewById(R.id.vv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.textView.setText(data.getIds().get(position));
            return convertView;
        }

        class ViewHolder {
            public TextView textView;
        }
    }
}
