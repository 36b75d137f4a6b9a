/*
 * Carries the envelope and the list of shelves, each with an id, a display name and the number of
 * books it holds.
 */
package com.jalsaren.homelibrary.bean;

import java.util.List;

/**
 * Reply of user/get_book_library_style: the random-book shelves, each with its book count.
 */
public class LibraryStyleBean {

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

        private int id;
        /**
         * Number of books on this shelf.
         */
        private int book_number;
        private String custom_name;

        public int getId() {
            return id;
        }

        public int getBook_number() {
            return book_number;
        }

        public String getCustom_name() {
            return custom_name;
        }
    }
}
