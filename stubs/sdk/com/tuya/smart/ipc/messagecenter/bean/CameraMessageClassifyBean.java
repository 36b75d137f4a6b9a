/* Stand-in for the Tuya camera message-center CameraMessageClassifyBean (not served here): a category of alarm messages and the message codes it covers (no codes: every code). */
package com.tuya.smart.ipc.messagecenter.bean;

import java.util.Arrays;

public class CameraMessageClassifyBean {
    private String describe;
    private String[] msgCode = new String[0];

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String[] getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String[] msgCode) {
        this.msgCode = msgCode;
    }

    @Override
    public String toString() {
        return "CameraMessageClassifyBean{describe=" + describe + ", msgCode=" + Arrays.toString(msgCode) + "}";
    }
}
