/* Stand-in for Realm's Sort (io.realm:realm-android-library); see README. */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
