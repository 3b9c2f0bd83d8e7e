/*
 * Keeps a server-supplied object definition, a JSON map from class name to an object whose
 * "fields" entry gives each field's "type", "null", "default", "values" and "references", and uses
 * it to move records between JSON and dynamic Realm objects. One cached instance is read from
 * shared preferences together with its version. reload fetches a fresh definition and, when it
 * differs, stages it under the pending keys and broadcasts a migration request; migrate then wipes
 * local data and makes the staged definition active. addOrUpDate and getAsJson convert records
 * through getDataForField, which coerces values by the types getClassFortType maps.
 */
package com.elnezo.android.database;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import com.elnezo.android.background.FDSyncService;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.model.FDUser;
import com.elnezo.android.network.FDNetworkProvider;
import com.elnezo.android.util.Util;
import com.elnezo.android.util.WidgetUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FDObjectDefinition
{

	/**
	 * Cached definition; delete clears it and migrate replaces it, so callers should fetch it
	 * again through getInstance rather than keep it.
	 */
	private static FDObjectDefinition instance;
	/**
	 * Preference keys for the active definition JSON and its version; the _NEW pair holds a
	 * definition staged by saveJson until migrate promotes it.
	 */
	private static String FD_OBJ_DEF = "FD_OBJ_DEF";
	private static final String FD_OBJ_DEF_NEW = "FD_OBJ_DEF_NEW";
	/**
	 * Preference key for the time in millis of the last handled fetch, read by reload's 15-minute
	 * check.
	 */
	private static final String LAST_OBJECT_DEF = "LastObjectDef";
	private static String FD_OBJ_DEF_VER = "FD_OBJ_DEF_VER";
	private static final String FD_OBJ_DEF_VER_NEW = "FD_OBJ_DEF_VER_NEW";

	/**
	 * Codes passed to FDObjectDefinitionCallBack.error by reload.
	 */
	public static final int NOT_EMPTY_SYNCLIST = 1;
	public static final int ERROR_SYNCLIST = 2;
	public static final int NETWORK_ERROR = 3;

	/**
	 * Removes all five preference keys synchronously and drops the cache, so the next getInstance
	 * builds an empty "{}" definition with version 0, for which FDRealm.getRealm returns null.
	 */
	public static void delete(Context context)
	{
		PreferenceManager.getDefaultSharedPreferences(context)
				.edit()
				.remove(FD_OBJ_DEF)
				.remove(FD_OBJ_DEF_VER)
				.remove(FD_OBJ_DEF_NEW)
				.remove(LAST_OBJECT_DEF)
				.remove(FD_OBJ_DEF_VER_NEW)
				.commit();

		if (instance != null)
		{
			// Resetting the old object also affects any caller still holding a reference to it.
			instance.version = 0;
			instance.jsonObject = null;
			instance = null;
		}
	}

	/**
	 * Maps a definition type name to the Java class used for storage and coercion. "timestamp" is
	 * stored as double, while "guid", "enum", "text", "array" and "json" are all stored as String.
	 * An unknown type is logged and also treated as String, so a non-null type never fails here.
	 */
	public static Class getClassFortType(String type)
	{
		if (type.equals("long"))
		{
			return long.class;
		}
		if (type.equals("timestamp"))
		{
			return double.class;
		}
		if (type.equals("boolean"))
		{
			return boolean.class;
		}
		if (type.equals("guid"))
		{
			return String.class;
		}
		if (type.equals("enum"))
		{
			return String.class;
		}
		if (type.equals("int"))
		{
			return int.class;
		}
		if (type.equals("float"))
		{
			return float.class;
		}
		if (type.equals("string"))
		{
			return String.class;
		}
		if (type.equals("text"))
		{
			return String.class;
		}
		if (type.equals("array"))
		{
			return String.class;
		}
		if (type.equals("json"))
		{
			return String.class;
		}
		Log.e("FD_G2", "Unsupported type: " + type + " returning as String instead!!");
		return String.class;
	}

	/**
	 * Builds the cache on first use; with nothing stored, the definition is an empty object and
	 * version is 0.
	 */
	public static FDObjectDefinition getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new FDObjectDefinition(context, getJsonObject(context));
			instance.version = PreferenceManager.getDefaultSharedPreferences(context).getLong(FD_OBJ_DEF_VER, 0);
		}

		return instance;
	}

	private static JsonObject getJsonObject(Context context)
	{
		String json;
		json = PreferenceManager.getDefaultSharedPreferences(context).getString(FD_OBJ_DEF, "{}");
		// The stored text must parse to a JSON object, or the cast throws.
		return (JsonObject) new JsonParser().parse(json);
	}

	/**
	 * Order matters: sync timers, the session and the current track are reset and the Realm file
	 * is deleted before the staged definition becomes active, so no data written under the old
	 * schema remains. The staged JSON and version are copied to the active keys with commit, and
	 * only then are the staged keys removed. If nothing was staged, the active definition becomes
	 * "{}" with version 0.
	 */
	public static void migrate(FDContext context)
	{
		Context androidContext = context.getContext();
		FDSyncService.resetTime(androidContext);
		FDSyncService.logout(androidContext);
		FDCurrentActivity.setCurrentTrack(context, null);
		FDRealm.deleteAll();

		instance = new FDObjectDefinition(androidContext, (JsonObject) new JsonParser().parse(PreferenceManager.getDefaultSharedPreferences(androidContext).getString(FD_OBJ_DEF_NEW, "{}")));
		instance.version = PreferenceManager.getDefaultSharedPreferences(androidContext).getLong(FD_OBJ_DEF_VER_NEW, 0);
		PreferenceManager.getDefaultSharedPreferences(androidContext).edit().putString(FD_OBJ_DEF, instance.getJson().toString()).putLong(FD_OBJ_DEF_VER, instance.version).commit();
		PreferenceManager.getDefaultSharedPreferences(androidContext).edit().remove(FD_OBJ_DEF_VER_NEW).remove(FD_OBJ_DEF_NEW).apply();
	}

	/**
	 * Root of the definition: class name mapped to an object holding "fields".
	 */
	private JsonObject jsonObject;
	/**
	 * Millisecond timestamp set when a definition is staged. FDRealm uses it as the schema version
	 * and in the file name; 0 means there is no definition.
	 */
	public long version;

	private FDObjectDefinition(Context context, JsonObject jsonObject)
	{
		this.jsonObject = jsonObject;
		version = PreferenceManager.getDefaultSharedPreferences(context).getLong(FD_OBJ_DEF_VER, 0);
	}

	private boolean isDefDifferent(JsonObject jsonObject)
	{
		// The comparison is on serialized text, so the same content with keys in a different order
		// counts as a change.
		return this.jsonObject == null || !this.jsonObject.toString().equals(jsonObject.toString());
	}

	/**
	 * Leaves the active definition untouched. The new JSON waits under the staged keys, versioned
	 * by the current time, until migrate runs; the broadcast tells listeners that a migration is
	 * needed.
	 */
	private void saveJson(Context context, JsonObject jsonObject)
	{
		long newVersion = new Date().getTime();
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(FD_OBJ_DEF_NEW, jsonObject.toString()).putLong(FD_OBJ_DEF_VER_NEW, newVersion).commit();
		context.sendBroadcast(new Intent("FD_ACTION_MIGRATION_REQUIRED"));
	}

	public DynamicRealmObject addOrUpDate(FDContext context, String classname, final JsonObject data, final boolean sync)
	{
		return addOrUpDate(context.getContext(), context.getRealm(), classname, data, sync);
	}

	/**
	 * Upserts a record by its "id". It joins the caller's open transaction or runs its own. Every
	 * defined field except "id" is written. When sync is true, "tstamp" is written into the
	 * caller's data, and also "created" for new records whose class defines it, and the record is
	 * queued in FDSyncEntry. It returns null for a null realm, otherwise the record re-queried
	 * after the write.
	 */
	public DynamicRealmObject addOrUpDate(final Context context, DynamicRealm realm, final String classname, final JsonObject data, final boolean sync)
	{

		DynamicRealm.Transaction transaction = new DynamicRealm.Transaction()
		{
			@Override
			public void execute(DynamicRealm realm)
			{
				// data must carry "id", or this throws.
				final String id = data.get("id").getAsString();
				if (sync)
				{
					data.addProperty("tstamp", Util.getUnixTimeStamp());
				}

				Set<Map.Entry<String, JsonElement>> fieldDefs = getFieldDefs(classname);
				DynamicRealmObject obj = realm.where(classname).equalTo("id", id).findFirst();
				if (obj == null)
				{
					obj = realm.createObject(classname, id);
					if (sync && getFieldDef(classname, "created") != null)
					{
						data.addProperty("created", Util.getUnixTimeStamp());
					}
				}
				for (Map.Entry<String, JsonElement> fieldDef : fieldDefs)
				{
					String fieldname = fieldDef.getKey();
					if (!fieldname.equals("id"))
					{
						// A field absent from data passes null, which keeps the stored value. An
						// explicit JSON null clears the field or applies its default.
						Object value = getDataForField(classname, fieldname, data.get(fieldname), obj);
						if (value instanceof JsonObject || value instanceof JsonArray)
						{
							// A kept "json" value comes back parsed, so it is turned back into
							// text for its String column.
							value = value.toString();
						}
						obj.set(fieldname, value);
					}
				}
				if (sync)
				{
					FDSyncEntry.addToList(context, classname, obj.getString("id"), FDUser.getInstance(context).getCompanyID());
				}
			}
		};
		if (realm == null)
		{
			return null;
		}

		if (realm.isInTransaction())
		{
			transaction.execute(realm);
		}
		else
		{
			realm.executeTransaction(transaction);
		}

		// Re-queried because the object found inside the transaction callback is not returned from
		// it.
		return realm.where(classname).equalTo("id", data.get("id").getAsString()).findFirst();
	}

	/**
	 * Collects the distinct values of fieldName. Null or invalid results, or no rows, give a
	 * one-element array holding a fixed GUID-shaped string, so callers never get an empty array.
	 * For example, rows a, b, a give [a, b].
	 */
	public String[] extractIDs(RealmResults<DynamicRealmObject> realmResults, String fieldName)
	{

		String[] results;

		if (realmResults == null || !realmResults.isValid())
		{
			results = new String[1];
			results[0] = "12345678-9ABC-DEF0-1234-123456789ABC";
		}
		else
		{

			RealmResults<DynamicRealmObject> distinctResults = realmResults.where().distinct(fieldName).findAll();

			if (distinctResults.isEmpty())
			{
				results = new String[1];
				results[0] = "12345678-9ABC-DEF0-1234-123456789ABC";
			}
			else
			{
				results = new String[distinctResults.size()];
				for (int i = 0; i < distinctResults.size(); i++)
				{
					results[i] = distinctResults.get(i).getString(fieldName);
				}
			}
		}
		return results;

	}

	/**
	 * Same contract for a plain list. A HashSet removes duplicates, so the result order is not the
	 * list order.
	 */
	public String[] extractIDs(List<DynamicRealmObject> realmResults, String fieldName)
	{

		String[] results;

		if (realmResults == null || realmResults.isEmpty())
		{
			results = new String[1];
			results[0] = "12345678-9ABC-DEF0-1234-123456789ABC";
		}
		else
		{
			Set<String> distinctResults = new HashSet<>();
			for (int i = 0; i < realmResults.size(); i++)
			{
				distinctResults.add(realmResults.get(i).getString(fieldName));
			}

			results = new String[distinctResults.size()];
			distinctResults.toArray(results);
		}
		return results;

	}

	/**
	 * Serializes one record by its definition and returns null when the id is not found. Every
	 * defined field is included. Booleans become "1" or "0", "json" fields become parsed elements,
	 * and other values become strings, so an int 5 becomes "5". A null required field gets its
	 * default.
	 */
	public JsonObject getAsJson(DynamicRealm realm, String className, String uuid)
	{
		JsonObject jsonObject = new JsonObject();
		DynamicRealmObject dynamicRealmObject = realm.where(className).equalTo("id", uuid).findFirst();
		if (dynamicRealmObject == null)
		{
			return null;
		}
		Set<Map.Entry<String, JsonElement>> entries = getFieldDefs(className);
		for (Map.Entry<String, JsonElement> entry : entries)
		{
			Object dataForField = getDataForField(className, entry.getKey(), null, dynamicRealmObject);
			if (dataForField == null)
			{
				// Gson stores a null element as JSON null.
				jsonObject.add(entry.getKey(), null);
			}
			else if (dataForField instanceof Boolean)
			{
				jsonObject.addProperty(entry.getKey(), Boolean.TRUE == dataForField ? "1" : "0");
			}
			else if (dataForField instanceof JsonElement)
			{
				jsonObject.add(entry.getKey(), (JsonElement) dataForField);
			}
			else
			{
				jsonObject.addProperty(entry.getKey(), String.valueOf(dataForField));
			}
		}

		return jsonObject;
	}

	public Set<Map.Entry<String, JsonElement>> getClassDefs()
	{
		return jsonObject.entrySet();
	}

	public Set<String> getClassnames()
	{
		Set<String> classnames = new HashSet<>();
		for (Map.Entry<String, JsonElement> classDef : jsonObject.entrySet())
		{
			classnames.add(classDef.getKey());
		}

		return classnames;
	}

	/**
	 * With a null value, it returns the object's current value, parsing "json" fields back into
	 * JSON, when that value is set. Otherwise it treats the value as JSON null so that required
	 * fields fall back to their default. A non-null value ignores obj and is coerced by the
	 * private overload.
	 */
	public Object getDataForField(String classname, String fieldName, JsonElement value, DynamicRealmObject obj)
	{
		if (value == null)
		{
			if (!obj.isNull(fieldName))
			{
				String type = jsonObject.get(classname).getAsJsonObject().get("fields").getAsJsonObject().get(fieldName).getAsJsonObject().get("type").getAsString();
				if (type.equals("json"))
				{
					return new JsonParser().parse(obj.getString(fieldName));
				}
				else
				{
					return obj.get(fieldName);
				}
			}
			else
			{
				value = JsonNull.INSTANCE;
			}
		}
		return getDataForField(classname, fieldName, value);
	}

	/**
	 * Returns null for a null or invalid object. A single-segment key formats the stored double,
	 * truncated to long, as a date; a dotted key gives "".
	 */
	public String getDateString(DynamicRealmObject obj, String key)
	{
		if (obj == null)
		{
			return null;
		}
		if (!obj.isValid())
		{
			return null;
		}
		DynamicRealm realm = obj.getDynamicRealm();
		if (realm == null)
		{
			return null;
		}

		String[] keys = key.split("\\.");

		getFieldDef(obj.getType(), keys[0]);

		if (keys.length == 1)
		{
			return WidgetUtils.parseDateOnly((long) obj.getDouble(key));
		}
		return "";
	}

	/**
	 * Throws NullPointerException for an undefined field, because getFieldDef returns null for it.
	 */
	public JsonElement getDefaultValue(String type, String key)
	{
		return getFieldDef(type, key).get("default");
	}

	/**
	 * An unknown field gives null, but an unknown class throws, because the class lookup yields
	 * null.
	 */
	public JsonObject getFieldDef(String type, String key)
	{
		JsonElement jsonElement = jsonObject.get(type).getAsJsonObject().get("fields").getAsJsonObject().get(key);
		if (jsonElement != null)
		{
			return jsonElement.getAsJsonObject();
		}
		return null;
	}

	public Set<Map.Entry<String, JsonElement>> getFieldDefs(String classname)
	{
		return jsonObject.get(classname).getAsJsonObject().get("fields").getAsJsonObject().entrySet();
	}

	public JsonObject getJson()
	{
		return jsonObject;
	}

	/**
	 * Renders a field for display according to its type. "string", "guid" and "json" are returned
	 * as stored, "enum" uses values[key].displayName, "int" uses decimal text, and "float" and
	 * "timestamp" go through WidgetUtils. A null field gives null. A dotted key follows a "guid"
	 * field that has "references" into the referenced class and recurses on the rest of the path.
	 * Any other type, or a dotted key over a field without references, throws
	 * NoSuchElementException.
	 */
	public String getString(DynamicRealmObject obj, String key)
	{
		if (obj == null)
		{
			return null;
		}
		if (!obj.isValid())
		{
			return null;
		}
		DynamicRealm realm = obj.getDynamicRealm();
		if (realm == null)
		{
			return null;
		}

		String[] keys = key.split("\\.");

		String classname = obj.getType();

		JsonObject fieldDef = getFieldDef(classname, keys[0]);

		if (keys.length == 1)
		{
			if (obj.isNull(keys[0]))
			{
				return null;
			}
			else if (fieldDef.get("type").getAsString().equals("string"))
			{
				return obj.getString(key);
			}
			else if (fieldDef.get("type").getAsString().equals("guid"))
			{
				return obj.getString(key);
			}
			else if (fieldDef.get("type").getAsString().equals("json"))
			{
				return obj.getString(key);
			}
			else if (fieldDef.get("type").getAsString().equals("enum"))
			{
				String enumKey = obj.getString(key);
				// The stored enum key must appear under the field's "values".
				return fieldDef.get("values").getAsJsonObject().get(enumKey).getAsJsonObject().get("displayName").getAsString();
			}
			else if (fieldDef.get("type").getAsString().equals("int"))
			{
				return String.valueOf(obj.getInt(key));
			}
			else if (fieldDef.get("type").getAsString().equals("float"))
			{
				return WidgetUtils.parseDecimal(obj.getFloat(key));
			}
			else if (fieldDef.get("type").getAsString().equals("timestamp"))
			{
				return WidgetUtils.parseDate((long) obj.getDouble(key));
			}
		}
		else if (fieldDef.get("type").getAsString().equals("guid") && fieldDef.has("references"))
		{
			String uuid = obj.getString(keys[0]);
			String reference = fieldDef.get("references").getAsString();
			// Takes the text after the first dot: "customer.address.city" leaves "address.city",
			// which is resolved on the referenced record. A missing record ends the recursion with
			// null.
			String lastKey = key.substring(keys[0].length() + 1);
			return getString(realm.where(reference).equalTo("id", uuid).findFirst(), lastKey);
		}
		throw new NoSuchElementException(classname + "." + keys[0] + " not defined yet! \nFieldType: " + fieldDef.get("type").getAsString());
	}

	public String getString(DynamicRealmObject obj, String key, String defaultValue)
	{
		String temp = getString(obj, key);
		return temp != null ? temp : defaultValue;
	}

	public boolean hasClass(String classname)
	{
		return jsonObject.has(classname);
	}

	/**
	 * Fetches the definition unless a gate answers first. Gate answers are posted to a new
	 * Handler, so the callback runs later on this thread's Looper, and the calling thread must
	 * have one. A fetched definition is only staged; it becomes active after migrate.
	 */
	public void reload(final Context context, final FDObjectDefinitionCallBack fdObjectDefinitionCallBack, final boolean check)
	{
		if (check)
		{
			// For example, a last fetch 600000 ms ago is below the 900000 ms limit, so the cached
			// definition is reported as unchanged.
			long lastRefresh = System.currentTimeMillis() - PreferenceManager.getDefaultSharedPreferences(context).getLong(LAST_OBJECT_DEF, 0);
			long min15 = 1000 * 60 * 15;
			if (lastRefresh < min15)
			{
				new Handler().post(new Runnable()
				{
					@Override
					public void run()
					{
						fdObjectDefinitionCallBack.success(FDObjectDefinition.this, false);
					}
				});
				return;
			}
		}

		// Pending sync entries block a fetch. Without check, NOT_EMPTY_SYNCLIST is reported while
		// some entry has had fewer than 1 try, and ERROR_SYNCLIST otherwise.
		if (!FDSyncEntry.isEmpty(context))
		{
			new Handler().post(new Runnable()
			{
				@Override
				public void run()
				{
					if (check)
					{
						fdObjectDefinitionCallBack.success(FDObjectDefinition.this, false);
					}
					else
					{
						//check if there are synclist entries with less than 1 try
						if (FDSyncEntry.hasEntriesWithLessTrys(context, 1))
						{
							fdObjectDefinitionCallBack.error(NOT_EMPTY_SYNCLIST);
						}
						else
						{
							fdObjectDefinitionCallBack.error(ERROR_SYNCLIST);
						}
					}
				}
			});
			return;
		}

		// A running sync service also blocks a fetch.
		if (FDSyncService.isSyncServiceRunning(context))
		{
			new Handler().post(new Runnable()
			{
				@Override
				public void run()
				{
					if (check)
					{
						fdObjectDefinitionCallBack.success(FDObjectDefinition.this, false);
					}
					else
					{
						fdObjectDefinitionCallBack.error(NOT_EMPTY_SYNCLIST);
					}
				}
			});
			return;
		}

		FDNetworkProvider.getFdDataClient(context).getObjectDefinition().enqueue(new Callback<JsonObject>()
		{
			@Override
			public void onResponse(Call<JsonObject> call, Response<JsonObject> response)
			{
				if (FDNetworkProvider.handleResponse(context, response))
				{
					// Only a handled response starts a new 15-minute window, so failures allow an
					// immediate retry.
					PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(LAST_OBJECT_DEF, System.currentTimeMillis()).apply();
					JsonObject json = response.body().get("objects").getAsJsonObject();

					// Compared with the active definition, not with one already staged.
					boolean change = isDefDifferent(json);
					if (change)
					{
						saveJson(context, json);
					}
					fdObjectDefinitionCallBack.success(FDObjectDefinition.this, change);
				}
				else
				{
					fdObjectDefinitionCallBack.error(NETWORK_ERROR);
				}
			}

			@Override
			public void onFailure(Call<JsonObject> call, Throwable t)
			{
				fdObjectDefinitionCallBack.error(NETWORK_ERROR);
				// The refresh broadcast is sent only when the failure happens with no network.
				if (!Util.isNetworkAvailable(context))
				{
					context.sendBroadcast(new Intent("FD_ACTION_REFRESH_DATA"));
				}
			}
		});
	}

	/**
	 * Parses a JSON array of strings, as stored in "array" fields, into a String[]. Null, empty
	 * text or "[]" give the same fixed one-element array as extractIDs. For example, ["a","b"]
	 * gives {"a","b"}.
	 */
	public String[] splitArray(String array)
	{
		if (array == null || array.length() == 0)
		{
			return new String[]{"12345678-9ABC-DEF0-1234-123456789ABC"};
		}
		JsonArray jsonArray = new Gson().fromJson(array, JsonArray.class);
		if (jsonArray.size() == 0)
		{
			return new String[]{"12345678-9ABC-DEF0-1234-123456789ABC"};
		}
		String[] returnArray = new String[jsonArray.size()];
		for (int i = 0; i < returnArray.length; i++)
		{
			returnArray[i] = jsonArray.get(i).getAsString();
		}
		return returnArray;
	}

	/**
	 * Coerces one JSON value to the field's Java type. A missing or null value on a field declared
	 * "null": false uses "default", or the number 0 after logging when there is none. Any other
	 * missing value returns null, so fields without a "null" entry are nullable. Arrays on "array"
	 * fields and objects on "json" fields return their JSON text. Other mismatches are logged and
	 * also returned as text.
	 */
	private Object getDataForField(String classname, String fieldName, JsonElement value)
	{

		JsonObject fieldDef = jsonObject.get(classname).getAsJsonObject().get("fields").getAsJsonObject().get(fieldName).getAsJsonObject();

		String type = fieldDef.get("type").getAsString();
		Class aClass = getClassFortType(type);

		if (value == null || value.isJsonNull())
		{
			if (fieldDef.has("null") && fieldDef.get("null").getAsBoolean() == false)
			{
				if (fieldDef.has("default"))
				{
					value = fieldDef.get("default");
				}
				else
				{
					Log.e("FD_G2", "problem with (" + classname + "." + fieldName + "): Field required but no default value and no value");
					value = new JsonParser().parse("0");
				}
			}
			else
			{
				return null;
			}
		}
		if (value.isJsonPrimitive())
		{
			if (aClass == String.class)
			{
				return value.getAsString();
			}
			else if (aClass == int.class)
			{
				try
				{
					// A value that fails integer parsing, such as the string "3.5", is read as a
					// double and truncated to 3; the long branch does the same.
					return value.getAsInt();
				}
				catch (NumberFormatException e)
				{
					Log.e("FD_G2", e.getMessage());
					return (int) value.getAsDouble();
				}
			}
			else if (aClass == boolean.class)
			{
				// Text containing "1" is true, so "1" and 1 are true. Otherwise Gson parses the
				// value, so "true" is true and "0" is false.
				return value.toString().contains("1") ? Boolean.TRUE : value.getAsBoolean();
			}
			else if (aClass == long.class)
			{
				try
				{
					return value.getAsLong();
				}
				catch (NumberFormatException e)
				{
					Log.e("FD_G2", e.getMessage());
					return (long) value.getAsDouble();
				}
			}
			else if (aClass == float.class)
			{
				return value.getAsFloat();
			}
			else if (aClass == double.class)
			{
				return value.getAsDouble();
			}
		}
		if (value.isJsonArray() && type.equals("array"))
		{
			return value.getAsJsonArray().toString();
		}
		else if (value.isJsonObject() && type.equals("json"))
		{
			return value.toString();
		}
		Log.e("FD_G2", "problem with type " + type + " and field (" + classname + "." + fieldName + "): " + value.toString());

		return value.toString();
	}

	/**
	 * success reports whether a changed definition was staged; error receives one of the three
	 * codes above.
	 */
	public interface FDObjectDefinitionCallBack
	{
		void success(FDObjectDefinition objectDefinition, boolean hasChangedDefinition);

		void error(int errorCode);
	}

}
