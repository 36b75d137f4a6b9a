/*
 * Stand-in for the app's backend, answering from memory: the reminder screens' paths (RemindApis).
 * user/get_hot_words (SentenceResponse), and, unless an area listed before this one in
 * Backend.areas() answers them already (FamilyArea keeps posts and families: list this area after it),
 * user/create_jiashi_article (CreatedymicsBean), user/get_my_followee_articles (CalendarListData:
 * CalendarItemBean rows) and user/get_my_families (GetMyFamiliesBean). user/upload_img is UserArea's.
 * A reminder made here is a post (article_type "1") that the calendar lists read back.
 */
package com.jalsaren.homelibrary.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RemindArea implements Area {

    /** The hot words the create screen offers, highest weight first once sorted by the app. */
    private static final String[][] HOT_WORDS = {
            {"记得按时吃药", "9"}, {"早点回家吃饭", "8"}, {"生日快乐", "7"}, {"多喝水，注意休息", "6"},
            {"天冷了，记得添衣", "5"},
    };

    /** The growth value the first post of a day earns (CreatedymicsBean.msg, between two markers). */
    static final int FIRST_POST_SCORE = 5;

    /** Posts (articles), newest last; the fields CalendarItemBean reads. */
    public static final class Posts {
        public final List<Map<String, Object>> all = new ArrayList<>();
        int nextId = 1;
    }

    /** Family relations as GetMyFamiliesBean.ResponseBean holds them (invite_from_* → invited_to_*). */
    public static final class Families {
        public final List<Map<String, Object>> relations = new ArrayList<>();
        int nextId = 1;

        /** Records an accepted relation (status "2") from {@code from} to {@code to}, named {@code relation}. */
        public Map<String, Object> add(Store store, Store.User from, Store.User to, String relation) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", nextId++);
            r.put("is_tuya", 0);
            r.put("invite_from_user_id", from.id);
            r.put("invite_from_nickname", from.nickname);
            r.put("invite_from_phonenumber", from.phone);
            r.put("invited_to_user_id", to.id);
            r.put("invited_to_phonenumber", to.phone);
            r.put("invited_to_nickname", to.nickname);
            r.put("status", "2");
            r.put("is_register", true);
            r.put("relation_name", relation);
            r.put("add_relation_desc", "");
            String now = store.formatTime(store.now());
            r.put("created_at", now);
            r.put("updated_at", now);
            r.put("avatar_img", to.avatarImg);
            r.put("sex", to.sex);
            r.put("person_desc", to.personDesc);
            relations.add(r);
            return r;
        }
    }

    @Override
    public void register(Api api) {
        api.handle("user/get_hot_words", this::hotWords);
        if (!api.handles("user/create_jiashi_article")) {
            api.handle("user/create_jiashi_article", this::createArticle);
        }
        if (!api.handles("user/get_my_followee_articles")) {
            api.handle("user/get_my_followee_articles", this::followeeArticles);
        }
        if (!api.handles("user/get_my_families")) {
            api.handle("user/get_my_families", this::myFamilies);
        }
    }

    public static Posts posts(Store store) {
        return store.part(Posts.class, Posts::new);
    }

    public static Families families(Store store) {
        return store.part(Families.class, Families::new);
    }

    /** SentenceResponse: [{sentence_body, weight}]. */
    private Object hotWords(ApiCall call) throws ApiError {
        call.user();
        List<Map<String, Object>> r = new ArrayList<>();
        for (String[] w : HOT_WORDS) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("sentence_body", w[0]);
            m.put("weight", Integer.parseInt(w[1]));
            r.add(m);
        }
        return r;
    }

    /**
     * A new post by the token's user from the editor's fields → CreatedymicsBean {id, msg}. An empty
     * post (no body, image, video or voice) is refused. The user's first post of the day earns
     * FIRST_POST_SCORE, told in msg between two "成长值" markers; later posts get msg "".
     */
    private Object createArticle(ApiCall call) throws ApiError {
        Store.User u = call.user();
        String body = call.field("article_body", "");
        if (body.trim().isEmpty() && call.field("article_img", "").isEmpty()
                && call.field("article_video", "").isEmpty() && call.field("article_voice", "").isEmpty()) {
            throw new ApiError(Api.BAD_PARAM, "内容不能为空");
        }
        Posts posts = posts(call.store);
        String today = call.store.formatTime(call.store.now()).substring(0, 10);
        boolean first = true;
        for (Map<String, Object> p : posts.all) {
            if (u.id.equals(p.get("user_id")) && String.valueOf(p.get("created_at")).startsWith(today)) {
                first = false;
            }
        }
        int id = posts.nextId++;
        String now = call.store.formatTime(call.store.now());
        Map<String, Object> p = new LinkedHashMap<>();
        for (String k : Arrays.asList("article_body", "article_img", "article_title", "article_type", "article_voice",
                "article_video", "article_icon", "article_color", "send_interval", "send_to_who", "is_sync_alarm",
                "is_sync_calendar", "is_public", "can_look_users", "can_not_look_users")) {
            p.put(k, call.field(k, ""));
        }
        if (((String) p.get("article_type")).isEmpty()) {
            p.put("article_type", "0");
        }
        p.put("remind_time", call.field("remind_time", "0000-00-00 00:00:00"));
        p.put("id", id);
        p.put("article_id", String.valueOf(id));
        p.put("user_id", u.id);
        p.put("nickname", u.nickname);
        p.put("avatar_img", u.avatarImg);
        p.put("sex", u.sex);
        p.put("relation_name", "");
        p.put("created_at", now);
        p.put("updated_at", now);
        p.put("comment_count", 0);
        p.put("zan_count", 0);
        p.put("zan_status", "0");
        posts.all.add(p);
        String msg = "";
        if (first) {
            u.score += FIRST_POST_SCORE;
            msg = "今日首次发布，获得成长值" + FIRST_POST_SCORE + "成长值";
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", id);
        r.put("msg", msg);
        return Reply.ok("发布成功", r);
    }

    /**
     * Posts the token's user sees, newest first: their own and those whose send_to_who names their
     * phone; article_type filters ("0" or absent: all); page (from 0) and limit page them.
     * CalendarListData {response, total_article_number}.
     */
    private Object followeeArticles(ApiCall call) throws ApiError {
        Store.User u = call.user();
        String type = call.field("article_type", "0");
        int page = Math.max(0, call.intField("page", 0));
        int limit = call.intField("limit", 20);
        if (limit <= 0) {
            limit = 20;
        }
        List<Map<String, Object>> seen = new ArrayList<>();
        List<Map<String, Object>> all = posts(call.store).all;
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<String, Object> p = all.get(i);
            boolean mine = u.id.equals(p.get("user_id"));
            boolean toMe = (("," + p.get("send_to_who") + ",").contains(":" + u.phone + ","));
            if ((mine || toMe) && ("0".equals(type) || type.equals(p.get("article_type")))) {
                Map<String, Object> row = new LinkedHashMap<>(p);
                if (!mine) {
                    row.put("relation_name", relationName(call.store, u, (String) p.get("user_id")));
                }
                seen.add(row);
            }
        }
        int from = Math.min(seen.size(), page * limit);
        int to = Math.min(seen.size(), from + limit);
        return Reply.ok(new ArrayList<>(seen.subList(from, to)))
                .with("total_article_number", String.valueOf(seen.size()));
    }

    /** What {@code viewer} calls {@code otherId} in their family, "" if no relation. */
    private static String relationName(Store store, Store.User viewer, String otherId) {
        for (Map<String, Object> r : families(store).relations) {
            if (viewer.id.equals(r.get("invite_from_user_id")) && otherId.equals(r.get("invited_to_user_id"))) {
                return String.valueOf(r.get("relation_name"));
            }
        }
        return "";
    }

    /** The token's user's family relations (those they made and those made to them). */
    private Object myFamilies(ApiCall call) throws ApiError {
        Store.User u = call.user();
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> rel : families(call.store).relations) {
            if (u.id.equals(rel.get("invite_from_user_id"))) {
                Store.User to = call.store.userById((String) rel.get("invited_to_user_id"));
                rel.put("is_tuya", to == null ? 0 : CameraArea.isTuya(to));
                r.add(rel);
            }
        }
        return r;
    }
}
