/*
 * Stand-in for the app's backend, answering from memory: the JSON envelope every API answer has,
 * {code, message, timestamp, response}; code 0 is success.
 */
package com.jalsaren.homelibrary.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Reply {
    /**
     * The `response` of a failure of a path that answers a list (Api.LISTS): an empty JSON array,
     * which a bean whose response is a list reads as empty (no null to trip on).
     */
    public static final List<Object> EMPTY_LIST = Collections.emptyList();

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** With {@link #whole}: the whole answer, no envelope (an outside API's own shape). */
    private Map<String, Object> whole;

    public final int code;
    public final String message;
    public final Object response;
    /** Envelope fields beyond the four, for beans that read more (MsgData's counts, BuyVipBean's msg). */
    private final Map<String, Object> extra = new LinkedHashMap<>();

    private Reply(int code, String message, Object response) {
        this.code = code;
        this.message = message;
        this.response = response;
    }

    public static Reply ok(Object response) {
        return new Reply(Api.OK, "success", response);
    }

    public static Reply ok(String message, Object response) {
        return new Reply(Api.OK, message, response);
    }

    /** Success answered as {@code json} alone, no envelope (an outside API's own shape). */
    public static Reply whole(Map<String, Object> json) {
        Reply r = new Reply(Api.OK, "success", null);
        r.whole = json;
        return r;
    }

    public static Reply of(int code, String message, Object response) {
        return new Reply(code, message, response);
    }

    public static Reply error(int code, String message) {
        return new Reply(code, message, null);
    }

    /** Adds an envelope field beside code, message, timestamp and response. */
    public Reply with(String name, Object value) {
        extra.put(name, value);
        return this;
    }

    /** The envelope as JSON, stamped with {@code timestampSeconds}. */
    public String toJson(long timestampSeconds) {
        if (whole != null) {
            return GSON.toJson(whole);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("timestamp", timestampSeconds);
        m.put("response", response);
        m.putAll(extra);
        return GSON.toJson(m);
    }
}
