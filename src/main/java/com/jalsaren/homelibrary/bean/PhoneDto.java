/*
 * Holds one contact's name and number as read-only values; unlike Friend it is not Parcelable and
 * has no value equality, so it compares by identity.
 */
package com.jalsaren.homelibrary.bean;

/**
 * One phone contact, as PhoneUtil.getPhone() lists them.
 */
public class PhoneDto {

    private String name;
    private String telPhone;

    public PhoneDto(String name, String telPhone) {
        this.name = name;
        this.telPhone = telPhone;
    }

    public String getName() {
        return name;
    }

    public String getTelPhone() {
        return telPhone;
    }
}
