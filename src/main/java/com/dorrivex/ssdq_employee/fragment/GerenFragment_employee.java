/*
 * Shows the signed-in employee's profile and links to personal pages. initView binds the views,
 * wires the click targets and, from the role code, shows either the yg group or dd_tv. initData
 * fetches user info through HttpHelper, then fills avatar, phone, name and sex and keeps the
 * result in userInfo. A tap on geren hands userInfo to the profile activity. Any return from an
 * activity started for a result runs initData again, so the fields show fresh server data.
 */
package com.dorrivex.ssdq_employee.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseFragment;
import com.dorrivex.ssdq_employee.bean.UserInfor;
import com.dorrivex.ssdq_employee.clientmanage.fragment.Mykehu;
import com.dorrivex.ssdq_employee.employee_me.GeRenZhongXin;
import com.dorrivex.ssdq_employee.employee_me.Jiangli;
import com.dorrivex.ssdq_employee.employee_me.MyYEji;
import com.dorrivex.ssdq_employee.employee_me.Setting;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.http.ObjectCallBack;
import com.dorrivex.ssdq_employee.index_ser.MyFuwu;
import com.dorrivex.ssdq_employee.utils.SharedUtil;

public class GerenFragment_employee extends BaseFragment implements View.OnClickListener {

    TextView naem, phone, sex, dd_tv;
    ImageView img;
    LinearLayout yg;

    @Override
    public View initView() {
        View inflate = View.inflate(getContext(), R.layout.gerenfragment_employee, null);

        img = (ImageView) inflate.findViewById(R.id.img);
        naem = (TextView) inflate.findViewById(R.id.naem);
        phone = (TextView) inflate.findViewById(R.id.phone);
        sex = (TextView) inflate.findViewById(R.id.sex);
        yg = (LinearLayout) inflate.findViewById(R.id.yg);
        inflate.findViewById(R.id.geren).setOnClickListener(this);
        inflate.findViewById(R.id.sz_tv).setOnClickListener(this);
        inflate.findViewById(R.id.kehu).setOnClickListener(this);
        inflate.findViewById(R.id.jiangli).setOnClickListener(this);
        inflate.findViewById(R.id.yeji).setOnClickListener(this);
        dd_tv = (TextView) inflate.findViewById(R.id.dd_tv);
        dd_tv.setOnClickListener(this);

        // A switch on a String throws on null, so the role code must be set. The first five codes
        // show yg and hide dd_tv. WX, SHY and AZ do the reverse. The default matches the first
        // group, so only those three codes show dd_tv.
        switch (SharedUtil.getRemp_type()) {
            case "XSY":
            case "XSZG":
            case "XSDZ":
            case "VID":
            case "CG":
                yg.setVisibility(View.VISIBLE);
                dd_tv.setVisibility(View.GONE);
                break;
            case "WX":
            case "SHY":
            case "AZ":
                yg.setVisibility(View.GONE);
                dd_tv.setVisibility(View.VISIBLE);
                break;
            default:
                yg.setVisibility(View.VISIBLE);
                dd_tv.setVisibility(View.GONE);
                break;
        }


        return inflate;
    }


    @Override
    public void initData() {
        // userInfo is filled only when this call succeeds. Until then a tap on geren passes null as
        // the "be" extra.
        HttpHelper.userInfo(new ObjectCallBack<UserInfor.DataBean>() {
            @Override
            public void onSuccess(String message, UserInfor.DataBean data) {
                // Stored before the views are filled; later geren taps send this object.
                userInfo = data;


                // Keeps getHead in SharedUtil, while the avatar below loads from getHead_photo, a
                // different field.
                SharedUtil.saveimg(data.getHead());
                // The URL is HttpHelper.HOST followed by the photo path. With both the disk and
                // memory caches off, every load fetches the image again, so a photo changed on the
                // profile page shows once initData reruns. A failed load shows the default avatar.
                Glide.with(getActivity())
                        .load(HttpHelper.HOST + data.getHead_photo())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .error(R.drawable.ease_default_avatar)
                        .into(img);

                // A null number would print as the text "null" through the concatenation below, so
                // it is shown as empty instead.
                if (data.getEmobile() == null) {
                    phone.setText("");
                } else {
                    phone.setText(data.getEmobile() + "");
                }

                naem.setText(data.getEname());
                // Calling equals on the literal gives no error on a null sex. Only "02" gives the
                // first label; any other value, null included, gives the second.
                if ("02".equals(data.getEsex())) {
                    sex.setText("女");
                } else {
                    sex.setText("男");
                }
            }
        });
    }

    UserInfor.DataBean userInfo;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.geren:
                Intent intent = new Intent(context, GeRenZhongXin.class);
                intent.putExtra("be", userInfo);
                // Request code 1000, but onActivityResult does not check the code.
                startActivityForResult(intent, 1000);
                break;
                case R.id.kehu:
                    Intent intent1 = new Intent(context, Mykehu.class);
                    startActivity(intent1);
                    break;
            case R.id.dd_tv:
                Intent kh1 = new Intent(context, MyFuwu.class);
                startActivity(kh1);
                break;

            case R.id.yeji:
                Intent intent3 = new Intent(context, MyYEji.class);
                startActivity(intent3);

                break;
            case R.id.jiangli:
                Intent intent5 = new Intent(context, Jiangli.class);
                startActivity(intent5);
                break;
            case R.id.sz_tv:
                Intent intent4 = new Intent(context, Setting.class);
                startActivity(intent4);
                break;

            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every return, cancelled ones and any request code included, so the header is
        // refetched each time.
        initData();
    }
}
