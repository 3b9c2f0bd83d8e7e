/* Stand-in for Realm's Realm (io.realm:realm-android-library): a small in-memory replacement,
   since Realm's native library can't load on a JVM; see README. */
package io.realm;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The typed Realm: stores objects of RealmObject subclasses, each class a table named after the
 * class, its fields read and written by reflection.
 */
public class Realm extends BaseRealm {

    /** Kept as Realm keeps it; nothing here opens the default Realm. */
    private static RealmConfiguration defaultConfiguration;

    private Realm(RealmStore store) {
        super(store);
    }

    /** Nothing to set up for the in-memory store. */
    public static synchronized void init(Context context) {
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        RealmStore store = RealmStore.get(configuration);
        if (store.realm == null || store.realm.isClosed()) {
            store.realm = new Realm(store);
        } else {
            store.realm.openCount++;
        }
        return store.realm;
    }

    public static boolean deleteRealm(RealmConfiguration configuration) {
        return deleteStore(configuration);
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /** Runs the transaction and commits it; if it throws, it is rolled back. */
    public void executeTransaction(Transaction transaction) {
        inTransaction(() -> transaction.execute(this));
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return where(store.table(clazz));
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkOpen();
        RealmObjectSchema table = store.table(clazz);
        if (table.primaryKey == null) {
            throw new IllegalStateException("'" + table.getClassName() + "' does not have a primary key defined.");
        }
        if (table.byPrimaryKey.containsKey(RealmObjectSchema.key(primaryKeyValue))) {
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
        }
        RealmObject object = newInstance(table);
        table.set(object, table.primaryKey, primaryKeyValue);
        store.addRow(table, object);
        return (E) object;
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        return copy(object, false, new IdentityHashMap<>());
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkPrimaryKey(object.getClass());
        return copy(object, true, new IdentityHashMap<>());
    }

    private void checkPrimaryKey(Class<?> clazz) {
        if (store.table(clazz).primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
    }

    /**
     * Stores a copy of an unmanaged object, and of the objects and lists it links to. With update,
     * an object with the same primary key is overwritten in place and returned.
     */
    @SuppressWarnings("unchecked")
    private <E> E copy(E object, boolean update, Map<Object, Object> done) {
        checkOpen();
        store.checkWrite();
        RealmObject source = (RealmObject) object;
        if (source.schema != null && source.schema.store == store && source.isValid() && !update) {
            return object;
        }
        if (done.containsKey(object)) {
            return (E) done.get(object);
        }
        RealmObjectSchema table = store.table(object.getClass());
        RealmObject target = null;
        if (table.primaryKey != null) {
            Object key = RealmObjectSchema.key(table.get(source, table.primaryKey));
            target = table.byPrimaryKey.get(key);
            if (target != null && !update) {
                throw new IllegalArgumentException("Primary key value already exists: " + key);
            }
        }
        boolean created = target == null;
        if (created) {
            target = newInstance(table);
        }
        done.put(object, target);
        for (String fieldName : table.getFieldNames()) {
            Object value = table.get(source, fieldName);
            if (value instanceof RealmObject) {
                value = copy(value, update, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (List<?>) value) {
                    list.add(element instanceof RealmObject ? copy(element, update, done) : element);
                }
                value = list;
            }
            table.set(target, fieldName, value);
        }
        if (created) {
            store.addRow(table, target);
        }
        return (E) target;
    }

    private static RealmObject newInstance(RealmObjectSchema table) {
        try {
            Constructor<?> constructor = table.javaClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (RealmObject) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create " + table.javaClass, e);
        }
    }
}
