/* Stand-in for Realm's OrderedCollectionChangeSet (io.realm:realm-android-library); see README. */
package io.realm;

/**
 * Handed to an OrderedRealmCollectionChangeListener; the app reads nothing from it.
 */
public interface OrderedCollectionChangeSet {
}
