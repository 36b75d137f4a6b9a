/*
 * Holds a response envelope of code, message, timestamp and a list of ResponseBean entries, where
 * each entry pairs a book's descriptive text with numeric fields for price, type and read and
 * listen chapters. Each field has a plain getter and setter and no logic, so values are exactly
 * what was last set.
 */
package com.jalsaren.homelibrary.bean;

import java.util.List;

public class BookRackBean {

    private int code;
    private String message;
    private int timestamp;
    /**
     * Null until set; getResponse returns the stored list itself, not a copy.
     */
    private List<ResponseBean> response;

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

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public List<ResponseBean> getResponse() {
        return response;
    }

    public void setResponse(List<ResponseBean> response) {
        this.response = response;
    }

    /**
     * Unlike the ResponseBean in ASingleBookBean, cntindex here is an int, and the entry adds id,
     * created_at and the numeric fields below.
     */
    public static class ResponseBean {

        private int id;
        /**
         * Being an int, an unset cntindex reads as 0, which cannot be told apart from a real 0.
         */
        private int cntindex;
        /**
         * Kept as the text received; nothing here parses it into a date.
         */
        private String created_at;
        private String authorname;
        private String cntname;
        private String shortdesc;
        private String icon_file;
        /**
         * finishflag and fmfreeflag stay Strings even though the neighbouring numeric fields are
         * ints.
         */
        private String finishflag;
        private String fmfreeflag;
        /**
         * price and original_price are plain ints with no unit or scale attached in this class;
         * both default to 0 when unset.
         */
        private int price;
        private int cnttype;
        private int original_price;
        /**
         * read_chapter and listen_chapter are separate int fields, so reading and listening are
         * tracked independently.
         */
        private int read_chapter;
        private int listen_chapter;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCntindex() {
            return cntindex;
        }

        public void setCntindex(int cntindex) {
            this.cntindex = cntindex;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getAuthorname() {
            return authorname;
        }

        public void setAuthorname(String authorname) {
            this.authorname = authorname;
        }

        public String getCntname() {
            return cntname;
        }

        public void setCntname(String cntname) {
            this.cntname = cntname;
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

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getCnttype() {
            return cnttype;
        }

        public void setCnttype(int cnttype) {
            this.cnttype = cnttype;
        }

        public int getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(int original_price) {
            this.original_price = original_price;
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
