/*
 * Stand-in for the app's backend, answering from memory: the router. Requests whose path starts
 * with /api/ (on any host: the app names several) go to the handler registered for the rest of the
 * path, after the request's sign is checked as ParamsUtils.getSign makes it; other GETs are answered
 * with stored files (uploads, the default avatar) or 404.
 */
package com.jalsaren.homelibrary.backend;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class Api {

    // Envelope codes. The app reads 0 as success everywhere; the others are picked from what its
    // screens read (LoginActivity.netSuccess: 4, 6, 8; MyHomeFragment: 100012).
    public static final int OK = 0;
    /** A parameter is missing or malformed. */
    public static final int BAD_PARAM = 2;
    /** The sign does not match the fields (ParamsUtils.getSign). */
    public static final int BAD_SIGN = 3;
    /** user/getcode could not send: the phone number is empty or malformed ("验证码发送失败"). */
    public static final int SMS_SEND_FAILED = 4;
    /** No such record (user, file ...). */
    public static final int NOT_FOUND = 5;
    /** The SMS code has expired or was used, or none was sent ("验证码已失效，请重新获取"). */
    public static final int CODE_EXPIRED = 6;
    /** The SMS code is wrong ("验证码错误"). */
    public static final int CODE_WRONG = 8;
    /** The one-key (carrier) token is unknown or used. */
    public static final int PHONE_TOKEN_INVALID = 9;
    /** The token is missing or no longer valid ("此账号已在其他地方登录", MyHomeFragment). */
    public static final int TOKEN_INVALID = 100012;

    /**
     * The paths whose answer is a list. A refusal of one of them answers "response":[], which the
     * list beans read as empty (several screens read the list before the code); any other refusal
     * answers "response":null, which every object and number bean parses, so that the app reads
     * the code and message.
     */
    private static final Set<String> LISTS = Set.of(
            "user/get_first_catalogs", "user/get_hot_search", "user/get_catalogs", "user/get_books",
            "user/search_book", "user/get_chapters", "user/get_book_shelves", "user/get_user_books",
            "user/get_book_marks", "user/get_recommend_list", "user/get_random_recommend_book",
            "user/get_recommend_book_list", "user/get_book_library_style", "user/get_random_book",
            "user/get_book_read_status", "user/get_read_rank", "user/get_family_read_book", "user/get_favorites",
            "user/get_follows", "user/get_fans", "user/get_notify_messages", "user/get_my_tickets",
            "user/get_user_member_product", "user/get_footsteps", "user/get_user_public_jiashi_articles",
            "user/get_user_book_marks", "user/get_my_jiashi_article_comments",
            "user/get_others_jiashi_article_comments", "user/get_my_zan_article_comments",
            "user/get_others_zan_article_comments", "user/get_jiashi_articles", "user/get_my_followee_articles",
            "user/get_jiashi_article_comments", "user/get_fav_folds", "user/get_my_favorites",
            "user/get_others_favorites", "user/get_my_families", "user/get_my_family_request", "user/get_sign_up",
            "user/get_app_activities", "user/get_swiper_activity", "user/get_public_jiashi_articles",
            "user/get_follow_topics", "user/get_follow_public_articles", "user/get_all_topics",
            "user/get_topic_jiashi_articles", "user/get_similar_article_topic", "user/get_hot_words");

    /** Fills profile fields that belong to a later area (follows, family, VIP, messages ...). */
    public interface ProfilePart {
        void fill(ApiCall call, Store.User viewer, Store.User subject, Map<String, Object> profile);
    }

    /** One handled API request, kept for tests to look at. */
    public static final class Call {
        public final String method;
        public final String url;
        public final String path;
        public final Map<String, String> fields;
        public final int code;
        public final String json;

        Call(String method, String url, String path, Map<String, String> fields, int code, String json) {
            this.method = method;
            this.url = url;
            this.path = path;
            this.fields = fields;
            this.code = code;
            this.json = json;
        }

        @Override
        public String toString() {
            return method + " " + url + " " + fields + " -> " + json;
        }
    }

    private static final class Route {
        final Handler handler;
        final boolean signed;

        Route(Handler handler, boolean signed) {
            this.handler = handler;
            this.signed = signed;
        }
    }

    private final Store store;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final List<ProfilePart> profileParts = new ArrayList<>();
    private final List<Call> calls = new ArrayList<>();

    Api(Store store) {
        this.store = store;
    }

    /** Registers a path (after "/api/", e.g. "user/login") whose requests must carry a valid sign. */
    public void handle(String path, Handler handler) {
        register(path, handler, true);
    }

    /** Registers a path answered without checking a sign (e.g. a third-party API the app calls). */
    public void handleUnsigned(String path, Handler handler) {
        register(path, handler, false);
    }

    private void register(String path, Handler handler, boolean signed) {
        if (routes.put(path, new Route(handler, signed)) != null) {
            throw new IllegalStateException("backend stand-in: two handlers for " + path);
        }
    }

    /**
     * Registers {@code make}'s handler for a path another area may answer already: make gets that
     * area's handler (null if none) to hand on the requests it doesn't answer itself.
     */
    public void handleAlso(String path, java.util.function.Function<Handler, Handler> make) {
        Route old = routes.get(path);
        Handler h = make.apply(old == null ? null : old.handler);
        routes.put(path, new Route(h, old == null || old.signed));
    }

    public void addProfilePart(ProfilePart part) {
        profileParts.add(part);
    }

    public List<ProfilePart> profileParts() {
        return Collections.unmodifiableList(profileParts);
    }

    public synchronized List<Call> calls() {
        return Collections.unmodifiableList(new ArrayList<>(calls));
    }

    synchronized void clearCalls() {
        calls.clear();
    }

    // ------------------------------------------------------------------------------------------

    HttpMessage.Answer answer(HttpMessage m) {
        int api = m.path.indexOf("/api/");
        if (api < 0) {
            return serveFile(m);
        }
        String path = m.path.substring(api + "/api/".length());
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        Route route = routes.get(path);
        if (route == null) {
            System.out.println("[backend] " + m.method + " " + m.url() + " -> 404 (no handler for \"" + path + "\")");
            return HttpMessage.Answer.json(404, Reply.error(404, "no such path: " + path).toJson(store.now() / 1000));
        }
        Reply reply;
        synchronized (store) {
            ApiCall call = new ApiCall(m, store, this, path);
            try {
                if (route.signed && !signOk(m.fields)) {
                    throw new ApiError(BAD_SIGN, "签名错误");
                }
                Object r = route.handler.handle(call);
                reply = r instanceof Reply ? (Reply) r : Reply.ok(r);
            } catch (ApiError e) {
                reply = Reply.of(e.code, e.getMessage(), e.response == null && LISTS.contains(path) ? Reply.EMPTY_LIST : e.response);
            }
        }
        String json = reply.toJson(store.now() / 1000);
        synchronized (this) {
            calls.add(new Call(m.method, m.url(), path, m.fields, reply.code, json));
            if (calls.size() > 500) {
                calls.remove(0);
            }
        }
        System.out.println("[backend] " + m.method + " " + m.url() + " -> " + reply.code
                + (reply.code == OK ? "" : " " + reply.message));
        return HttpMessage.Answer.json(200, json);
    }

    private HttpMessage.Answer serveFile(HttpMessage m) {
        if (!"GET".equals(m.method) && !"HEAD".equals(m.method)) {
            return HttpMessage.Answer.text(405, "method not allowed");
        }
        Store.StoredFile f = store.file(m.path);
        if (f == null) {
            return HttpMessage.Answer.text(404, "not found: " + m.path);
        }
        return new HttpMessage.Answer(200, f.contentType, f.bytes);
    }

    /** The sign check: MD5 (lower-case hex) of all fields but "sign", sorted by name, as "k=v&k=v". */
    static boolean signOk(Map<String, String> fields) {
        String sent = fields.get("sign");
        return sent != null && sent.equalsIgnoreCase(sign(fields));
    }

    public static String sign(Map<String, String> fields) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(fields).entrySet()) {
            if ("sign".equals(e.getKey())) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
