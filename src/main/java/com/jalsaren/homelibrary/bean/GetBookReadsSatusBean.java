package com.jalsaren.homelibrary.bean;

import java.util.List;

/**
 * Reply of user/get_book_read_status: who is reading a book, how far, and their latest note.
 */
public class GetBookReadsSatusBean {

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

    public static class ResponseBean {

        private String user_id;
        private String nickname;
        private String avatar_img;
        private String person_desc;
        private int read_count;
        /**
         * Divisor of read_count * 100 in the adapters, so it must not be 0.
         */
        private int chapter_count;
        private int mark_count;
        private int zan_count;
        /**
         * True while the current user may still like this reader; flipped locally on a tap.
         */
        private boolean can_zan;
        /**
         * Null when the reader has no note.
         */
        private BookMarkBean book_mark;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar_img() {
            return avatar_img;
        }

        public String getPerson_desc() {
            return person_desc;
        }

        public int getRead_count() {
            return read_count;
        }

        public int getChapter_count() {
            return chapter_count;
        }

        public int getMark_count() {
            return mark_count;
        }

        public int getZan_count() {
            return zan_count;
        }

        public void setZan_count(int zan_count) {
            this.zan_count = zan_count;
        }

        public boolean isCan_zan() {
            return can_zan;
        }

        public void setCan_zan(boolean can_zan) {
            this.can_zan = can_zan;
        }

        public BookMarkBean getBook_mark() {
            return book_mark;
        }

        public static class BookMarkBean {

            private String cntindex;
            private String mark_body;

            public String getCntindex() {
                return cntindex;
            }

            public String getMark_body() {
                return mark_body;
            }
        }
    }
}
