/*
 * Holds a list-style response: an int code, a message, an int timestamp and a list of ResponseBean
 * entries. Each entry describes one article with its author, topic, counters, media links, a
 * FromArr source and an optional FavBean. ResponseBean and FavBean implement Parcelable:
 * writeToParcel writes a fixed sequence of fields, and the Parcel constructors, reached through
 * each CREATOR, read them back in exactly that sequence, with the entry's FavBean written and read
 * last. uuid, img_links, fromarr and tag_title are outside that sequence, so after a parcel round
 * trip they hold their declared defaults. Most entry strings start as "" and counters as 0;
 * user_id, img_links and fav start as null.
 */
package com.jalsaren.homelibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Plain holder with getters and setters; it is not Parcelable itself, only its entries are.
 */
public class DicoverBean {

    private int code;
    private String message;
    /**
     * Stored as an int, so any value above Integer.MAX_VALUE cannot be held here.
     */
    private int timestamp;
    /**
     * Null until set; getResponse hands back this same list reference, so changes made through it
     * change this object.
     */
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
     * One entry of the response list; Parcelable, so it can be written into and rebuilt from an
     * android.os.Parcel.
     */
    public static class ResponseBean implements Parcelable {

        /**
         * id has no initializer and starts at 0; user_id starts as null, unlike the string fields
         * below.
         */
        private int id;
        private String user_id;
        /**
         * The "" defaults mean a new entry returns empty strings rather than null, unless a setter
         * or the parsed data puts null in.
         */
        private String article_title="";
        private String article_body="";
        private String article_img="";
        private String send_to_who="";
        private String send_interval="";
        private String updated_at="";
        private int topic_id=0;
        private String created_at="";
        private String nickname="";
        private String sex="";
        private String avatar_img="";
        private String topic_name="";
        private String share_info="";
        private String color="";
        private int zan_count=0;
        private String zan_status="";
        private int comment_count=0;
        /**
         * Starts as null; writeParcelable accepts null and the read side then yields null again.
         */
        private FavBean fav;
        /**
         * itemType 0, showLine true and is_following true are what a new entry holds before any
         * setter runs.
         */
        private int itemType = 0;
        private boolean showLine = true;
        private boolean is_following=true;

        private String articles_count="";

        private String article_voice="";

        private String article_video="";
        private String favorite_title="";
        private String favorite_img="";
        // Read by the topic page's rows (not parcelled).
        private String uuid="";
        /**
         * No initializer and no setter shown, so it stays null unless filled by reflection-based
         * parsing.
         */
        private List<String> img_links;
        /**
         * Created eagerly, so getFromarr returns a non-null object unless the field is
         * overwritten; a parcelled copy gets a fresh empty FromArr.
         */
        private FromArr fromarr = new FromArr();
        private String tag_title="";

        public String getUuid() {
            return uuid;
        }

        public List<String> getImg_links() {
            return img_links;
        }

        public FromArr getFromarr() {
            return fromarr;
        }

        public String getTag_title() {
            return tag_title;
        }

        /**
         * Where an entry comes from: kuid set for the yard, else a source title shown with its icon.
         */
        public static class FromArr {
            /**
             * kuid has no default and starts as null, while icon_id and gk_title1 start as "".
             */
            String kuid;
            String icon_id = "";
            String gk_title1 = "";

            public String getKuid() {
                return kuid;
            }

            public String getIcon_id() {
                return icon_id;
            }

            public String getGk_title1() {
                return gk_title1;
            }
        }

        // Read order must match writeToParcel
        protected ResponseBean(Parcel in) {
            // Field initializers run before this body, so fields not read here (uuid, img_links,
            // fromarr, tag_title) keep their defaults.
            id = in.readInt();
            user_id = in.readString();
            article_title = in.readString();
            article_body = in.readString();
            article_img = in.readString();
            send_to_who = in.readString();
            send_interval = in.readString();
            updated_at = in.readString();
            topic_id = in.readInt();
            created_at = in.readString();
            nickname = in.readString();
            sex = in.readString();
            avatar_img = in.readString();
            topic_name = in.readString();
            share_info = in.readString();
            color = in.readString();
            zan_count = in.readInt();
            zan_status = in.readString();
            comment_count = in.readInt();
            itemType = in.readInt();
            // Booleans travel as one byte: writeToParcel writes 1 or 0 and any nonzero byte reads
            // back as true.
            showLine = in.readByte() != 0;
            is_following = in.readByte() != 0;
            articles_count = in.readString();
            article_voice = in.readString();
            article_video = in.readString();
            favorite_title = in.readString();
            favorite_img = in.readString();
            // Read last with FavBean's class loader, matching writeParcelable at the end of
            // writeToParcel.
            fav = in.readParcelable(FavBean.class.getClassLoader());
        }

        /**
         * Android locates this field by the name CREATOR when rebuilding an entry from a Parcel;
         * newArray only allocates an array of nulls.
         */
        public static final Creator<ResponseBean> CREATOR = new Creator<ResponseBean>() {
            @Override
            public ResponseBean createFromParcel(Parcel in) {
                return new ResponseBean(in);
            }

            @Override
            public ResponseBean[] newArray(int size) {
                return new ResponseBean[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 means the parcelled data holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the Parcel constructor: inserting, removing or moving one write
            // without the matching read shifts every later read onto the wrong field.
            dest.writeInt(id);
            dest.writeString(user_id);
            dest.writeString(article_title);
            dest.writeString(article_body);
            dest.writeString(article_img);
            dest.writeString(send_to_who);
            dest.writeString(send_interval);
            dest.writeString(updated_at);
            dest.writeInt(topic_id);
            dest.writeString(created_at);
            dest.writeString(nickname);
            dest.writeString(sex);
            dest.writeString(avatar_img);
            dest.writeString(topic_name);
            dest.writeString(share_info);
            dest.writeString(color);
            dest.writeInt(zan_count);
            dest.writeString(zan_status);
            dest.writeInt(comment_count);
            dest.writeInt(itemType);
            // true becomes 1 and false 0, the form the constructor's "!= 0" test expects.
            dest.writeByte((byte) (showLine ? 1 : 0));
            dest.writeByte((byte) (is_following ? 1 : 0));
            dest.writeString(articles_count);
            dest.writeString(article_voice);
            dest.writeString(article_video);
            dest.writeString(favorite_title);
            dest.writeString(favorite_img);
            // Written with the same flags; a null fav is recorded as null.
            dest.writeParcelable(fav, flags);
        }

        /**
         * Favourite reference nested inside an entry. It parcels article_id, cntindex, then read_txt. The
         * fields are package-private, so code in this package can set them without the setters.
         */
        public static class FavBean implements Parcelable {
            /**
             * None of the three fields has an initializer, so they are null in a FavBean built by
             * the no-arg constructor.
             */
            String article_id;
            String cntindex;
            String read_txt;

            public String getRead_txt() {
                return read_txt;
            }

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
             * Returns the same static CREATOR used by the Parcel machinery below.
             */
            public static Creator<FavBean> getCREATOR() {
                return CREATOR;
            }

            /**
             * Leaves article_id, cntindex and read_txt null; read_txt has no setter, so only the
             * Parcel constructor or same-package code can fill it.
             */
            public FavBean() {

            }

            /**
             * Reads in the same order writeToParcel writes: article_id first, then cntindex, then read_txt.
             */
            public FavBean(Parcel in) {
                article_id = in.readString();
                cntindex = in.readString();
                read_txt = in.readString();
            }

            public static final Creator<FavBean> CREATOR = new Creator<FavBean>() {
                @Override
                public FavBean createFromParcel(Parcel in) {
                    return new FavBean(in);
                }

                @Override
                public FavBean[] newArray(int size) {
                    return new FavBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Order must stay article_id, cntindex, read_txt to match FavBean(Parcel).
                dest.writeString(article_id);
                dest.writeString(cntindex);
                dest.writeString(read_txt);
            }
        }

        /**
         * All fields take their declared initializers; nothing else is set.
         */
        public ResponseBean(){

        }

        public String getShare_info() {
            return share_info;
        }

        public void setShare_info(String share_info) {
            this.share_info = share_info;
        }

        /**
         * Returns true for a new entry, since is_following defaults to true.
         */
        public boolean isIs_following() {
            return is_following;
        }

        public void setIs_following(boolean is_following) {
            this.is_following = is_following;
        }

        public FavBean getFav() {
            return fav;
        }

        public void setFav(FavBean fav) {
            this.fav = fav;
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

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        /**
         * Spelled with a capital C; MyHomeBean's matching accessor is getArticles_count.
         */
        public String getArticles_Count() {
            return this.articles_count;
        }

        public void setArticles_Count(String articles_count) {
            this.articles_count = articles_count;
        }

        /**
         * Named get rather than is; MyHomeBean exposes the same flag as isShowLine.
         */
        public boolean getShowLine() {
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

        public int getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(int topic_id) {
            this.topic_id = topic_id;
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

        public String getTopic_name() {
            return topic_name;
        }

        public void setTopic_name(String topic_name) {
            this.topic_name = topic_name;
        }

        /**
         * Counters are plain ints with no bounds checks; 0 is the default for a new entry.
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
