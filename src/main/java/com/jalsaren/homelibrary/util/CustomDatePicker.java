package com.jalsaren.homelibrary.util;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import java.util.Calendar;

/**
 * Picks a date (and, with setCanShowPreciseTime(true), a time) between two timestamps and hands the
 * chosen moment to the callback.
 */
public class CustomDatePicker {

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    private final Context mContext;
    private final Callback mCallback;
    private final long mBegin;
    private final long mEnd;
    private boolean mCancelable = true;
    private boolean mPreciseTime;

    public CustomDatePicker(Context context, Callback callback, long beginTimestamp, long endTimestamp) {
        mContext = context;
        mCallback = callback;
        mBegin = beginTimestamp;
        mEnd = endTimestamp;
    }

    /** Opens on the date of the text shown ("yyyy-MM-dd[ HH:mm]"), or on the end date if it can't be read. */
    public void show(String dateStr) {
        Calendar c = Calendar.getInstance();
        long shown = DateFormatUtils.str2Long(dateStr, mPreciseTime);
        c.setTimeInMillis(shown >= mBegin && shown <= mEnd ? shown : mEnd);
        DatePickerDialog dialog = new DatePickerDialog(mContext, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.setTimeInMillis(c.getTimeInMillis());
            picked.set(year, month, day);
            if (mPreciseTime) {
                new TimePickerDialog(mContext, (v, hour, minute) -> {
                    picked.set(Calendar.HOUR_OF_DAY, hour);
                    picked.set(Calendar.MINUTE, minute);
                    mCallback.onTimeSelected(picked.getTimeInMillis());
                }, picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE), true).show();
            } else {
                mCallback.onTimeSelected(picked.getTimeInMillis());
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(mBegin);
        dialog.getDatePicker().setMaxDate(mEnd);
        dialog.setCancelable(mCancelable);
        dialog.show();
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        mPreciseTime = canShowPreciseTime;
    }

    /** The platform pickers don't loop; kept for the caller's settings. */
    public void setScrollLoop(boolean canLoop) {
    }

    /** The platform dialogs animate by themselves; kept for the caller's settings. */
    public void setCanShowAnim(boolean canShowAnim) {
    }
}
