package com.jalsaren.homelibrary.bean;

import java.util.List;

/**
 * Reply of user/get_my_followee_articles as FamilytimeFragment requests it: articles of the
 * user's family.
 */
public class MyFamilyBean {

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
         * The article id, passed on as the int extra article_id.
         */
        private int id;
        private String nickname;
        private String article_body;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getArticle_body() {
            return article_body;
        }
    }
}
