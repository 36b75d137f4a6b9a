/* Stand-in for the Tuya camera message-center CameraMessageBean (not served here): one alarm message of a camera (source device, code, title, content, time in seconds, picture "<url>" or "<url>@<key>"). Plain getters/setters so fastjson can map it. */
package com.tuya.smart.ipc.messagecenter.bean;

public class CameraMessageBean {
    private String id;
    private String msgSrcId;
    private String msgCode;
    private String msgTitle;
    private String msgContent;
    private int time;
    private String dateTime;
    private String attachPics;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsgSrcId() {
        return msgSrcId;
    }

    public void setMsgSrcId(String msgSrcId) {
        this.msgSrcId = msgSrcId;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    /** Seconds since the epoch. */
    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getAttachPics() {
        return attachPics;
    }

    public void setAttachPics(String attachPics) {
        this.attachPics = attachPics;
    }

    @Override
    public String toString() {
        return "CameraMessageBean{id=" + id + ", msgSrcId=" + msgSrcId + ", msgCode=" + msgCode
                + ", msgTitle=" + msgTitle + ", time=" + time + ", attachPics=" + attachPics + "}";
    }
}
