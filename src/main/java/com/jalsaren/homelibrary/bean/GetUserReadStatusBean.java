/*
 * Carries the envelope and one ResponseBean for a single user: name, avatar, leaderboard place and
 * chapters read. Unlike GetBookRankBean, this reply holds one object rather than a list.
 */
package com.jalsaren.homelibrary.bean;

/**
 * Reply of user/get_user_read_status: a user's reading rank and chapter count.
 */
public class GetUserReadStatusBean {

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

        private String nickname;
        private String avatar_img;
        /**
         * Leaderboard place as the server states it, not taken from a list index.
         */
        private int rank;
        private int read_count;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar_img() {
            return avatar_img;
        }

        public int getRank() {
            return rank;
        }

        public int getRead_count() {
            return read_count;
        }
    }
}
