package com.jalsaren.homelibrary.bean;

/**
 * Reply of user/create_footsteps; the body is not read.
 */
public class AddFootBean {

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
