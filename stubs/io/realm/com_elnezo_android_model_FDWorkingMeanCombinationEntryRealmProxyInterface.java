/* Stand-in for the accessor interface Realm's annotation processor makes for
   FDWorkingMeanCombinationEntry (io.realm:realm-android-library); see README. */
package io.realm;

public interface com_elnezo_android_model_FDWorkingMeanCombinationEntryRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String value);

    String realmGet$workingMeanId();

    void realmSet$workingMeanId(String value);

    float realmGet$amount();

    void realmSet$amount(float value);

    String realmGet$unitId();

    void realmSet$unitId(String value);

    String realmGet$storageId();

    void realmSet$storageId(String value);
}
