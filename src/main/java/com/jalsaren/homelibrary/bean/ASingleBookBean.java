/*
 * Holds one response envelope of a numeric code, a message, a timestamp and a list of ResponseBean
 * entries, each carrying a single book's identifying and descriptive text fields, with a plain
 * getter and setter per field.
 */
package com.jalsaren.homelibrary.bean;

import java.util.List;

public class ASingleBookBean {

    private int code;
    private String message;
    /**
     * An int, unlike the Long timestamp in CollectListBean, so it holds at most 2147483647.
     */
    private int timestamp;
    /**
     * Stays null until set, so getResponse can return null for an envelope that never received a
     * list.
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
     * Every field here is a String, including cntindex, which BookRackBean and CatalogueBean hold
     * as int; matching entries across these beans needs a conversion.
     */
    public static class ResponseBean {

        private String cntindex;
        private String authorname;
        private String cntname;
        /**
         * The two flag fields are kept as text, not boolean, so they are compared as strings.
         */
        private String finishflag;
        private String fmfreeflag;
        private String shortdesc;
        private String icon_file;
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

        public String getChoosestatus() {
            return choosestatus;
        }

        public void setChoosestatus(String choosestatus) {
            this.choosestatus = choosestatus;
        }
    }
}
