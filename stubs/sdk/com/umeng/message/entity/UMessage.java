/* Stand-in for the Umeng push SDK (not served here): a push message; the stand-in never receives one. */
package com.umeng.message.entity;

public class UMessage {
    /** The developer-defined payload of the message. */
    public String custom;

    @Override
    public String toString() {
        return "UMessage{custom=" + custom + "}";
    }
}
