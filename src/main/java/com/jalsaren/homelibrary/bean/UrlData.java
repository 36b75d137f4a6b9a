/*
 * Supplies IThumbViewInfo with a url string, a Rect of bounds and a video url string, and is
 * Parcelable so it can travel in an Android Parcel. writeToParcel and the Parcel constructor
 * handle url, bounds, user and videoUrl in that same order, so a new field must be added at
 * matching positions in both.
 */
package com.jalsaren.homelibrary.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

public class UrlData implements IThumbViewInfo, Parcelable {

    private String url;
    /**
     * Null until setBounds is called; getBounds returns the stored Rect itself.
     */
    private Rect mBounds;
    private String user;
    private String videoUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    public UrlData(String url) {
        this.url = url;
    }
    @Override
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setBounds(Rect bounds) {
        mBounds = bounds;
    }
    protected UrlData(Parcel in) {
        url = in.readString();
        mBounds = in.readParcelable(Rect.class.getClassLoader());
        user = in.readString();
        videoUrl = in.readString();
    }
    public static final Creator<UrlData> CREATOR = new Creator<UrlData>() {
        @Override
        public UrlData createFromParcel(Parcel in) {
            return new UrlData(in);
        }
        @Override
        public UrlData[] newArray(int size) {
            return new UrlData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        // Rect is itself Parcelable; a null mBounds writes a null marker that readParcelable turns
        // back into null.
        dest.writeParcelable(mBounds, flags);
        dest.writeString(user);
        dest.writeString(videoUrl);
    }
}
