/*
 * Stand-in for the app's backend, answering from memory: family dynamics. Posts (articles) with
 * their comments and likes, favourites and folders, families and family requests, the daily
 * sign-in, the app activities and the quote of the day (the outside quote service
 * https://v1.alapi.cn/api/mingyan, answered from a small list held here). Posts live in the store
 * part {@link Data} (Backend.store().part(FamilyArea.Data.class, FamilyArea.Data::new)), so other
 * areas read what user/create_jiashi_article wrote (the calendar, the remind area: article_type
 * "1" is a reminder, "2" a record, "3" a favourite). Shapes follow the beans that parse them:
 * CalendarListData, MyHomeBean, MyFamilyBean, ParticularsBean, CommentBean, CreatedymicsBean,
 * GetMyFamiliesBean, MyFamilyRequestBean, FolderData, CollectPublicData, SignUpHistoryBean,
 * SignPointsBean, App_ActvivitiesBean.
 */
package com.jalsaren.homelibrary.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FamilyArea implements Area {

    /** Points for a sign-in and what each day of a run adds (user/get_user_score_setting). */
    static final int SIGNUP_SCORE = 10;
    static final int SIGNUP_INCREASE = 5;
    /** Growth for the first post of a day. */
    static final int FIRST_POST_GROWTH = 5;

    /** The app's activities (a small catalogue the stand-in holds). */
    private static final String[][] ACTIVITIES = {
            {"家时读书月", "http://promo.example/activity/reading-month.html", "/activities/reading-month.png"},
    };

    /** The quote of the day's list: content, author. */
    private static final String[][] QUOTES = {
            {"懂得生命真谛的人，可以使短促的生命延长。", "西塞罗"},
            {"家是世界上唯一隐藏人类缺点与失败的地方，它同时也蕴藏着甜蜜的爱。", "萧伯纳"},
            {"天下之本在国，国之本在家。", "孟子"},
            {"读书破万卷，下笔如有神。", "杜甫"},
    };

    /** A post (article). Every field the app sent is kept in {@link #fields}. */
    public static final class Post {
        public final int id;
        public final String userId;
        public final long createdAt;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Set<String> zans = new LinkedHashSet<>();
        /** For a favourite: the favourited post and the folder. */
        public int favOf;
        public int foldId;

        Post(int id, String userId, long createdAt) {
            this.id = id;
            this.userId = userId;
            this.createdAt = createdAt;
        }

        public String get(String name) {
            String v = fields.get(name);
            return v == null ? "" : v;
        }

        /** article_type: "1" a reminder, "2" a record (the default). */
        public String type() {
            String t = get("article_type");
            return t.isEmpty() ? "2" : t;
        }
    }

    public static final class Comment {
        public final int id;
        public final int articleId;
        public final String userId;
        public final String body;
        public final String reUserId;
        public final long createdAt;
        public final Set<String> zans = new LinkedHashSet<>();

        Comment(int id, int articleId, String userId, String body, String reUserId, long createdAt) {
            this.id = id;
            this.articleId = articleId;
            this.userId = userId;
            this.body = body;
            this.reUserId = reUserId;
            this.createdAt = createdAt;
        }
    }

    public static final class Folder {
        public final int id;
        public final String userId;
        public String name;
        public final long createdAt;

        Folder(int id, String userId, String name, long createdAt) {
            this.id = id;
            this.userId = userId;
            this.name = name;
            this.createdAt = createdAt;
        }
    }

    /** A family request from one user to a phone; status "0" pending, "2" family. */
    public static final class Family {
        public final int id;
        public final String fromId;
        public final String toPhone;
        public String status = "0";
        /** What the requester calls the other ("妈妈" ...), and what the other calls the requester. */
        public String relationName;
        public String toRelationName = "家人";
        /** The message sent with the request (add_relation_desc). */
        public String message;
        /** Remarks (nicknames) each side gave the other. */
        public String fromRemark = "";
        public String toRemark = "";
        public final long createdAt;

        Family(int id, String fromId, String toPhone, String relationName, long createdAt) {
            this.id = id;
            this.fromId = fromId;
            this.toPhone = toPhone;
            this.relationName = relationName;
            this.message = "请求添加你为" + relationName;
            this.createdAt = createdAt;
        }
    }

    /** This area's state in the store. */
    public static final class Data {
        public final List<Post> posts = new ArrayList<>();
        public final List<Comment> comments = new ArrayList<>();
        public final List<Folder> folders = new ArrayList<>();
        public final List<Family> families = new ArrayList<>();
        /** user id -> sign-in days ("yyyy-MM-dd"), with the score each earned. */
        public final Map<String, LinkedHashMap<String, Integer>> signUps = new LinkedHashMap<>();
        /** Users the app registered with the camera (Tuya) account service (user/set_user_tuya). */
        public final Set<String> tuyaUsers = new LinkedHashSet<>();
        int nextComment = 1;
        int nextFolder = 1;
        int nextFamily = 1;

        public Post post(int id) {
            for (Post p : posts) {
                if (p.id == id) {
                    return p;
                }
            }
            return null;
        }

        /** A family request from {@code fromId} to {@code toPhone} ("0" pending, "2" family). */
        /** A folder of {@code userId} named {@code name} (as user/create_fav_fold makes it). */
        public Folder addFolder(Store store, String userId, String name) {
            Folder f = new Folder(2 + nextFolder++, userId, name, store.now());
            folders.add(f);
            return f;
        }

        public Family addFamily(Store store, String fromId, String toPhone, String relationName, String status) {
            Family f = new Family(nextFamily++, fromId, toPhone, relationName, store.now());
            f.status = status;
            families.add(f);
            return f;
        }

        /** Adds a post of {@code user} with these fields (as user/create_jiashi_article does). */
        public Post addPost(Store store, String userId, Map<String, String> fields) {
            Post p = new Post(store.nextArticleId(), userId, store.now());
            p.fields.putAll(fields);
            posts.add(p);
            return p;
        }
    }

    public static Data data(Store store) {
        return store.part(Data.class, Data::new);
    }

    @Override
    public void register(Api api) {
        api.handle("user/create_jiashi_article", this::createArticle);
        api.handle("user/get_jiashi_articles", this::userArticles);
        api.handle("user/get_my_followee_articles", this::followeeArticles);
        api.handle("user/get_jiashi_article_detail", this::articleDetail);
        api.handle("user/delete_jiashi_article", this::deleteArticle);
        api.handle("user/get_jiashi_article_comments", this::comments);
        api.handle("user/create_jiashi_article_comment", this::createComment);
        api.handle("user/delete_jiashi_article_comment", this::deleteComment);
        api.handle("user/zan_jiashi_article_comment", this::zan);
        api.handle("user/get_fav_folds", this::folders);
        api.handle("user/create_fav_fold", this::createFolder);
        api.handle("user/edit_fav_fold", this::editFolder);
        api.handle("user/del_fav_fold", this::deleteFolder);
        api.handle("user/create_favorites", this::createFavorite);
        api.handle("user/get_my_favorites", this::myFavorites);
        api.handle("user/get_others_favorites", this::othersFavorites);
        api.handle("user/add_family_request", this::addFamilyRequest);
        api.handle("user/get_my_families", this::myFamilies);
        api.handle("user/get_my_family_request", this::familyRequests);
        api.handle("user/get_my_family_request_number", this::familyRequestNumber);
        api.handle("user/reject_family_request", this::rejectFamilyRequest);
        api.handle("user/delete_family", this::deleteFamily);
        api.handle("user/set_family_relation", this::setFamilyRelation);
        api.handle("user/set_user_tuya", this::setUserTuya);
        api.handle("user/get_sign_up", this::signUps);
        api.handle("user/get_user_score_setting", this::scoreSetting);
        api.handle("user/sign_up", this::signUp);
        api.handle("user/get_app_activities", this::appActivities);
        api.handleUnsigned("mingyan", this::quote);
        api.addProfilePart(this::profilePart);
    }

    // ------------------------------------------------------------------------------------------
    // Posts

    /** article_body, article_img ("a, b"), send_to_who, is_public, topic_name, article_type ... → CreatedymicsBean. */
    private Object createArticle(ApiCall call) throws ApiError {
        Store.User u = call.user();
        String body = call.field("article_body", "").trim();
        String img = call.field("article_img", "").trim();
        if (body.isEmpty() && img.isEmpty() && call.field("article_voice", "").isEmpty()
                && call.field("article_video", "").isEmpty() && call.field("fav_link", "").isEmpty()
                && call.field("cntindex", "").isEmpty()) {
            throw new ApiError(Api.BAD_PARAM, "内容不能为空");
        }
        Map<String, String> f = new LinkedHashMap<>(call.fields());
        f.remove("token");
        f.remove("sign");
        f.remove("timestamp");
        Data d = data(call.store);
        String today = day(call.store, call.store.now());
        boolean first = true;
        for (Post o : d.posts) {
            first &= !(o.userId.equals(u.id) && o.favOf == 0 && day(call.store, o.createdAt).equals(today));
        }
        Post p = d.addPost(call.store, u.id, f);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", p.id);
        // The first post of a day earns growth; CreatedynamicsActivity reads the number between two "成长值".
        if (first) {
            u.score += FIRST_POST_GROWTH;
        }
        r.put("msg", first ? "今日首次发布，获得成长值" + FIRST_POST_GROWTH + "成长值" : "");
        return Reply.ok("发布成功", r);
    }

    /** user_id's posts (all of them for the user, family-visible ones for others): MyHomeBean. */
    private Object userArticles(ApiCall call) throws ApiError {
        Store.User viewer = call.user();
        String userId = call.field("user_id", viewer.id);
        List<Post> list = new ArrayList<>();
        for (Post p : newestFirst(data(call.store).posts)) {
            if (p.userId.equals(userId) && p.favOf == 0 && canSee(call.store, viewer, p)) {
                list.add(p);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Post p : call.page(list, 20)) {
            out.add(item(call, viewer, p));
        }
        return Reply.ok(out);
    }

    /**
     * The posts of the user and the user's family (page, limit, article_type "0" all, else that
     * type; article_date "yyyy-MM-dd" the day made or reminded): CalendarListData (and MyFamilyBean).
     */
    private Object followeeArticles(ApiCall call) throws ApiError {
        Store.User viewer = call.user();
        String type = call.field("article_type", "0");
        String date = call.field("article_date", "");
        Set<String> family = familyIds(call.store, viewer.id);
        family.add(viewer.id);
        List<Post> list = new ArrayList<>();
        for (Post p : newestFirst(data(call.store).posts)) {
            if (!family.contains(p.userId) || !canSee(call.store, viewer, p)) {
                continue;
            }
            if (!type.equals("0") && !type.equals(p.type())) {
                continue;
            }
            if (!date.isEmpty() && !call.store.formatTime(p.createdAt).startsWith(date)
                    && !p.get("remind_time").startsWith(date)) {
                continue;
            }
            list.add(p);
        }
        List<Object> out = new ArrayList<>();
        for (Post p : call.page(list, 10)) {
            out.add(item(call, viewer, p));
        }
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("total_article_number", String.valueOf(list.size()));
        return Reply.ok(out).with("total_article_number", extra.get("total_article_number"));
    }

    /** article_id → ParticularsBean. */
    private Object articleDetail(ApiCall call) throws ApiError {
        Store.User viewer = call.viewer();
        Post p = visiblePost(call, viewer);
        Map<String, Object> r = item(call, viewer, p);
        Post fav = p.favOf == 0 ? null : data(call.store).post(p.favOf);
        r.put("article_id", fav == null ? "0" : String.valueOf(fav.id));
        r.put("fav_id", fav == null ? "0" : String.valueOf(fav.id));
        r.put("is_fav", fav != null);
        r.put("meta_article_id", String.valueOf(p.id));
        r.put("alternate_give_num", p.zans.size());
        r.put("give_status", r.get("zan_status"));
        r.put("alternate_comment_num", r.get("comment_count"));
        r.put("should_hide", false);
        r.put("is_close_comment", "0");
        r.put("read_status", new ArrayList<>());
        Store.User author = call.store.userById(p.userId);
        r.put("is_following", false);
        r.put("phone_number", author == null ? "" : UserArea.maskPhone(author.phone));
        return Reply.ok(r);
    }

    /** article_id, the author's own → deleted with its comments. */
    private Object deleteArticle(ApiCall call) throws ApiError {
        Store.User u = call.user();
        Data d = data(call.store);
        Post p = d.post(call.intField("article_id", 0));
        if (p == null) {
            throw new ApiError(Api.NOT_FOUND, "动态不存在");
        }
        if (!p.userId.equals(u.id)) {
            throw new ApiError(Api.BAD_PARAM, "只能删除自己的动态");
        }
        d.posts.remove(p);
        d.comments.removeIf(c -> c.articleId == p.id);
        return Reply.ok("删除成功", null);
    }

    // ------------------------------------------------------------------------------------------
    // Comments and likes

    /** article_id, page, limit → CommentBean (oldest first). */
    private Object comments(ApiCall call) throws ApiError {
        Store.User viewer = call.viewer();
        Post p = visiblePost(call, viewer);
        List<Comment> list = new ArrayList<>();
        for (Comment c : data(call.store).comments) {
            if (c.articleId == p.id) {
                list.add(c);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Comment c : call.page(list, 15)) {
            Map<String, Object> m = new LinkedHashMap<>();
            Store.User a = call.store.userById(c.userId);
            Store.User re = c.reUserId == null ? null : call.store.userById(c.reUserId);
            m.put("id", c.id);
            m.put("user_id", c.userId);
            m.put("nickname", a == null ? "" : a.nickname);
            m.put("nick_name", a == null ? "" : a.nickname);
            m.put("avatar_img", a == null ? Store.DEFAULT_AVATAR : a.avatarImg);
            m.put("avatar", a == null ? Store.DEFAULT_AVATAR : a.avatarImg);
            m.put("sex", a == null ? "" : a.sex);
            m.put("article_comment_body", c.body);
            m.put("attached_message", c.body);
            m.put("updated_at", call.store.formatTime(c.createdAt));
            m.put("alternate_created_at", call.store.formatTime(c.createdAt));
            m.put("zan_status", viewer != null && c.zans.contains(viewer.id) ? "0" : "1");
            m.put("re_user_id", c.reUserId == null ? "" : c.reUserId);
            m.put("re_comment_user_name", re == null ? "" : re.nickname);
            out.add(m);
        }
        return Reply.ok(out);
    }

    /** article_comment_body with article_id, or with comment_id (a reply) → CreateCommentBean. */
    private Object createComment(ApiCall call) throws ApiError {
        Store.User u = call.user();
        String body = call.field("article_comment_body", "").trim();
        if (body.isEmpty()) {
            throw new ApiError(Api.BAD_PARAM, "评论内容不能为空");
        }
        Data d = data(call.store);
        int articleId;
        String reUser = null;
        if (!call.field("comment_id", "").isEmpty()) {
            Comment c = comment(d, call.intField("comment_id", 0));
            articleId = c.articleId;
            reUser = c.userId;
        } else {
            articleId = call.intField("article_id", 0);
        }
        Post p = d.post(articleId);
        if (p == null || !canSee(call.store, u, p)) {
            throw new ApiError(Api.NOT_FOUND, "动态不存在");
        }
        Comment c = new Comment(d.nextComment++, p.id, u.id, body, reUser, call.store.now());
        d.comments.add(c);
        if (!p.userId.equals(u.id)) {
            MyArea.notify(call.store, p.userId, u.id, MyArea.COMMENT, p.id, c.id, body); // the author's message
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", c.id);
        return Reply.ok("评论成功", r);
    }

    /** article_comment_id, the commenter's or the post author's → removed. */
    private Object deleteComment(ApiCall call) throws ApiError {
        Store.User u = call.user();
        Data d = data(call.store);
        Comment c = comment(d, call.intField("article_comment_id", 0));
        Post p = d.post(c.articleId);
        if (!c.userId.equals(u.id) && (p == null || !p.userId.equals(u.id))) {
            throw new ApiError(Api.BAD_PARAM, "不能删除别人的评论");
        }
        d.comments.remove(c);
        return Reply.ok("删除成功", null);
    }

    /** status 0 likes, 1 takes the like back (as the app sends it), with article_comment_id (a comment) or article_id (a post) → LikeBean. */
    private Object zan(ApiCall call) throws ApiError {
        Store.User u = call.user();
        boolean on = call.intField("status", 1) == 0;
        Data d = data(call.store);
        Set<String> zans;
        if (!call.field("article_comment_id", "").isEmpty()) {
            zans = comment(d, call.intField("article_comment_id", 0)).zans;
        } else {
            Post p = d.post(call.intField("article_id", 0));
            if (p == null || !canSee(call.store, u, p)) {
                throw new ApiError(Api.NOT_FOUND, "动态不存在");
            }
            zans = p.zans;
            if (on && !zans.contains(u.id) && !p.userId.equals(u.id)) {
                MyArea.notify(call.store, p.userId, u.id, MyArea.LIKE, p.id, 0, ""); // the author's message
            }
        }
        if (on) {
            zans.add(u.id);
        } else {
            zans.remove(u.id);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("zan_count", zans.size());
        r.put("zan_status", on ? "0" : "1");
        return Reply.ok(on ? "点赞成功" : "取消点赞", r);
    }

    // ------------------------------------------------------------------------------------------
    // Favourites and folders

    /**
     * The user's folders (user_id, else the token's user): the four built-in ones first, "全部"
     * (id 1, every favourite), "文章", "书籍" and "默认收藏夹" (id 2, favourites made without a
     * folder) — the pick lists drop the first two, the folder editor all four — then the user's own:
     * FolderData.
     */
    private Object folders(ApiCall call) throws ApiError {
        Store.User u = call.user();
        String userId = call.field("user_id", u.id);
        Data d = data(call.store);
        List<Object> out = new ArrayList<>();
        out.add(folder(call, d, new Folder(1, userId, "全部", 0), 0));
        out.add(folder(call, d, new Folder(-1, userId, "文章", 0), 1));
        out.add(folder(call, d, new Folder(-2, userId, "书籍", 0), 2));
        out.add(folder(call, d, new Folder(2, userId, "默认收藏夹", 0), 3));
        int pos = 4;
        for (Folder f : d.folders) {
            if (f.userId.equals(userId)) {
                out.add(folder(call, d, f, pos++));
            }
        }
        return Reply.ok(out);
    }

    private Map<String, Object> folder(ApiCall call, Data d, Folder f, int position) {
        int count = 0;
        for (Post p : d.posts) {
            if (p.favOf != 0 && p.userId.equals(f.userId) && (f.id == 1 || p.foldId == f.id)) {
                count++;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", f.id);
        m.put("position", position);
        m.put("fold_name", f.name);
        m.put("count", String.valueOf(count));
        m.put("created_at", call.store.formatTime(f.createdAt));
        m.put("updated_at", call.store.formatTime(f.createdAt));
        return m;
    }

    /** fold_name → a new folder; BaseData. */
    /** The token's user's own folder fav_id. */
    private Folder ownFolder(ApiCall call) throws ApiError {
        Store.User u = call.user();
        int id = call.intField("fav_id", 0);
        for (Folder f : data(call.store).folders) {
            if (f.id == id && f.userId.equals(u.id)) {
                return f;
            }
        }
        throw new ApiError(Api.NOT_FOUND, "没有这个收藏夹");
    }

    /** fav_id, fold_name → renamed: BaseData. */
    private Object editFolder(ApiCall call) throws ApiError {
        Folder f = ownFolder(call);
        f.name = call.require("fold_name");
        return Reply.ok("修改成功", null);
    }

    /** fav_id → deleted; its favourites stay in "全部": BaseData. */
    private Object deleteFolder(ApiCall call) throws ApiError {
        data(call.store).folders.remove(ownFolder(call));
        return Reply.ok("删除成功", null);
    }

    private Object createFolder(ApiCall call) throws ApiError {
        Store.User u = call.user();
        String name = call.require("fold_name");
        Data d = data(call.store);
        for (Folder f : d.folders) {
            if (f.userId.equals(u.id) && f.name.equals(name)) {
                throw new ApiError(Api.BAD_PARAM, "收藏夹已存在");
            }
        }
        Folder f = d.addFolder(call.store, u.id, name);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", f.id);
        return Reply.ok("创建成功", r);
    }

    /**
     * article_id, fold_id, fav_comment, is_public (favorite_link / cntindex for outside links and
     * books) → a favourite, itself a post of type "3" in the user's feed; CollectPublicData.
     */
    private Object createFavorite(ApiCall call) throws ApiError {
        Store.User u = call.user();
        Data d = data(call.store);
        int articleId = call.intField("article_id", 0);
        Post target = articleId == 0 ? null : d.post(articleId);
        if (articleId != 0 && (target == null || !canSee(call.store, u, target))) {
            throw new ApiError(Api.NOT_FOUND, "动态不存在");
        }
        int foldId = call.intField("fold_id", 2);
        if (foldId <= 1) {
            foldId = 2;
        }
        Map<String, String> f = new LinkedHashMap<>();
        f.put("article_type", "3");
        f.put("article_body", call.field("fav_comment", ""));
        f.put("fav_comment", call.field("fav_comment", ""));
        f.put("is_public", call.field("is_public", "0"));
        f.put("favorite_link", call.field("favorite_link", ""));
        f.put("cntindex", call.field("cntindex", ""));
        Post fav = d.addPost(call.store, u.id, f);
        fav.favOf = target == null ? -1 : target.id;
        fav.foldId = foldId;
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("article_id", fav.id);
        return Reply.ok("收藏成功", r);
    }

    private Object myFavorites(ApiCall call) throws ApiError {
        return favorites(call, call.user().id);
    }

    private Object othersFavorites(ApiCall call) throws ApiError {
        return favorites(call, call.field("user_id", call.user().id));
    }

    /** user_id's favourites in fold_id (1 all), fav_date, page, limit: CalendarListData. */
    private Object favorites(ApiCall call, String userId) throws ApiError {
        Store.User viewer = call.user();
        int foldId = call.intField("fold_id", 1);
        String date = call.field("fav_date", "");
        List<Post> list = new ArrayList<>();
        for (Post p : newestFirst(data(call.store).posts)) {
            if (p.favOf != 0 && p.userId.equals(userId) && (foldId == 1 || p.foldId == foldId)
                    && canSee(call.store, viewer, p)
                    && (date.isEmpty() || call.store.formatTime(p.createdAt).startsWith(date))) {
                list.add(p);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Post p : call.page(list, 10)) {
            out.add(item(call, viewer, p));
        }
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("total_article_number", String.valueOf(list.size()));
        return Reply.ok(out).with("total_article_number", extra.get("total_article_number"));
    }

    // ------------------------------------------------------------------------------------------
    // Families

    /**
     * phone_number (or user_id) [, relation_name, add_relation_desc (the message)]: accepts the
     * other's pending request, else asks them (a number that isn't a user yet too); AddFamilyRequestBean.
     */
    private Object addFamilyRequest(ApiCall call) throws ApiError {
        Store.User u = call.user();
        String phone = call.field("phone_number", "").replaceAll("[\\s-]", "");
        if (phone.isEmpty() && call.has("user_id")) {
            Store.User other = call.store.userById(call.field("user_id"));
            if (other == null) {
                throw new ApiError(Api.NOT_FOUND, "用户不存在");
            }
            phone = other.phone;
        }
        if (phone.startsWith("+86")) {
            phone = phone.substring(3);
        }
        if (!UserArea.MOBILE.matcher(phone).matches()) {
            throw new ApiError(Api.BAD_PARAM, "手机号码格式不正确");
        }
        if (phone.equals(u.phone)) {
            throw new ApiError(Api.BAD_PARAM, "不能添加自己为家人");
        }
        Data d = data(call.store);
        Store.User other = call.store.userByPhone(phone);
        for (Family f : d.families) {
            if (other != null && f.fromId.equals(other.id) && f.toPhone.equals(u.phone)) {
                f.status = "2";
                return Reply.ok("已成为家人", null);
            }
            if (f.fromId.equals(u.id) && f.toPhone.equals(phone)) {
                return Reply.ok(f.status.equals("2") ? "已是家人" : "已发送请求", null);
            }
        }
        String relation = call.field("relation_name", "家人");
        Family f = d.addFamily(call.store, u.id, phone, relation, "0");
        f.message = call.field("add_relation_desc", f.message);
        return Reply.ok("已发送请求", null);
    }

    /** The user's family and the requests the user sent, as rows about the other: GetMyFamiliesBean. */
    private Object myFamilies(ApiCall call) throws ApiError {
        Store.User u = call.user();
        List<Object> out = new ArrayList<>();
        for (Family f : data(call.store).families) {
            boolean mine = f.fromId.equals(u.id);
            if (!mine && !(f.toPhone.equals(u.phone) && f.status.equals("2"))) {
                continue;
            }
            Store.User from = call.store.userById(f.fromId);
            Store.User other = mine ? call.store.userByPhone(f.toPhone) : from;
            String remark = mine ? f.fromRemark : f.toRemark;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", f.id);
            m.put("is_tuya", other != null && data(call.store).tuyaUsers.contains(other.id) ? 1 : 0);
            m.put("invite_from_user_id", u.id);
            m.put("invite_from_nickname", u.nickname);
            m.put("invite_from_phonenumber", u.phone);
            m.put("invited_to_user_id", other == null ? "0" : other.id);
            m.put("invited_to_phonenumber", mine ? f.toPhone : from.phone);
            m.put("invited_to_nickname", !remark.isEmpty() ? remark
                    : other == null || other.nickname.isEmpty() ? (mine ? f.toPhone : from.phone) : other.nickname);
            m.put("status", f.status);
            m.put("is_register", other != null);
            m.put("relation_name", mine ? f.relationName : f.toRelationName);
            m.put("add_relation_desc", f.status.equals("2") ? "" : "等待对方同意");
            m.put("created_at", call.store.formatTime(f.createdAt));
            m.put("updated_at", call.store.formatTime(f.createdAt));
            m.put("avatar_img", other == null ? Store.DEFAULT_AVATAR : other.avatarImg);
            m.put("sex", other == null ? "" : other.sex);
            m.put("person_desc", other == null ? "" : other.personDesc);
            out.add(m);
        }
        return Reply.ok(out);
    }

    /** Pending requests to the user, about the requester: MyFamilyRequestBean. */
    private Object familyRequests(ApiCall call) throws ApiError {
        Store.User u = call.user();
        List<Object> out = new ArrayList<>();
        for (Family f : data(call.store).families) {
            if (f.toPhone.equals(u.phone) && f.status.equals("0")) {
                Store.User from = call.store.userById(f.fromId);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("invited_to_user_id", from.id);
                m.put("invited_to_nickname", from.nickname.isEmpty() ? UserArea.maskPhone(from.phone) : from.nickname);
                m.put("avatar_img", from.avatarImg);
                m.put("add_relation_desc", f.message);
                out.add(m);
            }
        }
        return Reply.ok(out);
    }

    private Object familyRequestNumber(ApiCall call) throws ApiError {
        Store.User u = call.user();
        int n = 0;
        for (Family f : data(call.store).families) {
            if (f.toPhone.equals(u.phone) && f.status.equals("0")) {
                n++;
            }
        }
        return Reply.ok(n);
    }

    /** user_id: the requester whose pending request is refused. */
    private Object rejectFamilyRequest(ApiCall call) throws ApiError {
        Store.User u = call.user();
        String from = call.require("user_id");
        boolean removed = data(call.store).families.removeIf(
                f -> f.fromId.equals(from) && f.toPhone.equals(u.phone) && f.status.equals("0"));
        if (!removed) {
            throw new ApiError(Api.NOT_FOUND, "没有这个请求");
        }
        return Reply.ok("已拒绝", null);
    }

    /** user_id: no longer family (either side). */
    private Object deleteFamily(ApiCall call) throws ApiError {
        Store.User u = call.user();
        Family f = familyWith(call, u, call.require("user_id"));
        data(call.store).families.remove(f);
        return Reply.ok("删除成功", null);
    }

    /** user_id, nickname (the remark the user gives that member) and/or relation_name: RelationNameBean. */
    private Object setFamilyRelation(ApiCall call) throws ApiError {
        Store.User u = call.user();
        Family f = familyWith(call, u, call.require("user_id"));
        boolean mine = f.fromId.equals(u.id);
        String nickname = call.field("nickname", "").trim();
        String relation = call.field("relation_name", "").trim();
        if (nickname.isEmpty() && relation.isEmpty()) {
            throw new ApiError(Api.BAD_PARAM, "备注不能为空");
        }
        if (nickname.length() > 20) {
            throw new ApiError(Api.BAD_PARAM, "备注不能超过20个字");
        }
        if (!nickname.isEmpty()) {
            if (mine) {
                f.fromRemark = nickname;
            } else {
                f.toRemark = nickname;
            }
        }
        if (!relation.isEmpty() && mine) {
            f.relationName = relation;
        } else if (!relation.isEmpty()) {
            f.toRelationName = relation;
        }
        return Reply.ok("修改成功", null);
    }

    /** user_id: a member the app registered with the camera account service; TuyaLoginBean. */
    private Object setUserTuya(ApiCall call) throws ApiError {
        call.user();
        String id = call.require("user_id");
        if (call.store.userById(id) == null) {
            throw new ApiError(Api.NOT_FOUND, "用户不存在");
        }
        data(call.store).tuyaUsers.add(id);
        return Reply.ok("success", id);
    }

    private Family familyWith(ApiCall call, Store.User u, String otherId) throws ApiError {
        Store.User other = call.store.userById(otherId);
        if (other != null) {
            for (Family f : data(call.store).families) {
                if ((f.fromId.equals(u.id) && f.toPhone.equals(other.phone))
                        || (f.fromId.equals(other.id) && f.toPhone.equals(u.phone))) {
                    return f;
                }
            }
        }
        throw new ApiError(Api.NOT_FOUND, "不是家人");
    }

    /** The ids of the user's family (accepted both ways). */
    public static Set<String> familyIds(Store store, String userId) {
        Set<String> ids = new LinkedHashSet<>();
        Store.User u = store.userById(userId);
        if (u == null) {
            return ids;
        }
        for (Family f : data(store).families) {
            if (!f.status.equals("2")) {
                continue;
            }
            if (f.fromId.equals(userId)) {
                Store.User o = store.userByPhone(f.toPhone);
                if (o != null) {
                    ids.add(o.id);
                }
            } else if (f.toPhone.equals(u.phone)) {
                ids.add(f.fromId);
            }
        }
        return ids;
    }

    /**
     * The subject's family count (followee_count) and the likes their posts have had (zan_count); then
     * relation_status as the viewer sees it (OtherActivity): 0 asked, 1 none, 2 family, 3 asked by them,
     * with the message they sent (add_relation_desc).
     */
    private void profilePart(ApiCall call, Store.User viewer, Store.User subject, Map<String, Object> p) {
        p.put("followee_count", String.valueOf(familyIds(call.store, subject.id).size()));
        int zans = 0;
        for (Post o : data(call.store).posts) {
            if (o.userId.equals(subject.id)) {
                zans += o.zans.size();
            }
        }
        p.put("zan_count", String.valueOf(zans));
        if (viewer == null || viewer.id.equals(subject.id)) {
            return;
        }
        String status = "1";
        for (Family f : data(call.store).families) {
            if (f.fromId.equals(viewer.id) && f.toPhone.equals(subject.phone)) {
                status = f.status.equals("2") ? "2" : "0";
            } else if (f.fromId.equals(subject.id) && f.toPhone.equals(viewer.phone)) {
                status = f.status.equals("2") ? "2" : "3";
                p.put("add_relation_desc", f.message);
            }
        }
        p.put("relation_status", status);
    }

    // ------------------------------------------------------------------------------------------
    // Sign-in, activities, the quote

    /** The user's sign-ins, newest first: SignUpHistoryBean {created_at, score_num}. */
    private Object signUps(ApiCall call) throws ApiError {
        Store.User u = call.user();
        LinkedHashMap<String, Integer> days = data(call.store).signUps.getOrDefault(u.id, new LinkedHashMap<>());
        List<Object> out = new ArrayList<>();
        List<String> keys = new ArrayList<>(days.keySet());
        for (int i = keys.size() - 1; i >= 0; i--) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("created_at", keys.get(i) + " 08:00:00");
            m.put("score_num", days.get(keys.get(i)));
            out.add(m);
        }
        return Reply.ok(out);
    }

    private Object scoreSetting(ApiCall call) throws ApiError {
        call.user();
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("signup_score", SIGNUP_SCORE);
        r.put("signup_increase_score", SIGNUP_INCREASE);
        return Reply.ok(r);
    }

    /**
     * Signs the user in for today (once a day): the record's score_num is SIGNUP_SCORE times the
     * run of days (DynamicsFragment reads the run back as score_num / signup_score); the user's
     * score grows by SIGNUP_SCORE + SIGNUP_INCREASE per earlier day of the run.
     */
    private Object signUp(ApiCall call) throws ApiError {
        Store.User u = call.user();
        String today = day(call.store, call.store.now());
        String yesterday = day(call.store, call.store.now() - 86_400_000L);
        LinkedHashMap<String, Integer> days = data(call.store).signUps.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
        if (days.containsKey(today)) {
            throw new ApiError(Api.BAD_PARAM, "今天已经签到过了");
        }
        int run = days.containsKey(yesterday) ? days.get(yesterday) / SIGNUP_SCORE + 1 : 1;
        days.put(today, SIGNUP_SCORE * run);
        int growth = SIGNUP_SCORE + SIGNUP_INCREASE * (run - 1);
        u.score += growth;
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("score_num", growth);
        return Reply.ok("签到成功", r);
    }

    private Object appActivities(ApiCall call) throws ApiError {
        call.viewer();
        List<Object> out = new ArrayList<>();
        for (String[] a : ACTIVITIES) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", a[0]);
            m.put("activity_link", a[1]);
            m.put("img_link", a[2]);
            out.add(m);
        }
        return Reply.ok(out);
    }

    /** The outside quote service (typeid): {code 200, data {content, author}}, one quote a day. */
    private Object quote(ApiCall call) {
        long dayNumber = call.store.now() / 86_400_000L;
        String[] q = QUOTES[(int) (dayNumber % QUOTES.length)];
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("content", q[0]);
        data.put("author", q[1]);
        data.put("typeid", call.field("typeid", "17"));
        Map<String, Object> whole = new LinkedHashMap<>();
        whole.put("code", 200);
        whole.put("msg", "success");
        whole.put("data", data);
        return Reply.whole(whole);
    }

    // ------------------------------------------------------------------------------------------

    private static String day(Store store, long millis) {
        return store.formatTime(millis).substring(0, 10);
    }

    private static List<Post> newestFirst(List<Post> posts) {
        List<Post> l = new ArrayList<>(posts);
        l.sort(Comparator.comparingLong((Post p) -> p.createdAt).thenComparingInt(p -> p.id).reversed());
        return l;
    }


    /** The author, the family (a "0" post) or everyone (a "1", yard post). */
    static boolean canSee(Store store, Store.User viewer, Post p) {
        if (viewer != null && viewer.id.equals(p.userId)) {
            return true;
        }
        if (p.get("is_public").equals("1")) {
            return true; // a yard post: everyone sees it
        }
        return viewer != null && familyIds(store, p.userId).contains(viewer.id);
    }

    private Post visiblePost(ApiCall call, Store.User viewer) throws ApiError {
        Post p = data(call.store).post(call.intField("article_id", 0));
        if (p == null || !canSee(call.store, viewer, p)) {
            throw new ApiError(Api.NOT_FOUND, "动态不存在或已删除");
        }
        return p;
    }

    private static Comment comment(Data d, int id) throws ApiError {
        for (Comment c : d.comments) {
            if (c.id == id) {
                return c;
            }
        }
        throw new ApiError(Api.NOT_FOUND, "评论不存在");
    }

    /** A post as the lists and the detail read it (CalendarItemBean, MyHomeBean, ParticularsBean). */
    static Map<String, Object> item(ApiCall call, Store.User viewer, Post p) {
        Data d = data(call.store);
        Store.User a = call.store.userById(p.userId);
        int comments = 0;
        for (Comment c : d.comments) {
            if (c.articleId == p.id) {
                comments++;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : p.fields.entrySet()) {
            m.put(e.getKey(), e.getValue());
        }
        // Text fields the screens compare with equals: "" when the post has none.
        for (String k : new String[]{"article_voice", "article_video", "article_icon", "article_color", "fav_link",
                "favorite_title", "favorite_img", "favorite_link", "share_info", "fav_comment", "tag"}) {
            m.put(k, p.get(k));
        }
        m.put("is_sync_alarm", p.get("is_sync_alarm").isEmpty() ? "0" : p.get("is_sync_alarm"));
        m.put("is_sync_calendar", p.get("is_sync_calendar").isEmpty() ? "0" : p.get("is_sync_calendar"));
        m.put("cntindex", p.get("cntindex").isEmpty() ? "0" : p.get("cntindex"));
        String created = call.store.formatTime(p.createdAt);
        m.put("id", p.id);
        m.put("article_id", String.valueOf(p.id));
        m.put("user_id", p.userId);
        m.put("article_type", p.type());
        m.put("article_title", p.get("article_title"));
        m.put("article_body", p.get("article_body"));
        m.put("article_img", p.get("article_img"));
        m.put("send_to_who", p.get("send_to_who"));
        m.put("send_interval", p.get("send_interval"));
        m.put("remind_time", p.get("remind_time").isEmpty() ? "0000-00-00 00:00:00" : p.get("remind_time"));
        m.put("topic_name", p.get("topic_name"));
        m.put("created_at", created);
        m.put("updated_at", created);
        m.put("nickname", a == null ? "" : a.nickname);
        m.put("sex", a == null ? "" : a.sex);
        m.put("avatar_img", a == null ? Store.DEFAULT_AVATAR : a.avatarImg);
        m.put("zan_count", p.zans.size());
        m.put("zan_status", viewer != null && p.zans.contains(viewer.id) ? "0" : "1");
        m.put("comment_count", comments);
        m.put("relation_name", viewer == null || viewer.id.equals(p.userId) ? "我" : "家人");
        Post fav = p.favOf > 0 ? d.post(p.favOf) : null;
        if (p.favOf != 0) {
            Map<String, Object> fb = new LinkedHashMap<>();
            fb.put("created_at", fav == null ? created : call.store.formatTime(fav.createdAt));
            fb.put("fav_comment", p.get("fav_comment"));
            fb.put("article_body", fav == null ? "" : fav.get("article_body"));
            fb.put("article_title", fav == null ? "" : fav.get("article_title"));
            Store.User fa = fav == null ? null : call.store.userById(fav.userId);
            fb.put("article_author", fa == null ? "" : fa.nickname);
            fb.put("article_img", fav == null ? "" : fav.get("article_img"));
            fb.put("article_voice", fav == null ? "" : fav.get("article_voice"));
            fb.put("article_video", fav == null ? "" : fav.get("article_video"));
            m.put("fav", fb);
            m.put("target_article_id", fav == null ? 0 : fav.id);
            m.put("fold_id", p.foldId);
        }
        return m;
    }
}
