/* Stand-in for Realm's OrderedRealmCollectionChangeListener (io.realm:realm-android-library);
   see README. */
package io.realm;

/**
 * Told after each commit that changed the results it listens to.
 */
public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T t, OrderedCollectionChangeSet changeSet);
}
