/*
 * Shows the user's avatar, name and phone from intent extras, with a QR code built from them. The
 * code text joins a fixed prefix, the phone, the stored user id, the name and a trailing 1 with
 * commas. qRCode renders that text through CodeUtils at 400 by 400 pixels. generateQRCode and
 * bitMatrix2Bitmap form a second path that encodes with ZXing's QRCodeWriter directly and converts
 * the bit matrix to a bitmap.
 */
package com.dorrivex.ssdq_employee.employee_me;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.utils.GlideUtils;
import com.dorrivex.ssdq_employee.utils.SharedUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.Hashtable;

/**
 * 二维码自定义界面
 */
public class ErWeiMaActivity extends BaseActivity {
    private ImageView erweima_iv;
    private TextView my_fenxiaohao_tv;
    private ImageView img;
    private TextView my_fenxiaohao_phone;
    String pic;
    String name;
    String phone;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.activity_fen_xiao_er_wei_ma;
    }

    @Override
    public void initContentView() {
        setTitle("我的二维码");
        pic = getIntent().getStringExtra("pic");
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        img = (ImageView) findViewById(R.id.img);
        erweima_iv = (ImageView) findViewById(R.id.erweima_iv);
        my_fenxiaohao_tv = (TextView) findViewById(R.id.my_fenxiaohao_tv);
        my_fenxiaohao_phone = (TextView) findViewById(R.id.my_fenxiaohao_phone);
        my_fenxiaohao_tv.setText(name);
        my_fenxiaohao_phone.setText(phone);
        GlideUtils.setimg(this, pic, img);
        // For phone "13800000000", user id 42 and name "Tom", the text is
        // "ssdquser:13800000000,42,Tom,1"; a missing extra appears as "null" through string
        // concatenation.
        String content = "ssdquser:" + phone + "," + SharedUtil.getUserId() + "," + name + ",1";
        qRCode(content);

    }

    //=============================二维码开始================================================
    //生成二维码方法
    private void qRCode(String content) {
        Bitmap mBitmap = CodeUtils.createImage(content, 400, 400, null);
        erweima_iv.setImageBitmap(mBitmap);
    }

    private Bitmap generateQRCode(String content) {
        Bitmap qrCodeBitmap = null;
        try {
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            // The UTF-8 hint lets non-ASCII names be encoded; on a WriterException the trace is
            // printed and the method returns null.
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, 500, 500, hints);
            qrCodeBitmap = bitMatrix2Bitmap(bitMatrix);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return qrCodeBitmap;
    }

    private Bitmap bitMatrix2Bitmap(BitMatrix bitMatrix) {
        int w = bitMatrix.getWidth();
        int h = bitMatrix.getHeight();
        // Holds one int per module in row-major order, as setPixels expects with a stride of w.
        int[] rawData = new int[w * h];
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                int color = Color.WHITE;
                if (bitMatrix.get(i, j)) {
                    color = Color.BLACK;
                }
                // i is the column and j the row, so in a 500-wide matrix the module at column 3,
                // row 2 lands at index 3 + 2*500 = 1003.
                rawData[i + (j * w)] = color;
            }
        }
        // RGB_565 has no alpha, which is enough for pure black and white.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        bitmap.setPixels(rawData, 0, w, 0, 0, w, h);
        return bitmap;
    }
    //=============================二维码结束==============================================
}
