/*
 * Holds a list-style response with public fields: an int code, a message, a boxed Long timestamp
 * and a list of Data items. Each Data item carries an int id and string fields for index, creation
 * time, author, name, short description, icon file and two flags, all null until set.
 */
package com.jalsaren.homelibrary.bean;

import java.util.List;

public class FootBean {

    /**
     * Fields are public, so callers can read or assign them directly as well as through the
     * accessors.
     */
    public int code;
    public String message;
    /**
     * Boxed Long, so it stays null when absent; no getter or setter is shown for it, and message
     * has a getter but no setter.
     */
    public Long timestamp;
    public List<Data> response;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<Data> getResponse() {
        return response;
    }

    public void setResponse(List<Data> response) {
        this.response = response;
    }

    /**
     * No initializers: id starts at 0 and every string at null.
     */
    public static class Data{

        private int id;
        private String cntindex;
        private String created_at;
        private String authorname;
        private String cntname;
        private String shortdesc;
        private String icon_file;
        /**
         * Both flags stay as raw strings; nothing here parses or checks their values.
         */
        private String finishflag;
        private String fmfreeflag;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCntindex() {
            return cntindex;
        }

        public void setCntindex(String cntindex) {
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

    }
}
