/*
 * Draws the bars of a bar chart: a dashed baseline, then one bar per entry from left to right,
 * each with its value above and its name beneath. onMeasure widens the view so every bar fits.
 * Heights are scaled against the rounded maximum from getMaxValue, so a bar at that maximum fills
 * five sixths of the space above the baseline. setData only stores the list, so the view has to be
 * measured and drawn again to show it.
 */
package com.dorrivex.ssdq_employee.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dorrivex.ssdq_employee.utils.MyTextUtils;
import com.dorrivex.ssdq_employee.utils.UIUtils;

import java.util.List;

public class BarChartRightView extends View {
    private Context mContext;
    private List<ChartData> mChartDatas;
    private int mWidth;
    private int mHeight;
    private int mBottomSpace;
    private int mBarWidth;
    private int mBarSpace;
    private Paint mAxisLinePaint;
    private Paint mMidLinePaint;
    private Paint mBarPaint;
    private Paint mTextPaint;
    private Paint mBottomTextPaint;
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The requested width is one bar plus one gap per entry. For example, 8 entries with 30dp
        // bars and 15dp gaps ask for 360dp, and the larger of that and the offered size is used.
        if(mChartDatas!=null) {
            int oriWidth = MeasureSpec.getSize(widthMeasureSpec);
            int measuWidth = mChartDatas.size()*(mBarWidth+mBarSpace);

            int setWidth = oriWidth>measuWidth?oriWidth:measuWidth;
            widthMeasureSpec = MeasureSpec.makeMeasureSpec( setWidth,  MeasureSpec.getMode(heightMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public BarChartRightView(Context context) {
        super(context);
        mContext = context;
        init();
    }


    public BarChartRightView(Context context, AttributeSet attrs){
        super(context, attrs);
        mContext = context;
        init();
    }

    public void init(){
        mAxisLinePaint = new Paint();
        mAxisLinePaint.setStrokeWidth(1);//设置线宽
        // On and off interval lengths for the dashed baseline.
        float[] effects = {1,3,3,3};
        mAxisLinePaint.setPathEffect(new DashPathEffect(effects, 1));
        mAxisLinePaint.setColor(Color.parseColor("#666666"));

        mMidLinePaint = new Paint();
        mMidLinePaint.setStrokeWidth(1);//设置线宽
        mMidLinePaint.setStyle(Paint.Style.STROKE);
        mMidLinePaint.setColor(Color.parseColor("#666666"));

        mBarPaint = new Paint();
        mBarPaint.setStrokeWidth(1);
        mBarPaint.setColor(Color.parseColor("#FFC001"));

        mTextPaint = new Paint();
        mTextPaint.setStrokeWidth(1);
        mTextPaint.setTextSize(UIUtils.sp2px(12));
        mTextPaint.setColor(Color.parseColor("#666666"));

        mBottomTextPaint = new Paint();
        mBottomTextPaint.setStrokeWidth(1);
        mBottomTextPaint.setTextSize(UIUtils.sp2px(12));
        mBottomTextPaint.setColor(Color.parseColor("#666666"));

        // Bar width and gap are converted from dp once here. onMeasure and onDraw both step by
        // their sum.
        mBarWidth = UIUtils.dp2Px(mContext,30);
        mBarSpace = UIUtils.dp2Px(mContext,15);

        // This is the room below the baseline for the name row. onSizeChanged subtracts it from
        // the height.
        mBottomSpace = UIUtils.dp2Px(15);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h - mBottomSpace;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mChartDatas!=null){
            // The baseline sits one pixel above mHeight, which is also where every bar ends.
            canvas.drawLine(0,mHeight-1,mWidth,mHeight-1,mAxisLinePaint);
            int tempX  = mBarSpace;
            for(int i =0;i < mChartDatas.size();i++){

                // getMaxValue is recomputed for each bar, but the list does not change during the
                // loop, so every bar gets the same maximum.
                int maxValue = getMaxValue();
                // Bar height is the value divided by the maximum, times five sixths of mHeight.
                // With mHeight 600 and a maximum of 20, a value of 20 gives the full 500, so that
                // bar spans y 100 to 600.
                ChartData chartData = mChartDatas.get(i);

                //柱状图高度比例
                int height =  (int)(chartData.getValue()/maxValue*((mHeight/6)*5));
                //柱状图绘制矩形
                RectF rectF = new RectF(tempX,mHeight - height,tempX + mBarWidth,mHeight);
                canvas.drawRect(rectF,mBarPaint);

                //柱状图数值
                canvas.drawText(MyTextUtils.formatTextZero(""+mChartDatas.get(i).getValue()),tempX+10,mHeight - height-10,mTextPaint);
                //底部名称显示
                canvas.drawText(MyTextUtils.formatTextZero(""+mChartDatas.get(i).getName()),tempX,mHeight + mBottomSpace,mBottomTextPaint);
                // Each bar starts one gap plus one bar width after the previous one, which matches
                // the width asked for in onMeasure.
                tempX += mBarSpace+mBarWidth;//位移x,留下间隔
            }
        }
    }


    /**
     * 设置数据
     * @param chartDatas
     */
    public void setData(List<ChartData> chartDatas){
        // Only stores the list. requestLayout and invalidate are not called here.
        mChartDatas  = chartDatas;
    }

    /**
     *  找到最大值，并且 是5的倍数
     * @return
     */
    public int getMaxValue(){
        // Uses the same rounding as BarChartLeftView. The value is truncated to int, then stepped
        // up to the next multiple of 5, with 0 raised to 5 so the divisor in onDraw is never zero.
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
