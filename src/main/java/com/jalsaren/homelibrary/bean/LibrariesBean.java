/*
 * Holds the response for a catalogue list with public fields: an int code, a message, a boxed Long
 * timestamp and a list of Data items. Each Data item has an int catalogindex, a name, an image
 * string and a book count kept as a string.
 */
package com.jalsaren.homelibrary.bean;

import java.util.List;

/**
 * 我的书库的Bean对象
 */
public class LibrariesBean {
    public int code;
    public String message;
    /**
     * Boxed Long, null when absent; neither timestamp nor message has an accessor here.
     */
    public Long timestamp;
    public List<Data> response;

    public int getCode() {
        return code;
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

    public static class Data{

        private int catalogindex;
        private String catalogname;
        private String larImage;
        /**
         * Count held as a string; its accessors are named getBookCount and setBookCount, not after
         * the field.
         */
        private String book_count;

        public int getCatalogindex() {
            return catalogindex;
        }

        public void setCatalogindex(int catalogindex) {
            this.catalogindex = catalogindex;
        }

        public String getCatalogname() {
            return catalogname;
        }

        public void setCatalogname(String catalogname) {
            this.catalogname = catalogname;
        }

        public String getLarImage() {
            return larImage;
        }

        public void setLarImage(String larImage) {
            this.larImage = larImage;
        }

        public String getBookCount() {
            return book_count;
        }

        public void setBookCount(String book_count) {
            this.book_count = book_count;
        }

    }
}
