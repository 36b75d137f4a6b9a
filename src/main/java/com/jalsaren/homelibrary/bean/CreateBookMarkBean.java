package com.jalsaren.homelibrary.bean;

/**
 * Reply of user/create_book_mark (ReadingBooksActivity); only its arrival is used.
 */
public class CreateBookMarkBean {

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
