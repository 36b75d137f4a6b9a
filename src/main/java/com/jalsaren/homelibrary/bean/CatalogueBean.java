/*
 * Holds a chapter list response: the usual code, message and timestamp envelope plus ResponseBean
 * entries, one per chapter, each with its title, names, a link-like text field, sizes and several
 * integer indexes. Only plain getters and setters are present.
 */
package com.jalsaren.homelibrary.bean;

import java.util.List;

public class CatalogueBean {

    private int code;
    private String message;
    private int timestamp;
    /**
     * Null until set, so callers must check getResponse before iterating.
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
     * Mixes int indexes (chapterallindex, cntindex, chapteridx, ptcontentid) with text fields; an
     * unset int reads as 0.
     */
    public static class ResponseBean {

        private int chapterallindex;
        private String chaptertitle;
        private String charpterTouchurl;
        /**
         * cntindex is an int here as in BookRackBean, so it can be matched against
         * BookRackBean.ResponseBean.getCntindex without conversion.
         */
        private int cntindex;
        private int chapteridx;
        /**
         * timenum and chapsize are held as text, so any arithmetic on them needs parsing first.
         */
        private String timenum;
        private String chapsize;
        /**
         * chaptertitle and chaptername are separate fields; nothing here derives one from the
         * other.
         */
        private String chaptername;
        private int ptcontentid;

        public int getChapterallindex() {
            return chapterallindex;
        }

        public void setChapterallindex(int chapterallindex) {
            this.chapterallindex = chapterallindex;
        }

        public String getChaptertitle() {
            return chaptertitle;
        }

        public void setChaptertitle(String chaptertitle) {
            this.chaptertitle = chaptertitle;
        }

        public String getCharpterTouchurl() {
            return charpterTouchurl;
        }

        public void setCharpterTouchurl(String charpterTouchurl) {
            this.charpterTouchurl = charpterTouchurl;
        }

        public int getCntindex() {
            return cntindex;
        }

        public void setCntindex(int cntindex) {
            this.cntindex = cntindex;
        }

        public int getChapteridx() {
            return chapteridx;
        }

        public void setChapteridx(int chapteridx) {
            this.chapteridx = chapteridx;
        }

        public String getTimenum() {
            return timenum;
        }

        public void setTimenum(String timenum) {
            this.timenum = timenum;
        }

        public String getChapsize() {
            return chapsize;
        }

        public void setChapsize(String chapsize) {
            this.chapsize = chapsize;
        }

        public String getChaptername() {
            return chaptername;
        }

        public void setChaptername(String chaptername) {
            this.chaptername = chaptername;
        }

        public int getPtcontentid() {
            return ptcontentid;
        }

        public void setPtcontentid(int ptcontentid) {
            this.ptcontentid = ptcontentid;
        }
    }



}
