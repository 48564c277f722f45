/*
 * Shows a full-width popup at the bottom of the given parent view, listing up to ten entries from
 * the supplied list by their SacuName. The constructor builds and wires the popup once, so
 * showShareWindow can be called afterwards, repeatedly. Tapping a row hands the row view and its
 * bean to the registered ShareCallback, then dismisses. Both a row tap and the cancel button play
 * the exit animation before the window closes. The list is kept by reference and read by the
 * adapter on every count and row request.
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
import com.dorrivex.ssdq_employee.bean.ZuijinVIPbena;

import java.util.ArrayList;

public class VipSelectUtil implements View.OnClickListener {
    private View contentView;
    private Context context;

    /**
     * Created once in initView and reused for every show and dismiss.
     */
    private PopupWindow popupWindow;


    public ShareCallback getShareCallback() {
        return shareCallback;
    }

    public void setShareCallback(
            ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    /**
     * Called directly from the row click handler, so it must be set before any row can be tapped.
     */
    ShareCallback shareCallback;
    private View parentView;
    ArrayList<ZuijinVIPbena.DataBean> data;

    public VipSelectUtil(Context context, View parentView, ArrayList<ZuijinVIPbena.DataBean> data) {
        this.context = context;
        this.data=data;
        this.parentView = parentView;
        // Inflating here ensures the popup and contentView exist before showShareWindow or
        // dismissWindow use them.
        initView();
    }

    public void showShareWindow() {
        // The slide-in runs on the inner content view, while the PopupWindow itself is shown with
        // no window animation of its own.
        Animation translate = AnimationUtils.loadAnimation(context, R.anim.anim_enter_from_bottom);
        contentView.startAnimation(translate);
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }




    private void initView() {

        View shareView = LayoutInflater.from(context).inflate(
                R.layout.zuijin_vip, null);

        popupWindow = new PopupWindow(shareView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        contentView = shareView.findViewById(R.id.ll_content);
        ListView lv= (ListView) shareView.findViewById(R.id.lv);
        lv.setAdapter(new RecentVipAdapter());
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              // Row positions match list indices because getView binds row i to data.get(i), so
              // tapping the third row passes data.get(2).
              shareCallback.shareCallback(view,data.get(position));
                dismissWindow();
            }
        });

        Button cancleButton = (Button) shareView.findViewById(R.id.bt_cancle);
        cancleButton.setOnClickListener(this);

        // Focusable keeps key input in the popup, and with outside touch disabled, taps outside
        // the popup do not close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
    }

    @Override
    public void onClick(View view) {
        // Only the cancel button registers this listener, so that id is the only case handled.
        switch (view.getId()) {
            case R.id.bt_cancle:
                dismissWindow();
                break;
        }
    }

    private void dismissWindow() {
        Animation translate = AnimationUtils.loadAnimation(context, R.anim.anim_exit_from_bottom);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting the dismiss makes it run after the animation-end callback returns, not
                // inside it.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        popupWindow.dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentView.startAnimation(translate);
    }

    public interface ShareCallback {
        public void shareCallback(View view, ZuijinVIPbena.DataBean msg);
    }

    class RecentVipAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            // show at most 10 entries
            return data.size()<=10?data.size():10;


        }

        @Override
        public Object getItem(int position) {
            // The click handler reads beans from data by position, so this class never calls
            // getItem or getItemId.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder h;
            // A new row is inflated only when there is no recycled view, and its holder is stored
            // in the tag so reused rows skip findViewById.
            if(convertView==null){
                h=new ViewHolder();
                convertView=View.inflate(context, R.layout.item_tv,null);
                h.textView= (TextView) convertView.findViewById(R.id.vv);
                convertView.setTag(h);

            }else{
                h= (ViewHolder) convertView.getTag();
            }
            h.textView.setText(data.get(position).getSacuName());

            return convertView;
        }
        class ViewHolder {
            public TextView textView;
        }
    }
}
