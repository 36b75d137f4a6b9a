package com.jalsaren.homelibrary.bean;

/**
 * Reply of user/set_user_tuya (MyFamilyActivity); the response is only logged with toString().
 */
public class TuyaLoginBean {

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
