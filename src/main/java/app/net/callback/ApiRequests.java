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

import c.b.e.p;
import c.b.e.q;

import com.cyvivio.core.App.AppHolder;
import com.cyvivio.core.model.ServerItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class ApiRequests {

    public interface DataCallback {
        void onSuccess(AdConfig ad);
        void onFailure(String msg);
    }

    public interface ConnectCallback {
        void onSuccess(String key, boolean b, int code);
        void onFailure();
    }

    public interface ServerCallback {
        void onSuccess(ServerEntry item);
        void onFailure();
    }

    public interface CheckCallback {
        void onResult(ServerEntry item);
        void onResult(boolean item);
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

    public static void requestUserData(Activity activity, String userId, String token, final ListCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("type", "asodfqwe");
        params.put("token", token);
        String encrypted = encryptParams(params);
        ApiService service = ApiClient.createApiService(ApiConfig.getBaseUrl());
        k.b_2<String> call = service.fetchSettingsJson(encrypted);
        call.a(new ServerListCallback(callback));
    }

    public static void sendFeedback(final Context ctx, String contents, String email, final SuccessCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", Prefs.getUserId());
        params.put("token", Prefs.getUserToken());
        params.put("contents", contents);
        params.put("type", "goworei");
        params.put("email", email);

        String encrypted = encryptParams(params);
        ApiService service = ApiClient.createApiService(ApiConfig.getBaseUrl());
        k.b_2<Void> call = service.submitFeedback(encrypted);
        call.a(new UploadCallback(callback, ctx));

    }

    public static void fetchSettings(final DataCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", Prefs.getUserId());
        params.put("type", "asdlqods");

        String encrypted = encryptParams(params);
        ApiService service = ApiClient.createApiService(ApiConfig.getBaseUrl());
        k.b_2<String> call = service.queryAdvertise(encrypted);
        call.a(new AdConfigCallback(callback));
    }

    public static void reportServerInfo(final ConnectCallback callback) {

        Prefs.getIspInfo();

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", Prefs.getUserId());
        params.put("token", Prefs.getUserToken());
        params.put("type", "erosdfoq");
        String ip = "";
        if(AppHolder.getCurrentServer()!=null){
            ip = AppHolder.getCurrentServer().getIp();
        }
        params.put("server_ip", ip);

        String encrypted = encryptParams(params);
        ApiService service = ApiClient.createApiService(ApiConfig.getBaseUrl());
        k.b_2<String> call = service.fetchServerList(encrypted);
        call.a(new UpdateCheckCallback(callback));
    }

    public static void reportLocation(final CheckCallback callback) {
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
        k.b_2<String> call = service.fetchLocationInfo(encrypted);
        call.a(new ConnectionCheckCallback(callback, info));
    }

    public static void reportConnection(final ServerCallback callback) {
        LocationInfo info = Prefs.getIspInfo();

        String ip = "";
        if(AppHolder.getCurrentServer()!=null){
            ip = AppHolder.getCurrentServer().getIp();
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", Prefs.getUserId());
        params.put("token", Prefs.getUserToken());
        params.put("type", "orwo");
        params.put("server_ip", ip);
        params.put("version", "122");
        params.put("city", info.getCity());
        params.put("isp", info.getIsp());
        params.put("country", info.getCountryName());

        String encrypted = encryptParams(params);
        ApiService service = ApiClient.createApiService(ApiConfig.getBaseUrl());
        k.b_2<String> call = service.fetchServerInfo(encrypted);
        call.a(new BestServerCallback(callback, info));
    }

    public static void fetchServerConfig(final LocationCallback callback) {
        // 🔐 chiave segreta
        String secretKey = Prefs.getIpApiKey();
        // 🌍 crea serviceAPI
        ApiService service = ApiClient.createServiceForUrl(CryptoUtils.decodeObfuscated(ApiConfig.encodedBaseUrl));

        // 📡 chiamata API
        k.b_2<LocationInfo> call = service.fetchCheckResult(secretKey);

        // ⚙️ callback wrapper
        call.a(new IspCallback(callback));
    }

    public static void requestWithUrl(String url, final SuccessCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "llsdfir");

        String encrypted = encryptParams(params);
        ApiService service = ApiClient.createApiService(url);
        k.b_2<Void> call = service.submitEvent(encrypted);
        call.a(new SubmitCallback(callback));
    }

    public static void checkAccessKey(final String keyVal, final String decryptKey, final SuccessCallback callback) {
        LocationInfo info = Prefs.getIspInfo();
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", Prefs.getUserId());
        params.put("token", Prefs.getUserToken());
        String ip = "";
        if(AppHolder.getCurrentServer()!=null){
            ip = AppHolder.getCurrentServer().getIp();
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
        k.b_2<Void> call = service.submitReport(encrypted);
        call.a(new ReportCallback(callback));
    }

    public static String encryptParams(HashMap<String, String> params) {
        String out = "";
        try {
            String json = new q().a().a(params);
            out = CryptoUtils.encryptAes(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out;
    }

    public static Object decryptAndParse(String encrypted, Class<?> clazz) {
        try {
            String decrypted = CryptoUtils.decryptAes(encrypted);
            return new p().a(decrypted, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static ArrayList<?> parseList(String encrypted, Class<?> clazz) {
        try {
            String decrypted = CryptoUtils.decryptAes(encrypted);
            JSONArray arr = new JSONArray(decrypted);
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                Object o = new p().a(arr.getString(i), clazz);
                list.add(o);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public static void reportAdvId(String advId, final SuccessCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("adv_id", advId);
        params.put("type", "prosf");
        String encrypted = encryptParams(params);
        ApiService service = ApiClient.createApiService(ApiConfig.getBaseUrl());
        k.b_2<Void> call = service.submitTrace(encrypted);
        call.a(new ActionCallback(callback));
    }

    /**
     * Send device info
     */
    public static void reportDeviceInfo(String targetHost, String dev, final SuccessCallback callback) {
        LocationInfo info = Prefs.getIspInfo();
        boolean tunnelUp = CommonUtils.isTunnelUp();
        String vpnStatusStr = tunnelUp ? "1" : "0";
        HashMap<String, String> p = new HashMap<>();
        p.put("device_id", dev);
        p.put("country", info.getCountryName());
        p.put("city", info.getCity());
        p.put("isp", info.getIsp());
        p.put("type", "asiqwoer");
        p.put("isVPN", vpnStatusStr);
        p.put("mobile_type", Build.MODEL);
        p.put("android_version", "" + Build.VERSION.SDK_INT);
        p.put("app_version", "122");

        String encrypted = encryptParams(p);
        ApiService svc = ApiClient.createApiService(targetHost);
        k.b_2<String> c = svc.submitDeviceInfo(encrypted);
        c.a(new DeviceInfoCallback(callback, targetHost, info));
    }
}
