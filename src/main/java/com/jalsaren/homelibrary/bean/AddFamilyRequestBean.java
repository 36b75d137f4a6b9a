package com.jalsaren.homelibrary.bean;

/**
 * Reply of user/add_family_request; only its arrival is used.
 */
public class AddFamilyRequestBean {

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
