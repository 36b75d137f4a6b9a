package com.jalsaren.homelibrary.base;

/**
 * Reply of user/create_book_shelves as GetBookActivity requests it; the body is not read.
 */
public class CreateFavoritesBean {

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
