/*
 * Read-only holder of the favorites reply, with getters and no setters: code and message describe
 * the reply, and response lists the saved articles.
 */
package com.jalsaren.homelibrary.bean;

import java.util.List;

/**
 * Reply of user/get_favorites as AllGoodArticleActivity requests it: saved web articles.
 */
public class AllGoodArticleListBean {

    /**
     * code and message are stored as received; nothing here checks them.
     */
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

    /**
     * One saved article: its title, cover image and link as the server sent them, with the
     * creation time kept as raw text.
     */
    public static class Data {

        /**
         * Sent as id to user/delete_favorite.
         */
        private int id;
        private String favorite_title;
        private String favorite_img;
        private String favorite_link;
        private String created_at;

        public int getId() {
            return id;
        }

        public String getFavorite_title() {
            return favorite_title;
        }

        public String getFavorite_img() {
            return favorite_img;
        }

        public String getFavorite_link() {
            return favorite_link;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
