// Stand-in for lib_zxing's CaptureFragment (com.uuzuche, not served by any registry): there is no
// camera here, so the view is a text field where the code the camera would see is typed, and a
// "扫描" button that hands that text to the AnalyzeCallback (empty text counts as a failed scan).
// Tests find the two views by the tags TAG_INPUT and TAG_SCAN.
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureFragment extends Fragment {

    public static final String TAG_INPUT = "capture_input";
    public static final String TAG_SCAN = "capture_scan";

    private CodeUtils.AnalyzeCallback analyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(0xFFFFFFFF);
        final EditText input = new EditText(inflater.getContext());
        input.setTag(TAG_INPUT);
        input.setSingleLine(true);
        input.setHint("扫描内容");
        Button scan = new Button(inflater.getContext());
        scan.setTag(TAG_SCAN);
        scan.setText("扫描");
        scan.setOnClickListener(v -> {
            if (analyzeCallback == null) {
                return;
            }
            String text = input.getText().toString();
            if (text.isEmpty()) {
                analyzeCallback.onAnalyzeFailed();
            } else {
                analyzeCallback.onAnalyzeSuccess(null, text);
            }
        });
        root.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(scan, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }
}
