/*
 * Stand-in for the app's backend, answering from memory: a failure answer (an envelope with a
 * non-zero code), thrown by handlers.
 */
package com.jalsaren.homelibrary.backend;

public class ApiError extends Exception {
    public final int code;
    /** The envelope's `response`; null (an empty list for a path that answers one) unless a handler needs another. */
    public final transient Object response;

    public ApiError(int code, String message) {
        this(code, message, null);
    }

    public ApiError(int code, String message, Object response) {
        super(message, null, false, false);
        this.code = code;
        this.response = response;
    }
}
