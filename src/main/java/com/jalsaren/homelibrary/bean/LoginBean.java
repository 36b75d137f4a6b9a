package com.jalsaren.homelibrary.bean;

/**
 * Reply of user/login. Code 6 means the SMS code expired, 8 that it is wrong.
 */
public class LoginBean {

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

        private String token;
        private String id;
        /**
         * A relative path or a full http URL.
         */
        private String avatar_img;

        public String getToken() {
            return token;
        }

        public String getId() {
            return id;
        }

        public String getAvatar_img() {
            return avatar_img;
        }
    }
}
