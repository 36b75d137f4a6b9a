package com.jalsaren.homelibrary.bean;

import java.util.List;

/**
 * Reply of user/get_books: the books of one catalog page.
 */
public class BooksBean {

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
        private String cntname;
        /**
         * The text "null" stands for no author.
         */
        private String authorname;
        private String shortdesc;
        private String icon_file;
        /**
         * 5 is an audio book.
         */
        private int cnttype;
        /**
         * Passed on as a String extra (getStringExtra("Favorite_id")).
         */
        private String favorite_id;
        /**
         * "1" shows "加入收藏", "0" shows "√已加入收藏"; LibaraicsAdapter flips it after a request.
         */
        private String status;

        public String getCntindex() {
            return cntindex;
        }

        public String getCntname() {
            return cntname;
        }

        public String getAuthorname() {
            return authorname;
        }

        public String getShortdesc() {
            return shortdesc;
        }

        public String getIcon_file() {
            return icon_file;
        }

        public int getCnttype() {
            return cnttype;
        }

        public String getFavorite_id() {
            return favorite_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
