/*
 * Carries the envelope and a list of pending family requests. Each request names the other user by
 * id, nickname and avatar and carries the text describing the relation asked for.
 */
package com.jalsaren.homelibrary.bean;

import java.util.List;

/** Pending family requests (user/get_my_family_request), the rows of MyFamilyRequestAdapter. */
public class MyFamilyRequestBean {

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

        /**
         * The nickname and avatar below belong to the user with this id.
         */
        private String invited_to_user_id;
        private String invited_to_nickname;
        private String avatar_img;
        /**
         * Relation text sent with the request; PersonalDataBean carries a field with the same
         * name.
         */
        private String add_relation_desc;

        public String getInvited_to_user_id() {
            return invited_to_user_id;
        }

        public String getInvited_to_nickname() {
            return invited_to_nickname;
        }

        public String getAvatar_img() {
            return avatar_img;
        }

        public String getAdd_relation_desc() {
            return add_relation_desc;
        }
    }
}
