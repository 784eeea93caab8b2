/*
 * Stands in for the Android host around the app under Robolectric: it starts the API stand-in,
 * points the app at it through the app's own settings, runs the main looper while the app works,
 * and starts the activities and services that the app asks Android for.
 */
package backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import app.config.ApiConfig;
import app.util.CryptoUtils;

public class AndroidHost {
    /** OkHttp's request log, which Android keeps in logcat, off the console. */
    static final Logger HTTP_LOG = Logger.getLogger("okhttp3.OkHttpClient");
    public final ApiStandIn api;

    public AndroidHost() throws Exception {
        useAndroidPlatform();
        HTTP_LOG.setLevel(Level.WARNING);
        api = new ApiStandIn();
        api.start(0);
        Path firestore = Files.createTempFile("firestore", ".json");
        api.writeFirestoreFile(firestore);
        System.setProperty("firestore.file", firestore.toString());
        // The key address and the IP-location address, in the forms the app reads them.
        ApiConfig.encryptedText = CryptoUtils.encryptWithFixedKey(api.baseUrl());
        ApiConfig.encodedText = Base64.encodeToString(api.baseUrl().getBytes(), Base64.NO_WRAP);
    }

    /**
     * Retrofit delivers its callbacks on the main thread only on Android, which it tells by the VM
     * name; OkHttp's own platform is settled first with the real name.
     */
    static void useAndroidPlatform() throws Exception {
        ClassLoader loader = AndroidHost.class.getClassLoader();
        Class.forName("okhttp3.internal.platform.Platform", true, loader);
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, loader);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    public void stop() {
        api.stop();
    }

    /** Runs the main looper, 50 ms of its clock at a time, until the condition holds. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean())
                return true;
            if (System.currentTimeMillis() > end)
                return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** The next activity that the app asked to start, from any of its contexts. */
    public static Intent nextStartedActivity(Activity from) {
        Intent intent = from == null ? null : shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity as Android would for the intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> launch(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Creates and starts the service for the intent, and serves its binder to bindService. */
    @SuppressWarnings("unchecked")
    public static <T extends Service> ServiceController<T> startService(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ServiceController<T> controller = Robolectric.buildService(type, intent).create().startCommand(0, 1);
        Intent bind = new Intent(intent).setAction("com.ace.freevpn.START_SERVICE");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), type), controller.get().onBind(bind));
        return controller;
    }

    /** The visible texts of the activity's views, one per line. */
    public static String visibleTexts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }
}
