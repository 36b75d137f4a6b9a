/*
 * Stand-in for the app's backend, answering from memory: the answer to one API path. It returns the
 * envelope's `response` for a success (code 0), or a Reply for any other envelope, or throws
 * ApiError for a failure; it runs while holding the Store's lock.
 */
package com.jalsaren.homelibrary.backend;

@FunctionalInterface
public interface Handler {
    Object handle(ApiCall call) throws ApiError;
}
