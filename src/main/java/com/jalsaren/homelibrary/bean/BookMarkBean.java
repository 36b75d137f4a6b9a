/*
 * The outer reply has getters only; its nested ResponseBean can be flattened into a Parcel and
 * rebuilt, writing and reading its seven fields in one fixed order: id as an int, then six
 * strings.
 */
package com.jalsaren.homelibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of user/get_book_mark: one note (mark) on a book chapter.
 */
public class BookMarkBean {

    private int code;
    private String message;
    /**
     * A single note, not a list, unlike the reply held by BookMarkeBean.
     */
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResponseBean getResponse() {
        return response;
    }

    /**
     * Parcelable because the feed adapters cache it in MMKV under "markid" + id.
     */
    public static class ResponseBean implements Parcelable {

        private int id;
        private String user_id;
        private String cntindex;
        private String icon_file;
        private String chaptertitle;
        private String mark_body;
        private String created_at;

        /**
         * Empty constructor beside the Parcel one, so an instance can be made without a Parcel.
         */
        public ResponseBean() {
        }

        // Read order must match writeToParcel
        protected ResponseBean(Parcel in) {
            // id is the only int; reading it with readString, or in any other position, would
            // shift every later field.
            id = in.readInt();
            user_id = in.readString();
            cntindex = in.readString();
            icon_file = in.readString();
            chaptertitle = in.readString();
            mark_body = in.readString();
            created_at = in.readString();
        }

        /**
         * CREATOR is the static field Android looks up to rebuild instances from a Parcel;
         * newArray makes the typed arrays of the requested size.
         */
        public static final Creator<ResponseBean> CREATOR = new Creator<ResponseBean>() {
            @Override
            public ResponseBean createFromParcel(Parcel in) {
                return new ResponseBean(in);
            }

            @Override
            public ResponseBean[] newArray(int size) {
                return new ResponseBean[size];
            }
        };

        /**
         * 0 means no file descriptors are among the contents.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is id, user_id, cntindex, icon_file, chaptertitle, mark_body,
            // created_at; a new field must go at the same position here and in the Parcel
            // constructor.
            dest.writeInt(id);
            dest.writeString(user_id);
            dest.writeString(cntindex);
            dest.writeString(icon_file);
            dest.writeString(chaptertitle);
            dest.writeString(mark_body);
            dest.writeString(created_at);
        }

        public int getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getCntindex() {
            return cntindex;
        }

        public String getIcon_file() {
            return icon_file;
        }

        public String getChaptertitle() {
            return chaptertitle;
        }

        public String getMark_body() {
            return mark_body;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
