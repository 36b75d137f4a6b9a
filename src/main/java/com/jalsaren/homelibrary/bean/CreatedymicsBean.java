package com.jalsaren.homelibrary.bean;

/**
 * Reply of user/create_jiashi_article: the new article's id and a message.
 */
public class CreatedymicsBean {

    private int code;
    private String message;
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        private int id;
        /**
         * "" or a text carrying the growth value between two "成长值" markers.
         */
        private String msg;

        public int getId() {
            return id;
        }

        public String getMsg() {
            return msg;
        }
    }
}
