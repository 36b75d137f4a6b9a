/* Stand-in for the Tuya home SDK SharedUserInfoBean (not served here): an account a device is shared with, identified by its member id (spelled "memeberId" as the app reads it) and user name. */
package com.tuya.smart.home.sdk.bean;

public class SharedUserInfoBean {
    private long memeberId;
    private String userName;
    private String countryCode;

    public long getMemeberId() {
        return memeberId;
    }

    public void setMemeberId(long memeberId) {
        this.memeberId = memeberId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public String toString() {
        return "SharedUserInfoBean{memeberId=" + memeberId + ", userName=" + userName + ", countryCode=" + countryCode + "}";
    }
}
