package com.jalsaren.homelibrary.bean;

/**
 * Reply of user/reject_family_request (OtherActivity); only its arrival is used.
 */
public class RemoveFamilyRequestBean {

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
