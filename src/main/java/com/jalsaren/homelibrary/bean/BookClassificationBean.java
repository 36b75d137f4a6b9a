package com.jalsaren.homelibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reply of user/get_first_catalogs: the top-level book catalogs. LibraryFragment stores the whole
 * reply in MMKV under "book_classification_bean" and BookClassificationActivity reads it back, so
 * it is Parcelable.
 */
public class BookClassificationBean implements Parcelable {

    private int code;
    private String message;
    /**
     * Total number of books as text; the text "null" counts as missing.
     */
    private String bookCount;
    /**
     * An ArrayList: LibraryFragment assigns it to an ArrayList property and inserts into it.
     */
    private ArrayList<Data> response;

    public BookClassificationBean() {
    }

    // Read order must match writeToParcel
    protected BookClassificationBean(Parcel in) {
        code = in.readInt();
        message = in.readString();
        bookCount = in.readString();
        response = in.createTypedArrayList(Data.CREATOR);
    }

    public static final Creator<BookClassificationBean> CREATOR = new Creator<BookClassificationBean>() {
        @Override
        public BookClassificationBean createFromParcel(Parcel in) {
            return new BookClassificationBean(in);
        }

        @Override
        public BookClassificationBean[] newArray(int size) {
            return new BookClassificationBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeString(bookCount);
        dest.writeTypedList(response);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getBookCount() {
        return bookCount;
    }

    public ArrayList<Data> getResponse() {
        return response;
    }

    /**
     * One catalog. LibraryFragment builds a placeholder with id -1 and catalogname "推荐".
     */
    public static class Data implements Parcelable {

        private int id;
        private String catalogname;

        public Data() {
        }

        protected Data(Parcel in) {
            id = in.readInt();
            catalogname = in.readString();
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(catalogname);
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCatalogname() {
            return catalogname;
        }

        public void setCatalogname(String catalogname) {
            this.catalogname = catalogname;
        }
    }
}
