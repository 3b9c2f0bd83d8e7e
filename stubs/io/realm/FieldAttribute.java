/* Stand-in for Realm's FieldAttribute (io.realm:realm-android-library); see README. */
package io.realm;

/**
 * Extra attributes of a field added through RealmObjectSchema.addField.
 */
public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
