/*
 * Carries the envelope and a list of books for a cover grid, each with its index, cover file and
 * content type.
 */
package com.jalsaren.homelibrary.bean;

import java.util.List;

/**
 * Reply of user/get_random_book as MoreBookVPFragment requests it: a grid of book covers.
 */
public class MoreBookBean {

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

    public static class ResponseBean {

        private String cntindex;
        private String icon_file;
        /**
         * 5 is an audio book.
         */
        private int cnttype;

        public String getCntindex() {
            return cntindex;
        }

        public String getIcon_file() {
            return icon_file;
        }

        /**
         * Compare against 5 to tell audio books from the rest.
         */
        public int getCnttype() {
            return cnttype;
        }
    }
}
