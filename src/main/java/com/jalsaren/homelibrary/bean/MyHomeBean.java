/*
 * Holds a list-style response: an int code, a message, an int timestamp and a list of ResponseBean
 * entries. Each entry mirrors much of DicoverBean.ResponseBean (article, author, topic, counters,
 * media and favourite fields) and adds fav_id, but is not Parcelable. Its fav field reuses
 * DicoverBean.ResponseBean.FavBean, so a favourite taken from one bean can be set on the other. A
 * nested two-field FavBean is also declared and only its Parcel constructor uses the Parcel
 * import. The only ResponseBean constructor takes created_at, so code that creates an entry must
 * supply it.
 */
package com.jalsaren.homelibrary.bean;

import android.os.Parcel;

import java.util.List;

public class MyHomeBean {

    private int code;
    private String message;
    /**
     * Stored as an int, so a value above Integer.MAX_VALUE cannot be held here.
     */
    private int timestamp;
    private List<ResponseBean> response;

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

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public List<ResponseBean> getResponse() {
        return response;
    }

    public void setResponse(List<ResponseBean> response) {
        this.response = response;
    }

    /**
     * No no-arg constructor is declared, since the only constructor takes created_at.
     */
    public static class ResponseBean {

        private int id;
        private String user_id;
        private String article_title = "";
        private String article_body = "";
        private String article_img = "";
        private String send_to_who = "";
        private String send_interval = "";
        private String updated_at = "";
        private String created_at = "";
        private String nickname = "";
        private String sex = "";
        private String avatar_img = "";
        private int zan_count = 0;
        private String zan_status = "";
        private int comment_count = 0;
        /**
         * Typed as DicoverBean's Parcelable FavBean, not the nested FavBean below; starts as null.
         */
        private DicoverBean.ResponseBean.FavBean fav;

        public int getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(int topic_id) {
            this.topic_id = topic_id;
        }

        /**
         * Field declared after its accessors, which Java allows; topic_id and fav_id both start at
         * 0.
         */
        private int topic_id = 0;
        private int fav_id = 0;

        public String getTopic_name() {
            return topic_name;
        }

        public void setTopic_name(String topic_name) {
            this.topic_name = topic_name;
        }

        private String topic_name = "";
        private String color = "";

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        /**
         * Covers id through comment_count only; topic, color, fav, fav_id, itemType, showLine and
         * the media and favourite fields are left out of the text.
         */
        @Override
        public String toString() {
            return "ResponseBean{" +
                    "id=" + id +
                    ", user_id='" + user_id + '\'' +
                    ", article_title='" + article_title + '\'' +
                    ", article_body='" + article_body + '\'' +
                    ", article_img='" + article_img + '\'' +
                    ", send_to_who='" + send_to_who + '\'' +
                    ", send_interval='" + send_interval + '\'' +
                    ", updated_at='" + updated_at + '\'' +
                    ", created_at='" + created_at + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", sex='" + sex + '\'' +
                    ", avatar_img='" + avatar_img + '\'' +
                    ", zan_count=" + zan_count +
                    ", zan_status='" + zan_status + '\'' +
                    ", comment_count=" + comment_count +
                    '}';
        }


        /**
         * Same defaults as DicoverBean's entry: itemType 0 and showLine true.
         */
        private int itemType = 0;
        private boolean showLine = true;


        private String articles_count="";

        private String article_voice ="";

        private String article_video="";
        private String favorite_title="";
        private String favorite_img="";

        /**
         * Field initializers run first, then created_at is replaced by the argument; passing null
         * leaves it null.
         */
        public ResponseBean(String created_at){
            this.created_at = created_at;
        }

        public int getFav_id() {
            return fav_id;
        }

        public void setFav_id(int fav_id) {
            this.fav_id = fav_id;
        }

        public DicoverBean.ResponseBean.FavBean getFav() {
            return fav;
        }

        public void setFav(DicoverBean.ResponseBean.FavBean fav) {
            this.fav = fav;
        }

        /**
         * Holds only article_id and cntindex, both null by default; it is not Parcelable and has
         * no CREATOR.
         */
        public static class FavBean{
            String article_id;
            String cntindex;

            public String getArticle_id() {
                return article_id;
            }

            public void setArticle_id(String article_id) {
                this.article_id = article_id;
            }

            public String getCntindex() {
                return cntindex;
            }

            public void setCntindex(String cntindex) {
                this.cntindex = cntindex;
            }

            /**
             * Leaves both fields null.
             */
            public FavBean(){}

            /**
             * Reads two strings in order, article_id then cntindex.
             */
            public FavBean(Parcel in) {
                article_id = in.readString();
                cntindex = in.readString();
            }

        }

        public String getArticle_video() {
            return article_video;
        }

        public void setArticle_video(String article_video) {
            this.article_video = article_video;
        }

        public String getFavorite_title() {
            return favorite_title;
        }

        public void setFavorite_title(String favorite_title) {
            this.favorite_title = favorite_title;
        }

        public String getFavorite_img() {
            return favorite_img;
        }

        public void setFavorite_img(String favorite_img) {
            this.favorite_img = favorite_img;
        }

        public String getArticle_voice() {
            return article_voice;
        }

        public void setArticle_voice(String article_voice) {
            this.article_voice = article_voice;
        }

        /**
         * Lower-case c here, while DicoverBean's accessor is getArticles_Count.
         */
        public String getArticles_count() {
            return this.articles_count;
        }

        public void setArticles_count(String articles_count) {
            this.articles_count = articles_count;
        }

        /**
         * is-style getter, while DicoverBean uses getShowLine for the same flag.
         */
        public boolean isShowLine() {
            return showLine;
        }

        public void setShowLine(boolean showLine) {
            this.showLine = showLine;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getArticle_title() {
            return article_title;
        }

        public void setArticle_title(String article_title) {
            this.article_title = article_title;
        }

        public String getArticle_body() {
            return article_body;
        }

        public void setArticle_body(String article_body) {
            this.article_body = article_body;
        }

        public String getArticle_img() {
            return article_img;
        }

        public void setArticle_img(String article_img) {
            this.article_img = article_img;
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
         * Plain int counter with no bounds checks; 0 for a new entry.
         */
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

        public int getComment_count() {
            return comment_count;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }
    }
}
