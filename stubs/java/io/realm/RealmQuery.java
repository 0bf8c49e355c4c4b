// Replacement for Realm Java's RealmQuery (Realm cannot run on the JVM): filters stored objects by Java field values.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Scans each stored object and keeps those matching every equalTo value; findAll returns a fixed
 * list, unlike Realm, whose results update live.
 */
public class RealmQuery<E extends RealmObject> {
    private final Realm mRealm;
    private final Class<E> mClass;
    private final List<Field> mFields = new ArrayList<>();
    private final List<Object> mValues = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        mRealm = realm;
        mClass = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        mFields.add(Realm.findField(mClass, fieldName));
        mValues.add(value);
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E object : mRealm.objects(mClass)) {
            if (matches(object)) {
                found.add(object);
            }
        }
        return new RealmResults<>(mRealm, mClass, found);
    }

    public E findFirst() {
        for (E object : mRealm.objects(mClass)) {
            if (matches(object)) {
                return object;
            }
        }
        return null;
    }

    private boolean matches(E object) {
        for (int i = 0; i < mFields.size(); i++) {
            Object actual = Realm.readField(mFields.get(i), object);
            Object expected = mValues.get(i);
            if (actual == null ? expected != null : !actual.equals(expected)) {
                return false;
            }
        }
        return true;
    }
}
