/* Stand-in for Realm's RealmSchema (io.realm:realm-android-library): the classes of an in-memory
   store; see README. */
package io.realm;

/**
 * The classes of a Realm. Changes need a write transaction; removing a class deletes its objects.
 */
public class RealmSchema {

    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    public boolean contains(String className) {
        return store.tables.containsKey(className);
    }

    public RealmObjectSchema create(String className) {
        if (contains(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema table = new RealmObjectSchema(store, className);
        store.putTable(className, table);
        return table;
    }

    public void remove(String className) {
        RealmObjectSchema table = store.table(className);
        store.checkWrite();
        for (RealmObject row : new java.util.ArrayList<>(table.rows)) {
            store.deleteRow(row);
        }
        store.putTable(className, null);
    }
}
