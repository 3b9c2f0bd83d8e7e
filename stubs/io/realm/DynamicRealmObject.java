/* Stand-in for Realm's DynamicRealmObject (io.realm:realm-android-library): an object of a class
   made through the schema, in the in-memory store; see README. */
package io.realm;

import java.util.HashMap;
import java.util.Map;

/**
 * Values by field name, typed by the fields of its class. Reading or writing a field the class
 * doesn't have, or of another type, throws IllegalArgumentException; writing outside a write
 * transaction throws IllegalStateException. Integer fields hold Long.
 */
public class DynamicRealmObject extends RealmObject {

    final Map<String, Object> values = new HashMap<>();

    DynamicRealmObject(RealmObjectSchema table) {
        this.schema = table;
        for (String fieldName : table.getFieldNames()) {
            values.put(fieldName, table.defaultValue(fieldName));
        }
    }

    public String getType() {
        return schema.getClassName();
    }

    public DynamicRealm getDynamicRealm() {
        // Realm returns the DynamicRealm that the object belongs to and throws if that instance is
        // closed. This stub returns whatever DynamicRealm its store last opened, with no check, so
        // the result may be closed or null.
        return schema.store.dynamicRealm;
    }

    public boolean hasField(String fieldName) {
        return schema.hasField(fieldName);
    }

    public boolean isNull(String fieldName) {
        schema.checkField(fieldName);
        return values.get(fieldName) == null;
    }

    @SuppressWarnings("unchecked")
    public <E> E get(String fieldName) {
        schema.checkField(fieldName);
        return (E) values.get(fieldName);
    }

    private Object read(String fieldName, String kind) {
        checkKind(schema, fieldName, kind);
        return values.get(fieldName);
    }

    public String getString(String fieldName) {
        return (String) read(fieldName, "STRING");
    }

    public int getInt(String fieldName) {
        Object value = read(fieldName, "INTEGER");
        return value == null ? 0 : ((Long) value).intValue();
    }

    public float getFloat(String fieldName) {
        Object value = read(fieldName, "FLOAT");
        return value == null ? 0 : (Float) value;
    }

    public double getDouble(String fieldName) {
        Object value = read(fieldName, "DOUBLE");
        return value == null ? 0 : (Double) value;
    }

    public boolean getBoolean(String fieldName) {
        Object value = read(fieldName, "BOOLEAN");
        return value != null && (Boolean) value;
    }

    /** As Realm does, a String is parsed for a field of another type. */
    public void set(String fieldName, Object value) {
        write(fieldName, convert(schema, fieldName, value));
    }

    private void write(String fieldName, Object value) {
        if (deleted) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        if (fieldName.equals(schema.primaryKey)) {
            throw new IllegalArgumentException("Primary key field '" + fieldName + "' cannot be changed after object was created.");
        }
        if (value == null && schema.isRequired(fieldName)) {
            throw new IllegalArgumentException("Trying to set non-nullable field '" + fieldName + "' to null.");
        }
        schema.store.setValue(this, fieldName, value);
    }

    static void checkKind(RealmObjectSchema table, String fieldName, String kind) {
        table.checkField(fieldName);
        String fieldKind = RealmObjectSchema.kind(table.types.get(fieldName));
        if (!kind.equals(fieldKind)) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was " + fieldKind + ", expected " + kind + ".");
        }
    }

    /** The value as the field holds it: integers as Long, Strings parsed for other types. */
    static Object convert(RealmObjectSchema table, String fieldName, Object value) {
        table.checkField(fieldName);
        if (value == null) {
            return null;
        }
        String kind = RealmObjectSchema.kind(table.types.get(fieldName));
        if (value instanceof String && !"STRING".equals(kind)) {
            String text = (String) value;
            switch (kind) {
                case "INTEGER":
                    return Long.parseLong(text);
                case "FLOAT":
                    return Float.parseFloat(text);
                case "DOUBLE":
                    return Double.parseDouble(text);
                case "BOOLEAN":
                    return Boolean.parseBoolean(text);
                // Realm's set also parses a String given to a date field. In this stub every kind
                // other than these four throws.
                default:
                    throw new IllegalArgumentException("Field '" + fieldName + "' can't be set from a String.");
            }
        }
        String valueKind = RealmObjectSchema.kind(value.getClass());
        if (valueKind == null) {
            throw new IllegalArgumentException("Value is of a type not supported: " + value.getClass());
        }
        if (!valueKind.equals(kind)) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was " + valueKind + ", expected " + kind + ".");
        }
        return "INTEGER".equals(kind) ? (Object) ((Number) value).longValue() : value;
    }
}
