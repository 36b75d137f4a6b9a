package com.jalsaren.homelibrary.bean;

/**
 * Reply of user/get_personal_info and user/get_other_personal_info: one user's profile.
 */
public class PersonalDataBean {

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

        private String id;
        private String nickname;
        private String avatar_img;
        /**
         * "0" male, "1" female, "" unset.
         */
        private String sex;
        private String phone_number;
        private String token;
        private String person_desc;
        /**
         * "yyyy-MM-dd", "" when unset.
         */
        private String birthday;
        /**
         * Date text; DynamicsFragment cuts its first ten characters.
         */
        private String reg_time;
        /**
         * Null when the user has no VIP; callers take toString() and its first ten characters.
         */
        private Object expire_time;
        private int user_score;
        private int is_qinqing_card;
        private int unreadMsgCount;
        /**
         * The four counts below are shown with TextView.setText, so they arrive as text.
         */
        private String followee_count;
        private String fans_count;
        private String following_count;
        private String zan_count;
        private int follower_count;
        private int jiashi_moment_count;
        private int jiashi_moment_remind_count;
        private boolean is_following;
        /**
         * "0" applied, "1" not applied, "2" family, "3" the other side applied; also "", "4", "5".
         */
        private String relation_status;
        private String add_relation_desc;
        private boolean isChargerBind;
        private boolean isEntranceBind;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar_img() {
            return avatar_img;
        }

        public String getSex() {
            return sex;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public String getToken() {
            return token;
        }

        public String getPerson_desc() {
            return person_desc;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getReg_time() {
            return reg_time;
        }

        public Object getExpire_time() {
            return expire_time;
        }

        public int getUser_score() {
            return user_score;
        }

        public int getIs_qinqing_card() {
            return is_qinqing_card;
        }

        public int getUnreadMsgCount() {
            return unreadMsgCount;
        }

        public String getFollowee_count() {
            return followee_count;
        }

        public String getFans_count() {
            return fans_count;
        }

        public String getFollowing_count() {
            return following_count;
        }

        public String getZan_count() {
            return zan_count;
        }

        public int getFollower_count() {
            return follower_count;
        }

        public int getJiashi_moment_count() {
            return jiashi_moment_count;
        }

        public int getJiashi_moment_remind_count() {
            return jiashi_moment_remind_count;
        }

        /**
         * Java callers and FansFragment use isIs_following; FollowFragment reads the Kotlin
         * property is_following, which needs getIs_following. Both return the same field.
         */
        public boolean isIs_following() {
            return is_following;
        }

        public boolean getIs_following() {
            return is_following;
        }

        public String getRelation_status() {
            return relation_status;
        }

        public String getAdd_relation_desc() {
            return add_relation_desc;
        }

        public boolean isChargerBind() {
            return isChargerBind;
        }

        public boolean isEntranceBind() {
            return isEntranceBind;
        }

        /**
         * Named by MyselfFragment and MyselfFragment1 as a list element type; no member is read.
         */
        public static class UserCouponCardsBean {
        }
    }
}
