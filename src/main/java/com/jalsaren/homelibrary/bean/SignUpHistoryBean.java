package com.jalsaren.homelibrary.bean;

import java.util.List;

/**
 * Reply of user/get_sign_up: the user's sign-ins, newest first.
 */
public class SignUpHistoryBean {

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
         * Starts with "yyyy-MM-dd".
         */
        private String created_at;
        /**
         * Score given for that sign-in.
         */
        private int score_num;

        /**
         * DynamicsFragment adds today's sign-in locally with only the date.
         */
        public ResponseBean(String created_at) {
            this.created_at = created_at;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getScore_num() {
            return score_num;
        }
    }
}
