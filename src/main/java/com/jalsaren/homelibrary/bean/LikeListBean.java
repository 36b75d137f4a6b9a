/*
 * Carries the envelope and one Data per liked comment, together with the article it belongs to and
 * the like's state. Only status has a setter, so a row's state can change in place after a toggle
 * request while every other field stays as received.
 */
package com.jalsaren.homelibrary.bean;

import java.util.List;

/**
 * Reply of user/get_my_zan_article_comments and user/get_others_zan_article_comments: the
 * articles a user liked.
 */
public class LikeListBean {

    private int code;
    private String message;
    private List<Data> response;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Data> getResponse() {
        return response;
    }

    public static class Data {

        /**
         * Sent back as article_comment_id when the like is toggled.
         */
        private int id;
        /**
         * The article that holds the liked comment; id names the comment itself.
         */
        private int article_id;
        private String article_title;
        private String article_img;
        /**
         * Text of the liked comment.
         */
        private String article_comment_body;
        /**
         * "0" or "1"; MyLikeFragment flips it after a request.
         */
        private String status;
        /**
         * Both times are kept as text.
         */
        private String created_at;
        private String updated_at;

        public int getId() {
            return id;
        }

        public int getArticle_id() {
            return article_id;
        }

        public String getArticle_title() {
            return article_title;
        }

        public String getArticle_img() {
            return article_img;
        }

        public String getArticle_comment_body() {
            return article_comment_body;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Status stays text, so callers must set "0" or "1" exactly, not a number or a boolean.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }
    }
}
