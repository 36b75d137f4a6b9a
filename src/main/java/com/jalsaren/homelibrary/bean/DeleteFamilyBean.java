package com.jalsaren.homelibrary.bean;

/**
 * Reply of user/delete_family (OtherActivity); only its arrival is used.
 */
public class DeleteFamilyBean {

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
