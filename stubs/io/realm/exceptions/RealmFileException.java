// Stand-in for Realm Java's io.realm.exceptions.RealmFileException. The in-memory store has no
// file, so nothing throws it; the app catches it by type.
package io.realm.exceptions;

public class RealmFileException extends RuntimeException {

    public RealmFileException(String message) {
        super(message);
    }
}
