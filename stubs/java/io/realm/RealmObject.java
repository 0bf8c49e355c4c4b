// Replacement for Realm Java's RealmObject (Realm cannot run on the JVM): base class of the stored model classes.
package io.realm;

public abstract class RealmObject {
}
