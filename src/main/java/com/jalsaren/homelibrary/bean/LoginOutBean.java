package com.jalsaren.homelibrary.bean;

/**
 * Reply of user/logout (PersonalDataSettingsActivity); the body is not read.
 */
public class LoginOutBean {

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
