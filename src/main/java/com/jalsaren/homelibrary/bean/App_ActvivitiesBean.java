/*
 * Read-only holder of the activities reply: a status code, a message and a list of entries.
 */
package com.jalsaren.homelibrary.bean;

import java.util.List;

/**
 * Reply of user/get_app_activities; callers use only the first entry.
 */
public class App_ActvivitiesBean {

    private int code;
    private String message;
    private List<ResponseBean> response;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ResponseBean> getResponse() {
        return response;
    }

    /**
     * Each entry pairs a display name with two links, activity_link and img_link, stored as plain
     * strings with no checks.
     */
    public static class ResponseBean {

        private String name;
        private String activity_link;
        private String img_link;

        public String getName() {
            return name;
        }

        public String getActivity_link() {
            return activity_link;
        }

        public String getImg_link() {
            return img_link;
        }
    }
}
