/* Stand-in for Realm's RealmChangeListener (io.realm:realm-android-library); see README. */
package io.realm;

/**
 * Told after each commit that changed what it listens to (a Realm, results or an object).
 */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
