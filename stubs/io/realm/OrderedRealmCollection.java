/* Stand-in for Realm's OrderedRealmCollection (io.realm:realm-android-library); see README. */
package io.realm;

import java.util.List;

/**
 * An ordered list of stored objects: RealmResults or RealmList.
 */
public interface OrderedRealmCollection<E> extends List<E> {
    boolean isValid();
}
