/* Stand-in for Realm's @PrimaryKey (io.realm:realm-android-library); see README. */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The field whose value is unique among the objects of its class; copyToRealmOrUpdate replaces
 * by it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
