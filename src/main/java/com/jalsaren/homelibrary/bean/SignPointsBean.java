package com.jalsaren.homelibrary.bean;

/**
 * Reply of user/get_user_score_setting: the sign-in score rules.
 */
public class SignPointsBean {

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

        /**
         * Score for one sign-in; a divisor in DynamicsFragment and SignAdapter, so it must not
         * be 0.
         */
        private int signup_score;
        /**
         * Extra score per day of an unbroken run.
         */
        private int signup_increase_score;

        public int getSignup_score() {
            return signup_score;
        }

        public int getSignup_increase_score() {
            return signup_increase_score;
        }
    }
}
