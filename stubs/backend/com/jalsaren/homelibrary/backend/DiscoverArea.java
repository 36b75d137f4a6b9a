/*
 * Stand-in for the app's backend, answering from memory: the discover area. Public posts (the yard),
 * topics and their follows, the yard's topic rows and banners (swiper activities), and likes.
 * Paths: user/get_yard_article_topic, user/get_swiper_activity, user/get_public_jiashi_articles,
 * user/get_follow_topics, user/get_follow_public_articles, user/zan_jiashi_article_comment,
 * user/get_latest_article_topic, user/get_all_topics, user/get_article_topic_detail,
 * user/get_topic_jiashi_articles, user/follow, user/get_similar_article_topic.
 * Shapes follow the beans that parse them: DiscoverTopicData, TopicTopData, DicoverBean,
 * SearchTopicBean, LikeBean/HttpResult, NewTopicBean, AllTopicData, TopicInfoBean, BaseData.
 * The topics (and which carry a banner) are seeded from discover-topics.tsv beside this file;
 * posts are kept in the Posts part, which the areas that create posts write.
 */
package com.jalsaren.homelibrary.backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class DiscoverArea implements Area {

    /** A post (a "jiashi article"); is_public posts show in the yard. */
    public static final class Post {
        public final int id;
        public final String userId;
        public String title = "";
        public String body = "";
        /** Image paths, comma-joined. */
        public String img = "";
        public String video = "";
        public String voice = "";
        public int topicId;
        public boolean isPublic = true;
        public final long createdAt;
        public final Set<String> likers = new LinkedHashSet<>();

        Post(int id, String userId, long createdAt) {
            this.id = id;
            this.userId = userId;
            this.createdAt = createdAt;
        }
    }

    /** A topic; followers are user ids. */
    public static final class Topic {
        public final int id;
        public final String name;
        public String secondName = "";
        public String imgLink = "";
        public String color = "";
        public boolean hot;
        /** The banner image's path when the topic has a swiper activity, else null. */
        public String bannerImg;
        public String bannerDetailImg;
        public final long createdAt;
        public final Set<String> followers = new LinkedHashSet<>();

        Topic(int id, String name, long createdAt) {
            this.id = id;
            this.name = name;
            this.createdAt = createdAt;
        }
    }

    /** The store part: posts and topics (what other areas' post editors write, the feeds read). */
    public static final class Posts {
        public final Map<Integer, Post> posts = new LinkedHashMap<>();
        public final Map<Integer, Topic> topics = new LinkedHashMap<>();

        public Post add(Store store, String userId, String title, String body, String img, int topicId, boolean isPublic) {
            Post p = new Post(store.nextArticleId(), userId, store.now());
            p.title = title;
            p.body = body;
            p.img = img;
            p.topicId = topicId;
            p.isPublic = isPublic;
            posts.put(p.id, p);
            return p;
        }

        /** The yard's copy of a public post that an editor sent (user/create_jiashi_article), under FamilyArea's id. */
        Post addPublished(ApiCall c, int id) throws ApiError {
            Post p = new Post(id, c.user().id, c.store.now());
            p.title = c.field("article_title", "");
            p.body = c.field("article_body", "");
            p.img = c.field("article_img", "");
            p.video = c.field("article_video", "");
            p.voice = c.field("article_voice", "");
            for (Topic t : topics.values()) {
                if (t.name.equals(c.field("topic_name", ""))) {
                    p.topicId = t.id;
                }
            }
            posts.put(id, p);
            return p;
        }

        Topic addTopic(Store store, int id, String name) {
            Topic t = new Topic(id, name, store.now());
            topics.put(id, t);
            return t;
        }
    }

    /** The part, made (and its topics seeded) on first use after each reset. */
    public static Posts posts(Store store) {
        return store.part(Posts.class, () -> seed(store));
    }

    private static Posts seed(Store store) {
        Posts p = new Posts();
        Path file = Paths.get("stubs/backend/discover-topics.tsv");
        List<String> lines;
        try {
            lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: can't read " + file.toAbsolutePath(), e);
        }
        for (String line : lines) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            // id, name, second name, colour, hot (0/1), banner (0/1)
            String[] c = line.split("\t");
            Topic t = p.addTopic(store, Integer.parseInt(c[0]), c[1]);
            t.secondName = c[2];
            t.color = c[3];
            t.hot = "1".equals(c[4]);
            t.imgLink = "/topics/" + t.id + ".png";
            store.putFile(t.imgLink, "image/png", Store.solidPng(64, 64, t.id * 0x2F4F6F & 0xFFFFFF), null);
            if ("1".equals(c[5])) {
                t.bannerImg = "/topics/" + t.id + "-banner.png";
                t.bannerDetailImg = "/topics/" + t.id + "-detail.png";
                store.putFile(t.bannerImg, "image/png", Store.solidPng(160, 60, 0x18C4D3), null);
                store.putFile(t.bannerDetailImg, "image/png", Store.solidPng(80, 300, 0xF0E6D2), null);
            }
        }
        return p;
    }

    @Override
    public void register(Api api) {
        api.handle("user/get_yard_article_topic", this::yardTopics);
        api.handle("user/get_swiper_activity", this::swiper);
        api.handle("user/get_public_jiashi_articles", this::publicPosts);
        api.handle("user/get_follow_topics", this::followTopics);
        api.handle("user/get_follow_public_articles", this::followPosts);
        // the yard's posts are this area's; comments and family posts are FamilyArea's (listed before)
        api.handleAlso("user/zan_jiashi_article_comment", other -> c -> {
            if (other != null && (c.has("article_comment_id") || !posts(c.store).posts.containsKey(c.intField("article_id", -1)))) {
                return other.handle(c);
            }
            Object r = like(c);
            if (other != null && FamilyArea.data(c.store).post(c.intField("article_id", -1)) != null) {
                other.handle(c); // the family post of a yard copy is liked with it (its detail screen reads that one)
            }
            return r;
        });
        api.handleAlso("user/delete_jiashi_article", other -> c -> MyArea.deleteYardPost(c, other)); // own yard post
        api.handleAlso("user/create_jiashi_article", other -> c -> {
            Object r = other.handle(c); // FamilyArea keeps the post; a public one shows in the yard too
            if ("1".equals(c.field("is_public", "0")) && r instanceof Reply && ((Reply) r).code == 0) {
                posts(c.store).addPublished(c, (Integer) ((Map<?, ?>) ((Reply) r).response).get("id"));
            }
            return r;
        });
        api.handle("user/get_latest_article_topic", this::latestTopics);
        api.handle("user/get_all_topics", this::allTopics);
        api.handle("user/get_article_topic_detail", this::topicDetail);
        api.handle("user/get_topic_jiashi_articles", this::topicPosts);
        api.handle("user/get_similar_article_topic", this::similarTopics);
    }

    /** DiscoverTopicData: hot topics on top, every topic as a stream row (a DicoverBean.ResponseBean). */
    private Object yardTopics(ApiCall call) throws ApiError {
        Store.User viewer = call.viewer();
        Posts p = posts(call.store);
        List<Object> top = new ArrayList<>();
        List<Object> stream = new ArrayList<>();
        for (Topic t : p.topics.values()) {
            if (t.hot) {
                top.add(topic(call, p, t, viewer));
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", t.id);
            row.put("topic_id", t.id);
            row.put("topic_name", t.name);
            row.put("color", t.color);
            row.put("is_following", viewer != null && t.followers.contains(viewer.id));
            row.put("articles_count", String.valueOf(postsOfTopic(p, t.id).size()));
            List<String> imgs = new ArrayList<>();
            for (Post post : postsOfTopic(p, t.id)) {
                if (!post.img.isEmpty() && imgs.size() < 3) {
                    imgs.add(post.img.split(",")[0]);
                }
            }
            row.put("img_links", imgs);
            stream.add(row);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("yard_top_topics", top);
        r.put("yard_stream_topics", stream);
        return r;
    }

    /** TopicTopData: the topics that carry a banner. */
    private Object swiper(ApiCall call) throws ApiError {
        call.viewer();
        List<Object> r = new ArrayList<>();
        for (Topic t : posts(call.store).topics.values()) {
            if (t.bannerImg != null) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("activity_img", t.bannerImg);
                b.put("activity_detail_img", t.bannerDetailImg);
                b.put("topic_id", String.valueOf(t.id));
                r.add(b);
            }
        }
        return r;
    }

    /** DicoverBean: public posts, newest first, page (from 0) of limit. */
    private Object publicPosts(ApiCall call) throws ApiError {
        Store.User viewer = call.viewer();
        Posts p = posts(call.store);
        List<Post> all = new ArrayList<>();
        for (Post post : p.posts.values()) {
            if (post.isPublic) {
                all.add(0, post);
            }
        }
        return page(call, p, all, viewer);
    }

    /** SearchTopicBean: the topics the token's user follows. */
    private Object followTopics(ApiCall call) throws ApiError {
        Store.User u = call.user();
        Posts p = posts(call.store);
        List<Object> r = new ArrayList<>();
        for (Topic t : p.topics.values()) {
            if (t.followers.contains(u.id)) {
                r.add(topic(call, p, t, u));
            }
        }
        return r;
    }

    /** DicoverBean: public posts in the topics the token's user follows, newest first. */
    private Object followPosts(ApiCall call) throws ApiError {
        Store.User u = call.user();
        Posts p = posts(call.store);
        List<Post> all = new ArrayList<>();
        for (Post post : p.posts.values()) {
            Topic t = p.topics.get(post.topicId);
            if (post.isPublic && t != null && t.followers.contains(u.id)) {
                all.add(0, post);
            }
        }
        return page(call, p, all, u);
    }

    /** status 0 likes article_id, status 1 takes the like back; LikeBean / HttpResult (body not read). */
    private Object like(ApiCall call) throws ApiError {
        Store.User u = call.user();
        Post post = posts(call.store).posts.get(call.intField("article_id", -1));
        if (post == null) {
            throw new ApiError(Api.NOT_FOUND, "文章不存在");
        }
        String status = call.require("status");
        if (status.equals("0")) {
            post.likers.add(u.id);
        } else if (status.equals("1")) {
            post.likers.remove(u.id);
        } else {
            throw new ApiError(Api.BAD_PARAM, "status 只能是 0 或 1");
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("article_id", post.id);
        r.put("zan_count", post.likers.size());
        return Reply.ok(status.equals("0") ? "点赞成功" : "取消点赞成功", r);
    }

    /** NewTopicBean: the five newest topics and the hot ones. */
    private Object latestTopics(ApiCall call) throws ApiError {
        Store.User viewer = call.viewer();
        Posts p = posts(call.store);
        List<Object> latest = new ArrayList<>();
        List<Object> hot = new ArrayList<>();
        List<Topic> ts = new ArrayList<>(p.topics.values());
        for (int i = ts.size() - 1; i >= 0 && latest.size() < 5; i--) {
            latest.add(topic(call, p, ts.get(i), viewer));
        }
        for (Topic t : ts) {
            if (t.hot) {
                hot.add(topic(call, p, t, viewer));
            }
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("latest_topics", latest);
        r.put("hot_topics", hot);
        return r;
    }

    /** AllTopicData: every topic. */
    private Object allTopics(ApiCall call) throws ApiError {
        Store.User viewer = call.viewer();
        Posts p = posts(call.store);
        List<Object> r = new ArrayList<>();
        for (Topic t : p.topics.values()) {
            r.add(topic(call, p, t, viewer));
        }
        return r;
    }

    /** TopicInfoBean: topic_id's topic as the token's user sees it. */
    private Object topicDetail(ApiCall call) throws ApiError {
        Store.User viewer = call.viewer();
        Posts p = posts(call.store);
        return topic(call, p, topicOf(call, p), viewer);
    }

    /** DicoverBean: topic_id's public posts, newest first. */
    private Object topicPosts(ApiCall call) throws ApiError {
        Store.User viewer = call.viewer();
        Posts p = posts(call.store);
        Topic t = topicOf(call, p);
        List<Post> all = new ArrayList<>(postsOfTopic(p, t.id));
        java.util.Collections.reverse(all);
        return page(call, p, all, viewer);
    }

    /**
     * topic_id, type "0" follow / "1" unfollow; BaseData. user/follow also follows users (user_id):
     * an area that answers those hands requests with a topic_id here.
     */
    public static Object followTopic(ApiCall call) throws ApiError {
        Store.User u = call.user();
        Posts p = posts(call.store);
        Topic t = topicOf(call, p);
        String type = call.require("type");
        if (type.equals("0")) {
            t.followers.add(u.id);
        } else if (type.equals("1")) {
            t.followers.remove(u.id);
        } else {
            throw new ApiError(Api.BAD_PARAM, "type 只能是 0 或 1");
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("topic_id", t.id);
        r.put("is_following", t.followers.contains(u.id));
        return Reply.ok(type.equals("0") ? "关注成功" : "取消关注成功", r);
    }

    /** SearchTopicBean: topics whose name holds topic_name (case-insensitive). */
    private Object similarTopics(ApiCall call) throws ApiError {
        Store.User viewer = call.viewer();
        String q = call.field("topic_name", "").trim().toLowerCase(Locale.ROOT);
        Posts p = posts(call.store);
        List<Object> r = new ArrayList<>();
        for (Topic t : p.topics.values()) {
            if (!q.isEmpty() && t.name.toLowerCase(Locale.ROOT).contains(q)) {
                r.add(topic(call, p, t, viewer));
            }
        }
        return r;
    }

    // ------------------------------------------------------------------------------------------

    private static Topic topicOf(ApiCall call, Posts p) throws ApiError {
        Topic t = p.topics.get(call.intField("topic_id", -1));
        if (t == null) {
            throw new ApiError(Api.NOT_FOUND, "话题不存在");
        }
        return t;
    }

    private static List<Post> postsOfTopic(Posts p, int topicId) {
        List<Post> r = new ArrayList<>();
        for (Post post : p.posts.values()) {
            if (post.isPublic && post.topicId == topicId) {
                r.add(post);
            }
        }
        return r;
    }

    /** A TopicBean. */
    private static Map<String, Object> topic(ApiCall call, Posts p, Topic t, Store.User viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("topic_name", t.name);
        m.put("status", 1);
        m.put("created_at", call.store.formatTime(t.createdAt));
        m.put("updated_at", call.store.formatTime(t.createdAt));
        m.put("topic_second_name", t.secondName);
        m.put("img_link", t.imgLink);
        m.put("color", t.color);
        m.put("isHot", t.hot);
        m.put("is_following", viewer != null && t.followers.contains(viewer.id));
        m.put("articles_count", String.valueOf(postsOfTopic(p, t.id).size()));
        return m;
    }

    private static List<Object> page(ApiCall call, Posts p, List<Post> newestFirst, Store.User viewer) throws ApiError {
        List<Object> r = new ArrayList<>();
        for (Post post : call.page(newestFirst, 10)) {
            r.add(post(call, p, post, viewer));
        }
        return r;
    }

    /** A DicoverBean.ResponseBean; zan_status "0" when the viewer likes it, else "1". */
    public static Map<String, Object> post(ApiCall call, Posts p, Post post, Store.User viewer) {
        Store.User author = call.store.userById(post.userId);
        Topic t = p.topics.get(post.topicId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", post.id);
        m.put("user_id", post.userId);
        m.put("article_title", post.title);
        m.put("article_body", post.body);
        m.put("article_img", post.img);
        List<String> imgs = new ArrayList<>();
        for (String img : post.img.replaceAll("\\s", "").split(",")) {
            if (!img.isEmpty()) {
                imgs.add(img.startsWith("http") ? img : "http://media.example" + img);
            }
        }
        m.put("img_links", imgs);
        m.put("article_video", post.video);
        m.put("article_voice", post.voice);
        m.put("topic_id", post.topicId);
        m.put("topic_name", t == null ? "" : t.name);
        m.put("color", t == null ? "" : t.color);
        m.put("created_at", call.store.formatTime(post.createdAt));
        m.put("updated_at", call.store.formatTime(post.createdAt));
        m.put("nickname", author == null ? "" : author.nickname);
        m.put("sex", author == null ? "" : author.sex);
        m.put("avatar_img", author == null ? Store.DEFAULT_AVATAR : author.avatarImg);
        m.put("share_info", "");
        m.put("zan_count", post.likers.size());
        m.put("zan_status", viewer != null && post.likers.contains(viewer.id) ? "0" : "1");
        m.put("comment_count", FamilyArea.data(call.store).comments.stream().filter(c -> c.articleId == post.id).count());
        m.put("is_following", t != null && viewer != null && t.followers.contains(viewer.id));
        return m;
    }
}
