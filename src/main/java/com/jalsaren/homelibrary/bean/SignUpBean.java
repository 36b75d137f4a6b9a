package com.jalsaren.homelibrary.bean;

/**
 * Reply of user/sign_up (DynamicsFragment); only its arrival is used.
 */
public class SignUpBean {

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
