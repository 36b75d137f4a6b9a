/*
 * Read-only holder of a list of notes; each entry carries the note text and its time, and where it
 * sits: the book's index and name, the chapter title and a chapter position held as an int.
 */
package com.jalsaren.homelibrary.bean;

import java.util.List;

/**
 * Reply of user/get_book_marks: a user's notes in one book.
 */
public class BookMarkeBean {

    private int code;
    private String message;
    private List<ResponseBean> response;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ResponseBean> getResponse() {
        return response;
    }

    /**
     * Unlike BookMarkBean.ResponseBean, this entry is not Parcelable, so it cannot be written into
     * a Parcel as a whole object.
     */
    public static class ResponseBean {

        private int id;
        private String cntindex;
        private String cntname;
        /**
         * Passed on as an int extra (getIntExtra in ReadingBooksActivity).
         */
        private int chapterallindex;
        private String chaptertitle;
        private String mark_body;
        private String created_at;

        public int getId() {
            return id;
        }

        public String getCntindex() {
            return cntindex;
        }

        public String getCntname() {
            return cntname;
        }

        public int getChapterallindex() {
            return chapterallindex;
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
