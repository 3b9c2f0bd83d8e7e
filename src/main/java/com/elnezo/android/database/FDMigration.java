/*
 * Rebuilds the realm schema from the JSON held by FDObjectDefinition, ignoring the old and new
 * version numbers. For each object name it removes any existing class together with its rows and
 * creates it again from the "fields" map. Each field's type comes from
 * FDObjectDefinition.getClassFortType; "id" becomes the primary key, and the other fields are made
 * required or nullable from their "null" flag. Fields of type "guid" or "enum" are indexed.
 * Classes not named in the definitions are left untouched.
 */
package com.elnezo.android.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Map;

/**
 * Rebuilds the realm schema from the object definitions.
 */
public class FDMigration implements RealmMigration {

    static String FD_MIGRATION_VERSION = "FD_MIGRATION_VERSION";
    private FDObjectDefinition fdObjectDefinition;

    FDMigration(FDObjectDefinition fdObjectDefinition) {
        this.fdObjectDefinition = fdObjectDefinition;
    }

    /**
     * Expects JSON of the form object name to an object whose "fields" member maps each field name
     * to an object with a "type" string and an optional "null" boolean.
     */
    public void migrate(DynamicRealm realm){
        for (Map.Entry<String, JsonElement> jo : fdObjectDefinition.getJson().entrySet()) {
            String objectInt = jo.getKey();

            RealmSchema schema = realm.getSchema();

            // Removing the class drops its stored rows as well, so every migration starts these
            // tables empty.
            if(schema.contains(objectInt)) {
                String tableName = objectInt + "removed!!";
                schema.remove(objectInt);
            }

            RealmObjectSchema objectSchema  = schema.create(objectInt);

            JsonObject fields = jo.getValue().getAsJsonObject().get("fields").getAsJsonObject();
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String fieldName = field.getKey();
                JsonObject fieldJson = field.getValue().getAsJsonObject();

                String fieldType = fieldJson.get("type").getAsString();

                if(!objectSchema.hasField(fieldName)) {

                    objectSchema.addField(fieldName, FDObjectDefinition.getClassFortType(fieldType));

                    // The continue skips the required or nullable step and the index step for
                    // "id", since the primary key already sets both.
                    if(fieldName.equals("id")){
                        objectSchema.addPrimaryKey("id");
                        continue;
                    }else {
                        // Example: "null": false makes the field required, while "null": true or a
                        // missing "null" makes it nullable.
                        if (fieldJson.has("null") && !fieldJson.get("null").getAsBoolean()) {
                            // not null
                            if (!objectSchema.isRequired(fieldName)) {
                                objectSchema.setRequired(fieldName, true);
                            }
                        } else {
                            // null
                            if(!objectSchema.isNullable(fieldName)) {
                                objectSchema.setNullable(fieldName, true);
                            }
                        }
                    }

                    // Fields of every other type get no index.
                    if(fieldType.equals("guid") || fieldType.equals("enum")){
                        objectSchema.addIndex(fieldName);
                    }

                }
            }
        }
    }

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        String msg = "Migration was called from " + oldVersion + " to " + newVersion;
        migrate(realm);
    }
}
