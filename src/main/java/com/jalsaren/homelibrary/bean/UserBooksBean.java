/*
 * Carries the envelope and a list of books, each with its index, title, author and cover file.
 */
package com.jalsaren.homelibrary.bean;

import java.util.List;

/**
 * Reply of user/get_user_books: the books the user has.
 */
public class UserBooksBean {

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

        /**
         * Book index as a string, the same key that MoreBookBean and the read-status note carry as
         * cntindex.
         */
        private String cntindex;
        private String cntname;
        private String authorname;
        private String icon_file;

        public String getCntindex() {
            return cntindex;
        }

        public String getCntname() {
            return cntname;
        }

        public String getAuthorname() {
            return authorname;
        }

        public String getIcon_file() {
            return icon_file;
        }
    }
}
