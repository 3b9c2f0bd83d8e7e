/* Stand-in for Realm's RealmObjectChangeListener (io.realm:realm-android-library); see README. */
package io.realm;

/**
 * Told after each commit that changed or deleted the object it listens to.
 */
public interface RealmObjectChangeListener<T extends RealmModel> {
    void onChange(T t, ObjectChangeSet changeSet);
}
