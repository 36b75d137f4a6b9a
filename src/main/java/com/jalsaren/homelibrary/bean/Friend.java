/*
 * Holds a contact's name and phone number so it can travel in an Intent as a Parcelable and be
 * compared by value. CREATOR rebuilds single items and arrays from a parcel, and equals and
 * hashCode use the same two fields.
 */
package com.jalsaren.homelibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A picked contact, passed between SendToWhoActivity and FriendActivity as the parcelable list
 * extra "phoneandname". FriendAdapter drops duplicates through a HashSet, so equality is by name
 * and telPhone.
 */
public class Friend implements Parcelable {

    private String name;
    private String telPhone;

    public Friend(String name, String telPhone) {
        this.name = name;
        this.telPhone = telPhone;
    }

    /**
     * Reads name before telPhone, the order writeToParcel writes them; swapping either side would
     * swap the two fields on arrival.
     */
    protected Friend(Parcel in) {
        name = in.readString();
        telPhone = in.readString();
    }

    public static final Creator<Friend> CREATOR = new Creator<Friend>() {
        @Override
        public Friend createFromParcel(Parcel in) {
            return new Friend(in);
        }

        @Override
        public Friend[] newArray(int size) {
            return new Friend[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(telPhone);
    }

    public String getName() {
        return name;
    }

    public String getTelPhone() {
        return telPhone;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Friend)) return false;
        Friend friend = (Friend) o;
        // Objects.equals counts two nulls as equal, so contacts that both lack a number still
        // count as duplicates when their names match.
        return Objects.equals(name, friend.name) && Objects.equals(telPhone, friend.telPhone);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, telPhone);
    }
}
