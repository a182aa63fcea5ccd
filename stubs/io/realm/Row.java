// Part of the Realm stand-in (io.realm): one stored object, its fields by name. Links to other
// objects are Rows, RealmList fields are lists of Rows.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

final class Row {

    final Class<?> type;
    Map<String, Object> values = new LinkedHashMap<>();
    boolean deleted;

    Row(Class<?> type) {
        this.type = type;
    }

    /** The value at a field path; "playlist.key" follows the link in playlist. */
    Object get(String path) {
        Object value = this;
        for (String field : path.split("\\.")) {
            if (!(value instanceof Row)) return null;
            value = ((Row) value).values.get(field);
        }
        return value;
    }
}
