/*
 * Serializable pair of strings, Read and UnRead, with setters, getters and a toString that prints
 * both in quotes, showing an unset value as null.
 */
package com.jalsaren.homelibrary.bean;

import java.io.Serializable;

public class ReadBean implements Serializable {

    String Read;
    String UnRead;
    @Override
    public String toString() {
        return "ReadBean{" +
                "Read='" + Read + '\'' +
                ", UnRead='" + UnRead + '\'' +
                '}';
    }
    public ReadBean() {
    }
    public void setRead(String read) {
        Read = read;
    }
    public void setUnRead(String unRead) {
        UnRead = unRead;
    }
    public String getRead() {
        return Read;
    }
    public String getUnRead() {
        return UnRead;
    }

}
