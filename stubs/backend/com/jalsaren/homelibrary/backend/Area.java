/*
 * Stand-in for the app's backend, answering from memory: an area of the API (login and profile,
 * posts, families, books ...). Each area is one class that registers its paths with the Api; the
 * list of areas is in Backend.AREAS.
 */
package com.jalsaren.homelibrary.backend;

public interface Area {
    /** Registers this area's paths (and profile parts, if any) with {@code api}. */
    void register(Api api);
}
