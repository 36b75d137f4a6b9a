/* Stand-in for the Huawei HMS Scan Kit (not served here): a scan result. No camera scanning exists here, so the
 * stand-in never produces one; it can only be read back from a Parcel. */
package com.huawei.hms.ml.scan;

import android.os.Parcel;
import android.os.Parcelable;

public class HmsScan implements Parcelable {
    /** Code type: QR code (value chosen by this stand-in). */
    public static final int QRCODE_SCAN_TYPE = 1;
    /** Content form: a URL (value chosen by this stand-in). */
    public static final int URL_FORM = 8;

    private final String originalValue;
    private final int scanType;
    private final int scanTypeForm;

    private HmsScan(Parcel in) {
        originalValue = in.readString();
        scanType = in.readInt();
        scanTypeForm = in.readInt();
    }

    /** The decoded text of the code. */
    public String getOriginalValue() {
        return originalValue;
    }

    /** The form of the content, e.g. URL_FORM. */
    public int getScanTypeForm() {
        return scanTypeForm;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalValue);
        dest.writeInt(scanType);
        dest.writeInt(scanTypeForm);
    }

    public static final Creator<HmsScan> CREATOR = new Creator<HmsScan>() {
        @Override
        public HmsScan createFromParcel(Parcel in) {
            return new HmsScan(in);
        }

        @Override
        public HmsScan[] newArray(int size) {
            return new HmsScan[size];
        }
    };

    @Override
    public String toString() {
        return "HmsScan{originalValue=" + originalValue + ", scanType=" + scanType
                + ", scanTypeForm=" + scanTypeForm + "}";
    }
}
