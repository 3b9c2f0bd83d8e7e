/* Stand-in for Realm's storage engine (io.realm:realm-android-library): the in-memory store of
   one configuration name, kept for the life of the process; see README. */
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Classes (tables) with their objects, the open instances, the write transaction and the change
 * listeners of one configuration name. Objects are stored by reference: a managed object is the
 * stored object itself.
 */
final class RealmStore {

    static final Map<String, RealmStore> stores = new HashMap<>();

    final String name;
    final Map<String, RealmObjectSchema> tables = new LinkedHashMap<>();
    /** The open (or last) instance of each kind; Realm caches one per thread and counts opens. */
    Realm realm;
    DynamicRealm dynamicRealm;

    boolean inTransaction;
    /** Bumped on every write, so live results know when to evaluate again. */
    long modCount;
    private final List<Runnable> undo = new ArrayList<>();
    private final Map<RealmObject, Object[]> typedBefore = new IdentityHashMap<>();
    private final Set<RealmObject> changed = Collections.newSetFromMap(new IdentityHashMap<>());
    final List<Listener> listeners = new ArrayList<>();

    private RealmStore(String name) {
        this.name = name;
    }

    static RealmStore get(RealmConfiguration configuration) {
        RealmStore store = stores.get(configuration.getRealmFileName());
        if (store == null) {
            store = new RealmStore(configuration.getRealmFileName());
            stores.put(store.name, store);
        }
        return store;
    }

    boolean isOpen() {
        return (realm != null && !realm.isClosed()) || (dynamicRealm != null && !dynamicRealm.isClosed());
    }

    /** The table of a typed model class, made from its fields the first time it is used. */
    RealmObjectSchema table(Class<?> clazz) {
        RealmObjectSchema table = tables.get(clazz.getSimpleName());
        if (table == null) {
            table = new RealmObjectSchema(this, clazz);
            tables.put(table.getClassName(), table);
        }
        return table;
    }

    RealmObjectSchema table(String className) {
        RealmObjectSchema table = tables.get(className);
        if (table == null) {
            throw new IllegalArgumentException("Class does not exist in the Realm: " + className);
        }
        return table;
    }

    void checkWrite() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    // ---- writes, each with its undo step

    void touch(RealmObject object) {
        changed.add(object);
        modCount++;
    }

    void addRow(final RealmObjectSchema table, final RealmObject object) {
        checkWrite();
        table.insert(object, table.rows.size());
        touch(object);
        undo.add(() -> table.unlink(object));
    }

    void deleteRow(final RealmObject object) {
        checkWrite();
        final RealmObjectSchema table = object.schema;
        final int index = table.unlink(object);
        touch(object);
        undo.add(() -> table.insert(object, index));
    }

    void setValue(final DynamicRealmObject object, final String field, Object value) {
        checkWrite();
        final boolean had = object.values.containsKey(field);
        final Object old = object.values.put(field, value);
        touch(object);
        undo.add(() -> {
            if (had) {
                object.values.put(field, old);
            } else {
                object.values.remove(field);
            }
        });
    }

    void putTable(final String className, final RealmObjectSchema table) {
        checkWrite();
        final RealmObjectSchema old = table == null ? tables.remove(className) : tables.put(className, table);
        modCount++;
        undo.add(() -> {
            if (old == null) {
                tables.remove(className);
            } else {
                tables.put(className, old);
            }
        });
    }

    // ---- transactions

    void begin() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        inTransaction = true;
        undo.clear();
        changed.clear();
        typedBefore.clear();
        // Typed objects are written through their own fields, so their values are kept to find
        // changes at commit and to roll back.
        for (RealmObjectSchema table : tables.values()) {
            if (table.javaClass != null) {
                for (RealmObject object : table.rows) {
                    typedBefore.put(object, table.fieldValues(object));
                }
            }
        }
        modCount++;
    }

    void commit() {
        if (!inTransaction) {
            throw new IllegalStateException("Changes cannot be committed outside of a write transaction.");
        }
        for (Map.Entry<RealmObject, Object[]> entry : typedBefore.entrySet()) {
            RealmObject object = entry.getKey();
            if (!Arrays.equals(object.schema.fieldValues(object), entry.getValue())) {
                touch(object);
            }
        }
        inTransaction = false;
        modCount++;
        Set<RealmObject> done = Collections.newSetFromMap(new IdentityHashMap<>());
        done.addAll(changed);
        changed.clear();
        for (Listener listener : new ArrayList<>(listeners)) {
            if (listeners.contains(listener)) {
                listener.fire(done);
            }
        }
    }

    void cancel() {
        if (!inTransaction) {
            throw new IllegalStateException("Changes cannot be canceled outside of a write transaction.");
        }
        for (int i = undo.size() - 1; i >= 0; i--) {
            undo.get(i).run();
        }
        for (Map.Entry<RealmObject, Object[]> entry : typedBefore.entrySet()) {
            entry.getKey().schema.setFieldValues(entry.getKey(), entry.getValue());
        }
        undo.clear();
        changed.clear();
        inTransaction = false;
        modCount++;
    }

    // ---- change listeners

    void addListener(BaseRealm realm, Object target, Object listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        // As in Realm, the same listener added twice to the same target is told once.
        if (listeners.stream().noneMatch(l -> l.target == target && l.listener == listener)) {
            listeners.add(new Listener(realm, target, listener));
        }
    }

    void removeListener(Object target, Object listener) {
        listeners.removeIf(l -> l.target == target && (listener == null || l.listener == listener));
    }

    void removeListeners(BaseRealm realm) {
        listeners.removeIf(l -> l.realm == realm);
    }

    static final class Listener {
        final BaseRealm realm;
        final Object target;
        final Object listener;
        /** The rows of a results target when it was last told. */
        List<RealmObject> last;

        Listener(BaseRealm realm, Object target, Object listener) {
            this.realm = realm;
            this.target = target;
            this.listener = listener;
            if (target instanceof RealmResults) {
                last = new ArrayList<>(((RealmResults<?>) target).rows());
            }
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        void fire(Set<RealmObject> changed) {
            if (target instanceof RealmResults) {
                RealmResults results = (RealmResults) target;
                if (!results.isValid()) {
                    return;
                }
                // Told when rows came, went or moved, or when one of its rows changed.
                List<RealmObject> now = new ArrayList<>(results.rows());
                boolean differs = now.size() != last.size();
                for (int i = 0; i < now.size() && !differs; i++) {
                    differs = now.get(i) != last.get(i) || changed.contains(now.get(i));
                }
                last = now;
                if (!differs) {
                    return;
                }
                if (listener instanceof OrderedRealmCollectionChangeListener) {
                    ((OrderedRealmCollectionChangeListener) listener).onChange(results, new OrderedCollectionChangeSet() {
                    });
                } else {
                    ((RealmChangeListener) listener).onChange(results);
                }
            } else if (changed.contains(target)) {
                if (listener instanceof RealmObjectChangeListener) {
                    ((RealmObjectChangeListener) listener).onChange((RealmObject) target, new ObjectChangeSet() {
                    });
                } else {
                    ((RealmChangeListener) listener).onChange(target);
                }
            }
        }
    }
}
