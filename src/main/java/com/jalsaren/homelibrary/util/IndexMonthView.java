/*
 * Draws the day cells of the calendar library's month grid. A selected day gets a rounded gradient
 * square. Today, when not selected, gets a pale rounded square. Days with a scheme get a small
 * grey dot, and every day gets its number. All sizes are converted from dp once in the constructor
 * and reused by each draw call. Click state is both posted on the "calendar_click" event bus
 * channel and stored under that key in the default MMKV store. onDrawText changes the colours of
 * the inherited text paints, so each cell sets them before it draws.
 */
package com.jalsaren.homelibrary.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.haibin.calendarview.MonthView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import java.util.Calendar;

public class IndexMonthView extends MonthView {
    private Paint mSchemeBasicPaint = new Paint();
    private Paint mPointPaint = new Paint();
    /**
     * mPadding (4 dp) is the vertical inset for the gradient end points and the offset of the dot
     * above the square's bottom edge.
     */
    private int mPadding, mW , mH;
    /**
     * Radius of the scheme dot, 2 dp converted to pixels.
     */
    private float mPointRadius;
    private MMKV kv = MMKV.defaultMMKV();
    /**
     * Corner radius (8 dp) shared by the selected and today squares.
     */
    private int round;
    private Paint mTodayPaint=new Paint();
    /**
     * Reused for each unselected cell and refreshed to the current time before comparing, so no
     * Calendar is allocated per cell.
     */
    private Calendar today;
    /**
     * mNewWidth is the 32 dp side of both square backgrounds; mXPadding is their 10 dp left inset
     * from the cell's x.
     */
    private int mNewWidth;
    private int mXPadding;

    public IndexMonthView(Context context) {
        super(context);
        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setColor(0xff333333);
        mSchemeBasicPaint.setFakeBoldText(true);
        mPadding = dipToPx(getContext(), 4);
        mH = dipToPx(getContext(), 2);
        mW = dipToPx(getContext(), 8);

        mPointRadius = dipToPx(context, 2);
        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setTextAlign(Paint.Align.CENTER);
        mPointPaint.setColor(0xffbdbdbf);

        mTodayPaint.setAntiAlias(true);
        mTodayPaint.setStyle(Paint.Style.FILL);
        mTodayPaint.setColor(0xfff4f8fb);
        today = Calendar.getInstance();
        round = dipToPx(getContext(), 8);
        mNewWidth = dipToPx(context, 32);
        mXPadding = dipToPx(context, 10);

    }

    @Override
    protected void updateClickStatus(boolean IsClick) {
        // The value reaches live subscribers through the bus and is also persisted in MMKV, so it
        // can be read back later.
        LiveEventBus.get("calendar_click").post(IsClick);
        kv.encode("calendar_click",IsClick);
    }

    /**
     * 绘制选中的日子
     *
     * @param canvas   canvas
     * @param calendar 日历日历calendar
     * @param x        日历Card x起点坐标
     * @param y        日历Card y起点坐标
     * @param hasScheme hasScheme 是否是标记的日期
     * @return true 则绘制onDrawScheme，因为这里背景色不是是互斥的，所以返回true
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y, boolean hasScheme) {
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xff18c4d3);
        // The gradient runs diagonally across the square; with CLAMP, pixels past either end point
        // keep that end's colour, and while it is set the shader replaces the solid colour.
        LinearGradient linearGradient = new LinearGradient(x+mXPadding, y+mPadding, x+mNewWidth+mXPadding, y+mItemWidth-mPadding, 0xff18c4d3, 0xff189cd3, Shader.TileMode.CLAMP);
        mSelectedPaint.setShader(linearGradient);
        // At density 2, mXPadding is 20 px and mNewWidth is 64 px, so the square spans x+20 to
        // x+84 and y to y+64.
        canvas.drawRoundRect(x+mXPadding, y, x+mNewWidth+mXPadding,y+mNewWidth,round,round, mSelectedPaint);
        return true;
    }

    /**
     * 绘制标记的事物日志
     *
     * @param canvas   canvas
     * @param calendar 日历calendar
     * @param x        日历Card x起点坐标
     * @param y        日历Card y起点坐标
     */
    @Override
    protected void onDrawScheme(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y) {
        // The dot is centred in the cell at 4 dp above the square's bottom: at density 2, y+64-8
        // gives y+56.
        canvas.drawCircle(x + mItemWidth / 2, y + mNewWidth - mPadding, mPointRadius, mPointPaint);

    }

    /**
     * 绘制文本
     *
     * @param canvas      canvas
     * @param calendar    日历calendar
     * @param x           日历Card x起点坐标
     * @param y           日历Card y起点坐标
     * @param hasScheme   是否是标记的日期
     * @param isSelected  是否选中
     */
    @SuppressLint("ResourceAsColor")
    @Override
    protected void onDrawText(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // cx centres the text; the baseline is the library's row baseline shifted down by the
        // row's y.
        final int cx = x + mItemWidth / 2;
        final int top = mItemHeight / 6;
        final float baseline = mTextBaseLine+y;
        // Both branches must set a colour because the paints are shared, or the white used for a
        // selected cell would carry into the next unselected one.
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
            // Calendar.MONTH is zero-based, so it is incremented before comparing with the
            // library's month: for June, 5+1 equals 6.
            if (today.get(Calendar.YEAR)==calendar.getYear()&&today.get(Calendar.MONTH)+1==calendar.getMonth()
                    &&today.get(Calendar.DATE)==calendar.getDay()){
                // The background is drawn before the number so the text stays on top.
                canvas.drawRoundRect(x+mXPadding, y, x+mNewWidth+mXPadding,y+mNewWidth,round,round, mTodayPaint);
            }

            if(hasScheme) {
                canvas.drawCircle(x + mItemWidth / 2, y + mNewWidth - mPadding, mPointRadius, mPointPaint);
            }
        }
        if(hasScheme){
            // The current-day paint wins first, then the current-month paint, else the other-month
            // paint for days from adjacent months.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseline, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseline, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }

    }

    /**
     * Scales by screen density and adds 0.5 before truncating, so the result rounds to nearest: 2
     * dp at density 2.75 gives 5.5+0.5, which is 6 px.
     */
    private static int dipToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
