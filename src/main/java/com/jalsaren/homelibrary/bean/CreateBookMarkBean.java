package com.jalsaren.homelibrary.bean;

/**
 * Reply of user/create_book_mark (ReadingBooksActivity); only its arrival is used.
 */
public class CreateBookMarkBean extends HttpResult {
}
