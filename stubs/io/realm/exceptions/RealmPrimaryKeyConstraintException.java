// Stand-in for Realm Java's io.realm.exceptions.RealmPrimaryKeyConstraintException: copyToRealm
// met an object whose primary key value is already stored.
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RuntimeException {

    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
