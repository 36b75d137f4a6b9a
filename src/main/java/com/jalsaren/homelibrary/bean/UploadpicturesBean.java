package com.jalsaren.homelibrary.bean;

/**
 * Reply of user/upload_img (ObservedApis.postImage2, RemindApis.uploadImage): the stored file's
 * path.
 */
public class UploadpicturesBean {

    private int code;
    private String message;
    /**
     * Public: PersonalDataSettingsActivity reads the field directly (uploadpicturesBean.response).
     */
    public Data response;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getResponse() {
        return response;
    }

    public static class Data {

        private String path;

        public String getPath() {
            return path;
        }
    }
}
