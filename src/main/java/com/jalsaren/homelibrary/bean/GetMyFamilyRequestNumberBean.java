package com.jalsaren.homelibrary.bean;

/**
 * Reply of user/get_my_family_request_number: the response is the bare number of pending
 * family requests.
 */
public class GetMyFamilyRequestNumberBean {

    private int code;
    private String message;
    private int response;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getResponse() {
        return response;
    }
}
