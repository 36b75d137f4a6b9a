package com.jalsaren.homelibrary.bean;

/**
 * Reply of user/delete_jiashi_article_comment (ParticularsActivity, CalendarDetailFragment); only its arrival is used.
 */
public class DeleteCommentBean extends HttpResult {
}
