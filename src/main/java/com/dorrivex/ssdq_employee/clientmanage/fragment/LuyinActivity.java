/*
 * Records microphone audio for one reception order, then lists and plays the saved clips. The
 * order id comes from the "rec_id" intent extra. The clip list is read from SharedUtil under
 * "luyin_" plus that id as a Gson JSON array, and the whole list is rewritten after every new
 * clip. One button toggles between startRecord and stopRecord; a non-null recorder means a
 * recording is running. stopRecord passes the file path to voicePath, which appends an entry,
 * saves it and refreshes the list, and then recFinish resets the labels.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.LuYIN;
import com.dorrivex.ssdq_employee.utils.SharedUtil;
import com.dorrivex.ssdq_employee.weight.luyin.VoiceCallBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 接待录音：给接待单 "rec_id" 录音（麦克风，MediaRecorder），录好的音频列在下面，点一条播放。
 * 每个接待单的录音列表存在 SharedUtil.savelyyin(rec_id, ...) 里。录好一段就 setResult(RESULT_OK)（不带 Intent）。
 */
public class LuyinActivity extends BaseActivity implements VoiceCallBack {
    TextView luyin_rec;
    TextView luyin_state;
    TextView luyin_bt;
    ListView luyin_lv;
    String rec_id;
    /**
     * Backing data for both the adapter and the saved JSON. When saved data exists,
     * initContentView replaces it with the parsed list.
     */
    ArrayList<LuYIN> list = new ArrayList<>();
    LuyinAdapter adapter;
    MediaRecorder recorder;
    MediaPlayer player;
    /**
     * Path of the file being recorded. startRecord sets it and stopRecord reads it.
     */
    String filename;
    /**
     * Wall-clock start of the current recording, used by voicePath to compute the duration.
     */
    long startTime;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.luyin_layout;
    }

    @Override
    public void initContentView() {
        setTitle("录音");
        rec_id = getIntent().getStringExtra("rec_id");
        luyin_rec = (TextView) findViewById(R.id.luyin_rec);
        luyin_state = (TextView) findViewById(R.id.luyin_state);
        luyin_bt = (TextView) findViewById(R.id.luyin_bt);
        luyin_lv = (ListView) findViewById(R.id.luyin_lv);
        luyin_rec.setText("接待单号：" + rec_id);
        String saved = SharedUtil.getluyin("luyin_" + rec_id);
        if (!TextUtils.isEmpty(saved)) {
            // The TypeToken keeps the element type LuYIN, so Gson builds LuYIN objects instead of
            // generic maps.
            list = new Gson().fromJson(saved, new TypeToken<ArrayList<LuYIN>>() {
            }.getType());
        }
        adapter = new LuyinAdapter();
        luyin_lv.setAdapter(adapter);
        luyin_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recorder field also serves as the recording flag: it is non-null only
                // between a successful start and the next stop.
                if (recorder == null) {
                    startRecord();
                } else {
                    stopRecord();
                }
            }
        });
        luyin_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                play(list.get(position));
            }
        });
    }

    private void startRecord() {
        // Clips go in app-private storage under files/luyin, and mkdirs does nothing when the
        // folder already exists. Each name joins the order id and the current milliseconds, so
        // repeated recordings of one order do not overwrite each other.
        File dir = new File(getFilesDir(), "luyin");
        dir.mkdirs();
        filename = new File(dir, rec_id + "_" + System.currentTimeMillis() + ".amr").getPath();
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, output format, encoder, output file, then
            // prepare and start. AMR narrowband matches the .amr extension.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filename);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // Any failure releases and clears the recorder, so the next tap makes a fresh attempt
            // and onDestroy does not try to stop it.
            recorder.release();
            recorder = null;
            Toast.makeText(this, "录音失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The start time is taken only after start() succeeds, so a failed attempt leaves no
        // duration behind.
        startTime = System.currentTimeMillis();
        luyin_bt.setText("结束录音");
        luyin_state.setText("正在录音…");
    }

    private void stopRecord() {
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // 录得太短时 stop 会抛异常，照样保存
        }
        // Release and clearing happen even when stop threw, so the button returns to the start
        // state and the partial file is still listed.
        recorder.release();
        recorder = null;
        // Saving goes through this activity's own VoiceCallBack methods: first the list entry is
        // added, then the labels are reset.
        voicePath(filename);
        recFinish();
    }

    private void play(final LuYIN luYIN) {
        // The previous player is released first, so only one clip plays at a time and its
        // resources are freed.
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(luYIN.filename);
            // prepare() runs synchronously on the local file. A missing or unreadable file lands
            // in the catch and only shows a toast.
            player.prepare();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playFinish(luYIN.name);
                }
            });
            player.start();
            luyin_state.setText("正在播放 " + luYIN.name);
        } catch (Exception e) {
            Toast.makeText(this, "播放失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 一段录音存好了：s 为音频文件路径
     */
    @Override
    public void voicePath(String s) {
        LuYIN luYIN = new LuYIN();
        luYIN.filename = s;
        // Clips are numbered by list size: with two saved clips, the new one becomes 录音3.
        luYIN.name = "录音" + (list.size() + 1);
        luYIN.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        // Duration is whole seconds by integer division: a recording started 2,500 ms before this
        // call is stored as "2秒".
        luYIN.shichang = (System.currentTimeMillis() - startTime) / 1000 + "秒";
        list.add(luYIN);
        // The full list is serialised on every save, under the same key initContentView reads.
        SharedUtil.savelyyin("luyin_" + rec_id, new Gson().toJson(list));
        adapter.notifyDataSetChanged();
        // RESULT_OK is set after each saved clip, with no data Intent.
        setResult(RESULT_OK);
    }

    /**
     * 播放完一段：posstr 为录音名
     */
    @Override
    public void playFinish(String posstr) {
        luyin_state.setText(posstr + " 播放完毕");
    }

    /**
     * 录音结束
     */
    @Override
    public void recFinish() {
        luyin_bt.setText("开始录音");
        luyin_state.setText("录音已保存");
    }

    @Override
    protected void onDestroy() {
        // A recording still running at destruction is stopped and saved like a normal stop, which
        // also sets the result.
        if (recorder != null) {
            stopRecord();
        }
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    /**
     * Builds each row from list. A new row view is inflated on every call and convertView is never
     * reused.
     */
    class LuyinAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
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
            View view = View.inflate(LuyinActivity.this, R.layout.item_luyin, null);
            LuYIN luYIN = list.get(position);
            ((TextView) view.findViewById(R.id.luyin_name)).setText(luYIN.name);
            ((TextView) view.findViewById(R.id.luyin_shichang)).setText(luYIN.shichang);
            ((TextView) view.findViewById(R.id.luyin_time)).setText(luYIN.time);
            return view;
        }
    }
}
