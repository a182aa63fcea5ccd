// Stand-in for Realm Java's io.realm.DynamicRealmObject: a stored object read and written by
// field name.
package io.realm;

public class DynamicRealmObject {

    private final Row row;

    DynamicRealmObject(Row row) {
        this.row = row;
    }

    public boolean getBoolean(String fieldName) {
        return (Boolean) row.values.get(field(fieldName));
    }

    public String getString(String fieldName) {
        return (String) row.values.get(field(fieldName));
    }

    public void setBoolean(String fieldName, boolean value) {
        row.values.put(field(fieldName), value);
    }

    public void setString(String fieldName, String value) {
        row.values.put(field(fieldName), value);
    }

    /**
     * Checks only the name; a getter of the wrong type throws ClassCastException, not Realm's
     * IllegalArgumentException.
     */
    private String field(String fieldName) {
        if (!row.values.containsKey(fieldName)) throw new IllegalArgumentException("Field not found: " + fieldName);
        return fieldName;
    }
}
