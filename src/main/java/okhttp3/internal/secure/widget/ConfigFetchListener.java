/*
 * Handles the end of a Firestore document read for SplashActivity. It copies update info, an API
 * key and a logging flag into Prefs, decrypts the server list into host.urls, and then calls
 * host.checkConfig. host.initialized is state shared with the host, and it lets one completion
 * through while later ones return early. Each group of fields is read in its own try block, so a
 * bad update field does not stop the key from being saved, and neither stops the server list.
 */
package okhttp3.internal.secure.widget;

import android.text.TextUtils;

import app.model.AppUpdateInfo;
import app.model.RemoteConfig;
import app.settings.Prefs;
import app.util.CryptoUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

class ConfigFetchListener implements OnCompleteListener<DocumentSnapshot> {
    final SplashActivity host;

    ConfigFetchListener(SplashActivity host) {
        this.host = host;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        // A null context means the screen is gone, so nothing runs, not even checkConfig.
        if (host.context == null) {
            return;
        }
        try {
            // Only the first completion is handled
            synchronized (host.initialized) {
                if (host.initialized) {
                    return;
                }
                host.initialized = true;
            }
            if (task.isSuccessful()) {
                // For a document that does not exist, getData returns null, so the next line
                // throws; the outer catch takes the exception and checkConfig still runs.
                Map<String, Object> data = task.getResult().getData();
                RemoteConfig config = new RemoteConfig();
                config.serverList = (String) data.get("server_list");

                try {
                    config.updateMessage = (String) data.get("update_message");
                    config.updatePath = (String) data.get("update_path");
                    // Concatenating with "" turns a missing field into "null", so versionCode is
                    // never empty and the check below cannot reject it.
                    config.versionCode = "" + data.get("version_code");

                    if (!TextUtils.isEmpty(config.updateMessage) &&
                            !TextUtils.isEmpty(config.updatePath) &&
                            !TextUtils.isEmpty(config.versionCode)) {
                        AppUpdateInfo info = new AppUpdateInfo();
                        info.setVersionCode(config.versionCode);
                        info.setUpdateMessage(config.updateMessage);
                        info.setUpdatePath(config.updatePath);
                        Prefs.setUpdateInfo(info);
                    }
                } catch (Exception ex) {
                }

                try {
                    String ipKey = (String) data.get("access_key");
                    if (!TextUtils.isEmpty(ipKey)) {
                        Prefs.setIpApiKey(ipKey);
                    }

                    // A missing field becomes "null", so logging is off unless the value's string
                    // form is exactly "enable".
                    String logStatus = "" + data.get("fabric_status");
                    Prefs.setFabricLog("enable".equals(logStatus));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String decrypted = CryptoUtils.decryptAes(config.serverList);
                if (!TextUtils.isEmpty(decrypted)) {
                    String[] parts = decrypted.split(";");
                    // host.urls is only replaced when decryption gives non-empty text; otherwise
                    // the earlier list stays.
                    host.urls = new ArrayList<>();
                    for (String part : parts) {
                        if (!TextUtils.isEmpty(part) && part.startsWith("http")) {
                            // Each URL goes to the back or the front of the list at random
                            if (new Random().nextBoolean()) {
                                host.urls.add(part);
                            } else {
                                host.urls.add(0, part);
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Runs after success, failure or any exception, but only for the completion that set
        // initialized.
        host.checkConfig();
    }
}
