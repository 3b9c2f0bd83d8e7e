/* Stand-in for Realm's RealmObject (io.realm:realm-android-library): base of stored objects in
   the in-memory store; see README. */
package io.realm;

/**
 * An object is managed once stored: the stored object is the managed one. It stays valid until it
 * is deleted.
 */
public abstract class RealmObject implements RealmModel {

    /** The class it is stored in; null while unmanaged. */
    transient RealmObjectSchema schema;
    transient boolean deleted;

    public final boolean isValid() {
        return schema == null || !deleted;
    }

    /** Objects here are loaded at once. */
    public final boolean isLoaded() {
        return true;
    }

    public final void deleteFromRealm() {
        if (schema == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (deleted) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        schema.store.deleteRow(this);
    }

    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        addListener(listener);
    }

    public final <E extends RealmModel> void addChangeListener(RealmObjectChangeListener<E> listener) {
        addListener(listener);
    }

    private void addListener(Object listener) {
        if (schema == null) {
            throw new IllegalArgumentException("Only managed RealmObjects can be observed.");
        }
        BaseRealm realm = schema.javaClass == null ? schema.store.dynamicRealm : schema.store.realm;
        schema.store.addListener(realm, this, listener);
    }

    public final <E extends RealmModel> void removeChangeListener(RealmObjectChangeListener<E> listener) {
        if (schema != null) {
            schema.store.removeListener(this, listener);
        }
    }

    public final void removeAllChangeListeners() {
        if (schema != null) {
            schema.store.removeListener(this, null);
        }
    }
}
