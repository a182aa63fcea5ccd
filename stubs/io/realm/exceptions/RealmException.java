// Stand-in for Realm Java's io.realm.exceptions.RealmException: a failure inside the store.
package io.realm.exceptions;

public class RealmException extends RuntimeException {

    public RealmException(String message, Throwable cause) {
        super(message, cause);
    }
}
