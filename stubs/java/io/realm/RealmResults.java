// Replacement for Realm Java's RealmResults (Realm cannot run on the JVM): the objects a query found.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm mRealm;
    private final Class<E> mClass;
    private final List<E> mItems;

    RealmResults(Realm realm, Class<E> clazz, List<E> items) {
        mRealm = realm;
        mClass = clazz;
        mItems = items;
    }

    @Override
    public E get(int index) {
        return mItems.get(index);
    }

    @Override
    public int size() {
        return mItems.size();
    }

    /** Removes these objects from the store; needs a transaction, written on commitTransaction. */
    public boolean deleteAllFromRealm() {
        mRealm.checkInTransaction();
        boolean deleted = mRealm.remove(mClass, mItems);
        mItems.clear();
        return deleted;
    }
}
