/*
 * Carries the envelope and one ResponseBean that pairs a chapter id with the address of that
 * chapter's mp3, so the audio can be tied back to its chapter.
 */
package com.jalsaren.homelibrary.bean;

/**
 * Reply of user/get_chapter_audio: the mp3 address of one chapter.
 */
public class ListenToBookBean {

    private int code;
    private String message;
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        /**
         * Looked up with BookInfo.getChapterById(String).
         */
        private String chapterid;
        /**
         * The mp3 address for chapterid; no other audio format is carried.
         */
        private String chaptfileuri_mp3;

        public String getChapterid() {
            return chapterid;
        }

        public String getChaptfileuri_mp3() {
            return chaptfileuri_mp3;
        }
    }
}
