/* Stand-in for Realm's Case (io.realm:realm-android-library); see README. */
package io.realm;

/**
 * Whether string conditions of a query mind the case of letters.
 */
public enum Case {
    SENSITIVE,
    INSENSITIVE
}
