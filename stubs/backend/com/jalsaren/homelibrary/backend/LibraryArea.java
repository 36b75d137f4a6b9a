/*
 * Stand-in for the app's backend, answering from memory: the library (familylibraries/). The
 * catalogue (catalogues, books with chapters and chapter audio, hot searches, book lists, library
 * styles) is seeded from library-seed.json beside this file; shelves, book marks (notes), reading
 * status, favourites of books and orders are computed from the requests. A purchase stays
 * unpaid: only a test's own call (markPaid) makes a book bought. Shapes follow the beans that parse
 * the answers (BookClassificationBean, LibrariesBean, BooksBean, TheBookDetailsBean, BookRackBean,
 * UserBooksBean, CatalogueBean, ListenToBookBean, BookMarkeBean, BookMarkBean, TicketData,
 * BuyVipBean, HttpResult). Folders, posts, footsteps and relations are other areas'; a book's
 * favourite is this area's, and a membership purchase and other favourites of an area listed before
 * this one are handed on to it (Api.handleAlso), so list this area after those; the tickets are
 * MyArea's.
 */
package com.jalsaren.homelibrary.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LibraryArea implements Area {

    /** No such book, chapter, mark, shelf entry or folder. */
    public static final int NOT_FOUND = Api.NOT_FOUND;

    /** The seed catalogue, read once. */
    static final JsonObject SEED = readSeed();

    private static JsonObject readSeed() {
        try (Reader r = new InputStreamReader(LibraryArea.class.getResourceAsStream("/library-seed.json"),
                StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, JsonObject.class);
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in: can't read library-seed.json", e);
        }
    }

    /** What the users did in the library; cleared with the store. */
    public static final class State {
        int nextId = 1;
        /** user id → shelf rows {id, cntindex, created_at, read_chapter, listen_chapter}. */
        final Map<String, List<Map<String, Object>>> shelves = new LinkedHashMap<>();
        /** book marks {id, user_id, cntindex, chapterallindex, mark_body, created_at}. */
        final List<Map<String, Object>> marks = new ArrayList<>();
        /** user id → cntindex → favourite id. */
        final Map<String, Map<String, String>> favourites = new LinkedHashMap<>();
        /** orders {id, user_id, cntindex, type, paid}. */
        public final List<Map<String, Object>> orders = new ArrayList<>();
        /** user id → cntindex → last chapter read. */
        final Map<String, Map<String, Integer>> reading = new LinkedHashMap<>();
        /** card codes redeemed. */
        final List<String> usedCards = new ArrayList<>();
        /** cntindex → reader id → the ids of the users who liked that reader. */
        final Map<String, Map<String, List<String>>> zans = new LinkedHashMap<>();
        /** style id → get_random_book answers so far: each batch starts one book further on. */
        final Map<Integer, Integer> draws = new LinkedHashMap<>();
    }

    public static State state(Store store) {
        return store.part(State.class, State::new);
    }

    /** A test's own call: the order of {@code userId} for {@code cntindex} is paid (made if none), the book bought. */
    public static void markPaid(Store store, String userId, String cntindex) {
        synchronized (store) {
            boolean found = false;
            for (Map<String, Object> o : state(store).orders) {
                if (o.get("user_id").equals(userId) && o.get("cntindex").equals(cntindex)) {
                    o.put("paid", true);
                    found = true;
                }
            }
            if (!found) {
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("id", state(store).nextId++);
                o.put("user_id", userId);
                o.put("cntindex", cntindex);
                o.put("type", "1");
                o.put("paid", true);
                state(store).orders.add(o);
            }
        }
    }

    /** {@code cntindex} put on the shelf of {@code userId} unless it is there (create_book_shelves); the shelf row. */
    public static Map<String, Object> shelve(Store store, String userId, String cntindex) {
        synchronized (store) {
            Map<String, Object> row = shelfRow(store, userId, cntindex);
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put("id", state(store).nextId++);
                row.put("cntindex", cntindex);
                row.put("created_at", store.formatTime(store.now()));
                row.put("listen_chapter", 0);
                shelfOf(store, userId).add(0, row);
            }
            return row;
        }
    }

    /** A test's own call: {@code userId} has read {@code cntindex} up to {@code chapter} (as opening a chapter records). */
    public static void read(Store store, String userId, String cntindex, int chapter) {
        synchronized (store) {
            readingOf(store, userId).put(cntindex, chapter);
        }
    }

    /** The cntindex of each book on the shelf of {@code userId}, newest first. */
    public static List<String> shelf(Store store, String userId) {
        synchronized (store) {
            List<String> l = new ArrayList<>();
            for (Map<String, Object> r : shelfOf(store, userId)) {
                l.add((String) r.get("cntindex"));
            }
            return l;
        }
    }

    @Override
    public void register(Api api) {
        api.handle("user/get_first_catalogs", this::firstCatalogs);
        api.handle("user/get_hot_search", c -> strings(SEED.getAsJsonArray("hot_search")));
        api.handle("user/get_catalogs", this::catalogs);
        api.handle("user/get_books", this::books);
        api.handle("user/search_book", this::searchBook);
        api.handle("user/get_book_detail", this::bookDetail);
        api.handle("user/get_chapters", this::chapters);
        api.handle("user/get_chapter_audio", this::chapterAudio);
        api.handle("user/create_book_shelves", this::createShelf);
        api.handle("user/delete_book_shelves", this::deleteShelf);
        api.handle("user/get_book_shelves", this::shelves);
        api.handle("user/get_user_books", this::userBooks);
        api.handle("user/get_book_marks", this::marks);
        api.handle("user/get_book_mark", this::mark);
        api.handle("user/create_book_mark", this::createMark);
        api.handle("user/delete_book_mark", this::deleteMark);
        // a book's purchase (cntindex); a membership's (product_id) goes to the area that sells them
        api.handleAlso("user/buy_member_product", other -> c -> other != null && !c.has("cntindex") ? other.handle(c) : buy(c));
        api.handle("user/get_recommend_list", this::recommendList);
        api.handle("user/get_random_recommend_book", this::randomRecommend);
        api.handle("user/get_recommend_book_list", this::bookLists);
        api.handle("user/get_recommend_book_list_detail", this::bookListDetail);
        api.handle("user/get_book_library_style", LibraryArea::styles);
        api.handle("user/get_random_book", this::randomBook);
        api.handle("user/choose_book", this::chooseBook);
        api.handle("user/get_book_read_status", this::readStatus);
        api.handle("user/zan_book_user", this::zanReader);
        api.handle("user/get_read_rank", this::readRank);
        api.handle("user/get_user_read_status", this::userReadStatus);
        api.handle("user/get_family_read_book", this::familyReadBook);
        api.handle("user/user_redeem_card", this::redeemCard);
        // a book's favourite (cntindex) is this area's: the book's page reads it back
        api.handleAlso("user/create_favorites", other -> c -> other != null && c.field("cntindex", "").isEmpty()
                ? other.handle(c) : createFavourite(c));
        // a book's favourite (its id is this area's) is removed here, any other by the area before
        api.handleAlso("user/delete_favorite", other -> c -> other != null && !isBookFavourite(c)
                ? other.handle(c) : deleteFavourite(c));
    }

    // ---------------------------------------------------------------------------------- catalogue

    private static List<String> strings(JsonArray a) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : a) {
            l.add(e.getAsString());
        }
        return l;
    }

    private static List<JsonObject> seedBooks() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : SEED.getAsJsonArray("books")) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    static JsonObject book(String cntindex) throws ApiError {
        for (JsonObject b : seedBooks()) {
            if (b.get("cntindex").getAsString().equals(cntindex)) {
                return b;
            }
        }
        throw new ApiError(NOT_FOUND, "没有这本书");
    }

    static String cover(JsonObject b) {
        return "http://img.example/books/" + b.get("cntindex").getAsString() + ".png";
    }

    private Object firstCatalogs(ApiCall call) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (JsonElement e : SEED.getAsJsonArray("catalogs")) {
            JsonObject c = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.get("id").getAsInt());
            m.put("catalogname", c.get("catalogname").getAsString());
            l.add(m);
        }
        return Reply.ok(l).with("bookCount", String.valueOf(seedBooks().size()));
    }

    private static int countIn(int catalogindex) {
        int n = 0;
        for (JsonObject b : seedBooks()) {
            if (b.get("catalogindex").getAsInt() == catalogindex) {
                n++;
            }
        }
        return n;
    }

    /** parentid → its sub-catalogues (LibrariesBean). */
    private Object catalogs(ApiCall call) throws ApiError {
        int parent = call.intField("parentid", -1);
        for (JsonElement e : SEED.getAsJsonArray("catalogs")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsInt() != parent) {
                continue;
            }
            List<Map<String, Object>> l = new ArrayList<>();
            for (JsonElement ch : c.getAsJsonArray("children")) {
                JsonObject s = ch.getAsJsonObject();
                int index = s.get("catalogindex").getAsInt();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("catalogindex", index);
                m.put("catalogname", s.get("catalogname").getAsString());
                m.put("larImage", "http://img.example/catalogs/" + index + ".png");
                m.put("book_count", String.valueOf(countIn(index)));
                l.add(m);
            }
            return l;
        }
        throw new ApiError(NOT_FOUND, "没有这个分类");
    }

    private Map<String, Object> bookRow(ApiCall call, JsonObject b) throws ApiError {
        Store.User u = call.viewer();
        String cntindex = b.get("cntindex").getAsString();
        String fav = u == null ? null : favouritesOf(call.store, u.id).get(cntindex);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cntindex", cntindex);
        m.put("cntname", b.get("cntname").getAsString());
        m.put("authorname", b.get("authorname").getAsString());
        m.put("shortdesc", b.get("shortdesc").getAsString());
        m.put("icon_file", cover(b));
        m.put("cnttype", b.get("cnttype").getAsInt());
        m.put("favorite_id", fav == null ? "" : fav);
        m.put("status", fav == null ? "0" : "1");
        return m;
    }


    /** catalogindex, page, limit → BooksBean rows. */
    private Object books(ApiCall call) throws ApiError {
        int index = call.intField("catalogindex", -1);
        List<Map<String, Object>> l = new ArrayList<>();
        for (JsonObject b : seedBooks()) {
            if (b.get("catalogindex").getAsInt() == index) {
                l.add(bookRow(call, b));
            }
        }
        return call.page(l, 20);
    }

    /** book_name, page, limit → books whose name or author holds the words (SearchBookData rows). */
    private Object searchBook(ApiCall call) throws ApiError {
        String words = call.field("book_name", "").trim();
        List<Map<String, Object>> l = new ArrayList<>();
        for (JsonObject b : seedBooks()) {
            if (!words.isEmpty() && (b.get("cntname").getAsString().contains(words)
                    || b.get("authorname").getAsString().contains(words))) {
                l.add(bookRow(call, b));
            }
        }
        return call.page(l, 10);
    }

    private static String catalogName(int catalogindex) {
        for (JsonElement e : SEED.getAsJsonArray("catalogs")) {
            for (JsonElement ch : e.getAsJsonObject().getAsJsonArray("children")) {
                if (ch.getAsJsonObject().get("catalogindex").getAsInt() == catalogindex) {
                    return ch.getAsJsonObject().get("catalogname").getAsString();
                }
            }
        }
        return "";
    }

    private static boolean bought(Store store, String userId, JsonObject b) {
        if (b.get("price").getAsInt() <= 0 && b.get("original_price").getAsInt() <= 0) {
            // a free book counts as bought once it was "bought" (type 3)
            for (Map<String, Object> o : state(store).orders) {
                if (o.get("user_id").equals(userId) && o.get("cntindex").equals(b.get("cntindex").getAsString())) {
                    return true;
                }
            }
            return false;
        }
        for (Map<String, Object> o : state(store).orders) {
            if (o.get("user_id").equals(userId) && o.get("cntindex").equals(b.get("cntindex").getAsString())
                    && Boolean.TRUE.equals(o.get("paid"))) {
                return true;
            }
        }
        return false;
    }

    /** cntindex → TheBookDetailsBean.ResponseBean, with the viewer's shelf, favourite, reading and purchase. */
    private Object bookDetail(ApiCall call) throws ApiError {
        Store.User u = call.user();
        JsonObject b = book(call.require("cntindex"));
        String cntindex = b.get("cntindex").getAsString();
        Map<String, Object> shelf = shelfRow(call.store, u.id, cntindex);
        String fav = favouritesOf(call.store, u.id).get(cntindex);
        Integer read = readingOf(call.store, u.id).get(cntindex);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cntindex", cntindex);
        m.put("authorname", b.get("authorname").getAsString());
        m.put("catalogname", catalogName(b.get("catalogindex").getAsInt()));
        m.put("bcomment", b.get("shortdesc").getAsString());
        m.put("cntname", b.get("cntname").getAsString());
        m.put("finishflag", "1");
        m.put("fmfreeflag", b.get("price").getAsInt() > 0 ? "0" : "1");
        m.put("shortdesc", b.get("shortdesc").getAsString());
        m.put("icon_file", cover(b));
        m.put("price", b.get("price").getAsInt());
        m.put("original_price", b.get("original_price").getAsInt());
        m.put("cnttype", b.get("cnttype").getAsInt());
        m.put("book_read_count", readersOf(call.store, cntindex));
        m.put("chapter_count", b.getAsJsonArray("chapters").size());
        m.put("status", fav == null ? "0" : "1");
        m.put("favorite_id", fav == null ? "" : fav);
        m.put("is_shelf", shelf != null);
        m.put("cpcompanyname", "家庭书库");
        m.put("shelf_id", shelf == null ? "" : String.valueOf(shelf.get("id")));
        m.put("is_read", read != null);
        m.put("is_bought", bought(call.store, u.id, b));
        m.put("read_chapter", read == null ? 1 : read); // chapters count from 1 (get_chapters); 0 is none to the reader
        m.put("listen_chapter", shelf == null ? 0 : shelf.get("listen_chapter"));
        return m;
    }

    private static int readersOf(Store store, String cntindex) {
        int n = 0;
        for (Map<String, Integer> r : state(store).reading.values()) {
            if (r.containsKey(cntindex)) {
                n++;
            }
        }
        return n;
    }

    /** cntindex, page, limit → CatalogueBean rows (chapters count from 1). */
    private Object chapters(ApiCall call) throws ApiError {
        JsonObject b = book(call.require("cntindex"));
        List<String> titles = strings(b.getAsJsonArray("chapters"));
        List<Map<String, Object>> l = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("chapterallindex", i + 1);
            m.put("chaptertitle", titles.get(i));
            m.put("charpterTouchurl", "http://reader.example/read_chapter?cntindex=" + b.get("cntindex").getAsString()
                    + "&chapterallindex=" + (i + 1));
            m.put("cntindex", Integer.parseInt(b.get("cntindex").getAsString()));
            m.put("chapteridx", i + 1);
            m.put("timenum", String.format("%02d:%02d", 3 + i, 15));
            m.put("chapsize", String.valueOf(1200 + 100 * i));
            m.put("chaptername", titles.get(i));
            m.put("ptcontentid", i + 1);
            l.add(m);
        }
        return call.page(l, 20);
    }

    /** cntindex, chapteridx → ListenToBookBean {chapterid, chaptfileuri_mp3}; the listened chapter goes on the shelf row. */
    private Object chapterAudio(ApiCall call) throws ApiError {
        JsonObject b = book(call.require("cntindex"));
        int idx = call.intField("chapteridx", 0);
        if (idx < 1 || idx > b.getAsJsonArray("chapters").size()) {
            throw new ApiError(NOT_FOUND, "没有这一章");
        }
        Store.User u = call.viewer();
        String cntindex = b.get("cntindex").getAsString();
        if (u != null) {
            Map<String, Object> shelf = shelfRow(call.store, u.id, cntindex);
            if (shelf != null) {
                shelf.put("listen_chapter", idx);
            }
            readingOf(call.store, u.id).put(cntindex, idx);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("chapterid", String.valueOf(idx));
        m.put("chaptfileuri_mp3", "http://media.example/audio/" + cntindex + "/" + idx + ".mp3");
        return m;
    }

    // ---------------------------------------------------------------------------------- shelves

    private static List<Map<String, Object>> shelfOf(Store store, String userId) {
        return state(store).shelves.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    private static Map<String, Object> shelfRow(Store store, String userId, String cntindex) {
        for (Map<String, Object> r : shelfOf(store, userId)) {
            if (r.get("cntindex").equals(cntindex)) {
                return r;
            }
        }
        return null;
    }

    private static Map<String, Integer> readingOf(Store store, String userId) {
        return state(store).reading.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    /** cntindex → the book on the user's shelf (BookShelvesData {id}); twice is once. */
    private Object createShelf(ApiCall call) throws ApiError {
        Store.User u = call.user();
        JsonObject b = book(call.require("cntindex"));
        Map<String, Object> row = shelve(call.store, u.id, b.get("cntindex").getAsString());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", row.get("id"));
        // "success": the recommend page keeps the shelf id only with that message (BookShelfToggleListener)
        return Reply.ok(m);
    }

    /** id (the shelf row's) → removed. */
    private Object deleteShelf(ApiCall call) throws ApiError {
        Store.User u = call.user();
        String id = call.require("id");
        if (!shelfOf(call.store, u.id).removeIf(r -> String.valueOf(r.get("id")).equals(id))) {
            throw new ApiError(NOT_FOUND, "书架上没有这本书");
        }
        return Reply.ok("移出书架成功", new LinkedHashMap<>());
    }

    /** page, limit → BookRackBean rows. */
    private Object shelves(ApiCall call) throws ApiError {
        Store.User u = call.user();
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> r : shelfOf(call.store, u.id)) {
            JsonObject b = book((String) r.get("cntindex"));
            Integer read = readingOf(call.store, u.id).get(r.get("cntindex"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", r.get("id"));
            m.put("cntindex", Integer.parseInt((String) r.get("cntindex")));
            m.put("created_at", r.get("created_at"));
            m.put("authorname", b.get("authorname").getAsString());
            m.put("cntname", b.get("cntname").getAsString());
            m.put("shortdesc", b.get("shortdesc").getAsString());
            m.put("icon_file", cover(b));
            m.put("finishflag", "1");
            m.put("fmfreeflag", b.get("price").getAsInt() > 0 ? "0" : "1");
            m.put("price", b.get("price").getAsInt());
            m.put("cnttype", b.get("cnttype").getAsInt());
            m.put("original_price", b.get("original_price").getAsInt());
            m.put("read_chapter", read == null ? 1 : read);
            m.put("listen_chapter", r.get("listen_chapter"));
            l.add(m);
        }
        return call.page(l, 20);
    }

    /** page, limit → the books the user bought (UserBooksBean rows). */
    private Object userBooks(ApiCall call) throws ApiError {
        Store.User u = call.user();
        List<Map<String, Object>> l = new ArrayList<>();
        for (JsonObject b : seedBooks()) {
            if (bought(call.store, u.id, b)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("cntindex", b.get("cntindex").getAsString());
                m.put("cntname", b.get("cntname").getAsString());
                m.put("authorname", b.get("authorname").getAsString());
                m.put("icon_file", cover(b));
                l.add(m);
            }
        }
        return call.page(l, 20);
    }

    // ---------------------------------------------------------------------------------- marks (notes)

    private Map<String, Object> markRow(JsonObject b, Map<String, Object> mark) {
        int chapter = (Integer) mark.get("chapterallindex");
        List<String> titles = strings(b.getAsJsonArray("chapters"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", mark.get("id"));
        m.put("user_id", mark.get("user_id"));
        m.put("cntindex", mark.get("cntindex"));
        m.put("cntname", b.get("cntname").getAsString());
        m.put("icon_file", cover(b));
        m.put("chapterallindex", chapter);
        m.put("chaptertitle", chapter >= 1 && chapter <= titles.size() ? titles.get(chapter - 1) : "");
        m.put("mark_body", mark.get("mark_body"));
        m.put("created_at", mark.get("created_at"));
        return m;
    }

    /** user_id, cntindex → that user's marks on the book (BookMarkeBean rows), newest first. */
    private Object marks(ApiCall call) throws ApiError {
        Store.User u = call.user();
        String userId = call.field("user_id", u.id);
        JsonObject b = book(call.require("cntindex"));
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> mk : state(call.store).marks) {
            if (mk.get("user_id").equals(userId) && mk.get("cntindex").equals(b.get("cntindex").getAsString())) {
                l.add(0, markRow(b, mk));
            }
        }
        return l;
    }

    private static Map<String, Object> markById(Store store, String id) throws ApiError {
        for (Map<String, Object> mk : state(store).marks) {
            if (String.valueOf(mk.get("id")).equals(id)) {
                return mk;
            }
        }
        throw new ApiError(NOT_FOUND, "没有这条笔记");
    }

    /** mark_id → one mark (BookMarkBean). */
    private Object mark(ApiCall call) throws ApiError {
        call.user();
        Map<String, Object> mk = markById(call.store, call.require("mark_id"));
        return markRow(book((String) mk.get("cntindex")), mk);
    }

    /** cntindex, chapterallindex, mark_body → a new mark of the token's user; an empty body is refused. */
    private Object createMark(ApiCall call) throws ApiError {
        Store.User u = call.user();
        JsonObject b = book(call.require("cntindex"));
        String body = call.require("mark_body");
        int chapter = call.intField("chapterallindex", 0);
        if (chapter < 1 || chapter > b.getAsJsonArray("chapters").size()) {
            throw new ApiError(NOT_FOUND, "没有这一章");
        }
        Map<String, Object> mk = new LinkedHashMap<>();
        mk.put("id", state(call.store).nextId++);
        mk.put("user_id", u.id);
        mk.put("cntindex", b.get("cntindex").getAsString());
        mk.put("chapterallindex", chapter);
        mk.put("mark_body", body);
        mk.put("created_at", call.store.formatTime(call.store.now()));
        state(call.store).marks.add(mk);
        readingOf(call.store, u.id).put(b.get("cntindex").getAsString(), chapter);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", mk.get("id"));
        return Reply.ok("笔记已保存", m);
    }

    /** mark_id → the user's own mark removed. */
    private Object deleteMark(ApiCall call) throws ApiError {
        Store.User u = call.user();
        Map<String, Object> mk = markById(call.store, call.require("mark_id"));
        if (!mk.get("user_id").equals(u.id)) {
            throw new ApiError(NOT_FOUND, "没有这条笔记");
        }
        state(call.store).marks.remove(mk);
        return Reply.ok("删除成功", new LinkedHashMap<>());
    }

    // ---------------------------------------------------------------------------------- purchase

    /**
     * type "1" (Alipay) / "2" (WeChat) / "3" (free or a ticket), cntindex → an unpaid order; the
     * answer is what the pay SDK is handed (an order string; WeChat's as JSON). A free book (type 3)
     * is bought at once; a priced one stays unpaid until a test marks it paid.
     */
    private Object buy(ApiCall call) throws ApiError {
        Store.User u = call.user();
        String type = call.require("type");
        if (!call.has("cntindex")) {
            // a membership product: not the library's; refuse as the product is unknown
            throw new ApiError(NOT_FOUND, "没有这个商品");
        }
        JsonObject b = book(call.require("cntindex"));
        boolean free = b.get("price").getAsInt() <= 0 && b.get("original_price").getAsInt() <= 0;
        if ("3".equals(type) && !free && call.field("ticket_id", "").isEmpty()) {
            throw new ApiError(Api.BAD_PARAM, "请选择购书券");
        }
        if ("3".equals(type) && !free) {
            // a book ticket pays for the book
            String ticket = call.field("ticket_id");
            if (!MyArea.spendTicket(call.store, u.id, ticket)) {
                throw new ApiError(NOT_FOUND, "购书券无效");
            }
        }
        Map<String, Object> o = new LinkedHashMap<>();
        int id = state(call.store).nextId++;
        o.put("id", id);
        o.put("user_id", u.id);
        o.put("cntindex", b.get("cntindex").getAsString());
        o.put("type", type);
        o.put("paid", "3".equals(type) && !free);
        state(call.store).orders.add(o);
        String orderNo = "BOOK" + id;
        String answer;
        if ("2".equals(type)) {
            Map<String, Object> wx = new LinkedHashMap<>();
            wx.put("appid", "WECHAT_APP_ID");
            wx.put("partnerid", "1900000001");
            wx.put("prepayid", "wx" + orderNo);
            wx.put("package", "Sign=WXPay");
            wx.put("noncestr", call.store.hex(8));
            wx.put("timestamp", String.valueOf(call.store.now() / 1000));
            wx.put("sign", call.store.hex(16));
            answer = Reply.GSON.toJson(wx);
        } else {
            answer = "out_trade_no=" + orderNo + "&total_amount=" + b.get("price").getAsInt() / 100.0
                    + "&subject=" + b.get("cntname").getAsString();
        }
        return answer;
    }

    /** card_code → a book ticket for the user (kept with the others by MyArea; HttpResult); an unknown or used code is refused. */
    private Object redeemCard(ApiCall call) throws ApiError {
        Store.User u = call.user();
        String code = call.field("card_code", "").trim();
        if (!strings(SEED.getAsJsonArray("cards")).contains(code) || state(call.store).usedCards.contains(code)) {
            throw new ApiError(NOT_FOUND, "券码错误");
        }
        state(call.store).usedCards.add(code);
        MyArea.giveTicket(call.store, u.id, "购书券", 365);
        return Reply.ok("兑换成功", new LinkedHashMap<>());
    }

    // ---------------------------------------------------------------------------------- favourites and folders

    private static Map<String, String> favouritesOf(Store store, String userId) {
        return state(store).favourites.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    /** cntindex (fold_id) → the book favourited (CollectPublicData {article_id}). */
    private Object createFavourite(ApiCall call) throws ApiError {
        Store.User u = call.user();
        JsonObject b = book(call.require("cntindex"));
        String cntindex = b.get("cntindex").getAsString();
        Map<String, String> favs = favouritesOf(call.store, u.id);
        String id = favs.get(cntindex);
        if (id == null) {
            id = String.valueOf(state(call.store).nextId++);
            favs.put(cntindex, id);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("article_id", Integer.parseInt(id));
        return Reply.ok("收藏成功", m);
    }

    private static boolean isBookFavourite(ApiCall call) throws ApiError {
        return favouritesOf(call.store, call.user().id).containsValue(call.field("id", ""));
    }

    /** id (the favourite's) → removed. */
    private Object deleteFavourite(ApiCall call) throws ApiError {
        Store.User u = call.user();
        String id = call.require("id");
        if (!favouritesOf(call.store, u.id).values().remove(id)) {
            throw new ApiError(NOT_FOUND, "没有这条收藏");
        }
        return Reply.ok("取消收藏成功", new LinkedHashMap<>());
    }

    // ---------------------------------------------------------------------------------- recommendations

    /** A book as LibraryRecommendItem.books / SearchBookData hold it (BookBean), with the viewer's shelf id. */
    private static Map<String, Object> bookBean(ApiCall call, JsonObject b, int catalogid) throws ApiError {
        Store.User u = call.viewer();
        String cntindex = b.get("cntindex").getAsString();
        Map<String, Object> shelf = u == null ? null : shelfRow(call.store, u.id, cntindex);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("authorname", b.get("authorname").getAsString());
        m.put("book_recommend_desc", b.get("shortdesc").getAsString());
        m.put("book_recommend_title", b.get("cntname").getAsString());
        m.put("catalogid", String.valueOf(catalogid));
        m.put("catalogname", catalogName(b.get("catalogindex").getAsInt()));
        m.put("cntindex", cntindex);
        m.put("cntname", b.get("cntname").getAsString());
        m.put("icon_file", cover(b));
        m.put("id", Integer.parseInt(cntindex));
        m.put("cnttype", b.get("cnttype").getAsInt());
        m.put("shelf_id", shelf == null ? 0 : shelf.get("id"));
        m.put("shortdesc", b.get("shortdesc").getAsString());
        return m;
    }

    /** The books under top catalogue {@code catalogid} (its sub-catalogues' books). */
    private static List<JsonObject> booksUnder(int catalogid) {
        List<Integer> subs = new ArrayList<>();
        for (JsonElement e : SEED.getAsJsonArray("catalogs")) {
            if (e.getAsJsonObject().get("id").getAsInt() == catalogid) {
                for (JsonElement ch : e.getAsJsonObject().getAsJsonArray("children")) {
                    subs.add(ch.getAsJsonObject().get("catalogindex").getAsInt());
                }
            }
        }
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : seedBooks()) {
            if (subs.contains(b.get("catalogindex").getAsInt())) {
                l.add(b);
            }
        }
        return l;
    }

    private static Map<String, Object> bookListBean(JsonObject bl) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("book_count", bl.getAsJsonArray("books").size());
        m.put("book_list_desc", bl.get("title").getAsString() + "：" + bl.getAsJsonArray("books").size() + "本");
        m.put("book_list_title", bl.get("title").getAsString());
        m.put("img", "/booklists/" + bl.get("id").getAsInt() + ".png");
        m.put("catalogid", bl.get("catalogid").getAsInt());
        m.put("created_at", "2026-01-01 00:00:00");
        m.put("id", bl.get("id").getAsInt());
        m.put("updated_at", "2026-01-01 00:00:00");
        return m;
    }

    private static Map<String, Object> section(int id, String name, String type) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("catalog_name", name);
        m.put("catalog_type", type);
        m.put("catalog_status", "1");
        m.put("created_at", "2026-01-01 00:00:00");
        m.put("updated_at", "2026-01-01 00:00:00");
        m.put("book_list_desc", "");
        m.put("book_list_title", "");
        m.put("img", "");
        m.put("recommendBookList", new ArrayList<>());
        m.put("books", new ArrayList<>());
        return m;
    }

    /**
     * The recommend page (LibraryRecommendBean): a section per top catalogue, its books shown as
     * types "1", "2", "4" in turn, and one section of book lists (type "3").
     */
    private Object recommendList(ApiCall call) throws ApiError {
        String[] types = {"1", "2", "4"};
        List<Map<String, Object>> l = new ArrayList<>();
        int i = 0;
        for (JsonElement e : SEED.getAsJsonArray("catalogs")) {
            JsonObject c = e.getAsJsonObject();
            int id = c.get("id").getAsInt();
            Map<String, Object> sec = section(id, c.get("catalogname").getAsString(), types[i++ % types.length]);
            List<Object> books = new ArrayList<>();
            for (JsonObject b : booksUnder(id)) {
                books.add(bookBean(call, b, id));
            }
            sec.put("books", books);
            l.add(sec);
            if (i == 1) {
                Map<String, Object> lists = section(1, "推荐书单", "3");
                List<Object> bls = new ArrayList<>();
                for (JsonElement bl : SEED.getAsJsonArray("book_lists")) {
                    bls.add(bookListBean(bl.getAsJsonObject()));
                }
                lists.put("recommendBookList", bls);
                l.add(lists);
            }
        }
        return l;
    }

    /** catalogid → its books in a new order (SearchBookData), for "换一换". */
    private Object randomRecommend(ApiCall call) throws ApiError {
        int id = call.intField("catalogid", -1);
        List<Object> l = new ArrayList<>();
        for (JsonObject b : booksUnder(id)) {
            l.add(bookBean(call, b, id));
        }
        java.util.Collections.shuffle(l);
        return l;
    }

    /** catalogid → the book lists (BookListData); all of them when none matches. */
    private Object bookLists(ApiCall call) throws ApiError {
        int id = call.intField("catalogid", -1);
        List<Object> all = new ArrayList<>();
        List<Object> l = new ArrayList<>();
        for (JsonElement e : SEED.getAsJsonArray("book_lists")) {
            all.add(bookListBean(e.getAsJsonObject()));
            if (e.getAsJsonObject().get("catalogid").getAsInt() == id) {
                l.add(bookListBean(e.getAsJsonObject()));
            }
        }
        return l.isEmpty() ? all : l;
    }

    /** booklistid → the list with its books (BookListDetailData: a LibraryRecommendItem). */
    private Object bookListDetail(ApiCall call) throws ApiError {
        int id = call.intField("booklistid", -1);
        for (JsonElement e : SEED.getAsJsonArray("book_lists")) {
            JsonObject bl = e.getAsJsonObject();
            if (bl.get("id").getAsInt() != id) {
                continue;
            }
            Map<String, Object> m = section(id, bl.get("title").getAsString(), "3");
            m.put("book_list_title", bl.get("title").getAsString());
            m.put("book_list_desc", bookListBean(bl).get("book_list_desc"));
            m.put("img", bookListBean(bl).get("img"));
            List<Object> books = new ArrayList<>();
            for (String cntindex : strings(bl.getAsJsonArray("books"))) {
                Map<String, Object> b = bookBean(call, book(cntindex), bl.get("catalogid").getAsInt());
                b.put("booklistid", id);
                books.add(b);
            }
            m.put("books", books);
            return m;
        }
        throw new ApiError(NOT_FOUND, "没有这个书单");
    }

    /** The library styles; book_number is how many books the viewer may still claim free from each. */
    private static Object styles(ApiCall call) throws ApiError {
        Store.User u = call.viewer();
        List<Map<String, Object>> l = new ArrayList<>();
        for (JsonElement e : SEED.getAsJsonArray("library_styles")) {
            JsonObject st = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", st.get("id").getAsInt());
            m.put("book_number", u == null ? st.get("book_number").getAsInt() : claimsLeft(call.store, u.id, st));
            m.put("custom_name", st.get("custom_name").getAsString());
            l.add(m);
        }
        return l;
    }

    private static JsonObject style(int id) throws ApiError {
        for (JsonElement e : SEED.getAsJsonArray("library_styles")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(NOT_FOUND, "没有这个书库");
    }

    private static int claimsLeft(Store store, String userId, JsonObject style) {
        int n = style.get("book_number").getAsInt();
        for (Map<String, Object> o : state(store).orders) {
            if (o.get("user_id").equals(userId) && style.get("id").getAsString().equals(String.valueOf(o.get("style")))) {
                n--;
            }
        }
        return Math.max(n, 0);
    }

    /** The style's books to draw from (all books when the seed names none). */
    private static List<JsonObject> styleBooks(JsonObject style) throws ApiError {
        if (!style.has("books")) {
            return seedBooks();
        }
        List<JsonObject> l = new ArrayList<>();
        for (String cntindex : strings(style.getAsJsonArray("books"))) {
            l.add(book(cntindex));
        }
        return l;
    }

    /**
     * id (a library style) → a batch of its books, one book further on each time (SixBookBean): "1" to
     * claim, "3" claimed or bought, "2" when no claims are left.
     */
    private Object randomBook(ApiCall call) throws ApiError {
        Store.User u = call.viewer();
        JsonObject style = style(call.intField("id", -1));
        int left = u == null ? 1 : claimsLeft(call.store, u.id, style);
        List<JsonObject> books = styleBooks(style);
        Collections.rotate(books, 1 - state(call.store).draws.merge(style.get("id").getAsInt(), 1, Integer::sum));
        List<Map<String, Object>> l = new ArrayList<>();
        for (JsonObject b : books) {
            String cntindex = b.get("cntindex").getAsString();
            Map<String, Object> shelf = u == null ? null : shelfRow(call.store, u.id, cntindex);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", style.get("id").getAsInt());
            m.put("cntindex", cntindex);
            m.put("authorname", b.get("authorname").getAsString());
            m.put("cntname", b.get("cntname").getAsString());
            m.put("finishflag", "1");
            m.put("cnttype", b.get("cnttype").getAsInt());
            m.put("fmfreeflag", "1");
            m.put("shortdesc", b.get("shortdesc").getAsString());
            m.put("icon_file", cover(b));
            m.put("price", b.get("price").getAsInt());
            m.put("original_price", b.get("original_price").getAsInt());
            m.put("read_chapter", 1);
            m.put("listen_chapter", shelf == null ? 0 : shelf.get("listen_chapter"));
            m.put("choosestatus", u != null && bought(call.store, u.id, b) ? "3" : left > 0 ? "1" : "2");
            l.add(m);
        }
        return l;
    }

    /** cntindex, id → the book claimed for free from the library style (then the user's own book). */
    private Object chooseBook(ApiCall call) throws ApiError {
        Store.User u = call.user();
        JsonObject b = book(call.require("cntindex"));
        JsonObject style = style(call.intField("id", -1));
        if (bought(call.store, u.id, b)) {
            throw new ApiError(Api.BAD_PARAM, "已经领取过这本书");
        }
        if (claimsLeft(call.store, u.id, style) == 0) {
            throw new ApiError(Api.BAD_PARAM, "领取已达上限");
        }
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", state(call.store).nextId++);
        o.put("user_id", u.id);
        o.put("cntindex", b.get("cntindex").getAsString());
        o.put("type", "choose");
        o.put("style", style.get("id").getAsInt());
        o.put("paid", true);
        state(call.store).orders.add(o);
        return Reply.ok("领取成功", new LinkedHashMap<>());
    }

    // ---------------------------------------------------------------------------------- who reads what

    private static List<String> zansOf(Store store, String cntindex, String readerId) {
        return state(store).zans.computeIfAbsent(cntindex, k -> new LinkedHashMap<>())
                .computeIfAbsent(readerId, k -> new ArrayList<>());
    }

    private static int zanCount(Store store, String readerId) {
        int n = 0;
        for (Map<String, List<String>> m : state(store).zans.values()) {
            List<String> l = m.get(readerId);
            n += l == null ? 0 : l.size();
        }
        return n;
    }

    private static int readCount(Store store, String userId) {
        Map<String, Integer> r = state(store).reading.get(userId);
        return r == null ? 0 : r.size();
    }

    /**
     * type ("1" the viewer and the viewer's family, "2" everyone), cntindex → who reads the book
     * (GetBookReadsSatusBean): their chapter, notes and likes.
     */
    private Object readStatus(ApiCall call) throws ApiError {
        Store.User viewer = call.user();
        JsonObject b = book(call.require("cntindex"));
        String cntindex = b.get("cntindex").getAsString();
        Set<String> family = FamilyArea.familyIds(call.store, viewer.id);
        family.add(viewer.id);
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map.Entry<String, Map<String, Integer>> e : state(call.store).reading.entrySet()) {
            Integer chapter = e.getValue().get(cntindex);
            Store.User u = call.store.userById(e.getKey());
            if (chapter == null || u == null || "1".equals(call.field("type")) && !family.contains(u.id)) {
                continue;
            }
            Map<String, Object> lastMark = null;
            int marks = 0;
            for (Map<String, Object> mk : state(call.store).marks) {
                if (mk.get("user_id").equals(u.id) && mk.get("cntindex").equals(cntindex)) {
                    marks++;
                    lastMark = mk;
                }
            }
            List<String> zans = zansOf(call.store, cntindex, u.id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("user_id", u.id);
            m.put("nickname", u.nickname);
            m.put("avatar_img", u.avatarImg);
            m.put("person_desc", u.personDesc);
            m.put("read_count", readCount(call.store, u.id));
            m.put("chapter_count", chapter);
            m.put("mark_count", marks);
            m.put("zan_count", zans.size());
            m.put("can_zan", !zans.contains(viewer.id));
            if (lastMark != null) {
                Map<String, Object> bm = new LinkedHashMap<>();
                bm.put("cntindex", cntindex);
                bm.put("mark_body", lastMark.get("mark_body"));
                m.put("book_mark", bm);
            }
            l.add(m);
        }
        return l;
    }

    /** user_id, cntindex → the viewer likes that reader of the book; the same request again takes the like back. */
    private Object zanReader(ApiCall call) throws ApiError {
        Store.User viewer = call.user();
        String readerId = call.require("user_id");
        String cntindex = book(call.require("cntindex")).get("cntindex").getAsString();
        if (call.store.userById(readerId) == null) {
            throw new ApiError(NOT_FOUND, "没有这个用户");
        }
        List<String> zans = zansOf(call.store, cntindex, readerId);
        if (zans.remove(viewer.id)) {
            return Reply.ok("取消点赞成功", new LinkedHashMap<>());
        }
        zans.add(viewer.id);
        return Reply.ok("点赞成功", new LinkedHashMap<>());
    }

    private static List<Store.User> ranked(Store store) {
        List<Store.User> users = new ArrayList<>(store.users());
        users.sort((a, b) -> readCount(store, b.id) - readCount(store, a.id));
        return users;
    }

    /** The users by books read (GetBookRankBean). */
    private Object readRank(ApiCall call) throws ApiError {
        call.user();
        List<Map<String, Object>> l = new ArrayList<>();
        for (Store.User u : ranked(call.store)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("user_id", u.id);
            m.put("nickname", u.nickname);
            m.put("avatar_img", u.avatarImg);
            m.put("read_count", readCount(call.store, u.id));
            m.put("zan_count", zanCount(call.store, u.id));
            l.add(m);
        }
        return l;
    }

    /** user_id → that user's books read and place in the rank (GetUserReadStatusBean). */
    private Object userReadStatus(ApiCall call) throws ApiError {
        Store.User viewer = call.user();
        Store.User u = call.store.userById(call.field("user_id", viewer.id));
        if (u == null) {
            throw new ApiError(NOT_FOUND, "没有这个用户");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("nickname", u.nickname);
        m.put("avatar_img", u.avatarImg);
        m.put("rank", ranked(call.store).indexOf(u) + 1);
        m.put("read_count", readCount(call.store, u.id));
        return m;
    }

    /** page, limit → the books the viewer and the viewer's family read, latest reader first (FamilyReadData rows). */
    private Object familyReadBook(ApiCall call) throws ApiError {
        Store.User viewer = call.user();
        Set<String> family = FamilyArea.familyIds(call.store, viewer.id);
        family.add(viewer.id);
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map.Entry<String, Map<String, Integer>> e : state(call.store).reading.entrySet()) {
            Store.User u = call.store.userById(e.getKey());
            if (u == null || !family.contains(u.id)) {
                continue;
            }
            for (String cntindex : e.getValue().keySet()) {
                JsonObject b = book(cntindex);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("authorname", b.get("authorname").getAsString());
                m.put("avatar_img", u.avatarImg);
                m.put("cntindex", cntindex);
                m.put("cntname", b.get("cntname").getAsString());
                m.put("icon_file", cover(b));
                m.put("nickname", u.nickname);
                m.put("person_desc", u.personDesc);
                m.put("shortdesc", b.get("shortdesc").getAsString());
                m.put("cnttype", b.get("cnttype").getAsInt());
                m.put("user_id", u.id);
                l.add(0, m);
            }
        }
        return call.page(l, 10);
    }
}
