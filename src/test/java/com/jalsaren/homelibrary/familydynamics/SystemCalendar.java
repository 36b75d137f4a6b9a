/*
 * An in-memory ContentProvider that keeps rows in a static map of tables, keyed by the first path
 * segment of the uri. Queries return every row of a table, and inserts copy the values and add a
 * counted _id. Deletes remove one row by id, or clear the whole table. Because the map and the
 * counter are static, every registered instance shares them, under any authority.
 */
package com.jalsaren.homelibrary.familydynamics;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The device's calendar provider (authority com.android.calendar), which the JVM host lacks: rows
 * kept per table (calendars, events, reminders), ids counted from 1. Selections are not applied
 * except "_id" in the uri. MoreTest registers it for com.android.contacts too (the phone numbers' "data" table).
 */
public class SystemCalendar extends ContentProvider {
    /**
     * Shared by every instance, so the calendar and contacts registrations share tables by name.
     * onCreate clears it.
     */
    static final Map<String, List<ContentValues>> TABLES = new LinkedHashMap<>();
    private static long nextId = 1;

    @Override
    public boolean onCreate() {
        TABLES.clear();
        return true;
    }

    public static List<ContentValues> table(String name) {
        return TABLES.computeIfAbsent(name, k -> new ArrayList<>());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        List<ContentValues> rows = table(uri.getPathSegments().get(0));
        Set<String> cols = new LinkedHashSet<>();
        if (projection != null) {
            for (String p : projection) cols.add(p);
        } else {
            cols.add("_id");
            for (ContentValues r : rows) cols.addAll(r.keySet());
        }
        MatrixCursor c = new MatrixCursor(cols.toArray(new String[0]));
        for (ContentValues r : rows) {
            Object[] row = new Object[cols.size()];
            int i = 0;
            for (String col : cols) row[i++] = r.get(col);
            c.addRow(row);
        }
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Stored as a copy, so later changes to the caller's ContentValues do not alter the table.
        ContentValues row = new ContentValues(values);
        // The id counter never resets here, so ids keep rising across tables and tests.
        long id = nextId++;
        row.put("_id", id);
        table(uri.getPathSegments().get(0)).add(row);
        return ContentUris.withAppendedId(Uri.parse("content://com.android.calendar/" + uri.getPathSegments().get(0)), id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        List<ContentValues> rows = table(uri.getPathSegments().get(0));
        // A uri ending in an id removes only the rows with that _id and returns how many went. A
        // bare table uri empties the table and returns its former size.
        if (uri.getPathSegments().size() > 1) {
            long id = Long.parseLong(uri.getLastPathSegment());
            int before = rows.size();
            rows.removeIf(r -> r.getAsLong("_id") == id);
            return before - rows.size();
        }
        int n = rows.size();
        rows.clear();
        return n;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
