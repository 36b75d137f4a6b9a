/* Stand-in for the Tuya user SDK User (not served here): a registered Tuya account. */
package com.tuya.smart.android.user.bean;

public class User {
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "User{uid=" + uid + "}";
    }
}
