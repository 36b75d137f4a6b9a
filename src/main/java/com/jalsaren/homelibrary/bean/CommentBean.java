package com.jalsaren.homelibrary.bean;

import java.util.List;

/**
 * Reply of user/get_jiashi_article_comments: one page of an article's comments.
 */
public class CommentBean {

    private int code;
    private String message;
    private List<Data> response;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Data> getResponse() {
        return response;
    }

    /**
     * CalendarDetailFragment.loadCommentData reads the list as bean.data; there is no "data" key,
     * so this returns the response list.
     */
    public List<Data> getData() {
        return response;
    }

    public static class Data {

        private int id;
        private String user_id;
        private String nickname;
        private String avatar_img;
        /**
         * "0" male, "1" female.
         */
        private String sex;
        private String article_comment_body;
        private String updated_at;
        /**
         * "0" or "1"; flipped locally after a like request.
         */
        private String zan_status;
        /**
         * The replied-to user; null, "" or "0" when the comment is no reply.
         */
        private String re_user_id;
        private String re_comment_user_name;
        /**
         * The four fields below are read only by CalendarDetailFragment.CommentAdapter.
         */
        private String avatar;
        private String nick_name;
        private String attached_message;
        private String alternate_created_at;

        public int getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar_img() {
            return avatar_img;
        }

        public String getSex() {
            return sex;
        }

        public String getArticle_comment_body() {
            return article_comment_body;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getZan_status() {
            return zan_status;
        }

        public void setZan_status(String zan_status) {
            this.zan_status = zan_status;
        }

        public String getRe_user_id() {
            return re_user_id;
        }

        public String getRe_comment_user_name() {
            return re_comment_user_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getAttached_message() {
            return attached_message;
        }

        public String getAlternate_created_at() {
            return alternate_created_at;
        }
    }
}
