/*
 * Builds Retrofit service proxies on top of an OkHttp client that uses the platform's default TLS
 * trust store. createApiService and createServiceForUrl each build a new OkHttp client and a new
 * Retrofit instance on every call, so no connection pool or configuration is shared between
 * services. Every POST endpoint sends a single form field named param to the root path of its base
 * URL, and only fetchCheckResult issues a GET with a query parameter. Response bodies are decoded
 * by the scalars converter first and by Gson second.
 */
package app.net.callback;

import android.text.TextUtils;

import app.config.ApiConfig;
import app.model.LocationInfo;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ApiClient {
    /**
     * Initialises a TLS context with null key managers and null trust managers, which makes the
     * JSSE provider fall back to its defaults. Its socket factory is then paired with the first
     * trust manager from the default TrustManagerFactory, because OkHttp's sslSocketFactory
     * overload needs an explicit X509TrustManager. Any checked failure is rethrown wrapped in a
     * RuntimeException.
     */
    public static OkHttpClient createSslClient() {
        try {
            // default platform trust managers and hostname verification
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(null, null, new SecureRandom());
            SSLSocketFactory sslFactory = ctx.getSocketFactory();

            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trusted certificates.
            tmf.init((KeyStore) null);
            OkHttpClient.Builder b = new OkHttpClient().newBuilder();
            // The cast expects the first trust manager to be an X509TrustManager; if it is not,
            // the ClassCastException is caught below and rethrown wrapped.
            b.sslSocketFactory(sslFactory, (X509TrustManager) tmf.getTrustManagers()[0]);
            return b.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * All form-encoded POST methods target the same path "/", so the server can only tell them
     * apart by the content of param (ApiRequests puts a distinct type value inside each encrypted
     * payload). Call<Void> discards the body, and Call<String> returns it as raw text.
     */
    public interface ApiService {
        @FormUrlEncoded
        @Headers("Accept: application/json")
        @POST("/")
        Call<Void> submitTrace(@Field("param") String str);

        @FormUrlEncoded
        @Headers("Accept: application/json")
        @POST("/")
        Call<Void> submitEvent(@Field("param") String str);

        @FormUrlEncoded
        @Headers("Accept: application/json")
        @POST("/")
        Call<String> fetchSettingsJson(@Field("param") String str);

        /**
         * The relative path check resolves against the base URL. Gson maps the body into
         * LocationInfo because the scalars converter only handles String and primitive types.
         */
        @GET("check")
        @Headers("Accept: application/json")
        Call<LocationInfo> fetchCheckResult(@Query("access_key") String str);

        @FormUrlEncoded
        @Headers("Accept: application/json")
        @POST("/")
        Call<String> queryAdvertise(@Field("param") String str);

        @FormUrlEncoded
        @Headers("Accept: application/json")
        @POST("/")
        Call<Void> submitReport(@Field("param") String str);

        @FormUrlEncoded
        @Headers("Accept: application/json")
        @POST("/")
        Call<String> fetchServerList(@Field("param") String str);

        @FormUrlEncoded
        @Headers("Accept: application/json")
        @POST("/")
        Call<String> fetchServerInfo(@Field("param") String str);

        @FormUrlEncoded
        @Headers("Accept: application/json")
        @POST("/")
        Call<String> fetchLocationInfo(@Field("param") String str);

        @FormUrlEncoded
        @Headers("Accept: application/json")
        @POST("/")
        Call<String> submitDeviceInfo(@Field("param") String str);

        @FormUrlEncoded
        @Headers("Accept: application/json")
        @POST("/")
        Call<Void> submitFeedback(@Field("param") String str);
    }


    public static ApiService createApiService(String url) {
        // TextUtils.isEmpty treats null as empty, so a null or empty url falls back to
        // ApiConfig.getDecryptedText().
        Retrofit retrofit = buildRetrofit(TextUtils.isEmpty(url) ? ApiConfig.getDecryptedText() : url);
        return retrofit.create(ApiService.class);
    }

    /**
     * There is no fallback here, so url must be a valid base URL or Retrofit.Builder.baseUrl
     * throws.
     */
    public static ApiService createServiceForUrl(String url) {
        Retrofit retrofit = buildRetrofitForUrl(url);
        return retrofit.create(ApiService.class);
    }


    /**
     * Each call creates a fresh client with body-level logging and 60 second connect, read and
     * write timeouts.
     */
    private static Retrofit buildRetrofit(String baseUrl) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Level.BODY logs the headers and the full request and response bodies of every call.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = createSslClient().newBuilder();
        builder.addInterceptor(logging);
        builder.connectTimeout((long) 60, TimeUnit.SECONDS);
        builder.readTimeout((long) 60, TimeUnit.SECONDS);
        builder.writeTimeout((long) 60, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();

        Retrofit.Builder retroBuilder = new Retrofit.Builder();
        retroBuilder.baseUrl(baseUrl);
        retroBuilder.client(client);
        // Retrofit tries converter factories in the order they were added. String responses are
        // therefore handled by the scalars converter, and every other type falls through to Gson.
        retroBuilder.addConverterFactory(ScalarsConverterFactory.create());
        retroBuilder.addConverterFactory(GsonConverterFactory.create());
        return retroBuilder.build();
    }

    /**
     * Configured exactly like buildRetrofit; the two differ only in their callers.
     */
    private static Retrofit buildRetrofitForUrl(String url) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = createSslClient().newBuilder();
        builder.addInterceptor(logging);
        builder.connectTimeout((long) 60, TimeUnit.SECONDS);
        builder.readTimeout((long) 60, TimeUnit.SECONDS);
        builder.writeTimeout((long) 60, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();

        Retrofit.Builder retroBuilder = new Retrofit.Builder();
        retroBuilder.baseUrl(url);
        retroBuilder.client(client);
        retroBuilder.addConverterFactory(ScalarsConverterFactory.create());
        retroBuilder.addConverterFactory(GsonConverterFactory.create());
        return retroBuilder.build();
    }
}
