/*
 * Stand-in for the app's backend, answering from memory: one API request as a handler sees it: its
 * fields (query, form and multipart text parts), its uploaded files, the Store, and the user of its
 * token.
 */
package com.jalsaren.homelibrary.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ApiCall {
    public final HttpMessage request;
    public final Store store;
    public final Api api;
    /** The path after "/api/", e.g. "user/login". */
    public final String path;

    ApiCall(HttpMessage request, Store store, Api api, String path) {
        this.request = request;
        this.store = store;
        this.api = api;
        this.path = path;
    }

    public Map<String, String> fields() {
        return request.fields;
    }

    public boolean has(String name) {
        return request.fields.containsKey(name);
    }

    /** The field's value, null when absent. */
    public String field(String name) {
        return request.fields.get(name);
    }

    /** The field's value, {@code fallback} when absent or empty. */
    public String field(String name, String fallback) {
        String v = request.fields.get(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    /** A non-empty field, else code 2 (missing parameter). */
    public String require(String name) throws ApiError {
        String v = request.fields.get(name);
        if (v == null || v.trim().isEmpty()) {
            throw new ApiError(Api.BAD_PARAM, "缺少参数 " + name);
        }
        return v.trim();
    }

    /** An integer field, {@code fallback} when absent or empty; code 2 when it is not a number. */
    public int intField(String name, int fallback) throws ApiError {
        String v = request.fields.get(name);
        if (v == null || v.trim().isEmpty()) {
            return fallback;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(Api.BAD_PARAM, "参数 " + name + " 不是数字");
        }
    }

    public List<HttpMessage.FilePart> files() {
        return request.files;
    }

    /** The file part named {@code name}, else the first file part, else null. */
    public HttpMessage.FilePart file(String name) {
        for (HttpMessage.FilePart p : request.files) {
            if (p.field.equals(name)) {
                return p;
            }
        }
        return request.files.isEmpty() ? null : request.files.get(0);
    }

    /** The user of the request's token; code 100012 (log in again) when the token is missing or dead. */
    public Store.User user() throws ApiError {
        Store.User u = store.userByToken(field("token"));
        if (u == null) {
            throw new ApiError(Api.TOKEN_INVALID, "登录已失效，请重新登录");
        }
        return u;
    }

    /** The user of the token when one is sent, null when none is; a dead token is code 100012. */
    public Store.User viewer() throws ApiError {
        String token = field("token");
        return token == null || token.isEmpty() ? null : user();
    }

    /** The page ("page", from 0) of {@code all}, "limit" rows long ({@code defaultLimit} when none above 0 is sent). */
    public <T> List<T> page(List<T> all, int defaultLimit) throws ApiError {
        int limit = intField("limit", defaultLimit);
        if (limit <= 0) {
            limit = defaultLimit;
        }
        int from = Math.min(all.size(), Math.max(0, intField("page", 0)) * limit);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }
}
