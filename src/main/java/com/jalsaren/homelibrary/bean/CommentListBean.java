/*
 * Read-only holder of a list of comments: each entry pairs the comment text and its time with the
 * article's id, title and images.
 */
package com.jalsaren.homelibrary.bean;

import java.util.List;

/**
 * Reply of user/get_my_jiashi_article_comments and user/get_others_jiashi_article_comments: a
 * user's comments with the article each one is on.
 */
public class CommentListBean {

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
         * An int here, the key that ties each comment to its article.
         */
        private int article_id;
        private String article_title;
        /**
         * Comma-separated image paths.
         */
        private String article_img;
        private String article_comment_body;
        /**
         * "yyyy-MM-dd HH:mm:ss".
         */
        private String created_at;

        public int getArticle_id() {
            return article_id;
        }

        public String getArticle_title() {
            return article_title;
        }

        /**
         * Returns the unsplit text; for example, "a.jpg,b.jpg" gives two paths once split on
         * commas, while a single path has no comma.
         */
        public String getArticle_img() {
            return article_img;
        }

        public String getArticle_comment_body() {
            return article_comment_body;
        }

        /**
         * Unparsed text; a formatter needs that exact pattern, with HH as 24-hour time.
         */
        public String getCreated_at() {
            return created_at;
        }
    }
}
