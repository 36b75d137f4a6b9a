/* Small working replacement for the bigkoo Android-PickerView library (not served here): only the members this app calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Receives the picked date when the picker's submit button is pressed. */
public interface OnTimeSelectListener {
    /** v is the submit button that was pressed. */
    void onTimeSelect(Date date, View v);
}
