/*
 * Carries out pending data requests that are stored as bdm_data_request records in the local
 * Realm. processRequests takes each request whose deleted field is null and finds its target by
 * the stored class name and id. It then either re-saves the target (resend) or deletes it
 * (delete). A handled request is closed by writing a deleted timestamp through
 * FDContext.addOrUpdate, and a missing target closes it with clientObjectNotFound set.
 */
package com.elnezo.android.network;

import com.elnezo.android.model.FDContext;
import com.elnezo.android.util.Util;
import com.google.gson.JsonObject;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;

import java.util.ArrayList;
import java.util.List;

public class FDDataRequest {
	public static final String TAG = "FDDataRequest";

	/**
	 * Removes the target in its own transaction first, and only then marks the request deleted.
	 */
	private static void delete(FDContext context, final DynamicRealmObject dataRequest, final DynamicRealmObject object) {
		context.getRealm().executeTransaction(new DynamicRealm.Transaction() {
			@Override
			public void execute(DynamicRealm realm) {
				object.deleteFromRealm();
			}
		});
		JsonObject data = new JsonObject();
		data.addProperty("id", dataRequest.getString("id"));
		data.addProperty("deleted", Util.getUnixTimeStamp());
		context.addOrUpdate("bdm_data_request", data, true);
	}

	private static DynamicRealmObject getObject(FDContext context, DynamicRealmObject d) {
		return context.getRealm().where(d.getString("objectName"))
				.equalTo("id", d.getString("objectGuid"))
				.findFirst();
	}

	public static void processRequests(FDContext context) {
		if (!context.getDefinition().hasClass("bdm_data_request")) {
			return;
		}
		// Copied into a list so the set of requests is fixed before the loop starts marking them
		// deleted.
		List<DynamicRealmObject> dataRequests = new ArrayList<>(context.getRealm()
				.where("bdm_data_request")
				.isNull("deleted")
				.findAll());
		for (DynamicRealmObject d : dataRequests) {
			String requestType = d.getString("requestType");
			DynamicRealmObject object = getObject(context, d);
			if (object == null) {
				setNotFound(context, d);
				continue;
			}

			if ("resend".equals(requestType)) {
				JsonObject obj = new JsonObject();
				obj.addProperty("id", object.getString("id"));
				context.addOrUpdate(object.getType(), obj, true);
				JsonObject request = new JsonObject();
				request.addProperty("id", d.getString("id"));
				request.addProperty("deleted", Util.getUnixTimeStamp());
				context.addOrUpdate("bdm_data_request", request, true);
				continue;
			}

			// Requests of any other type are neither handled nor marked, so they come back on
			// every run.
			if ("delete".equals(requestType)) {
				delete(context, d, object);
			}
		}
	}

	private static void setNotFound(FDContext context, DynamicRealmObject d) {
		JsonObject obj = new JsonObject();
		obj.addProperty("id", d.getString("id"));
		obj.addProperty("clientObjectNotFound", true);
		obj.addProperty("deleted", Util.getUnixTimeStamp());
		context.addOrUpdate("bdm_data_request", obj, true);
	}
}
