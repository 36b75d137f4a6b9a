/*
 * Holds a reply envelope whose response is a list of ResponseBean records rather than a single
 * one, alongside an int code, a message and an int timestamp. Each ResponseBean is a flat set of
 * string and int fields with one getter and one setter per field. Nothing is validated, copied or
 * computed, so whatever a caller sets is returned unchanged.
 */
package com.jalsaren.homelibrary.bean;

import java.util.List;

public class SixBookBean {

    private int code;
    private String message;
    private int timestamp;
    /**
     * Null until setResponse is called; getResponse hands back the stored list itself, so changes
     * made through it affect this bean.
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
     * Static, so it can be created without a SixBookBean; every field starts as null or 0 since
     * none has an initializer.
     */
    public static class ResponseBean {

        /**
         * Typed String here, while the cntindex field of ParticularsBean.ResponseBean is an int,
         * so values moved between the two need an explicit conversion.
         */
        private String cntindex;
        private String authorname;
        private String cntname;
        private String finishflag;
        private int cnttype;
        private String fmfreeflag;
        private String shortdesc;
        private String icon_file;
        /**
         * price and original_price are plain ints with no unit or range check; any int, including
         * a negative one, is stored as given.
         */
        private int price;
        private int original_price;
        /**
         * read_chapter and listen_chapter stay 0 when never set.
         */
        private int read_chapter;
        private int listen_chapter;
        /**
         * Kept as a String, so any status text is stored as given; no set of allowed values is
         * enforced.
         */
        private String choosestatus;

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

        public int getCnttype() {
            return cnttype;
        }

        public void setCnttype(int cnttype) {
            this.cnttype = cnttype;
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

        public String getChoosestatus() {
            return choosestatus;
        }

        public void setChoosestatus(String choosestatus) {
            this.choosestatus = choosestatus;
        }
    }
}
