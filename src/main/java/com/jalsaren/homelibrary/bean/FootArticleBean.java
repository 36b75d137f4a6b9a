package com.jalsaren.homelibrary.bean;

import java.util.List;

/**
 * Reply of user/get_footsteps as BrowseFragment requests it: articles the user viewed.
 */
public class FootArticleBean {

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

        private int article_id;
        /**
         * Comma-separated image paths, "" for none, or "The_default_image".
         */
        private String article_img;
        /**
         * Shown as the row title; the name follows the getter BrowseFootAdapter calls.
         */
        private String app_User_Footsteps;
        /**
         * "yyyy-MM-dd HH:mm:ss".
         */
        private String created_at;

        public int getArticle_id() {
            return article_id;
        }

        public String getArticle_img() {
            return article_img;
        }

        public String getApp_User_Footsteps() {
            return app_User_Footsteps;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
