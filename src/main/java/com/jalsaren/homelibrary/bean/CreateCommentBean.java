package com.jalsaren.homelibrary.bean;

/**
 * Reply of user/create_jiashi_article_comment (ParticularsActivity); only its arrival is used.
 */
public class CreateCommentBean extends HttpResult {
}
