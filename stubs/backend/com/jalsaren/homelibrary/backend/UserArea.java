/*
 * Stand-in for the app's backend, answering from memory: login and the user's own data.
 * user/getcode, user/login (SMS code or one-key phone_token), user/logout, user/get_personal_info,
 * user/get_other_personal_info, user/update_profile and user/upload_img. Shapes follow the beans that
 * parse them: HttpResult, LoginBean, LoginOutBean, PersonalDataBean, UploadpicturesBean.
 */
package com.jalsaren.homelibrary.backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public final class UserArea implements Area {

    /** LoginActivity.isMobile's rule: 11 digits, 1 then 3-9. */
    static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern DATE = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");

    @Override
    public void register(Api api) {
        api.handle("user/getcode", this::getCode);
        api.handle("user/login", this::login);
        api.handle("user/logout", this::logout);
        api.handle("user/get_personal_info", this::personalInfo);
        api.handle("user/get_other_personal_info", this::otherPersonalInfo);
        api.handle("user/update_profile", this::updateProfile);
        api.handle("user/upload_img", this::uploadImg);
    }

    /** phone_number → a new 6-digit code "sent" by SMS (printed); HttpResult. */
    private Object getCode(ApiCall call) throws ApiError {
        String phone = call.field("phone_number", "").trim();
        if (!MOBILE.matcher(phone).matches()) {
            throw new ApiError(Api.SMS_SEND_FAILED, "手机号码格式不正确，验证码发送失败");
        }
        Store.SmsCode c = call.store.sendSmsCode(phone);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("phone_number", phone);
        r.put("expires_in", (int) Store.SMS_CODE_LIFETIME.getSeconds());
        r.put("sent_at", call.store.formatTime(c.sentAt));
        return Reply.ok("验证码发送成功", r);
    }

    /**
     * phone_number + code, or phone_token (one-key login) → LoginBean {token, id, avatar_img}; the
     * user is created on first login. Code 6 and 8 carry a null response, so that LoginActivity
     * parses the envelope and reads the code.
     */
    private Object login(ApiCall call) throws ApiError {
        Store store = call.store;
        String phone;
        String phoneToken = call.field("phone_token");
        if (phoneToken != null && !phoneToken.isEmpty()) {
            phone = store.takePhoneToken(phoneToken);
            if (phone == null) {
                throw new ApiError(Api.PHONE_TOKEN_INVALID, "一键登录失败，请用手机号和验证码登录");
            }
        } else {
            phone = call.field("phone_number", "").trim();
            String code = call.field("code", "").trim();
            if (!MOBILE.matcher(phone).matches()) {
                throw new ApiError(Api.BAD_PARAM, "手机号码格式不正确");
            }
            Store.SmsCode sent = store.smsCode(phone);
            if (sent == null || sent.used || store.isExpired(sent)) {
                throw new ApiError(Api.CODE_EXPIRED, "验证码已失效，请重新获取", null);
            }
            if (!sent.code.equals(code)) {
                throw new ApiError(Api.CODE_WRONG, "验证码错误", null);
            }
            sent.used = true;
        }
        Store.User user = store.userForPhone(phone);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("token", store.newToken(user));
        r.put("id", user.id);
        r.put("avatar_img", user.avatarImg);
        return Reply.ok("登录成功", r);
    }

    /** Ends the token's session; LoginOutBean (body not read). */
    private Object logout(ApiCall call) throws ApiError {
        call.user();
        call.store.revokeToken(call.field("token"));
        return Reply.ok("退出成功", null);
    }

    /** The token's user, with its token: PersonalDataBean. */
    private Object personalInfo(ApiCall call) throws ApiError {
        Store.User u = call.user();
        return profile(call, u, u);
    }

    /**
     * Another user by user_id, seen by the token's user (if any): PersonalDataBean. An unknown user
     * answers "response":[], which PersonalDataBean can't parse: OtherActivity closes with 30001
     * (CodeInviteActivity's "邀请码错误") only on that failure path.
     */
    private Object otherPersonalInfo(ApiCall call) throws ApiError {
        Store.User viewer = call.viewer();
        Store.User subject = call.store.userById(call.require("user_id"));
        if (subject == null) {
            throw new ApiError(Api.NOT_FOUND, "用户不存在", Reply.EMPTY_LIST);
        }
        return profile(call, viewer, subject);
    }

    /**
     * nickname, avatar_img, sex ("0"/"1"), birthday ("yyyy-MM-dd"), person_desc. The settings
     * screen sends every field it doesn't change as "" (and the birthday label's text, "请选择",
     * when none is set), so an empty or absent field leaves the value as it is; person_desc, which
     * only its own editor sends, is set whenever present. Answers the updated profile.
     */
    private Object updateProfile(ApiCall call) throws ApiError {
        Store.User u = call.user();
        String sex = call.field("sex", "").trim();
        if (!sex.isEmpty() && !sex.equals("0") && !sex.equals("1")) {
            throw new ApiError(Api.BAD_PARAM, "性别只能是 0 或 1");
        }
        String birthday = call.field("birthday", "").trim();
        boolean birthdayValid = isPastDate(call.store, birthday);
        String nickname = call.field("nickname", "").trim();
        if (nickname.length() > 20) {
            throw new ApiError(Api.BAD_PARAM, "昵称不能超过20个字");
        }
        String avatar = call.field("avatar_img", "").trim();

        if (!nickname.isEmpty()) {
            u.nickname = nickname;
        }
        if (!avatar.isEmpty()) {
            u.avatarImg = avatar;
        }
        if (!sex.isEmpty()) {
            u.sex = sex;
        }
        if (birthdayValid) {
            u.birthday = birthday;
        }
        if (call.has("person_desc")) {
            u.personDesc = call.field("person_desc").trim();
        }
        return Reply.ok("修改成功", profile(call, u, u));
    }

    /** Multipart "file" (+ token, timestamp, sign) → kept; UploadpicturesBean {path}, GET-able on any host. */
    private Object uploadImg(ApiCall call) throws ApiError {
        Store.User u = call.user();
        HttpMessage.FilePart part = call.file("file");
        if (part == null || part.bytes.length == 0) {
            throw new ApiError(Api.BAD_PARAM, "没有上传文件");
        }
        Store.StoredFile f = call.store.storeUpload(part.filename, contentTypeOf(part), part.bytes, u.id);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("path", f.path);
        return Reply.ok("上传成功", r);
    }

    // ------------------------------------------------------------------------------------------

    /**
     * A user's profile in PersonalDataBean's shape, as {@code viewer} (null: nobody logged in) sees
     * it. Counts and relations belong to later areas: they start at zero / "not related" here and
     * the areas' ProfileParts fill them in.
     */
    public static Map<String, Object> profile(ApiCall call, Store.User viewer, Store.User subject) {
        boolean self = viewer != null && viewer.id.equals(subject.id);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", subject.id);
        p.put("nickname", subject.nickname);
        p.put("avatar_img", subject.avatarImg);
        p.put("sex", subject.sex);
        p.put("phone_number", self ? subject.phone : maskPhone(subject.phone));
        p.put("token", self ? call.store.tokenOf(subject) : "");
        p.put("person_desc", subject.personDesc);
        p.put("birthday", subject.birthday);
        p.put("reg_time", call.store.formatTime(subject.registeredAt));
        // without membership: an expiry long past (the epoch), a date that every reader can take
        p.put("expire_time", subject.expireTime != null ? subject.expireTime : call.store.formatTime(0));
        p.put("user_score", subject.score);
        p.put("is_qinqing_card", subject.isQinqingCard);
        p.put("unreadMsgCount", 0);
        p.put("followee_count", "0");
        p.put("fans_count", "0");
        p.put("following_count", "0");
        p.put("zan_count", "0");
        p.put("follower_count", 0);
        p.put("jiashi_moment_count", 0);
        p.put("jiashi_moment_remind_count", 0);
        p.put("is_following", false);
        p.put("relation_status", self ? "" : "1");
        p.put("add_relation_desc", "");
        p.put("isChargerBind", false);
        p.put("isEntranceBind", false);
        for (Api.ProfilePart part : call.api.profileParts()) {
            part.fill(call, viewer, subject, p);
        }
        return p;
    }

    static String maskPhone(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    private static boolean isPastDate(Store store, String s) {
        if (!DATE.matcher(s).matches()) {
            return false;
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        f.setLenient(false);
        try {
            return f.parse(s).getTime() <= store.now();
        } catch (ParseException e) {
            return false;
        }
    }

    /** The type from the bytes (the app labels every part multipart/form-data), else from the name. */
    static String contentTypeOf(HttpMessage.FilePart part) {
        byte[] b = part.bytes;
        if (b.length >= 8 && (b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length >= 3 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8 && (b[2] & 0xFF) == 0xFF) {
            return "image/jpeg";
        }
        if (b.length >= 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F' && b[3] == '8') {
            return "image/gif";
        }
        if (b.length >= 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F'
                && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') {
            return "image/webp";
        }
        if (b.length >= 12 && b[4] == 'f' && b[5] == 't' && b[6] == 'y' && b[7] == 'p') {
            return "video/mp4";
        }
        String name = part.filename == null ? "" : part.filename.toLowerCase(Locale.ROOT);
        if (name.endsWith(".mp3")) {
            return "audio/mpeg";
        }
        if (name.endsWith(".aac") || name.endsWith(".m4a")) {
            return "audio/aac";
        }
        if (name.endsWith(".amr")) {
            return "audio/amr";
        }
        String declared = part.contentType;
        return declared != null && !declared.startsWith("multipart/") ? declared : "application/octet-stream";
    }
}
