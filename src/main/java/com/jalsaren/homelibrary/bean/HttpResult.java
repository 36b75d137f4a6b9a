package com.jalsaren.homelibrary.bean;

/**
 * Generic reply for paths whose body the callers don't read in detail: getcode, choose_book,
 * create/delete_book_shelves, delete_book_mark, delete_favorite, delete_jiashi_article,
 * update_profile, user_redeem_card, zan_book_user, zan_jiashi_article_comment.
 */
public class HttpResult {

    private int code;
    private String message;
    /**
     * Any JSON value; callers only log it.
     */
    private Object response;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The envelope key is message; LibraricsVPFragment shows it through this name.
     */
    public String getMsg() {
        return message;
    }

    public Object getResponse() {
        return response;
    }
}
