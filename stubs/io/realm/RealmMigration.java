/* Stand-in for Realm's RealmMigration (io.realm:realm-android-library); see README. */
package io.realm;

/**
 * Brings the schema of a Realm from one version to another.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
