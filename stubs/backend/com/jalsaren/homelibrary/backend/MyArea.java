/*
 * Stand-in for the app's backend, answering from memory: the "me" area. Follows and fans
 * (user/follow, user/get_follows, user/get_fans, and the profile's counts), notify messages
 * (user/get_notify_messages, user/read_message, the profile's unread count), card tickets
 * (user/get_my_tickets) and membership products and orders (user/get_user_member_product,
 * user/buy_member_product) and footsteps (user/create_footsteps, user/get_footsteps). An order
 * stays unpaid: only a test's own call to markPaid pays it,
 * which moves the buyer's expire_time on. Shapes follow FFData, MsgData, TicketData, VipInfoBean
 * and BuyVipBean. A user's lists, computed from what other areas hold: public (yard) posts
 * (DiscoverArea; user/get_user_public_jiashi_articles → MyHomeBean, and a yard post's delete),
 * reading notes (LibraryArea's marks; user/get_user_book_marks → OtherNotesData), comments and
 * liked comments (FamilyArea; user/get_my|others_jiashi_article_comments → CommentListBean,
 * user/get_my|others_zan_article_comments → LikeListBean) and book favourites (LibraryArea; the
 * favourites tab's favorite_from 2 → CollectListBean).
 */
package com.jalsaren.homelibrary.backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class MyArea implements Area {

    /** notify_type as MyMessageFragment sends it: 0 reminders, 1 likes, 2 comments. */
    public static final int REMIND = 0;
    public static final int LIKE = 1;
    public static final int COMMENT = 2;

    /** A message to a user about one of their posts. */
    public static final class Message {
        public final int id;
        public final String toUserId;
        public final String fromUserId;
        public final int type;
        public final int articleId;
        public final int commentId;
        public final String content;
        public final long createdAt;
        public int status;

        Message(int id, String toUserId, String fromUserId, int type, int articleId, int commentId, String content,
                long createdAt) {
            this.id = id;
            this.toUserId = toUserId;
            this.fromUserId = fromUserId;
            this.type = type;
            this.articleId = articleId;
            this.commentId = commentId;
            this.content = content;
            this.createdAt = createdAt;
        }
    }

    /** A membership order as recorded by user/buy_member_product. */
    public static final class Order {
        public final String id;
        public final String userId;
        public final int productId;
        public final String payType;
        public boolean paid;

        Order(String id, String userId, int productId, String payType) {
            this.id = id;
            this.userId = userId;
            this.productId = productId;
            this.payType = payType;
        }
    }

    /** The area's state in the store (cleared with it). */
    static final class State {
        /** follower id → the ids they follow, in order. */
        final Map<String, Set<String>> follows = new LinkedHashMap<>();
        final List<Message> messages = new ArrayList<>();
        final List<Map<String, Object>> tickets = new ArrayList<>();
        final List<Map<String, Object>> products = new ArrayList<>();
        final Map<String, Order> orders = new LinkedHashMap<>();
        /** Footsteps, newest first: user_id, step_from, article_id, link, cntindex, at. */
        final List<Map<String, Object>> steps = new ArrayList<>();
        int nextId = 1;

        State() {
            // The membership catalogue: length in months, price in fen (OpenVipActivity puts the dot).
            products.add(product(1, "12", "9900", "年卡"));
            products.add(product(2, "1", "1500", "月卡"));
        }

        private Map<String, Object> product(int id, String months, String price, String tip) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("id", id);
            p.put("member_length", months);
            p.put("member_price", price);
            p.put("member_activity_tip", tip);
            p.put("member_product_status", "1");
            p.put("member_bonus", "0");
            p.put("created_at", "2020-01-01 00:00:00");
            p.put("updated_at", "2020-01-01 00:00:00");
            return p;
        }
    }

    static State state(Store store) {
        return store.part(State.class, State::new);
    }

    @Override
    public void register(Api api) {
        api.handle("user/follow", this::follow);
        api.handle("user/get_follows", call -> people(call, true));
        api.handle("user/get_fans", call -> people(call, false));
        api.handle("user/get_notify_messages", this::notifyMessages);
        api.handle("user/read_message", this::readMessage);
        api.handle("user/get_my_tickets", this::tickets);
        api.handle("user/get_user_member_product", call -> {
            call.user();
            return state(call.store).products;
        });
        api.handle("user/buy_member_product", this::buy);
        api.handle("user/create_footsteps", this::createFootstep);
        api.handle("user/get_footsteps", this::footsteps);
        api.addProfilePart(MyArea::fillProfile);
        api.handle("user/get_user_public_jiashi_articles", this::publicPosts);
        api.handle("user/get_user_book_marks", this::notes);
        api.handle("user/get_my_jiashi_article_comments", call -> comments(call, call.user().id, false));
        api.handle("user/get_others_jiashi_article_comments", call -> comments(call, call.require("user_id"), false));
        api.handle("user/get_my_zan_article_comments", call -> comments(call, call.user().id, true));
        api.handle("user/get_others_zan_article_comments", call -> comments(call, call.require("user_id"), true));
    }

    // ------------------------------------------------------------------------------------------
    // A user's lists


    /** user_id's public (yard) posts, newest first, as the token's user sees them: MyHomeBean rows. */
    private Object publicPosts(ApiCall call) throws ApiError {
        Store.User viewer = call.user();
        String userId = call.field("user_id", viewer.id);
        DiscoverArea.Posts p = DiscoverArea.posts(call.store);
        List<DiscoverArea.Post> mine = new ArrayList<>();
        for (DiscoverArea.Post post : p.posts.values()) {
            if (post.isPublic && post.userId.equals(userId)) {
                mine.add(0, post);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (DiscoverArea.Post post : call.page(mine, 20)) {
            rows.add(DiscoverArea.post(call, p, post, viewer));
        }
        return rows;
    }

    /** article_id of the token's user's own yard post → removed; any other goes on to {@code other}. */
    public static Object deleteYardPost(ApiCall call, Handler other) throws ApiError {
        Map<Integer, DiscoverArea.Post> posts = DiscoverArea.posts(call.store).posts;
        DiscoverArea.Post post = posts.get(call.intField("article_id", -1));
        if (post == null || !post.userId.equals(call.user().id)) {
            return other.handle(call);
        }
        posts.remove(post.id);
        // a yard copy of a family post goes with it
        return FamilyArea.data(call.store).post(post.id) != null ? other.handle(call) : Reply.ok("删除成功", null);
    }

    /** user_id's reading notes (the library's book marks), newest first: OtherNotesData rows. */
    private Object notes(ApiCall call) throws ApiError {
        call.user();
        String userId = call.field("user_id", "");
        List<Map<String, Object>> marks = new ArrayList<>();
        for (Map<String, Object> mk : LibraryArea.state(call.store).marks) {
            if (mk.get("user_id").equals(userId)) {
                marks.add(0, mk);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> mk : call.page(marks, 10)) {
            com.google.gson.JsonObject b = LibraryArea.book((String) mk.get("cntindex"));
            int chapter = (Integer) mk.get("chapterallindex");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", mk.get("id"));
            r.put("user_id", userId);
            r.put("cntindex", mk.get("cntindex"));
            r.put("cntname", b.get("cntname").getAsString());
            r.put("chapterallindex", String.valueOf(chapter));
            r.put("message", "");
            r.put("chaptertitle", b.getAsJsonArray("chapters").get(chapter - 1).getAsString());
            r.put("icon_file", LibraryArea.cover(b));
            r.put("mark_body", mk.get("mark_body"));
            r.put("created_at", mk.get("created_at"));
            r.put("updated_at", mk.get("created_at"));
            rows.add(r);
        }
        return rows;
    }

    /**
     * userId's comments (or the comments userId liked) on posts the token's user may see, newest
     * first: CommentListBean rows, or LikeListBean rows (id the comment's, status "0" liked).
     */
    private Object comments(ApiCall call, String userId, boolean liked) throws ApiError {
        Store.User viewer = call.user();
        if (call.store.userById(userId) == null) {
            throw new ApiError(Api.NOT_FOUND, "用户不存在");
        }
        FamilyArea.Data d = FamilyArea.data(call.store);
        List<FamilyArea.Comment> list = new ArrayList<>();
        for (FamilyArea.Comment c : d.comments) {
            FamilyArea.Post p = d.post(c.articleId);
            if ((liked ? c.zans.contains(userId) : c.userId.equals(userId)) && p != null
                    && FamilyArea.canSee(call.store, viewer, p)) {
                list.add(0, c);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (FamilyArea.Comment c : call.page(list, 20)) {
            FamilyArea.Post p = d.post(c.articleId);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", c.id);
            r.put("article_id", p.id);
            r.put("article_title", p.get("article_title"));
            r.put("article_img", p.get("article_img"));
            r.put("article_comment_body", c.body);
            r.put("status", "0");
            r.put("created_at", call.store.formatTime(c.createdAt));
            r.put("updated_at", call.store.formatTime(c.createdAt));
            rows.add(r);
        }
        return rows;
    }

    /** The token's user's book favourites (favorite_from 2), page (from 0) of limit: CollectListBean rows. */
    public static Object bookFavourites(ApiCall call) throws ApiError {
        Store.User u = call.user();
        Map<String, String> favs = LibraryArea.state(call.store).favourites.getOrDefault(u.id, Map.of());
        List<String> newestFirst = new ArrayList<>(favs.keySet());
        java.util.Collections.reverse(newestFirst);
        List<Object> rows = new ArrayList<>();
        for (String cntindex : call.page(newestFirst, 20)) {
            com.google.gson.JsonObject b = LibraryArea.book(cntindex);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", Integer.parseInt(favs.get(cntindex)));
            r.put("cntindex", cntindex);
            r.put("created_at", "");
            bookRow(r, b);
            rows.add(r);
        }
        return rows;
    }

    /** A book's fields as the favourite and footstep rows show them. */
    private static void bookRow(Map<String, Object> r, com.google.gson.JsonObject b) {
        r.put("authorname", b.get("authorname").getAsString());
        r.put("cntname", b.get("cntname").getAsString());
        r.put("shortdesc", b.get("shortdesc").getAsString());
        r.put("icon_file", LibraryArea.cover(b));
        r.put("finishflag", "1");
        r.put("fmfreeflag", b.get("price").getAsInt() > 0 ? "0" : "1");
    }

    // ------------------------------------------------------------------------------------------
    // Follows

    /** user_id, type "0" follow / "1" unfollow; BaseData. */
    private Object follow(ApiCall call) throws ApiError {
        if (call.has("topic_id")) {
            return DiscoverArea.followTopic(call);
        }
        Store.User me = call.user();
        Store.User other = call.store.userById(call.require("user_id"));
        if (other == null) {
            throw new ApiError(Api.NOT_FOUND, "用户不存在");
        }
        if (other.id.equals(me.id)) {
            throw new ApiError(Api.BAD_PARAM, "不能关注自己");
        }
        String type = call.field("type", "0");
        Set<String> mine = state(call.store).follows.computeIfAbsent(me.id, k -> new LinkedHashSet<>());
        if ("1".equals(type)) {
            mine.remove(other.id);
            return Reply.ok("取消关注成功", null);
        }
        mine.add(other.id);
        return Reply.ok("关注成功", null);
    }

    /** {@code who} follows {@code whom}, as user/follow records it (for other areas and tests). */
    public static void follow(Store store, String who, String whom) {
        synchronized (store) {
            state(store).follows.computeIfAbsent(who, k -> new LinkedHashSet<>()).add(whom);
        }
    }

    public static boolean follows(Store store, String who, String whom) {
        Set<String> s = state(store).follows.get(who);
        return s != null && s.contains(whom);
    }

    static List<String> fansOf(Store store, String id) {
        List<String> fans = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : state(store).follows.entrySet()) {
            if (e.getValue().contains(id)) {
                fans.add(e.getKey());
            }
        }
        return fans;
    }

    /** user_id's follows (or fans) as FFBean rows, is_following as the token's user sees them. */
    private Object people(ApiCall call, boolean followsList) throws ApiError {
        Store.User viewer = call.user();
        String id = call.field("user_id", viewer.id);
        if (call.store.userById(id) == null) {
            throw new ApiError(Api.NOT_FOUND, "用户不存在");
        }
        Set<String> s = state(call.store).follows.get(id);
        List<String> ids = followsList ? new ArrayList<>(s == null ? List.of() : s) : fansOf(call.store, id);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String uid : ids) {
            Store.User u = call.store.userById(uid);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("phone_number", UserArea.maskPhone(u.phone));
            r.put("nickname", u.nickname);
            r.put("sex", u.sex);
            r.put("avatar_img", u.avatarImg);
            r.put("is_following", follows(call.store, viewer.id, uid));
            r.put("fans_count", fansOf(call.store, uid).size());
            r.put("user_union_id", uid);
            rows.add(r);
        }
        return rows;
    }

    private static void fillProfile(ApiCall call, Store.User viewer, Store.User subject, Map<String, Object> p) {
        Store store = call.store;
        Set<String> s = state(store).follows.get(subject.id);
        p.put("fans_count", String.valueOf(fansOf(store, subject.id).size()));
        p.put("following_count", String.valueOf(s == null ? 0 : s.size()));
        p.put("follower_count", fansOf(store, subject.id).size());
        p.put("is_following", viewer != null && follows(store, viewer.id, subject.id));
        if (viewer != null && viewer.id.equals(subject.id)) {
            int unread = 0;
            for (Message m : state(store).messages) {
                if (m.toUserId.equals(subject.id) && m.status == 0) {
                    unread++;
                }
            }
            p.put("unreadMsgCount", unread);
        }
    }

    // ------------------------------------------------------------------------------------------
    // Messages

    /**
     * Records a message to {@code toUserId} (a like, a comment or a reminder on article
     * {@code articleId}); the areas that take likes and comments call it. Returns its id.
     */
    public static int notify(Store store, String toUserId, String fromUserId, int type, int articleId, int commentId,
                             String content) {
        synchronized (store) {
            State st = state(store);
            Message m = new Message(st.nextId++, toUserId, fromUserId, type, articleId, commentId, content, store.now());
            st.messages.add(0, m);
            return m.id;
        }
    }

    public static Message message(Store store, int id) {
        synchronized (store) {
            for (Message m : state(store).messages) {
                if (m.id == id) {
                    return m;
                }
            }
            return null;
        }
    }

    /** notify_type, page (from 0), limit → MsgData with the unread count of each type. */
    private Object notifyMessages(ApiCall call) throws ApiError {
        Store.User me = call.user();
        int type = call.intField("notify_type", REMIND);
        int[] unread = new int[3];
        List<Message> mine = new ArrayList<>();
        for (Message m : state(call.store).messages) {
            if (!m.toUserId.equals(me.id)) {
                continue;
            }
            if (m.status == 0 && m.type >= 0 && m.type < 3) {
                unread[m.type]++;
            }
            if (m.type == type) {
                mine.add(m);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Message m : call.page(mine, 10)) {
            Store.User from = call.store.userById(m.fromUserId);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", m.id);
            r.put("article_id", m.articleId);
            r.put("status", m.status);
            r.put("notify_type", m.type);
            r.put("comment_id", m.commentId);
            r.put("content", m.content);
            r.put("count", m.content);
            r.put("user_id", m.fromUserId);
            r.put("nickname", from == null ? "" : from.nickname);
            r.put("sex", from == null ? "" : from.sex);
            r.put("avatar_img", from == null ? Store.DEFAULT_AVATAR : from.avatarImg);
            r.put("created_at", call.store.formatTime(m.createdAt));
            rows.add(r);
        }
        return Reply.ok(rows).with("count_zan", unread[LIKE]).with("count_comment", unread[COMMENT])
                .with("count_notify", unread[REMIND]);
    }

    /** message_id → marked read; BaseData. */
    private Object readMessage(ApiCall call) throws ApiError {
        Store.User me = call.user();
        Message m = message(call.store, call.intField("message_id", -1));
        if (m == null || !m.toUserId.equals(me.id)) {
            throw new ApiError(Api.NOT_FOUND, "消息不存在");
        }
        m.status = 1;
        return Reply.ok("已读", null);
    }

    // ------------------------------------------------------------------------------------------
    // Footsteps

    /**
     * step_from 0 (a good article's link), 1 (a post's article_id) or 2 (a book's cntindex): the
     * visit is kept, newest first, one entry per thing; AddFootBean.
     */
    private Object createFootstep(ApiCall call) throws ApiError {
        Store.User me = call.user();
        int from = call.intField("step_from", -1);
        String key = from == 0 ? "link" : from == 1 ? "article_id" : from == 2 ? "cntindex" : null;
        if (key == null) {
            throw new ApiError(Api.BAD_PARAM, "step_from 只能是 0、1、2");
        }
        step(call.store, me.id, from, call.require(key));
        return Reply.ok("记录成功", null);
    }

    /** Records that {@code userId} visited a post (1), book (2) or link (0), newest first, one entry per thing. */
    public static void step(Store store, String userId, int stepFrom, String what) {
        synchronized (store) {
            String key = stepFrom == 0 ? "link" : stepFrom == 1 ? "article_id" : "cntindex";
            state(store).steps.removeIf(st -> userId.equals(st.get("user_id")) && st.get("step_from").equals(stepFrom)
                    && what.equals(st.get(key)));
            Map<String, Object> st = new LinkedHashMap<>();
            st.put("user_id", userId);
            st.put("step_from", stepFrom);
            st.put(key, what);
            st.put("at", store.formatTime(store.now()));
            state(store).steps.add(0, st);
        }
    }

    /** step_from, page (from 0), limit → the token's user's footsteps in FootArticleBean, FootBean or GoodArticleFootBean rows. */
    private Object footsteps(ApiCall call) throws ApiError {
        Store.User me = call.user();
        int from = call.intField("step_from", 1);
        int page = Math.max(0, call.intField("page", 0));
        int limit = Math.max(1, call.intField("limit", 20));
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> st : state(call.store).steps) {
            if (me.id.equals(st.get("user_id")) && st.get("step_from").equals(from)) {
                mine.add(st);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = page * limit; i < Math.min(mine.size(), (page + 1) * limit); i++) {
            Map<String, Object> st = mine.get(i);
            Map<String, Object> r = new LinkedHashMap<>();
            if (from == 0) {
                r.put("step_title", st.get("link"));
                r.put("link", st.get("link"));
            } else if (from == 1) {
                r.put("article_id", Integer.parseInt((String) st.get("article_id")));
                FamilyArea.Post p = FamilyArea.data(call.store).post(Integer.parseInt((String) st.get("article_id")));
                r.put("article_img", p == null || p.get("article_img").isEmpty() ? "The_default_image" : p.get("article_img"));
                r.put("app_User_Footsteps", "");
            } else {
                r.put("id", i + 1);
                r.put("cntindex", st.get("cntindex"));
                bookRow(r, LibraryArea.book((String) st.get("cntindex")));
            }
            r.put("created_at", st.get("at"));
            rows.add(r);
        }
        return rows;
    }

    // ------------------------------------------------------------------------------------------
    // Tickets

    /** Gives {@code userId} a card ticket valid from today for {@code days} days; its row. */
    public static Map<String, Object> giveTicket(Store store, String userId, String desc, int days) {
        synchronized (store) {
            State st = state(store);
            Map<String, Object> t = new LinkedHashMap<>();
            long now = store.now();
            t.put("id", st.nextId++);
            t.put("user_id", userId);
            t.put("app_card_ticket_id", "1");
            t.put("card_start_time", store.formatTime(now));
            t.put("card_end_time", store.formatTime(now + days * 86_400_000L));
            t.put("card_ticket_desc", desc);
            t.put("book_catalog_id", "0");
            t.put("course_catalog_id", "0");
            t.put("card_ticket_type", "0");
            t.put("card_ticket_status", "0");
            t.put("book_library_id", "0");
            t.put("created_at", store.formatTime(now));
            t.put("updated_at", store.formatTime(now));
            st.tickets.add(t);
            return t;
        }
    }

    /** Spends {@code userId}'s ticket {@code id} (a book paid with it); false when there is none. */
    public static boolean spendTicket(Store store, String userId, String id) {
        synchronized (store) {
            return state(store).tickets.removeIf(t -> userId.equals(t.get("user_id")) && String.valueOf(t.get("id")).equals(id));
        }
    }

    /** type "0" (unused) → TicketData: the token's user's tickets of that status. */
    private Object tickets(ApiCall call) throws ApiError {
        Store.User me = call.user();
        String type = call.field("type", "0");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> t : state(call.store).tickets) {
            if (me.id.equals(t.get("user_id")) && type.equals(t.get("card_ticket_status"))) {
                rows.add(t);
            }
        }
        return rows;
    }

    // ------------------------------------------------------------------------------------------
    // Membership orders

    /**
     * product_id, type "0" Unicom / "1" Alipay / "2" WeChat → an unpaid order; BuyVipBean, whose
     * response is what the pay way reads: Alipay's order string, WeChat's PayReq fields as JSON,
     * or the carrier pay page's url as JSON.
     */
    private Object buy(ApiCall call) throws ApiError {
        Store.User me = call.user();
        int productId = call.intField("product_id", -1);
        Map<String, Object> product = null;
        for (Map<String, Object> p : state(call.store).products) {
            if (p.get("id").equals(productId)) {
                product = p;
            }
        }
        if (product == null) {
            throw new ApiError(Api.NOT_FOUND, "商品不存在");
        }
        String type = call.field("type", "");
        if (!type.equals("0") && !type.equals("1") && !type.equals("2")) {
            throw new ApiError(Api.BAD_PARAM, "不支持的支付方式");
        }
        State st = state(call.store);
        Order o = new Order("VIP" + (st.nextId++), me.id, productId, type);
        st.orders.put(o.id, o);
        String price = (String) product.get("member_price");
        String response;
        if (type.equals("1")) {
            response = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + "{\"out_trade_no\":\"" + o.id + "\",\"total_amount\":\"" + price + "\"}&sign=" + call.store.hex(8);
        } else if (type.equals("2")) {
            response = "{\"appid\":\"wx0000000000000000\",\"partnerid\":\"1900000000\",\"prepayid\":\"" + o.id
                    + "\",\"package\":\"Sign=WXPay\",\"noncestr\":\"" + call.store.hex(8) + "\",\"timestamp\":\""
                    + call.store.now() / 1000 + "\",\"sign\":\"" + call.store.hex(8) + "\"}";
        } else {
            response = "{\"url\":\"http://pay.example/unicom?order=" + o.id + "\"}";
        }
        return Reply.ok("下单成功", response).with("msg", "下单成功");
    }

    public static List<Order> orders(Store store) {
        synchronized (store) {
            return new ArrayList<>(state(store).orders.values());
        }
    }

    /**
     * Marks an order paid, as the pay service's notice would: the buyer's membership runs the
     * product's months on from its expiry (or from now, when none or past). Only tests call it.
     */
    public static void markPaid(Store store, String orderId) {
        synchronized (store) {
            State st = state(store);
            Order o = st.orders.get(orderId);
            if (o == null || o.paid) {
                throw new IllegalStateException("no unpaid order " + orderId);
            }
            o.paid = true;
            int months = 0;
            for (Map<String, Object> p : st.products) {
                if (p.get("id").equals(o.productId)) {
                    months = Integer.parseInt((String) p.get("member_length"));
                }
            }
            Store.User u = store.userById(o.userId);
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
            long from = store.now();
            try {
                if (u.expireTime != null) {
                    from = Math.max(from, f.parse(u.expireTime).getTime());
                }
            } catch (ParseException ignored) {
            }
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(from);
            c.add(Calendar.MONTH, months);
            u.expireTime = f.format(c.getTime());
        }
    }
}
