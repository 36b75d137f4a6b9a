package com.jalsaren.homelibrary.bean;

/**
 * Reply of user/create_jiashi_article_comment (ParticularsActivity); only its arrival is used.
 */
public class CreateCommentBean {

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
