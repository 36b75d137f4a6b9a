/* Stand-in for the Tuya user SDK User (not served here): a registered Tuya account. */
package com.tuya.smart.android.user.bean;

public class User {
    private String uid;
    private String phoneCode;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    @Override
    public String toString() {
        return "User{uid=" + uid + ", phoneCode=" + phoneCode + "}";
    }
}
