/*
 * Carries a reply envelope with one nested ResponseBean and makes both classes Parcelable, so the
 * pair can be flattened into an Android Parcel and rebuilt from it. writeToParcel appends fields
 * in a fixed sequence, and the protected Parcel constructor, reached through
 * CREATOR.createFromParcel, reads them back in that same sequence. The outer object writes its
 * ResponseBean with writeParcelable, which hands off to the nested class's own writeToParcel and
 * CREATOR. A field added to either class must be written and read at the same position in both
 * methods, or every later value is read from the wrong bytes.
 */
package com.jalsaren.homelibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TheBookDetailsBean implements Parcelable {

    private int code;
    private String message;
    /**
     * Null unless set or read from a Parcel; writeParcelable and readParcelable both accept null
     * here.
     */
    private ResponseBean response;
    private int timestamp ;

    /**
     * The class's only constructor takes a Parcel, so outside the package and subclasses instances
     * come from CREATOR; the reads below follow writeToParcel exactly: int, string, parcelable,
     * int.
     */
    protected TheBookDetailsBean(Parcel in) {
        code = in.readInt();
        message = in.readString();
        // readParcelable needs a class loader that can find ResponseBean; a null written by
        // writeParcelable comes back as null.
        response = in.readParcelable(ResponseBean.class.getClassLoader());
        timestamp = in.readInt();
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        // Writes the ResponseBean's class name followed by its own writeToParcel output, or a null
        // marker when response is null, which is how readParcelable in the constructor can rebuild
        // it.
        dest.writeParcelable(response, flags);
        dest.writeInt(timestamp);
    }

    @Override
    public int describeContents() {
        // 0 means no special objects such as file descriptors are among the written contents.
        return 0;
    }

    /**
     * The Parcelable contract requires this public static final field named CREATOR; Android looks
     * it up to rebuild instances.
     */
    public static final Creator<TheBookDetailsBean> CREATOR = new Creator<TheBookDetailsBean>() {
        @Override
        public TheBookDetailsBean createFromParcel(Parcel in) {
            return new TheBookDetailsBean(in);
        }

        @Override
        public TheBookDetailsBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new TheBookDetailsBean[size];
        }
    };

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Mirrors the outer class's Parcelable scheme for its own fields; it too is built only from a
     * Parcel, and the same write-then-read order rule applies.
     */
    public static class ResponseBean implements Parcelable {

        private String cntindex;
        private String authorname;
        private String catalogname;
        private String bcomment;
        private String cntname;
        private String finishflag;
        private String fmfreeflag;
        private String shortdesc;
        private String icon_file;
        /**
         * price, original_price and the other ints go through writeInt and readInt, so their full
         * int range survives the round trip.
         */
        private int price;
        private int original_price;
        private int cnttype;
        private int book_read_count;
        private int chapter_count;
        private String status;
        private String favorite_id;
        /**
         * is_shelf, is_read and is_bought are the three booleans in this class, each sent as a
         * single byte in the Parcel.
         */
        private boolean is_shelf;
        private String cpcompanyname;
        private String shelf_id;
        private boolean is_read;
        private boolean is_bought;
        private int read_chapter;
        private int listen_chapter;

        /**
         * Reads nine strings, five ints, two strings, a byte, two strings, two bytes and two ints,
         * which is the exact order writeToParcel emits.
         */
        protected ResponseBean(Parcel in) {
            cntindex = in.readString();
            authorname = in.readString();
            catalogname = in.readString();
            bcomment = in.readString();
            cntname = in.readString();
            finishflag = in.readString();
            fmfreeflag = in.readString();
            shortdesc = in.readString();
            icon_file = in.readString();
            price = in.readInt();
            original_price = in.readInt();
            cnttype = in.readInt();
            book_read_count = in.readInt();
            chapter_count = in.readInt();
            status = in.readString();
            favorite_id = in.readString();
            // Any nonzero byte reads as true, so the 1 written for true becomes true again and 0
            // becomes false.
            is_shelf = in.readByte() != 0;
            cpcompanyname = in.readString();
            shelf_id = in.readString();
            is_read = in.readByte() != 0;
            is_bought = in.readByte() != 0;
            read_chapter = in.readInt();
            listen_chapter = in.readInt();
        }

        /**
         * Field order here is the wire format; swapping two writes without swapping the matching
         * reads in the Parcel constructor shifts every later field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cntindex);
            dest.writeString(authorname);
            dest.writeString(catalogname);
            dest.writeString(bcomment);
            dest.writeString(cntname);
            dest.writeString(finishflag);
            dest.writeString(fmfreeflag);
            dest.writeString(shortdesc);
            dest.writeString(icon_file);
            dest.writeInt(price);
            dest.writeInt(original_price);
            dest.writeInt(cnttype);
            dest.writeInt(book_read_count);
            dest.writeInt(chapter_count);
            dest.writeString(status);
            dest.writeString(favorite_id);
            // Encodes the boolean as a byte, 1 for true and 0 for false; for example, is_shelf
            // true writes 1, which the constructor's readByte() != 0 turns back into true.
            dest.writeByte((byte) (is_shelf ? 1 : 0));
            dest.writeString(cpcompanyname);
            dest.writeString(shelf_id);
            dest.writeByte((byte) (is_read ? 1 : 0));
            dest.writeByte((byte) (is_bought ? 1 : 0));
            dest.writeInt(read_chapter);
            dest.writeInt(listen_chapter);
        }

        @Override
        public int describeContents() {
            // 0, as in the outer class: nothing written here needs special handling.
            return 0;
        }

        /**
         * CREATOR for the nested type, the one readParcelable finds when rebuilding response in
         * the outer constructor.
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

        public boolean isIs_bought() {
            return is_bought;
        }

        public void setIs_bought(boolean is_bought) {
            this.is_bought = is_bought;
        }

        public String getCntindex() {
            return cntindex;
        }

        public void setCntindex(String cntindex) {
            this.cntindex = cntindex;
        }

        public String getAuthorname() {
            return authorname;
        }

        public void setAuthorname(String authorname) {
            this.authorname = authorname;
        }

        public String getCatalogname() {
            return catalogname;
        }

        public void setCatalogname(String catalogname) {
            this.catalogname = catalogname;
        }

        public String getBcomment() {
            return bcomment;
        }

        public void setBcomment(String bcomment) {
            this.bcomment = bcomment;
        }

        public String getCntname() {
            return cntname;
        }

        public void setCntname(String cntname) {
            this.cntname = cntname;
        }

        public String getFinishflag() {
            return finishflag;
        }

        public void setFinishflag(String finishflag) {
            this.finishflag = finishflag;
        }

        public String getFmfreeflag() {
            return fmfreeflag;
        }

        public void setFmfreeflag(String fmfreeflag) {
            this.fmfreeflag = fmfreeflag;
        }

        public String getShortdesc() {
            return shortdesc;
        }

        public void setShortdesc(String shortdesc) {
            this.shortdesc = shortdesc;
        }

        public String getIcon_file() {
            return icon_file;
        }

        public void setIcon_file(String icon_file) {
            this.icon_file = icon_file;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(int original_price) {
            this.original_price = original_price;
        }

        public int getCnttype() {
            return cnttype;
        }

        public void setCnttype(int cnttype) {
            this.cnttype = cnttype;
        }

        public int getBook_read_count() {
            return book_read_count;
        }

        public void setBook_read_count(int book_read_count) {
            this.book_read_count = book_read_count;
        }

        public int getChapter_count() {
            return chapter_count;
        }

        public void setChapter_count(int chapter_count) {
            this.chapter_count = chapter_count;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getFavorite_id() {
            return favorite_id;
        }

        public void setFavorite_id(String favorite_id) {
            this.favorite_id = favorite_id;
        }

        public boolean isIs_shelf() {
            return is_shelf;
        }

        public void setIs_shelf(boolean is_shelf) {
            this.is_shelf = is_shelf;
        }

        public String getCpcompanyname() {
            return cpcompanyname;
        }

        public void setCpcompanyname(String cpcompanyname) {
            this.cpcompanyname = cpcompanyname;
        }

        public String getShelf_id() {
            return shelf_id;
        }

        public void setShelf_id(String shelf_id) {
            this.shelf_id = shelf_id;
        }

        public boolean isIs_read() {
            return is_read;
        }

        public void setIs_read(boolean is_read) {
            this.is_read = is_read;
        }

        public int getRead_chapter() {
            return read_chapter;
        }

        public void setRead_chapter(int read_chapter) {
            this.read_chapter = read_chapter;
        }

        public int getListen_chapter() {
            return listen_chapter;
        }

        public void setListen_chapter(int listen_chapter) {
            this.listen_chapter = listen_chapter;
        }
    }
}
