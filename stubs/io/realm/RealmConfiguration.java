/* Stand-in for Realm's RealmConfiguration (io.realm:realm-android-library): names an in-memory
   store; see README. */
package io.realm;

/**
 * Which store a Realm opens: the one of its name.
 */
public class RealmConfiguration {

    private final String name;

    private RealmConfiguration(Builder builder) {
        this.name = builder.name;
    }

    String getRealmFileName() {
        return name;
    }

    public static class Builder {
        private String name = "default.realm";

        public Builder name(String filename) {
            this.name = filename;
            return this;
        }

        /** Not checked here: the app migrates its dynamic Realms by itself. */
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        /** Typed stores here take their schema from the classes, so they never need a migration. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
