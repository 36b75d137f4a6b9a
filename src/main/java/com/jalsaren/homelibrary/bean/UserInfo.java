/*
 * Holds the signed-in user's profile as eight strings and converts it to and from a Parcel, which
 * is also how it is stored. writeToParcel and the parcel constructor handle the fields in one
 * fixed order, so a new field has to be added at the same place in both. Every field starts as "",
 * so a new UserInfo yields empty text rather than null until the setters fill it. The setters are
 * plain assignments with no checks.
 */
package com.jalsaren.homelibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in user's profile, kept in MMKV under "user_info" (encode(key, Parcelable) and
 * decodeParcelable). Filled from PersonalDataBean.ResponseBean in CalendarFragment.
 */
public class UserInfo implements Parcelable {

    private String id = "";
    private String avatar_img = "";
    private String nickname = "";
    private String phone_number = "";
    private String token = "";
    private String person_desc = "";
    private String sex = "";
    /**
     * expire_time as text; TheBookDetailsActivity parses its first ten characters as yyyy-MM-dd.
     */
    private String expire_time = "";

    public UserInfo() {
    }

    // Read order must match writeToParcel
    protected UserInfo(Parcel in) {
        // Example: writeToParcel writes id and then avatar_img, so reading avatar_img first here
        // would give the avatar the id's text.
        id = in.readString();
        avatar_img = in.readString();
        nickname = in.readString();
        phone_number = in.readString();
        token = in.readString();
        person_desc = in.readString();
        sex = in.readString();
        expire_time = in.readString();
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(avatar_img);
        dest.writeString(nickname);
        dest.writeString(phone_number);
        dest.writeString(token);
        dest.writeString(person_desc);
        dest.writeString(sex);
        dest.writeString(expire_time);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar_img() {
        return avatar_img;
    }

    public void setAvatar_img(String avatar_img) {
        this.avatar_img = avatar_img;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        // The token travels in the same parcel as the profile.
        this.token = token;
    }

    public String getPerson_desc() {
        return person_desc;
    }

    public void setPerson_desc(String person_desc) {
        this.person_desc = person_desc;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        // Stored unchecked, but the ten-character cut made when the value is read needs text of at
        // least ten characters that starts with yyyy-MM-dd.
        this.expire_time = expire_time;
    }
}
