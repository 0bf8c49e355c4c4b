// Replacement for Realm Java (its native library and bytecode transformer cannot run on the JVM): keeps the objects for real,
// one JSON list per class in <files dir>/realm/default.json, written on commitTransaction. Objects handed out are plain copies.
package io.realm;

import android.content.Context;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

public class Realm implements Closeable {
    private static final Object FILE_LOCK = new Object();
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    // All non-static, non-transient fields except @Ignore ones (not the @Expose-only rule of the app's own Gson).
    private static final Gson GSON = new GsonBuilder()
            .serializeSpecialFloatingPointValues()
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return f.getAnnotation(Ignore.class) != null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .create();

    private static Context sContext;
    private static RealmConfiguration sDefaultConfiguration;

    private final File mFile;
    private JsonObject mRoot;
    private final Map<String, List<Object>> mObjects = new HashMap<>();
    private boolean mInTransaction;

    private Realm(RealmConfiguration configuration) {
        mFile = configuration.getFile();
    }

    public static synchronized void init(Context context) {
        sContext = context.getApplicationContext();
        sDefaultConfiguration = new RealmConfiguration.Builder().build();
    }

    static synchronized Context getApplicationContext() {
        return sContext;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        sDefaultConfiguration = configuration;
    }

    /**
     * Builds a new instance on every call; Realm Java hands back one cached, reference-counted
     * instance per thread and configuration.
     */
    public static synchronized Realm getDefaultInstance() {
        if (sDefaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(sDefaultConfiguration);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Takes no lock across instances, unlike Realm, which makes a second writer wait. The file is
     * read here, and the commit writes back this snapshot with this instance's changes, replacing
     * anything committed in between.
     */
    public void beginTransaction() {
        if (mInTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        reload();
        mInTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        for (Map.Entry<String, List<Object>> entry : mObjects.entrySet()) {
            mRoot.add(entry.getKey(), GSON.toJsonTree(entry.getValue()));
        }
        synchronized (FILE_LOCK) {
            File dir = mFile.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IllegalStateException("Cannot create " + dir);
            }
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(mFile), UTF_8)) {
                GSON.toJson(mRoot, writer);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot write " + mFile, e);
            }
        }
        mInTransaction = false;
    }

    public void close() {
        // Like Realm, closing drops a transaction that was not committed.
        mInTransaction = false;
        mObjects.clear();
        mRoot = null;
    }

    /**
     * The returned copy is the one in the stored list, so changes made to it before
     * commitTransaction are saved. After the commit, the next read outside a transaction reloads
     * the file and later changes are lost, where Realm would throw on them.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        @SuppressWarnings("unchecked")
        Class<E> clazz = (Class<E>) object.getClass();
        List<E> stored = objects(clazz);
        Field key = primaryKey(clazz);
        if (key != null) {
            Object value = readField(key, object);
            for (E other : stored) {
                Object otherValue = readField(key, other);
                if (value == null ? otherValue == null : value.equals(otherValue)) {
                    throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + value + " .");
                }
            }
        }
        E copy = copy(object);
        stored.add(copy);
        return copy;
    }

    /**
     * Copies any object, managed or not; Realm Java throws IllegalArgumentException for an object
     * it does not manage.
     */
    public <E extends RealmObject> E copyFromRealm(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        return copy(object);
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        if (objects == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyFromRealm(object));
        }
        return copies;
    }

    void checkInTransaction() {
        if (!mInTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /** The stored objects of a class; outside a transaction they are read again from the file. */
    @SuppressWarnings("unchecked")
    <E extends RealmObject> List<E> objects(Class<E> clazz) {
        if (!mInTransaction) {
            reload();
        }
        List<Object> list = mObjects.get(clazz.getName());
        if (list == null) {
            list = new ArrayList<>();
            JsonElement stored = mRoot.get(clazz.getName());
            if (stored != null && stored.isJsonArray()) {
                for (JsonElement element : stored.getAsJsonArray()) {
                    list.add(GSON.fromJson(element, clazz));
                }
            }
            mObjects.put(clazz.getName(), list);
        }
        return (List<E>) (List<?>) list;
    }

    <E extends RealmObject> boolean remove(Class<E> clazz, List<E> items) {
        // Matches by identity, so only objects got from objects() since the last reload are
        // removed; copies from an earlier read or from copyFromRealm match nothing.
        boolean removed = false;
        for (Iterator<E> it = objects(clazz).iterator(); it.hasNext(); ) {
            E object = it.next();
            for (E item : items) {
                if (item == object) {
                    it.remove();
                    removed = true;
                    break;
                }
            }
        }
        return removed;
    }

    private void reload() {
        mObjects.clear();
        mRoot = new JsonObject();
        synchronized (FILE_LOCK) {
            if (!mFile.isFile()) {
                return;
            }
            try (Reader reader = new InputStreamReader(new FileInputStream(mFile), UTF_8)) {
                JsonElement root = new JsonParser().parse(reader);
                if (root != null && root.isJsonObject()) {
                    mRoot = root.getAsJsonObject();
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + mFile, e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        return (E) GSON.fromJson(GSON.toJsonTree(object), object.getClass());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getAnnotation(PrimaryKey.class) != null) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    static Field findField(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + clazz.getSimpleName());
    }

    static Object readField(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
