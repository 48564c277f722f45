/*
 * A vertical A-to-Z index strip. onDraw spreads the 26 letters over equal-height slots, and
 * onTouchEvent maps the touch y to a slot and reports that letter to the listener. The choose
 * field ties touch events together: it holds the slot last reported during a gesture and is reset
 * when the gesture ends.
 */
package com.dorrivex.ssdq_employee.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 右侧字母索引条：按住或滑过一个字母时回调它
 */
public class LetterListView extends View {

    String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * -1 means no letter has been reported in the current gesture, so the first in-range DOWN
     * always reports.
     */
    int choose = -1;
    Paint paint = new Paint();

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float singleHeight = getHeight() / (float) letters.length;
        for (int i = 0; i < letters.length; i++) {
            float x = getWidth() / 2f - paint.measureText(letters[i]) / 2f;
            // The baseline sits at the bottom of slot i, which keeps each letter inside its slot,
            // and x centers it horizontally.
            canvas.drawText(letters[i], x, singleHeight * (i + 1), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Slot index from y: on a 520 px strip each slot is 20 px, so y = 45 gives 45 / 520 * 26 =
        // 2.25, which casts to 2, the letter C. A y above the top or below the bottom falls
        // outside 0..25 and is ignored below.
        int c = (int) (event.getY() / getHeight() * letters.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // 只在换到另一个字母时回调
                if (c != choose && c >= 0 && c < letters.length) {
                    choose = c;
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(letters[c]);
                    }
                }
                break;
            default:
                // UP, CANCEL and any other action end the gesture, so the next touch on the same
                // letter reports it again.
                choose = -1;
                break;
        }
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
