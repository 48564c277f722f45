/*
 * Draws the value axis of a bar chart as a vertical line down the right edge and five labels that
 * count down from a rounded maximum. The labels are spaced a sixth of the drawable height apart.
 * It uses the same maximum rounding and sixth-based scale as BarChartRightView. Nothing is drawn
 * until setData gives a non-null list.
 */
package com.dorrivex.ssdq_employee.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dorrivex.ssdq_employee.utils.UIUtils;

import java.util.List;

public class BarChartLeftView extends View {
    private Context mContext;
    private int mWidth;
    private int mHeight;
    private int mBottomSpace;
    private Paint mAxisLinePaint;
    private Paint mTextPaint;
    private List<ChartData> mChartDatas;

    public BarChartLeftView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public BarChartLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        mAxisLinePaint = new Paint();
        mAxisLinePaint.setStrokeWidth(UIUtils.dp2Px(mContext,1));//设置线宽
        mAxisLinePaint.setColor(Color.parseColor("#666666"));

        mTextPaint = new Paint();
        mTextPaint.setStrokeWidth(UIUtils.dp2Px(mContext,1));//设置线宽
        mTextPaint.setTextSize(UIUtils.sp2px(10));
        mTextPaint.setColor(Color.parseColor("#666666"));

        mBottomSpace = UIUtils.dp2Px(16);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        // mBottomSpace is held back from the height for the strip below the axis, and the scale
        // uses only the height that is left.
        mHeight = h - mBottomSpace;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mChartDatas!=null){
            canvas.drawLine(mWidth,0,mWidth,mHeight,mAxisLinePaint);
            int maxValue  = getMaxValue();
            // Worked example: with mHeight 600 and a maximum of 20, labels 20, 16, 12, 8 and 4 are
            // drawn at y 100, 200, 300, 400 and 500. No label is drawn for zero at the bottom.
            int tempHeight = mHeight/6; //绘制坐标
            int tempValue = maxValue;  //对应值
            for(int j = 0;j < 5;j++){
                canvas.drawText(""+tempValue,0,tempHeight,mTextPaint);
                tempHeight += mHeight/6;
                tempValue -= maxValue/5;
            }
        }
    }

    /**
     * 设置数据
     * @param chartDatas
     */
    public void setData(List<ChartData> chartDatas){
        // Only stores the list. Nothing here asks for a redraw.
        mChartDatas  = chartDatas;
    }

    /**
     *  找到最大值，并且 是5的倍数
     * @return
     */
    public int getMaxValue(){
        // Values are truncated to int before the round-up, so a largest value of 12.7 becomes 12
        // and then 15. An empty, all-zero or all-negative list gives 5, so the scale never divides
        // by zero.
        int maxValue = 0;
        for(int i = 0;i < mChartDatas.size();i++){
            ChartData chartData = mChartDatas.get(i);
            if(maxValue<chartData.getValue()){
                maxValue = (int)chartData.getValue();
            }
        }
        while(maxValue==0||maxValue%5!=0){
            maxValue++;
        }
        return maxValue;
    }
}
