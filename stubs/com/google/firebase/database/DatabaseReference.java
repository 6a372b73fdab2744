/* Stand-in for a Firebase Realtime Database location (see FirebaseDatabase). */
package com.google.firebase.database;

import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path, 0);
    }

    public DatabaseReference child(String name) {
        // Any name is accepted here, while Firebase throws on names containing '.', '#', '$', '['
        // or ']'.
        return new DatabaseReference(database, path == null ? name : path + "/" + name);
    }

    /** Writes the value at this location; null removes it. */
    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        synchronized (database) {
            Map<String, Object> node = database.root;
            String[] keys = path.split("/");
            for (int i = 0; i < keys.length - 1; i++) {
                Object next = node.get(keys[i]);
                if (!(next instanceof Map)) {
                    if (value == null) return;
                    next = new TreeMap<String, Object>();
                    node.put(keys[i], next);
                }
                node = (Map<String, Object>) next;
            }
            if (value == null) node.remove(keys[keys.length - 1]);
            else node.put(keys[keys.length - 1], value);
        }
    }
}
