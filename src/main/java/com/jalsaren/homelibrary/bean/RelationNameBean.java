package com.jalsaren.homelibrary.bean;

/**
 * Reply of user/set_family_relation; code 0 means the name was changed.
 */
public class RelationNameBean {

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
