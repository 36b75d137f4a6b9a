/* Small working replacement for the bigkoo Android-PickerView library (not served here): only the members this app calls. */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

/** Collects the picker options; {@link #build()} creates the {@link TimePickerView}. */
public class TimePickerBuilder {
    /** All options, read by TimePickerView. Sizes are in sp. */
    public static final class Options {
        public final Context context;
        public final OnTimeSelectListener listener;
        /** year, month, day, hour, minute, second columns. */
        public boolean[] type = {true, true, true, false, false, false};
        public String cancelText = "Cancel";
        public String submitText = "OK";
        public String titleText = "";
        public int contentTextSize = 18;
        public int titleSize = 18;
        public int subCalSize = 17;
        public boolean outSideCancelable = true;
        public boolean cyclic = false;
        public boolean dialog = false;
        public int bgColor = 0xFFFFFFFF;
        public int titleBgColor = 0xFFF5F5F5;
        public int titleColor = 0xFF000000;
        public int submitColor = 0xFF057DFF;
        public int cancelColor = 0xFF057DFF;
        public String[] labels = {"", "", "", "", "", ""};

        Options(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }
    }

    private final Options mOptions;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mOptions = new Options(context, listener);
    }

    /** Which of year, month, day, hour, minute, second get a wheel (6 flags). */
    public TimePickerBuilder setType(boolean[] type) {
        if (type != null && type.length == 6) mOptions.type = type.clone();
        return this;
    }

    public TimePickerBuilder setCancelText(String text) {
        mOptions.cancelText = text;
        return this;
    }

    public TimePickerBuilder setSubmitText(String text) {
        mOptions.submitText = text;
        return this;
    }

    public TimePickerBuilder setTitleText(String text) {
        mOptions.titleText = text;
        return this;
    }

    /** Wheel text size in sp. */
    public TimePickerBuilder setContentTextSize(int sp) {
        mOptions.contentTextSize = sp;
        return this;
    }

    /** Title text size in sp. */
    public TimePickerBuilder setTitleSize(int sp) {
        mOptions.titleSize = sp;
        return this;
    }

    /** Cancel/submit text size in sp. */
    public TimePickerBuilder setSubCalSize(int sp) {
        mOptions.subCalSize = sp;
        return this;
    }

    /** Whether touching outside the picker closes it. */
    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        mOptions.outSideCancelable = cancelable;
        return this;
    }

    /** Whether the wheels wrap around. */
    public TimePickerBuilder isCyclic(boolean cyclic) {
        mOptions.cyclic = cyclic;
        return this;
    }

    /** True: centred dialog; false: panel at the bottom of the screen. */
    public TimePickerBuilder isDialog(boolean isDialog) {
        mOptions.dialog = isDialog;
        return this;
    }

    public TimePickerBuilder setBgColor(int color) {
        mOptions.bgColor = color;
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int color) {
        mOptions.titleBgColor = color;
        return this;
    }

    public TimePickerBuilder setTitleColor(int color) {
        mOptions.titleColor = color;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        mOptions.submitColor = color;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        mOptions.cancelColor = color;
        return this;
    }

    /** Unit labels shown after the year, month, day, hour, minute and second wheels. */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        mOptions.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mOptions);
    }
}
