// Replacement for Realm Java's primary key exception (Realm cannot run on the JVM): thrown when a stored object already has the primary key value.
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends IllegalArgumentException {
    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
