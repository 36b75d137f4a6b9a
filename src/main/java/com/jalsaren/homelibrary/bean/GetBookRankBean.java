/*
 * Carries the code/message envelope and a list of ranked readers, each with id, nickname, avatar
 * and two counts. A row holds no rank of its own, so a reader's place comes from its position in
 * the list.
 */
package com.jalsaren.homelibrary.bean;

import java.util.List;

/**
 * Reply of user/get_read_rank: users ordered by chapters read.
 */
public class GetBookRankBean {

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

        private String user_id;
        private String nickname;
        private String avatar_img;
        /**
         * Chapters read, the value the list is ordered by.
         */
        private int read_count;
        /**
         * Like count for this user.
         */
        private int zan_count;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar_img() {
            return avatar_img;
        }

        public int getRead_count() {
            return read_count;
        }

        public int getZan_count() {
            return zan_count;
        }
    }
}
