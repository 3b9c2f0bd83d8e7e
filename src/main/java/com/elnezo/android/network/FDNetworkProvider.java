/*
 * Builds and caches the Retrofit clients the app uses to talk to the server, and interprets the
 * server's JSON replies. Most getters build their client once and keep it in a static field until
 * logout() clears every field. Each client's interceptor stamps every request with User-Agent and
 * Accept-Language headers, and some also add the current user's token. Base URLs come from saved
 * preferences with resource defaults, so saveBaseUrl clears the cache and later getters rebuild
 * against the new host. handleResponse maps a reply's HTTP code and body status either to true, or
 * to false with a log line and sometimes a broadcast.
 */
package com.elnezo.android.network;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import com.elnezo.android.R;
import com.elnezo.android.background.FDSyncService;
import com.elnezo.android.database.FDRealm;
import com.elnezo.android.model.FDUser;
import com.elnezo.android.util.Util;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import okhttp3.Request;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.realm.DynamicRealm;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class FDNetworkProvider {
	/**
	 * Lazily built clients, one per service interface; null means the next getter call builds a
	 * new one from the current base URL.
	 */
	private static FDAPIClient fDAPIClient = null;
	private static FDBaseUrlClient fdBaseUrlClient = null;
	private static FDShopClient fDShopClient = null;
	private static FDResendConfirmationEmailClient fdResendConfirmationEmailClient = null;
    private static FDDataClient fdDataClient = null;
	private static FDImageClient fdImageClient = null;
    /**
     * Unlike the other fields, this one is overwritten by every getFDFileClient call instead of
     * being reused.
     */
    private static FDFileClient fdFileClient = null;
	private static FDSen4Client fdSen4Client = null;
	private static FDRulecheckClient fdRulecheckClient = null;

	/**
	 * Returns the saved FD_API_BASEURL, or R.string.baseurl when nothing is saved. Retrofit
	 * rejects a base URL that does not end in '/', so saved values must end with one. The getters
	 * append "v" + api_version + "/", so a base B with api_version 2 gives B + "v2/".
	 */
	public static String getBaseUrl(Context context) {
		return Util.getSavedString(context, "FD_API_BASEURL", context.getString(R.string.baseurl));
	}

	/**
	 * Returns true only when the HTTP code is 200 and the JSON body carries a status of 200; every
	 * other outcome returns false. Expects a successful response to have a JSON body, since body()
	 * is dereferenced as soon as isSuccessful() holds.
	 */
	public static boolean handleResponse(Context context, retrofit2.Response<JsonObject> response) {
        // The body's status field decides the outcome, not just the HTTP code: the 401, 403 and
        // 441 cases below all arrive inside an HTTP 200 reply.
        if (response.isSuccessful() &&
                response.code() == 200 &&
                response.body().has("status") &&
                response.body().get("status").getAsInt() == 200) {
            // A forced resync empties the local data in place (the sync's and the screens' realms
            // stay open) and resets the download cursor, so this answer and the pages after it
            // are taken from the beginning.
            if (response.body().has("force-resync") && response.body().get("force-resync").getAsBoolean()) {
                // Sync is stopped before deleteAll, and is restarted with true only after the
                // realm is closed and FDSyncService.logout has run.
                FDSyncService.stopSyncService();
                DynamicRealm realm = FDRealm.getRealm(context);
                realm.executeTransaction(DynamicRealm::deleteAll);
                FDRealm.close(realm);
                FDSyncService.logout(context);
                FDSyncService.startSyncService(context, true);
            }
            return true;
        }

        if (response.isSuccessful() &&
				response.code() == 200 &&
                response.body().has("status") &&
                response.body().get("status").getAsInt() == 401) {
            // Status 401: a stored user is marked logged out and saved before
            // FD_ACTION_LOGIN_REQUIRED is broadcast; with no stored user, only the broadcast is
            // sent.
            if (FDUser.getInstance(context) != null) {
                FDUser.getInstance(context).setLoggedIn(false).apply(context);
            }
            context.sendBroadcast(new Intent("FD_ACTION_LOGIN_REQUIRED"));
			Log.e("FD_G2", "Token invalid");
            return false;
        }

        // Status 403 is handled exactly like 401: the logout flag is set, the login-required
        // broadcast is sent, and false is returned.
        if (response.isSuccessful() &&
                response.code() == 200 &&
                response.body().has("status") &&
                response.body().get("status").getAsInt() == 403) {
            if (FDUser.getInstance(context) != null) {
                FDUser.getInstance(context).setLoggedIn(false).apply(context);
            }
            context.sendBroadcast(new Intent("FD_ACTION_LOGIN_REQUIRED"));
			Log.e("FD_G2", "Token invalid");
            return false;
        }

        // Status 441 leaves the login state alone and only broadcasts FD_ACTION_UPGRADE_REQUIRED.
        if (response.isSuccessful() &&
                response.code() == 200 &&
                response.body().has("status") &&
                response.body().get("status").getAsInt() == 441) {
            context.sendBroadcast(new Intent("FD_ACTION_UPGRADE_REQUIRED"));
			Log.e("FD_G2", "App should upgrade");
            return false;
        }

		// Unlike the branches above, this checks the HTTP code itself, so any 503 lands here
		// whatever its body. It sends the same FD_ACTION_LOGIN_REQUIRED broadcast as 401 and 403
		// but does not mark the user logged out.
		if (response.code() == 503) {
			context.sendBroadcast(new Intent("FD_ACTION_LOGIN_REQUIRED"));
			Log.e("FD_G2", "Maintainance");
			return false;
		}

		// Everything else only logs the code and message: for example an HTTP 500, a 200 whose
		// body has no status, or a 200 with an unlisted status such as 404.
		Log.e("FD_G2", response.code() + ":" + response.message());
        return false;
    }

	/**
	 * Builds the auth client once, using OkHttp's default timeouts and the versioned base URL. Its
	 * interceptor never reads FDUser, so it works before any user is stored; endpoints that need a
	 * session take the token as a call argument.
	 */
	public static FDAPIClient getFDFdAPIClient(Context context) {
		if(fDAPIClient == null)
		{
		    OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
		    Retrofit.Builder builder = new Retrofit.Builder();
		    builder.baseUrl(getBaseUrl(context) + "v" + context.getString(R.string.api_version) + "/");
			builder.addConverterFactory(GsonConverterFactory.create());

			// Rebuilds each request from the original with the same method and body, changing only
			// headers; header() replaces any existing value with the same name.
			httpClient.addInterceptor(new Interceptor() {
	            @Override
	            public Response intercept(Chain chain) throws IOException {
	                Request original = chain.request();
	                Request.Builder requestBuilder = original.newBuilder();
	                requestBuilder.header("User-Agent", getUserAgent());
	    			requestBuilder.header("Accept-Language", getUserLanguage());
	    			requestBuilder.header("Cookie", "XDEBUG_SESSION=PHPSTORM");
	                requestBuilder.method(original.method(), original.body());
	                Request request = requestBuilder.build();
	                return chain.proceed(request);
	            }
	        });
		    OkHttpClient client = httpClient.build();
		    builder.client(client);
		    Retrofit retrofit = builder.build();
		    fDAPIClient = retrofit.create(FDAPIClient.class);
		}

		return fDAPIClient;
    }
	/**
	 * Uses its own host (saved FD_API_BASEURL_LOOKUP, else R.string.baseurl_lookup) because the
	 * saved base URL is exactly what this client is used to find out.
	 */
	public static FDBaseUrlClient getFDFdBaseUrlClient(Context context){
		if(fdBaseUrlClient == null)
		{
			OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
			Retrofit.Builder builder = new Retrofit.Builder();
			// Uses the same "v" + api_version + "/" suffix as the other clients; unlike them, its
			// interceptor adds no Cookie header.
			builder.baseUrl(Util.getSavedString(context, "FD_API_BASEURL_LOOKUP", context.getString(R.string.baseurl_lookup)) + "v" + context.getString(R.string.api_version) + "/");
			builder.addConverterFactory(GsonConverterFactory.create());

			httpClient.addInterceptor(new Interceptor() {
				@Override
				public Response intercept(Chain chain) throws IOException {
					Request original = chain.request();
					Request.Builder requestBuilder = original.newBuilder();
					requestBuilder.header("User-Agent", getUserAgent());
					requestBuilder.header("Accept-Language", getUserLanguage());
					requestBuilder.method(original.method(), original.body());
					Request request = requestBuilder.build();
					return chain.proceed(request);
				}
			});
			OkHttpClient client = httpClient.build();
			builder.client(client);
			Retrofit retrofit = builder.build();
			fdBaseUrlClient = retrofit.create(FDBaseUrlClient.class);
		}

		return fdBaseUrlClient;

	}

	/**
	 * Builds the FDShopClient with the same base URL, converter and headers as the auth client,
	 * cached separately in fDShopClient.
	 */
	public static FDShopClient getFDShopClient(Context context) {
		if(fDShopClient == null)
		{
			OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
			Retrofit.Builder builder = new Retrofit.Builder();
			builder.baseUrl(getBaseUrl(context) + "v" + context.getString(R.string.api_version) + "/");
			builder.addConverterFactory(GsonConverterFactory.create());
			
			httpClient.addInterceptor(new Interceptor() {
				@Override
				public Response intercept(Chain chain) throws IOException {
					Request original = chain.request();
					// Request customization: add request headers
					Request.Builder requestBuilder = original.newBuilder();
					requestBuilder.header("User-Agent", getUserAgent());
					requestBuilder.header("Accept-Language", getUserLanguage());
					requestBuilder.header("Cookie", "XDEBUG_SESSION=PHPSTORM");
					requestBuilder.method(original.method(), original.body());
					Request request = requestBuilder.build();
					return chain.proceed(request);
				}
			});
			OkHttpClient client = httpClient.build();
			builder.client(client);
			Retrofit retrofit = builder.build();
			fDShopClient = retrofit.create(FDShopClient.class);
		}
		
		return fDShopClient;
	}

	/**
	 * Builds the client for resendConfirmationMail, configured like the auth client, with the
	 * token passed on each call.
	 */
	public static FDResendConfirmationEmailClient getFDResendConfirmationEmailClient(Context context) {
		if(fdResendConfirmationEmailClient == null)
		{
			OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
			Retrofit.Builder builder = new Retrofit.Builder();
			builder.baseUrl(getBaseUrl(context) + "v" + context.getString(R.string.api_version) + "/");
			builder.addConverterFactory(GsonConverterFactory.create());
			
			httpClient.addInterceptor(new Interceptor() {
				@Override
				public Response intercept(Chain chain) throws IOException {
					Request original = chain.request();
					Request.Builder requestBuilder = original.newBuilder();
					requestBuilder.header("User-Agent", getUserAgent());
					requestBuilder.header("Accept-Language", getUserLanguage());
					requestBuilder.header("Cookie", "XDEBUG_SESSION=PHPSTORM");
					requestBuilder.method(original.method(), original.body());
					Request request = requestBuilder.build();
					return chain.proceed(request);
				}
			});
			OkHttpClient client = httpClient.build();
			builder.client(client);
			Retrofit retrofit = builder.build();
			fdResendConfirmationEmailClient = retrofit.create(FDResendConfirmationEmailClient.class);
		}
		
		return fdResendConfirmationEmailClient;
	}

	/**
	 * Builds the data client used for sync traffic. It sets 120-second connect, read and write
	 * timeouts in place of OkHttp's defaults.
	 */
	public static FDDataClient getFdDataClient(final Context context) {
		if(fdDataClient == null)
		{
		    OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(120, TimeUnit.SECONDS);
            httpClient.readTimeout(120, TimeUnit.SECONDS);
            httpClient.writeTimeout(120, TimeUnit.SECONDS);
            Retrofit.Builder builder = new Retrofit.Builder();
			builder.baseUrl(getBaseUrl(context) + "v" + context.getString(R.string.api_version) + "/");
            GsonBuilder gsonBuilder = new GsonBuilder();
            // serializeNulls makes Gson write null fields instead of dropping them, so a body such
            // as {"x":null} reaches the server with the key present.
            gsonBuilder.serializeNulls();
			builder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()));

            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

			httpClient.addInterceptor(new Interceptor() {
	            @Override
	            public Response intercept(Chain chain) throws IOException {
	                Request original = chain.request();
	                Request.Builder requestBuilder = original.newBuilder();
	                requestBuilder.header("User-Agent", getUserAgent());
	                requestBuilder.header("Accept-Language", getUserLanguage());
	                requestBuilder.header("Cookie", "XDEBUG_SESSION=PHPSTORM");
	                requestBuilder.method(original.method(), original.body());
	                Request request = requestBuilder.build();

	                // The token is read from FDUser on every request rather than when the client
	                // is built, so a new login takes effect without a rebuild. With no stored
	                // user, the request goes out without X_AUTH_TOKEN.
	                if (FDUser.getInstance(context) != null) {
		                Request.Builder reqAuth = request.newBuilder();
		                reqAuth.header("X_AUTH_TOKEN", FDUser.getInstance(context).getToken());
		                request = reqAuth.build();
	                }

	                return chain.proceed(request);
	            }
	        });
			
		    OkHttpClient client = httpClient.build();
		    builder.client(client);
		    Retrofit retrofit = builder.build();
		    fdDataClient = retrofit.create(FDDataClient.class);
		}
		
		return fdDataClient;
	}


	public static FDImageClient getFdImageClient(final Context context) {
		if(fdImageClient == null)
		{
		    OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(30, TimeUnit.SECONDS);
            httpClient.readTimeout(30, TimeUnit.SECONDS);
            httpClient.writeTimeout(30, TimeUnit.SECONDS);
            Retrofit.Builder builder = new Retrofit.Builder();
			builder.baseUrl(getBaseUrl(context));
			builder.addConverterFactory(GsonConverterFactory.create());

			httpClient.addInterceptor(new Interceptor() {
	            @Override
	            public Response intercept(Chain chain) throws IOException {
	                Request original = chain.request();
	                Request.Builder requestBuilder = original.newBuilder();
	                requestBuilder.header("User-Agent", getUserAgent());
	                requestBuilder.header("Accept-Language", getUserLanguage());
	                requestBuilder.header("Cookie", "XDEBUG_SESSION=PHPSTORM");
	                // Unlike the data client, the token is added without a null check, so this
	                // client needs a stored FDUser whenever a request is sent.
	                requestBuilder.header("X_AUTH_TOKEN", FDUser.getInstance(context).getToken());
	                requestBuilder.method(original.method(), original.body());
	                Request request = requestBuilder.build();
	                return chain.proceed(request);
	            }
	        });
			
		    OkHttpClient client = httpClient.build();
		    builder.client(client);
		    Retrofit retrofit = builder.build();
		    fdImageClient = retrofit.create(FDImageClient.class);
		}
		
		return fdImageClient;
	}

    /**
     * Builds a new client on each call, because the interceptor captures processorderId, reportId
     * and format. Each request gets them appended as encoded query parameters, so report() asks
     * for file/report?processOrderId=P&reportId=R&format=F. A null argument adds the parameter
     * name with no value.
     */
    public static FDFileClient getFDFileClient(final Context context, final String processorderId, final String reportId, final String format) {
		OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
		httpClient.connectTimeout(30, TimeUnit.SECONDS);
		httpClient.readTimeout(30, TimeUnit.SECONDS);
		httpClient.writeTimeout(30, TimeUnit.SECONDS);
		Retrofit.Builder builder = new Retrofit.Builder();
		builder.baseUrl(getBaseUrl(context) + "v" + context.getString(R.string.api_version) + "/");
		builder.addConverterFactory(GsonConverterFactory.create());

		httpClient.addInterceptor(new Interceptor() {
			@Override
			public Response intercept(Chain chain) throws IOException {
				Request original = chain.request();
				HttpUrl modifiedUrl = original.url().newBuilder()
						.addQueryParameter("processOrderId", processorderId)
						.addQueryParameter("reportId", reportId)
						.addQueryParameter("format", format)
						.build();
				Request.Builder requestBuilder = original.newBuilder();
				requestBuilder.header("User-Agent", getUserAgent());
				requestBuilder.header("Accept-Language", getUserLanguage());
				requestBuilder.header("Cookie", "XDEBUG_SESSION=PHPSTORM");
				// As with the image client, a stored FDUser must exist, since no null check guards
				// the token.
				requestBuilder.header("X_AUTH_TOKEN", FDUser.getInstance(context).getToken());
				requestBuilder.method(original.method(), original.body());
				requestBuilder.url(modifiedUrl);
				Request request = requestBuilder.build();

				return chain.proceed(request);
			}
		});

		OkHttpClient client = httpClient.build();
		builder.client(client);
		Retrofit retrofit = builder.build();
		fdFileClient = retrofit.create(FDFileClient.class);

		return fdFileClient;
    }

	/**
	 * Builds the sen4 client with an extra "sen4/" path segment, so for base B and api_version 2,
	 * multiPoly resolves to B + "v2/sen4/multiPoly".
	 */
	public static FDSen4Client getFdSen4Client(final Context context) {
		if(fdSen4Client == null)
		{
			OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
			httpClient.connectTimeout(30, TimeUnit.SECONDS);
			httpClient.readTimeout(30, TimeUnit.SECONDS);
			httpClient.writeTimeout(30, TimeUnit.SECONDS);
			Retrofit.Builder builder = new Retrofit.Builder();
			builder.baseUrl(getBaseUrl(context) + "v" + context.getString(R.string.api_version) + "/sen4/");
			// Scalars is registered before Gson, and Retrofit uses the first converter that
			// accepts a type. So Call<String> gets the raw body text, while JsonObject types still
			// go through Gson.
			builder.addConverterFactory(ScalarsConverterFactory.create());
			builder.addConverterFactory(GsonConverterFactory.create());
			
			httpClient.addInterceptor(new Interceptor() {
				@Override
				public Response intercept(Chain chain) throws IOException {
					Request original = chain.request();
					Request.Builder requestBuilder = original.newBuilder();
					requestBuilder.header("User-Agent", getUserAgent());
					requestBuilder.header("Accept-Language", getUserLanguage());
					requestBuilder.header("Cookie", "XDEBUG_SESSION=PHPSTORM");
					requestBuilder.method(original.method(), original.body());
					Request request = requestBuilder.build();
					return chain.proceed(request);
				}
			});
			OkHttpClient client = httpClient.build();
			builder.client(client);
			Retrofit retrofit = builder.build();
			fdSen4Client = retrofit.create(FDSen4Client.class);
		}
		
		return fdSen4Client;
	}

	/**
	 * Builds the rulecheck client with 30-second timeouts and the versioned base URL; the token is
	 * passed on each call.
	 */
	public static FDRulecheckClient getFdRulecheckClient(final Context context) {
		if(fdRulecheckClient == null)
		{
			OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
			httpClient.connectTimeout(30, TimeUnit.SECONDS);
			httpClient.readTimeout(30, TimeUnit.SECONDS);
			httpClient.writeTimeout(30, TimeUnit.SECONDS);
			Retrofit.Builder builder = new Retrofit.Builder();
			builder.baseUrl(getBaseUrl(context) + "v" + context.getString(R.string.api_version) + "/");
			builder.addConverterFactory(GsonConverterFactory.create());

			httpClient.addInterceptor(new Interceptor() {
				@Override
				public Response intercept(Chain chain) throws IOException {
					Request original = chain.request();
					Request.Builder requestBuilder = original.newBuilder();
					requestBuilder.header("User-Agent", getUserAgent());
					requestBuilder.header("Accept-Language", getUserLanguage());
					requestBuilder.header("Cookie", "XDEBUG_SESSION=PHPSTORM");
					requestBuilder.method(original.method(), original.body());
					Request request = requestBuilder.build();
					return chain.proceed(request);
				}
			});
			OkHttpClient client = httpClient.build();
			builder.client(client);
			Retrofit retrofit = builder.build();
			fdRulecheckClient = retrofit.create(FDRulecheckClient.class);
		}

		return fdRulecheckClient;
	}

    /**
     * Combines a fixed app identifier with the Android release, device model and manufacturer; for
     * example, release 13 on model M by maker K ends in "(Android 13) M/K".
     */
    public static String getUserAgent() {
    	return "FieldApp/2.8.704 (Android " + Build.VERSION.RELEASE + ") " + Build.MODEL + "/" + Build.MANUFACTURER;
    }

    /**
     * Builds Accept-Language from the default locale. API 21 and up use toLanguageTag(), which
     * gives "de-DE", or just "de" when the locale has no country. Older releases join language and
     * country by hand, which gives "de-" when the country is empty.
     */
    @SuppressWarnings("deprecation")
	private static String getUserLanguage(){
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
    		return Locale.getDefault().toLanguageTag();
    	} else {
    		return Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
    	}
    	
    }

    /**
     * Clears every cached client so the next getter rebuilds it against the current base URLs; it
     * changes no user or preference state.
     */
    public static void logout() {
		fdImageClient = null;
		fdDataClient = null;
		fDAPIClient = null;
		fdBaseUrlClient = null;
		fDShopClient = null;
		fdResendConfirmationEmailClient = null;
		fdFileClient = null;
		fdSen4Client = null;
		fdRulecheckClient = null;
    }

	public static void saveBaseUrl(Context context, String baseUrl)
	{
		Util.saveString(context, "FD_API_BASEURL", baseUrl);

		// Clearing the cache is needed because each client fixed its base URL when it was built.
		logout();
	}

	public static void resetBaseUrl(Context context)
	{
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		// Only removes the preference; clients already cached keep their old base URL until
		// logout() clears them.
		sharedPreferences.edit().remove("FD_API_BASEURL").apply();
	}
}
