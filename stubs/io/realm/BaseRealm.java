/* Stand-in for Realm's BaseRealm (io.realm:realm-android-library): what Realm and DynamicRealm
   share, over an in-memory store; see README. */
package io.realm;

import java.io.Closeable;

/**
 * An open view of a store. getInstance hands out the same instance while it is open and counts
 * the opens, as Realm does on one thread; it closes when close was called as often.
 */
public abstract class BaseRealm implements Closeable {

    final RealmStore store;
    int openCount = 1;

    BaseRealm(RealmStore store) {
        this.store = store;
    }

    void checkOpen() {
        if (isClosed()) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public void beginTransaction() {
        checkOpen();
        store.begin();
    }

    public void commitTransaction() {
        checkOpen();
        store.commit();
    }

    /** Runs body in a transaction and commits it; if body throws, the transaction is rolled back. */
    void inTransaction(Runnable body) {
        beginTransaction();
        try {
            body.run();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                store.cancel();
            }
            throw e;
        }
        commitTransaction();
    }

    public boolean isInTransaction() {
        return !isClosed() && store.inTransaction;
    }

    /** All objects here are always up to date. */
    public void refresh() {
        checkOpen();
    }

    public boolean isClosed() {
        return openCount <= 0;
    }

    /** The last close rolls back an open transaction and ends this instance's listeners. */
    @Override
    public void close() {
        if (openCount > 0 && --openCount == 0) {
            if (store.inTransaction) {
                store.cancel();
            }
            store.removeListeners(this);
        }
    }

    /** Deletes every object of every class; needs a write transaction. The classes stay. */
    public void deleteAll() {
        checkOpen();
        store.checkWrite();
        for (RealmObjectSchema table : store.tables.values()) {
            for (RealmObject row : new java.util.ArrayList<>(table.rows)) {
                store.deleteRow(row);
            }
        }
    }

    /** Empties the store of a configuration; it must not be open. */
    static boolean deleteStore(RealmConfiguration configuration) {
        RealmStore store = RealmStore.stores.get(configuration.getRealmFileName());
        if (store == null) {
            return false;
        }
        if (store.isOpen()) {
            throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. Remember to close() all the instances of the Realm before deleting its file: " + store.name);
        }
        for (RealmObjectSchema table : store.tables.values()) {
            for (RealmObject row : table.rows) {
                row.deleted = true;
            }
        }
        RealmStore.stores.remove(store.name);
        return true;
    }

    <E> RealmQuery<E> where(RealmObjectSchema table) {
        checkOpen();
        return new RealmQuery<>(this, table, null);
    }
}
