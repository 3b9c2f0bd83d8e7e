/* Stand-in for Realm's RealmResults (io.realm:realm-android-library): live results of a query
   on the in-memory store; see README. */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Live: the query runs again whenever the store changed since the last look. Iterating walks a
 * snapshot, so objects may be deleted along the way.
 */
public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final RealmQuery<E> query;
    private List<RealmObject> rows;
    private long modCount = -1;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    List<RealmObject> rows() {
        RealmStore store = query.realm.store;
        // Typed objects are written through their fields unseen, so inside a transaction look again each time.
        if (rows == null || modCount != store.modCount || (store.inTransaction && query.table.javaClass != null)) {
            rows = query.evaluate();
            modCount = store.modCount;
        }
        return rows;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int location) {
        return (E) rows().get(location);
    }

    @Override
    public int size() {
        return isValid() ? rows().size() : 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Iterator<E> iterator() {
        return (Iterator<E>) new ArrayList<>(rows()).iterator();
    }

    @Override
    public boolean isValid() {
        return !query.realm.isClosed() && query.realm.store.tables.get(query.table.getClassName()) == query.table;
    }

    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(0);
    }

    public E first(E defaultValue) {
        return isEmpty() ? defaultValue : get(0);
    }

    public E last() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(size() - 1);
    }

    public RealmQuery<E> where() {
        query.realm.checkOpen();
        return new RealmQuery<>(query.realm, query.table, this);
    }

    public RealmResults<E> sort(String field) {
        return new RealmResults<>(query.copy().sort(field));
    }

    public RealmResults<E> sort(String field, Sort order) {
        return new RealmResults<>(query.copy().sort(field, order));
    }

    public boolean deleteAllFromRealm() {
        query.realm.checkOpen();
        query.realm.store.checkWrite();
        List<RealmObject> all = new ArrayList<>(rows());
        for (RealmObject row : all) {
            query.realm.store.deleteRow(row);
        }
        return !all.isEmpty();
    }

    public Number max(String field) {
        return where().max(field);
    }

    public Number sum(String field) {
        return where().sum(field);
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        query.realm.checkOpen();
        query.realm.store.addListener(query.realm, this, listener);
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        query.realm.checkOpen();
        query.realm.store.addListener(query.realm, this, listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        // A null listener here removes every listener on these results, unlike Realm, which throws
        // IllegalArgumentException for a null listener.
        query.realm.store.removeListener(this, listener);
    }

    public void removeAllChangeListeners() {
        query.realm.store.removeListener(this, null);
    }
}
