/* Stand-in for Realm's ObjectChangeSet (io.realm:realm-android-library); see README. */
package io.realm;

/**
 * Handed to a RealmObjectChangeListener; the app reads nothing from it.
 */
public interface ObjectChangeSet {
}
