/*
 * Static accessors over one Store that writes to the private app_prefs SharedPreferences file.
 * Strings are stored as they are, while user, location, server list, update and ad objects go
 * through Java serialization and Base64. When nothing was saved, or a value no longer
 * deserializes, the getters fall back to an empty string, 0, a fresh default object or null. Each
 * user getter reads the single USER_INFO entry afresh.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.cyvivio.core.App;
import com.cyvivio.proxy.model.ServerItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

import app.model.AdConfig;
import app.model.AdItem;
import app.model.AppUpdateInfo;
import app.model.LocationInfo;
import app.model.ServerInfo;
import app.util.CommonUtils;
import app.util.CryptoUtils;

/**
 * App settings kept in one shared-preferences file; objects are stored serialized.
 */
public class Prefs {
    /**
     * Store holds no state and fetches SharedPreferences through App.context on every call, so
     * App.onCreate must have run first.
     */
    private static final Store store = new Store();

    public static Store getStore() {
        return store;
    }

    /**
     * The domain is stored as given, already encrypted with the fixed key, and read back in clear.
     */
    public static String getDomain() {
        return CryptoUtils.decryptWithFixedKey(store.getString("DOMAIN"));
    }

    public static void setDomain(String encryptedDomain) {
        store.putString("DOMAIN", encryptedDomain);
    }

    public static void saveUser(ServerInfo user) {
        store.put("USER_INFO", user);
    }

    private static ServerInfo getUser() {
        return (ServerInfo) store.get("USER_INFO");
    }

    public static String getUserId() {
        ServerInfo user = getUser();
        // A missing user and a user saved without an id both read as an empty string.
        return user == null || user.serverId == null ? "" : user.serverId;
    }

    public static String getUserToken() {
        ServerInfo user = getUser();
        return user == null || user.token == null ? "" : user.token;
    }

    /**
     * The user's level from the registration reply; 0 when unknown.
     */
    public static int getUserAdLevel() {
        try {
            // A missing user (NullPointerException) and a level that is not a base-10 integer both
            // end in the catch; for example, "2" gives 2 and "2a" gives 0.
            return Integer.parseInt(getUser().level);
        } catch (Exception ex) {
            return 0;
        }
    }

    public static void setIspInfo(LocationInfo info) {
        info.saveIspInfo();
    }

    public static LocationInfo getIspInfo() {
        LocationInfo info = (LocationInfo) store.get("ISP_INFO");
        // A fresh LocationInfo takes the place of a missing or unreadable value, so this never
        // returns null.
        return info == null ? new LocationInfo() : info;
    }

    public static boolean getFabricLog() {
        // Only the exact string "1" counts as enabled; an unset key reads as "" and so as false.
        return "1".equals(store.getString("FABRIC_LOG"));
    }

    public static void setFabricLog(boolean enabled) {
        store.putString("FABRIC_LOG", enabled ? "1" : "0");
    }

    public static String getIpApiKey() {
        return store.getString("IP_API_KEY");
    }

    public static void setIpApiKey(String key) {
        store.putString("IP_API_KEY", key);
    }

    public static void setServerList(ArrayList<ServerItem> list) {
        store.put("SERVER_LIST", list);
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<ServerItem> getServerList() {
        ArrayList<ServerItem> list = (ArrayList<ServerItem>) store.get("SERVER_LIST");
        // Changes to the returned list, whether it is fresh or deserialized, are not stored until
        // the list is passed to setServerList.
        return list == null ? new ArrayList<ServerItem>() : list;
    }

    public static void setUpdateInfo(AppUpdateInfo info) {
        store.put("UPDATE_INFO", info);
    }

    public static AppUpdateInfo getUpdateInfo() {
        // Unlike the other object getters, this one returns null when nothing was saved, and
        // callers must check for it, as promptAfterConnect does.
        return (AppUpdateInfo) store.get("UPDATE_INFO");
    }

    public static void setAppConfig(AdConfig config) {
        config.saveAdConfig();
    }

    /**
     * The saved ad settings, or the defaults when none were saved yet.
     */
    public static AdConfig getAppConfig() {
        AdConfig config = (AdConfig) store.get("usr001122");
        return config == null ? new AdConfig() : config;
    }

    public static boolean shouldShowAds() {
        // Ads show only for a positive level, so before any config is saved the default AdConfig
        // decides.
        return getAppConfig().getAdLevel() > 0;
    }

    public static String getAfterIpCheck() {
        return store.getString("AFTER_IP_CHECK");
    }

    public static void setAfterIpCheck(String value) {
        store.putString("AFTER_IP_CHECK", value);
    }

    public static void setCustomAdList(ArrayList<AdItem> list) {
        store.put("CUSTOM_AD_LIST", list);
    }

    @SuppressWarnings("unchecked")
    public static AdItem getRandomCustomAd() {
        ArrayList<AdItem> list = (ArrayList<AdItem>) store.get("CUSTOM_AD_LIST");
        // Null for a missing or empty list. Otherwise an index from 0 to size-1 is picked
        // uniformly; for example, size 3 gives 0, 1 or 2.
        if (list == null || list.isEmpty())
            return null;
        return list.get(CommonUtils.random.nextInt(list.size()));
    }

    /**
     * Strings are kept as they are; other values are Java-serialized and Base64-encoded.
     */
    public static class Store {
        private SharedPreferences prefs() {
            return App.context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        }

        public String getString(String key) {
            return prefs().getString(key, "");
        }

        public void putString(String key, String value) {
            // apply() updates memory at once and writes to disk in the background, so the next
            // getString already sees the value.
            prefs().edit().putString(key, value).apply();
        }

        public void put(String key, Serializable value) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject(value);
                out.close();
                putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
            } catch (Exception ex) {
                // A value that fails to serialize is only logged, and the previously stored string
                // stays.
                ex.printStackTrace();
            }
        }

        public Object get(String key) {
            String value = getString(key);
            // Missing keys read as empty strings and map to null here without any decode attempt.
            if (TextUtils.isEmpty(value))
                return null;
            try {
                return new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP))).readObject();
            } catch (Exception ex) {
                ex.printStackTrace();
                // Base64, stream or class errors, such as after a stored class changed shape, give
                // null just as a missing key does.
                return null;
            }
        }
    }
}
