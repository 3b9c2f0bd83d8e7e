/* Stand-in for the accessor interface Realm's annotation processor makes for
   FDWorkingMeanCombination (io.realm:realm-android-library); see README. */
package io.realm;

import java.util.Date;

public interface com_elnezo_android_model_FDWorkingMeanCombinationRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String value);

    RealmList realmGet$list();

    void realmSet$list(RealmList value);

    String realmGet$name();

    void realmSet$name(String value);

    String realmGet$companyId();

    void realmSet$companyId(String value);

    String realmGet$userId();

    void realmSet$userId(String value);

    Date realmGet$date();

    void realmSet$date(Date value);
}
