package com.jalsaren.homelibrary.bean;

/**
 * Reply of user/zan_jiashi_article_comment where callers pass LikeBean; the body is not read.
 */
public class LikeBean {

    private int code;
    private String message;
    private Object response;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getResponse() {
        return response;
    }
}
