/* Stand-in for Realm's DynamicRealm (io.realm:realm-android-library): a small in-memory
   replacement, since Realm's native library can't load on a JVM; see README. */
package io.realm;

/**
 * The Realm of classes made through its schema, whose objects are DynamicRealmObjects addressed
 * by class and field names.
 */
public class DynamicRealm extends BaseRealm {

    private DynamicRealm(RealmStore store) {
        super(store);
    }

    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        RealmStore store = RealmStore.get(configuration);
        if (store.dynamicRealm == null || store.dynamicRealm.isClosed()) {
            store.dynamicRealm = new DynamicRealm(store);
        } else {
            store.dynamicRealm.openCount++;
        }
        return store.dynamicRealm;
    }

    public interface Transaction {
        void execute(DynamicRealm realm);
    }

    /** Runs the transaction and commits it; if it throws, it is rolled back. */
    public void executeTransaction(Transaction transaction) {
        inTransaction(() -> transaction.execute(this));
    }

    public RealmSchema getSchema() {
        return new RealmSchema(store);
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        checkOpen();
        return where(store.table(className));
    }

    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        checkOpen();
        RealmObjectSchema table = store.table(className);
        if (table.primaryKey == null) {
            throw new IllegalStateException("'" + className + "' does not have a primary key defined.");
        }
        Object key = RealmObjectSchema.key(DynamicRealmObject.convert(table, table.primaryKey, primaryKeyValue));
        if (table.byPrimaryKey.containsKey(key)) {
            throw new IllegalArgumentException("Primary key value already exists: " + key);
        }
        DynamicRealmObject object = new DynamicRealmObject(table);
        object.values.put(table.primaryKey, key);
        store.addRow(table, object);
        return object;
    }
}
