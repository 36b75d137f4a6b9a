package com.jalsaren.homelibrary.bean;

/**
 * Reply of user/zan_jiashi_article_comment where callers pass LikeBean; the body is not read.
 */
public class LikeBean extends HttpResult {
}
