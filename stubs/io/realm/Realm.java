// Stand-in for Realm Java: io.realm.Realm, an in-memory object store. Objects are kept per configuration path in a
// static map, so data outlives getDefaultInstance/close within one process, as the Realm file would. Instances are
// cached per thread and reference counted like Realm's; queries return the stored (managed) instances, so setters
// called inside a transaction change the stored objects. The primary key of a model is its field "id".
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class Realm implements Closeable {

    static final String PRIMARY_KEY = "id";

    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    // path -> model class -> primary key -> stored object (in insertion order)
    private static final Map<String, Map<Class<?>, LinkedHashMap<Object, RealmObject>>> STORES = new HashMap<>();
    private static final ThreadLocal<Map<String, Realm>> INSTANCES = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<>();
        }
    };
    // results with change listeners, over every store and thread
    private static final List<RealmResults<?>> OBSERVED = new ArrayList<>();
    /**
     * A single lock is shared by every path, so a write transaction on one configuration blocks
     * writers of any other, whereas Realm locks each file separately.
     */
    private static final ReentrantLock WRITE_LOCK = new ReentrantLock();

    final String path;
    private final Thread thread = Thread.currentThread();
    private int referenceCount;
    boolean closed;
    // contents and field values of the store when the write transaction began; null outside a transaction
    private Map<Class<?>, LinkedHashMap<Object, RealmObject>> snapshot;
    private IdentityHashMap<RealmObject, Object[]> snapshotValues;

    private Realm(RealmConfiguration configuration) {
        this.path = configuration.getPath();
    }

    public static void init(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Every call replaces the default configuration, even one set by setDefaultConfiguration;
        // Realm's init does its setup only on the first call and ignores later ones.
        setDefaultConfiguration(new RealmConfiguration.Builder().build());
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        Map<String, Realm> instances = INSTANCES.get();
        Realm realm = instances.get(defaultConfiguration.getPath());
        if (realm == null) {
            realm = new Realm(defaultConfiguration);
            instances.put(realm.path, realm);
        }
        realm.referenceCount++;
        return realm;
    }

    /**
     * Closes this reference; the instance itself closes when every getDefaultInstance on this thread is closed.
     */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        checkThread();
        if (--referenceCount > 0) {
            return;
        }
        if (snapshot != null) {
            cancelTransaction();
        }
        closed = true;
        INSTANCES.get().remove(path);
        synchronized (OBSERVED) {
            for (int i = OBSERVED.size() - 1; i >= 0; i--) {
                if (OBSERVED.get(i).realm == this) {
                    OBSERVED.remove(i);
                }
            }
        }
    }

    public void beginTransaction() {
        checkIfValid();
        if (snapshot != null) {
            throw new IllegalStateException("The Realm is already in a write-transaction in " + path);
        }
        WRITE_LOCK.lock();
        synchronized (STORES) {
            snapshot = new HashMap<>();
            snapshotValues = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmObject>> table : store().entrySet()) {
                snapshot.put(table.getKey(), new LinkedHashMap<>(table.getValue()));
                for (RealmObject object : table.getValue().values()) {
                    snapshotValues.put(object, values(object));
                }
            }
        }
    }

    /**
     * Ends the write transaction and posts a change notification to every listened RealmResults of a model class
     * whose objects were added, removed or changed by it.
     */
    public void commitTransaction() {
        checkInTransaction();
        Set<Class<?>> changed = new HashSet<>();
        synchronized (STORES) {
            Map<Class<?>, LinkedHashMap<Object, RealmObject>> store = store();
            Set<Class<?>> classes = new HashSet<>(store.keySet());
            classes.addAll(snapshot.keySet());
            for (Class<?> clazz : classes) {
                List<RealmObject> before = snapshot.containsKey(clazz)
                        ? new ArrayList<>(snapshot.get(clazz).values()) : new ArrayList<RealmObject>();
                List<RealmObject> after = objects(clazz);
                if (before.size() != after.size()) {
                    changed.add(clazz);
                    continue;
                }
                for (int i = 0; i < after.size(); i++) {
                    if (before.get(i) != after.get(i)
                            || !Arrays.equals(snapshotValues.get(after.get(i)), values(after.get(i)))) {
                        changed.add(clazz);
                        break;
                    }
                }
            }
        }
        endTransaction();
        synchronized (OBSERVED) {
            for (final RealmResults<?> results : OBSERVED) {
                if (results.realm.path.equals(path) && changed.contains(results.query.clazz)) {
                    results.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            results.notifyListeners();
                        }
                    });
                }
            }
        }
    }

    /**
     * Runs the transaction at once on this thread, then posts onSuccess (or onError with what the transaction threw,
     * after undoing its changes) to this thread's Looper, as Realm delivers the callbacks of an async transaction.
     */
    public void executeTransactionAsync(Transaction transaction, final Transaction.OnSuccess onSuccess,
                                        final Transaction.OnError onError) {
        checkIfValid();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        if ((onSuccess != null || onError != null) && Looper.myLooper() == null) {
            throw new IllegalStateException("Callback cannot be delivered on current thread.");
        }
        Throwable error = null;
        beginTransaction();
        try {
            // The transaction gets this same instance on the calling thread, so objects of the
            // outer Realm work inside it, where Realm would run it on a background thread with its
            // own instance. Nothing is returned to cancel it, unlike Realm's RealmAsyncTask.
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            error = e;
            if (snapshot != null) {
                cancelTransaction();
            }
        }
        if (Looper.myLooper() == null) {
            return;
        }
        final Throwable exception = error;
        new Handler(Looper.myLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (exception == null) {
                    if (onSuccess != null) {
                        onSuccess.onSuccess();
                    }
                } else if (onError != null) {
                    onError.onError(exception);
                } else {
                    throw new RuntimeException("Async transaction failed", exception);
                }
            }
        });
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        synchronized (STORES) {
            LinkedHashMap<Object, RealmObject> table = table(clazz);
            if (table.containsKey(primaryKeyValue)) {
                // A duplicate key gives IllegalArgumentException here, where Realm throws
                // RealmPrimaryKeyConstraintException. The key is always the field named id, not
                // the field annotated @PrimaryKey.
                throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
            }
            E object = newInstance(clazz);
            try {
                field(clazz, PRIMARY_KEY).set(object, primaryKeyValue);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            // The stored object is a plain instance, not a proxy. Its setters change the store
            // even outside a transaction, with no error and no listener notification, while
            // Realm's managed objects throw IllegalStateException there.
            table.put(primaryKeyValue, object);
            return object;
        }
    }

    /**
     * Copies the fields of the given object onto the stored object with the same primary key (or onto a new stored
     * object) and returns the stored one; the given object stays unmanaged.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        Class<E> clazz = (Class<E>) object.getClass();
        Object[] values = values(object);
        synchronized (STORES) {
            LinkedHashMap<Object, RealmObject> table = table(clazz);
            Object primaryKeyValue;
            try {
                primaryKeyValue = field(clazz, PRIMARY_KEY).get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            E stored = (E) table.get(primaryKeyValue);
            if (stored == null) {
                stored = newInstance(clazz);
                table.put(primaryKeyValue, stored);
            }
            // Values are set by reference, so a linked object or list inside the given object
            // becomes shared with the stored one, whereas Realm copies linked objects into the
            // store as well.
            setValues(stored, values);
            return stored;
        }
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkInTransaction();
        synchronized (STORES) {
            table(clazz).clear();
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    // Stored objects of the class, in insertion order.
    List<RealmObject> objects(Class<?> clazz) {
        synchronized (STORES) {
            LinkedHashMap<Object, RealmObject> table = store().get(clazz);
            return table == null ? new ArrayList<RealmObject>() : new ArrayList<>(table.values());
        }
    }

    void deleteObjects(Class<?> clazz, List<? extends RealmObject> objects) {
        checkInTransaction();
        synchronized (STORES) {
            Set<Object> deleted = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
            deleted.addAll(objects);
            table(clazz).values().removeIf(deleted::contains);
        }
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        checkThread();
    }

    void register(RealmResults<?> results) {
        synchronized (OBSERVED) {
            for (RealmResults<?> observed : OBSERVED) {
                if (observed == results) {
                    return;
                }
            }
            OBSERVED.add(results);
        }
    }

    void unregister(RealmResults<?> results) {
        synchronized (OBSERVED) {
            for (int i = OBSERVED.size() - 1; i >= 0; i--) {
                if (OBSERVED.get(i) == results) {
                    OBSERVED.remove(i);
                }
            }
        }
    }

    // Undoes the write transaction: restores the store's contents and the field values it had when it began.
    private void cancelTransaction() {
        synchronized (STORES) {
            Map<Class<?>, LinkedHashMap<Object, RealmObject>> store = store();
            store.clear();
            store.putAll(snapshot);
            for (Map.Entry<RealmObject, Object[]> entry : snapshotValues.entrySet()) {
                setValues(entry.getKey(), entry.getValue());
            }
        }
        endTransaction();
    }

    private void endTransaction() {
        snapshot = null;
        snapshotValues = null;
        WRITE_LOCK.unlock();
    }

    private void checkThread() {
        if (thread != Thread.currentThread()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed"
                    + " on the thread they were created.");
        }
    }

    private void checkInTransaction() {
        checkIfValid();
        if (snapshot == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private Map<Class<?>, LinkedHashMap<Object, RealmObject>> store() {
        Map<Class<?>, LinkedHashMap<Object, RealmObject>> store = STORES.get(path);
        if (store == null) {
            store = new HashMap<>();
            STORES.put(path, store);
        }
        return store;
    }

    private LinkedHashMap<Object, RealmObject> table(Class<?> clazz) {
        Map<Class<?>, LinkedHashMap<Object, RealmObject>> store = store();
        LinkedHashMap<Object, RealmObject> table = store.get(clazz);
        if (table == null) {
            table = new LinkedHashMap<>();
            store.put(clazz, table);
        }
        return table;
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            java.lang.reflect.Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create an object of " + clazz.getName(), e);
        }
    }

    // The persisted fields of a model: its non-static, non-transient fields up to RealmObject.
    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                + clazz.getSimpleName() + "'.");
    }

    private static Object[] values(RealmObject object) {
        List<Field> fields = fields(object.getClass());
        Object[] values = new Object[fields.size()];
        try {
            for (int i = 0; i < values.length; i++) {
                values[i] = fields.get(i).get(object);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static void setValues(RealmObject object, Object[] values) {
        List<Field> fields = fields(object.getClass());
        try {
            for (int i = 0; i < values.length; i++) {
                fields.get(i).set(object, values[i]);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public interface Transaction {

        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
