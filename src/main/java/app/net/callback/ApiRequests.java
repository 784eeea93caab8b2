/*
 * Sends the app's requests to its backend. Each public method fills a string map with a fixed type
 * value plus some of: ids and a token from Prefs, the selected server's IP from AppHolder, and
 * fields of the stored LocationInfo. It then turns the map into one encrypted payload with
 * encryptParams. A new ApiService is built for every request and the call is enqueued
 * asynchronously, so each method returns at once and results arrive through a response class in
 * this package that wraps one of the nested callback interfaces. decryptAndParse and parseList
 * reverse the encryption for response bodies, while fetchIpLocation sends no encrypted payload.
 */
package app.net.callback;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import app.config.ApiConfig;
import app.model.AdConfig;
import app.model.LocationInfo;
import app.model.ServerEntry;
import app.net.callback.ApiClient.ApiService;
import app.settings.Prefs;
import app.util.CommonUtils;
import app.util.CryptoUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.cyvivio.proxy.AppHolder;
import com.cyvivio.proxy.model.ServerItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

import retrofit2.Call;

public class ApiRequests {

    /**
     * Result interface passed by fetchSettings to AdConfigCallback.
     */
    public interface DataCallback {
        void onSuccess(AdConfig ad);
        void onFailure(String msg);
    }

    /**
     * Result interface for reportServerInfo, handed to UpdateCheckCallback.
     */
    public interface ConnectCallback {
        void onSuccess(String key, boolean b, int code);
        void onFailure();
    }

    public interface ServerCallback {
        void onSuccess(ServerEntry item);
        void onFailure();
    }

    /**
     * Unlike the other failure methods, onFailure here carries a flag named transportError.
     */
    public interface CheckCallback {
        void onSuccess(ServerEntry item);
        void onFailure(boolean transportError);
    }

    public interface LocationCallback {
        void onSuccess(LocationInfo info);
        void onFailure();
    }

    public interface ListCallback {
        void onSuccess(ArrayList<ServerItem> serverList);
        void onFailure();
    }

    public interface SuccessCallback {
        void onSuccess();
        void onFailure();
    }

    /**
     * Unlike most requests here, userId and token come from the arguments rather than from Prefs.
     */
    public static void requestUserData(Activity activity, String userId, String token, final ListCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        // Every POST goes to the same path with the same single field, so each request method puts
        // its own fixed type value into the payload.
        params.put("type", "asodfqwe");
        params.put("token", token);
        String encrypted = encryptParams(params);
        ApiService service = ApiClient.createApiService(ApiConfig.getBaseUrl());
        Call<String> call = service.fetchSettingsJson(encrypted);
        call.enqueue(new ServerListCallback(callback));
    }

    /**
     * Sends the user's feedback text and email, identified by the stored user id and token.
     */
    public static void sendFeedback(final Context ctx, String contents, String email, final SuccessCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", Prefs.getUserId());
        params.put("token", Prefs.getUserToken());
        params.put("contents", contents);
        params.put("type", "goworei");
        params.put("email", email);

        String encrypted = encryptParams(params);
        ApiService service = ApiClient.createApiService(ApiConfig.getBaseUrl());
        Call<Void> call = service.submitFeedback(encrypted);
        call.enqueue(new UploadCallback(callback, ctx));

    }

    /**
     * Only the user id and the type are sent; the String body is handed to AdConfigCallback.
     */
    public static void fetchSettings(final DataCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", Prefs.getUserId());
        params.put("type", "asdlqods");

        String encrypted = encryptParams(params);
        ApiService service = ApiClient.createApiService(ApiConfig.getBaseUrl());
        Call<String> call = service.queryAdvertise(encrypted);
        call.enqueue(new AdConfigCallback(callback));
    }

    public static void reportServerInfo(final ConnectCallback callback) {

        Prefs.getIspInfo();

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", Prefs.getUserId());
        params.put("token", Prefs.getUserToken());
        params.put("type", "erosdfoq");
        // ip stays empty when no server is selected, so server_ip is always present, possibly as
        // an empty string.
        String ip = "";
        if(AppHolder.getSelectedServer()!=null){
            ip = AppHolder.getSelectedServer().getIp();
        }
        params.put("server_ip", ip);

        String encrypted = encryptParams(params);
        ApiService service = ApiClient.createApiService(ApiConfig.getBaseUrl());
        Call<String> call = service.fetchServerList(encrypted);
        call.enqueue(new UpdateCheckCallback(callback));
    }

    public static void reportLocation(final CheckCallback callback) {
        // info is dereferenced below without a check, so Prefs.getIspInfo() must return a non-null
        // LocationInfo before this is called.
        LocationInfo info = Prefs.getIspInfo();

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", Prefs.getUserId());
        params.put("token", Prefs.getUserToken());
        params.put("type", "progaa");
        params.put("city", info.getCity());
        params.put("isp", info.getIsp());
        params.put("country", info.getCountryName());
        String encrypted = encryptParams(params);
        ApiService service = ApiClient.createApiService(ApiConfig.getBaseUrl());
        Call<String> call = service.fetchLocationInfo(encrypted);
        call.enqueue(new ConnectionCheckCallback(callback, info));
    }

    /**
     * Combines the selected server IP, the app version and the stored location; BestServerCallback
     * receives the same info object.
     */
    public static void reportConnection(final ServerCallback callback) {
        LocationInfo info = Prefs.getIspInfo();

        String ip = "";
        if(AppHolder.getSelectedServer()!=null){
            ip = AppHolder.getSelectedServer().getIp();
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", Prefs.getUserId());
        params.put("token", Prefs.getUserToken());
        params.put("type", "orwo");
        params.put("server_ip", ip);
        // Sent as a fixed string, the same value that reportDeviceInfo sends as app_version.
        params.put("version", "122");
        params.put("city", info.getCity());
        params.put("isp", info.getIsp());
        params.put("country", info.getCountryName());

        String encrypted = encryptParams(params);
        ApiService service = ApiClient.createApiService(ApiConfig.getBaseUrl());
        Call<String> call = service.fetchServerInfo(encrypted);
        call.enqueue(new BestServerCallback(callback, info));
    }

    public static void fetchIpLocation(final LocationCallback callback) {
        // 🔐 chiave segreta
        String secretKey = Prefs.getIpApiKey();
        // 🌍 crea serviceAPI
        ApiService service = ApiClient.createServiceForUrl(CryptoUtils.decodeObfuscated(ApiConfig.encodedText));

        // 📡 chiamata API
        Call<LocationInfo> call = service.fetchCheckResult(secretKey);

        // ⚙️ callback wrapper
        call.enqueue(new IspCallback(callback));
    }

    /**
     * Sends a payload that contains only the type; a null or empty url makes createApiService use
     * its default base URL.
     */
    public static void requestWithUrl(String url, final SuccessCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "llsdfir");

        String encrypted = encryptParams(params);
        ApiService service = ApiClient.createApiService(url);
        Call<Void> call = service.submitEvent(encrypted);
        call.enqueue(new SubmitCallback(callback));
    }

    /**
     * keyVal is sent as check_mode and decryptKey as check_value, alongside the same identity,
     * server and location fields as reportConnection.
     */
    public static void checkAccessKey(final String keyVal, final String decryptKey, final SuccessCallback callback) {
        LocationInfo info = Prefs.getIspInfo();
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", Prefs.getUserId());
        params.put("token", Prefs.getUserToken());
        String ip = "";
        if(AppHolder.getSelectedServer()!=null){
            ip = AppHolder.getSelectedServer().getIp();
        }
        params.put("server_ip", ip);
        params.put("type", "qweosofs");
        params.put("city", info.getCity());
        params.put("isp", info.getIsp());
        params.put("country", info.getCountryName());
        params.put("check_mode", keyVal);
        params.put("check_value", decryptKey);

        String encrypted = encryptParams(params);
        Log.e("value", decryptKey);

        ApiService service = ApiClient.createApiService(ApiConfig.getBaseUrl());
        Call<Void> call = service.submitReport(encrypted);
        call.enqueue(new ReportCallback(callback));
    }

    /**
     * Serialises the map to a JSON object with Gson and encrypts that text with
     * CryptoUtils.encryptAes. Key order in the JSON follows HashMap iteration order, which is
     * unspecified. The result is an empty string if serialisation throws, and encryptAes also
     * returns an empty string on its own failures, so callers can end up sending an empty param.
     */
    public static String encryptParams(HashMap<String, String> params) {
        String out = "";
        try {
            String json = new GsonBuilder().create().toJson(params);
            out = CryptoUtils.encryptAes(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out;
    }

    /**
     * Reverses encryptParams for one object: decrypts, then parses the text into clazz with Gson.
     * It returns null if anything throws, and Gson also yields null when the decrypted text is
     * empty.
     */
    public static <T> T decryptAndParse(String encrypted, Class<T> clazz) {
        try {
            String decrypted = CryptoUtils.decryptAes(encrypted);
            return new Gson().fromJson(decrypted, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The decrypted text must be a JSON array. getString returns each element's JSON text even for
     * nested objects, and a new Gson parses it into clazz. Any failure returns null rather than a
     * partial list, while an empty array gives an empty list.
     */
    public static <T> ArrayList<T> parseList(String encrypted, Class<T> clazz) {
        try {
            String decrypted = CryptoUtils.decryptAes(encrypted);
            JSONArray arr = new JSONArray(decrypted);
            ArrayList<T> list = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                T o = new Gson().fromJson(arr.getString(i), clazz);
                list.add(o);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Sends only the advertising id and the type, with no user id or token.
     */
    public static void reportAdvId(String advId, final SuccessCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("adv_id", advId);
        params.put("type", "prosf");
        String encrypted = encryptParams(params);
        ApiService service = ApiClient.createApiService(ApiConfig.getBaseUrl());
        Call<Void> call = service.submitTrace(encrypted);
        call.enqueue(new ActionCallback(callback));
    }

    /**
     * Send device info
     */
    public static void reportDeviceInfo(String targetHost, String dev, final SuccessCallback callback) {
        // info must be non-null here, because its fields are read without a check.
        LocationInfo info = Prefs.getIspInfo();
        boolean tunnelUp = CommonUtils.isTunnelUp();
        // isVPN is "1" only when CommonUtils.isTunnelUp() finds an interface named tun0 that is
        // up.
        String vpnStatusStr = tunnelUp ? "1" : "0";
        HashMap<String, String> p = new HashMap<>();
        p.put("device_id", dev);
        p.put("country", info.getCountryName());
        p.put("city", info.getCity());
        p.put("isp", info.getIsp());
        p.put("type", "asiqwoer");
        p.put("isVPN", vpnStatusStr);
        p.put("mobile_type", Build.MODEL);
        // The map holds only strings, so SDK_INT is concatenated into text, for example 33 becomes
        // "33".
        p.put("android_version", "" + Build.VERSION.SDK_INT);
        p.put("app_version", "122");

        String encrypted = encryptParams(p);
        // An empty or null targetHost falls back to the default base URL inside createApiService.
        ApiService svc = ApiClient.createApiService(targetHost);
        Call<String> c = svc.submitDeviceInfo(encrypted);
        // The fully qualified name is needed because the nested ConnectCallback interface of this
        // class would otherwise shadow the response class with the same simple name.
        c.enqueue(new app.net.callback.ConnectCallback(callback, targetHost, info));
    }
}
