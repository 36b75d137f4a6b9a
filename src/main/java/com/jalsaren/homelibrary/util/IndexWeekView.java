/*
 * Draws the day cells of the calendar library's single-row week view. The shapes and sizes match
 * the month view: a gradient rounded square for the selected day, a pale square behind today, a
 * grey dot for scheme days, and the day number. Every shape is anchored at y 0, because the row is
 * the whole view. Click state is posted on the "week_click" channel but stored under the MMKV key
 * "calendar_click", the same key the month view writes. Text colours are set on the inherited
 * paints for each cell before its number is drawn.
 */
package com.jalsaren.homelibrary.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.haibin.calendarview.WeekView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import java.util.Calendar;

/**
 * 周视图
 */

public class IndexWeekView extends WeekView {
    private Paint mSchemeBasicPaint = new Paint();
    private Paint mPointPaint = new Paint();
    /**
     * mPadding (4 dp) sets the gradient's vertical inset and how far the dot sits above the
     * square's bottom edge.
     */
    private int mPadding, mH, mW;
    private float mPointRadius;
    /**
     * Default MMKV instance that updateClickStatus writes the click flag to.
     */
    private MMKV kv = MMKV.defaultMMKV();
    private int round;
    private Paint mTodayPaint=new Paint();
    private Calendar today;
    /**
     * mNewWidth is the 32 dp side of the square backgrounds; mXPadding shifts them 10 dp right of
     * the cell's x.
     */
    private int mNewWidth;
    private int mXPadding;

    public IndexWeekView(Context context) {
        super(context);

        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setColor(0xff333333);
        mSchemeBasicPaint.setFakeBoldText(true);
        mPadding = dipToPx(getContext(), 4);
        mH = dipToPx(getContext(), 2);
        mW = dipToPx(getContext(), 8);

        // Converted once here, so every draw call uses the same pixel sizes.
        mNewWidth = dipToPx(context, 32);
        mXPadding = dipToPx(context, 10);
        round = dipToPx(getContext(), 8);

        mPointRadius = dipToPx(context, 2);
        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setTextAlign(Paint.Align.CENTER);
        mPointPaint.setColor(0xffbdbdbf);

        mTodayPaint.setAntiAlias(true);
        mTodayPaint.setStyle(Paint.Style.FILL);
        mTodayPaint.setColor(0xfff4f8fb);
        // Refreshed to the current time on each unselected cell, then compared field by field with
        // the cell's date.
        today = Calendar.getInstance();

    }

    @Override
    protected void updateClickStatus(boolean IsClick) {
        // Subscribers listen on "week_click", but the persisted value shares the "calendar_click"
        // key with the month view, so the last view clicked decides the stored flag.
        LiveEventBus.get("week_click").post(IsClick);
        kv.encode("calendar_click",IsClick);
    }

    /**
     * 绘制选中的日子
     *
     * @param canvas   canvas
     * @param x        日历Card x起点坐标
     * @param calendar 日历日历calendar
     * @return true 则绘制onDrawScheme，因为这里背景色不是是互斥的，所以返回true
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, boolean hasScheme) {
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xff18c4d3);
        // The gradient spans from (x+10 dp, 4 dp) to (x+42 dp, mItemWidth-4 dp); CLAMP keeps the
        // end colours beyond those points.
        LinearGradient linearGradient = new LinearGradient(x+mXPadding, mPadding, x+mNewWidth+mXPadding,mItemWidth-mPadding, 0xff18c4d3, 0xff189cd3, Shader.TileMode.CLAMP);
        mSelectedPaint.setShader(linearGradient);
        // The square starts at the row's top, 0, and is mNewWidth tall: at density 2, 0 to 64 px.
        canvas.drawRoundRect(x+mXPadding, 0, x+mNewWidth+mXPadding,mNewWidth,round,round, mSelectedPaint);

        return true;
    }

    /**
     * 绘制标记的事物日志
     *
     * @param canvas   canvas
     * @param calendar 日历calendar
     * @param x        日历Card x起点坐标
     */
    @Override
    protected void onDrawScheme(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x) {
        // At density 2 the dot sits at 64-8, which is 56 px down, centred in the cell.
        canvas.drawCircle(x + mItemWidth / 2, mNewWidth - mPadding, mPointRadius, mPointPaint);
    }

    /**
     * 绘制文本
     *
     * @param canvas      canvas
     * @param calendar    日历calendar
     * @param x           日历Card x起点坐标
     * @param hasScheme   是否是标记的日期
     * @param isSelected  是否选中
     */
    @SuppressLint("ResourceAsColor")
    @Override
    protected void onDrawText(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // The baseline needs no y offset here, unlike the month view, since the week has one row.
        final int cx = x + mItemWidth / 2;
        final int top = -mItemHeight / 6;
        final float baseline = mTextBaseLine;
        // The inherited paints are shared across cells, so each branch sets a colour: white on the
        // selected gradient, #333333 otherwise.
        if (isSelected) {
            if (calendar.isCurrentDay()){
                mCurDayTextPaint.setColor(Color.WHITE);
            }else {
                mCurMonthTextPaint.setColor(Color.WHITE);
            }

        } else {
            if (calendar.isCurrentDay()){
                mCurDayTextPaint.setColor(Color.parseColor("#333333"));
            }else {
                mCurMonthTextPaint.setColor(Color.parseColor("#333333"));
            }

            // 今天的日期画背景
            today.setTimeInMillis(System.currentTimeMillis());
            // Calendar.MONTH counts from 0, so 1 is added before matching the cell's month.
            if (today.get(Calendar.YEAR)==calendar.getYear()&&today.get(Calendar.MONTH)+1==calendar.getMonth()
            &&today.get(Calendar.DATE)==calendar.getDay()){
                canvas.drawRoundRect(x+mXPadding, 0, x+mNewWidth+mXPadding,mNewWidth,round,round, mTodayPaint);
                // For unselected cells the dot is drawn here only on today's cell, after its
                // background so the square does not cover it.
                if(hasScheme) {
                    onDrawScheme(canvas, calendar, x);
                }
            }
        }
        if(hasScheme){
            // Paint priority is the current day first, then the current month, else the
            // other-month paint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseline, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseline, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
    @Override
    protected void onPreviewHook() {
    }


    /**
     * Rounds dp times density to the nearest pixel: 10 dp at density 1.5 gives 15.5, truncated to
     * 15.
     */
    private static int dipToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
