/* Stand-in for Realm's RealmModel (io.realm:realm-android-library); see README. */
package io.realm;

/**
 * Marks the classes whose objects a Realm stores.
 */
public interface RealmModel {
}
