/* Stand-in for Realm's io.realm.internal.RealmObjectProxy (io.realm:realm-android-library): the
   interface of Realm's generated proxy classes; here no class implements it. See README. */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
