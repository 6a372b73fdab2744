/*
 * Stand-in for a Firebase Realtime Database query (see FirebaseDatabase): children are ordered by
 * key, and a single-value listener is answered on the main thread.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseDatabase database;
    final String path;
    private final int limitToLast;

    Query(FirebaseDatabase database, String path, int limitToLast) {
        this.database = database;
        this.path = path;
        this.limitToLast = limitToLast;
    }

    public Query orderByKey() {
        return this;
    }

    /**
     * Unlike Firebase, which throws for a limit below 1, this stub takes it as no limit.
     */
    public Query limitToLast(int limit) {
        return new Query(database, path, limit);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(read());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    /** A copy of the value here: a Map for a node with children, null for none. */
    @SuppressWarnings("unchecked")
    private Object read() {
        synchronized (database) {
            Object node = database.root;
            for (String key : path.split("/")) {
                node = node instanceof Map ? ((Map<String, Object>) node).get(key) : null;
            }
            if (!(node instanceof Map)) return node;
            List<Map.Entry<String, Object>> entries = new ArrayList<>(((Map<String, Object>) node).entrySet());
            if (entries.isEmpty()) return null;
            if (limitToLast > 0 && entries.size() > limitToLast)
                entries = entries.subList(entries.size() - limitToLast, entries.size());
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : entries) copy.put(e.getKey(), e.getValue());
            return copy;
        }
    }
}
