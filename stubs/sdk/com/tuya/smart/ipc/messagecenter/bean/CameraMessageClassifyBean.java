/* Stand-in for the Tuya camera message-center CameraMessageClassifyBean (not served here): a category of alarm messages and the message codes it covers (no codes: every code). */
package com.tuya.smart.ipc.messagecenter.bean;

import java.util.Arrays;

public class CameraMessageClassifyBean {
    private String[] msgCode = new String[0];

    public String[] getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String[] msgCode) {
        this.msgCode = msgCode;
    }

    @Override
    public String toString() {
        return "CameraMessageClassifyBean{msgCode=" + Arrays.toString(msgCode) + "}";
    }
}
