/*
 * Carries the envelope and a list of web-article visits, each with a title, the opened link and
 * the visit time.
 */
package com.jalsaren.homelibrary.bean;

import java.util.List;

/**
 * Reply of user/get_footsteps as GoodaArticleFragment requests it: web articles the user opened.
 */
public class GoodArticleFootBean {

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

        private String step_title;
        /**
         * The opened web address, where FootArticleBean instead holds an in-app article id.
         */
        private String link;
        /**
         * Visit time kept as unparsed text.
         */
        private String created_at;

        public String getStep_title() {
            return step_title;
        }

        public String getLink() {
            return link;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
