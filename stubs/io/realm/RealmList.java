/* Stand-in for Realm's RealmList (io.realm:realm-android-library): a list field of a stored
   object; see README. */
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A list field of a typed object; once the object is stored it holds the stored objects.
 */
public class RealmList<E> extends ArrayList<E> implements OrderedRealmCollection<E> {

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
