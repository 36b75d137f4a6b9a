/*
 * Stand-in for the app's backend, answering from memory: favourites.
 * user/get_favorites (the favourites tab: favorite_from, page from 0, limit → AllGoodArticleListBean),
 * user/delete_favorite (id → HttpResult). The web articles' favourites (favorite_from 0) are kept in the
 * Favorites part; no screen of the app saves one (they come from outside it), so a test's own call adds them.
 * A post's favourite is FamilyArea's, a book's LibraryArea's.
 */
package com.jalsaren.homelibrary.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FavoritesArea implements Area {

    /** A saved favourite; from: 0 a web article, 1 a post, 2 a book (as the app's favorite_from). */
    public static final class Favorite {
        public final int id;
        public final String userId;
        public final int from;
        public String title = "";
        public String img = "";
        public String link = "";
        public final long createdAt;

        Favorite(int id, String userId, int from, long createdAt) {
            this.id = id;
            this.userId = userId;
            this.from = from;
            this.createdAt = createdAt;
        }
    }

    /** The store part. */
    public static final class Favorites {
        private int nextId = 1;
        public final Map<Integer, Favorite> favorites = new LinkedHashMap<>();

        public Favorite add(Store store, String userId, int from, String title, String img, String link) {
            Favorite f = new Favorite(nextId++, userId, from, store.now());
            f.title = title;
            f.img = img;
            f.link = link;
            favorites.put(f.id, f);
            return f;
        }
    }

    public static Favorites favorites(Store store) {
        return store.part(Favorites.class, Favorites::new);
    }

    @Override
    public void register(Api api) {
        api.handle("user/get_favorites", this::list);
        api.handle("user/delete_favorite", this::delete);
    }

    /** The token's user's favourites of favorite_from, newest first, page (from 0) of limit. */
    private Object list(ApiCall call) throws ApiError {
        Store.User u = call.user();
        int from = call.intField("favorite_from", 0);
        if (from == 2) {
            return MyArea.bookFavourites(call); // a book's favourite is the library's
        }
        List<Favorite> mine = new ArrayList<>();
        for (Favorite f : favorites(call.store).favorites.values()) {
            if (f.userId.equals(u.id) && f.from == from) {
                mine.add(0, f);
            }
        }
        List<Object> r = new ArrayList<>();
        for (Favorite f : call.page(mine, 20)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", f.id);
            m.put("favorite_title", f.title);
            m.put("favorite_img", f.img);
            m.put("favorite_link", f.link);
            m.put("created_at", call.store.formatTime(f.createdAt));
            r.add(m);
        }
        return r;
    }

    /** Deletes the token's user's favourite id. */
    private Object delete(ApiCall call) throws ApiError {
        Store.User u = call.user();
        Favorites fs = favorites(call.store);
        Favorite f = fs.favorites.get(call.intField("id", -1));
        if (f == null || !f.userId.equals(u.id)) {
            throw new ApiError(Api.NOT_FOUND, "收藏不存在");
        }
        fs.favorites.remove(f.id);
        return Reply.ok("删除成功", null);
    }

}
