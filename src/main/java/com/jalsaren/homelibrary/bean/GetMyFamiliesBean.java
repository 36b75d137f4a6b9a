/*
 * Holds a list-style response: an int code, a message, an int timestamp and a list of ResponseBean
 * records. Each record links an inviting side (invite_from_ user id, nickname, phone number) to an
 * invited side (invited_to_ user id, phone number, nickname), with a status string, a registration
 * flag, a relation name and description, timestamps as strings, and avatar, sex and description
 * fields. No field has an initializer, so strings start as null, ints at 0 and is_register at
 * false.
 */
package com.jalsaren.homelibrary.bean;

import java.util.List;

public class GetMyFamiliesBean {

    private int code;
    private String message;
    /**
     * Stored as an int, so a value above Integer.MAX_VALUE cannot be held here.
     */
    private int timestamp;
    private List<ResponseBean> response;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public List<ResponseBean> getResponse() {
        return response;
    }

    public void setResponse(List<ResponseBean> response) {
        this.response = response;
    }

    /**
     * Plain data record; not Parcelable, so it cannot be put into a Parcel as it stands.
     */
    public static class ResponseBean {

        private int id;
        /**
         * Int with a getter named getTuya and no setter, so only the parsed data or reflection
         * fills it.
         */
        private int is_tuya;
        private String invite_from_user_id;
        private String invite_from_nickname;
        private String invite_from_phonenumber;
        private String invited_to_user_id;
        private String invited_to_phonenumber;
        private String invited_to_nickname;
        /**
         * Kept as a raw string; no allowed values are checked here.
         */
        private String status;
        /**
         * Defaults to false when the data does not set it.
         */
        private boolean is_register;
        private String relation_name;
        private String add_relation_desc;
        private String created_at;
        private String updated_at;

        private String avatar_img;
        private String sex;
        private String person_desc;

        public int getId() {
            return id;
        }

        /**
         * Getter name does not follow the field name: it returns is_tuya.
         */
        public int getTuya() {return is_tuya;}

        public void setId(int id) {
            this.id = id;
        }

        public String getInvite_from_user_id() {
            return invite_from_user_id;
        }

        public void setInvite_from_user_id(String invite_from_user_id) {
            this.invite_from_user_id = invite_from_user_id;
        }

        public String getInvite_from_nickname() {
            return invite_from_nickname;
        }

        public void setInvite_from_nickname(String invite_from_nickname) {
            this.invite_from_nickname = invite_from_nickname;
        }

        public String getInvite_from_phonenumber() {
            return invite_from_phonenumber;
        }

        public void setInvite_from_phonenumber(String invite_from_phonenumber) {
            this.invite_from_phonenumber = invite_from_phonenumber;
        }

        public String getInvited_to_user_id() {
            return invited_to_user_id;
        }

        public void setInvited_to_user_id(String invited_to_user_id) {
            this.invited_to_user_id = invited_to_user_id;
        }

        public String getInvited_to_phonenumber() {
            return invited_to_phonenumber;
        }

        public void setInvited_to_phonenumber(String invited_to_phonenumber) {
            this.invited_to_phonenumber = invited_to_phonenumber;
        }

        public String getInvited_to_nickname() {
            return invited_to_nickname;
        }

        public void setInvited_to_nickname(String invited_to_nickname) {
            this.invited_to_nickname = invited_to_nickname;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Boolean accessor uses the is prefix on top of the field's own is_ prefix.
         */
        public boolean isIs_register() {
            return is_register;
        }

        public void setIs_register(boolean is_register) {
            this.is_register = is_register;
        }

        public String getRelation_name() {
            return relation_name;
        }

        public void setRelation_name(String relation_name) {
            this.relation_name = relation_name;
        }

        public String getAdd_relation_desc() {
            return add_relation_desc;
        }

        public void setAdd_relation_desc(String add_relation_desc) {
            this.add_relation_desc = add_relation_desc;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        /**
         * The three fields below use one-line accessors and start as null like the rest.
         */
        public String getAvatar_img() {return avatar_img;}

        public void setAvatar_img(String avatar_img) {this.avatar_img = avatar_img;}

        public String getSex() {return sex;}

        public void setSex(String sex) {this.sex = sex;}

        public String getPerson_desc() {return person_desc;}

        public void setPerson_desc(String person_desc) {this.person_desc = person_desc;}

    }
}
