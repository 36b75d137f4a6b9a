/*
 * Holds one reply envelope (an int code, a message string, an int timestamp and a single nested
 * ResponseBean) as plain mutable fields reached only through getters and setters. ResponseBean
 * carries over thirty fields of one record plus a list of ReadStatusBean entries. Each
 * ReadStatusBean entry has an id, a phone number, a nickname and a status string. No method
 * validates or transforms anything: every setter stores its argument as given and every getter
 * returns the stored value or reference, so nulls and empty lists pass straight through. Both
 * nested classes are static, so either can be created without an enclosing instance.
 */
package com.jalsaren.homelibrary.bean;

import java.util.List;

public class ParticularsBean {

    private int code;
    private String message;
    /**
     * Starts null and stays null until setResponse is called; getResponse returns the same object
     * that was stored, so changes made through it are visible here.
     */
    private ResponseBean response;
    /**
     * Range is that of int, -2,147,483,648 to 2,147,483,647; there is no conversion anywhere, so
     * setTimestamp stores its argument exactly as given.
     */
    private int timestamp;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Plain holder for one record's fields; fields without an initializer start as null, 0 or
     * false, while cntindex, article_type, fav_link, fav_id and is_fav are given explicit starting
     * values below.
     */
    public static class ResponseBean {

        private String article_id;
        private int comment_count;
        private String user_id;
        private String favorite_title;
        private String article_title;
        private int topic_id;
        private String article_body;
        private String send_to_who;
        private String send_interval;
        private String updated_at;
        private String created_at;
        private String article_img;
        private int zan_count;
        private String zan_status;
        private String topic_name;
        /**
         * Defaults to false and is read through isShould_hide, which uses the boolean-getter form
         * of the is prefix plus the field name.
         */
        private boolean should_hide;
        private String nickname;
        private String sex;
        private String avatar_img;
        /**
         * Null until setRead_status runs; there is no empty-list default, so code iterating
         * getRead_status must handle null.
         */
        private List<ReadStatusBean> read_status;
        private String article_video;
        private String is_close_comment;
        private String article_voice;
        /**
         * Explicitly 0, the same as the int default, so a record that was never filled reports 0
         * from getCntindex.
         */
        private int cntindex = 0;
        /**
         * Starts as the empty string rather than null, so getArticle_type can be compared or
         * measured without a null check unless a setter later passes null.
         */
        private String article_type = "";
        private String remind_time;
        private String article_color;
        private String article_icon;
        /**
         * Empty string by default, like article_type and fav_id, whereas favorite_img just below
         * has no initializer and so starts as null.
         */
        private String fav_link = "";
        private String favorite_img ;


        private String fav_id = "";
        /**
         * The starting value false matches the language default; isIs_fav and setIs_fav below form
         * the accessor pair for it.
         */
        private boolean is_fav = false;

        public String getShare_info() {
            return share_info;
        }

        public void setShare_info(String share_info) {
            this.share_info = share_info;
        }

        /**
         * Declared after its accessors; Java resolves fields anywhere in the class body, so this
         * position has no effect on getShare_info and setShare_info. Starts as null.
         */
        private String share_info ;

        public boolean isIs_fav() {
            return is_fav;
        }

        public void setIs_fav(boolean is_fav) {
            this.is_fav = is_fav;
        }

        public String getFav_id() {
            return fav_id;
        }

        public void setFav_id(String fav_id) {
            this.fav_id = fav_id;
        }

        public String getArticle_video() {
            return article_video;
        }

        public void setArticle_video(String article_video) {
            this.article_video = article_video;
        }

        /**
         * Returns is_close_comment as a String; no method in this class assigns that field, so it
         * stays null unless something writes the field directly rather than through a setter.
         */
        public String getCloseComment(){
            return is_close_comment;
        }

        public String getArticle_voice() {
            return article_voice;
        }

        public void setArticle_voice(String article_voice) {
            this.article_voice = article_voice;
        }

        public int getCntindex() {
            return cntindex;
        }

        public void setCntindex(int cntindex) {
            this.cntindex = cntindex;
        }

        public String getArticle_type() {
            return article_type;
        }

        public void setArticle_type(String article_type) {
            this.article_type = article_type;
        }

        public String getRemind_time() {
            return remind_time;
        }

        public void setRemind_time(String remind_time) {
            this.remind_time = remind_time;
        }

        public String getArticle_color() {
            return article_color;
        }

        public void setArticle_color(String article_color) {
            this.article_color = article_color;
        }

        public String getArticle_icon() {
            return article_icon;
        }

        public void setArticle_icon(String article_icon) {
            this.article_icon = article_icon;
        }

        public String getFav_link() {
            return fav_link;
        }

        public void setFav_link(String fav_link) {
            this.fav_link = fav_link;
        }

        public String getFavorite_img() {
            return favorite_img;
        }

        public void setFavorite_img(String favorite_img) {
            this.favorite_img = favorite_img;
        }

        public String getArticle_id() {
            return article_id;
        }

        public void setArticle_id(String article_id) {
            this.article_id = article_id;
        }

        public int getComment_count() {
            return comment_count;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getFavorite_title() {
            return favorite_title;
        }

        public void setFavorite_title(String favorite_title) {
            this.favorite_title = favorite_title;
        }

        public String getArticle_title() {
            return article_title;
        }

        public void setArticle_title(String article_title) {
            this.article_title = article_title;
        }

        public int getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(int topic_id) {
            this.topic_id = topic_id;
        }

        public String getArticle_body() {
            return article_body;
        }

        public void setArticle_body(String article_body) {
            this.article_body = article_body;
        }

        public String getSend_to_who() {
            return send_to_who;
        }

        public void setSend_to_who(String send_to_who) {
            this.send_to_who = send_to_who;
        }

        public String getSend_interval() {
            return send_interval;
        }

        public void setSend_interval(String send_interval) {
            this.send_interval = send_interval;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getArticle_img() {
            return article_img;
        }

        public void setArticle_img(String article_img) {
            this.article_img = article_img;
        }

        public int getZan_count() {
            return zan_count;
        }

        public void setZan_count(int zan_count) {
            this.zan_count = zan_count;
        }

        public String getZan_status() {
            return zan_status;
        }

        public void setZan_status(String zan_status) {
            this.zan_status = zan_status;
        }

        public String getTopic_name() {
            return topic_name;
        }

        public void setTopic_name(String topic_name) {
            this.topic_name = topic_name;
        }

        public boolean isShould_hide() {
            return should_hide;
        }

        public void setShould_hide(boolean should_hide) {
            this.should_hide = should_hide;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAvatar_img() {
            return avatar_img;
        }

        public void setAvatar_img(String avatar_img) {
            this.avatar_img = avatar_img;
        }

        /**
         * Returns the stored list reference itself, not a copy, so adding or removing entries
         * through it changes this bean's list.
         */
        public List<ReadStatusBean> getRead_status() {
            return read_status;
        }

        /**
         * Stores the caller's list reference, so later changes the caller makes to that list show
         * up through getRead_status.
         */
        public void setRead_status(List<ReadStatusBean> read_status) {
            this.read_status = read_status;
        }

        /**
         * One entry of read_status: an int id defaulting to 0 and three strings that start as
         * null; it is static so it can be created on its own.
         */
        public static class ReadStatusBean {

            private int id ;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getInvited_to_phonenumber() {
                return invited_to_phonenumber;
            }

            public void setInvited_to_phonenumber(String invited_to_phonenumber) {
                this.invited_to_phonenumber = invited_to_phonenumber;
            }

            public String getInvited_to_nickname() {
                return invited_to_nickname;
            }

            public void setInvited_to_nickname(String invited_to_nickname) {
                this.invited_to_nickname = invited_to_nickname;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * These three fields are declared after their accessors, which Java allows, and all
             * start as null.
             */
            private String invited_to_phonenumber ;
            private String invited_to_nickname ;
            private String status ;
        }
    }
}
