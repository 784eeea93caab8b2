/*
 * Robolectric base for app tests. One AndroidHost serves the API for the whole class. Each test
 * starts with no selected server and the VPN level reset to not connected. After each test, the
 * main screen opened by startApp is torn down, and the Firestore file property and encrypted API
 * address point back at the host, so useFirestore or refuseApi in one test does not carry into the
 * next. The helpers write Firestore contents, find closed ports and wait up to 20 seconds for a
 * condition.
 */
package backend;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cyvivio.proxy.AppHolder;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.D;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.config.ApiConfig;
import app.util.CryptoUtils;

import okhttp3.internal.secure.widget.MainActivity;
import okhttp3.internal.secure.widget.SplashActivity;

/**
 * Runs each test against the API and Firestore stand-ins, with the process-wide state of a fresh
 * start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static AndroidHost host;
    static String firestore;
    static ActivityController<MainActivity> started;

    @BeforeClass
    public static void startHost() throws Exception {
        host = new AndroidHost();
        // The starting Firestore file path is kept so restoreAddresses can put it back after tests
        // that replace it.
        firestore = System.getProperty("firestore.file");
    }

    @AfterClass
    public static void stopHost() {
        host.stop();
    }

    @Before
    public void freshProcess() {
        AppHolder.setSelectedServer(null);
        // D keeps the connection level for the whole process. Without this reset, a level left by
        // an earlier test would be seen here.
        D.updateState(ConnectionStatus.LEVEL_NOTCONNECTED);
    }

    @After
    public void restoreAddresses() {
        // Closed in lifecycle order: pause, stop, then destroy.
        if (started != null)
            started.pause().stop().destroy();
        started = null;
        System.setProperty("firestore.file", firestore);
        // Points the API address back at the host, undoing refuseApi.
        ApiConfig.encryptedText = CryptoUtils.encryptWithFixedKey(host.api.baseUrl());
    }

    /** An address on this machine where nothing listens. */
    protected static int closedPort() throws Exception {
        // Port 0 makes the system choose a free port. The socket closes on return, so nothing
        // listens there unless something else binds it later.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** Serves these Firestore documents until the test ends. */
    protected static void useFirestore(String json) throws Exception {
        // The JSON maps document paths to their fields, for example "main/info_new" to an object
        // holding access_key.
        File file = Files.writeString(Files.createTempFile("fs", ".json"), json).toFile();
        file.deleteOnExit();
        System.setProperty("firestore.file", file.getPath());
    }

    /** Every API address refuses; the location lookup still answers. */
    protected static void refuseApi() throws Exception {
        String closedUrl = "http://127.0.0.1:" + closedPort() + "/";
        // The trimmed ciphertext goes into both server_list fields, so every server URL read from
        // Firestore leads to the closed port. The access key stays the host's.
        String closed = CryptoUtils.encryptAes(closedUrl).trim();
        useFirestore("{\"main/info_new\": {\"access_key\": \"" + host.api.data.get("access_key").getAsString()
                + "\", \"server_list\": \"" + closed + "\"}, \"main/ctrl_info\": {\"server_list\": \"" + closed + "\"}}");
        // The built-in API address is pointed at the closed port too.
        ApiConfig.encryptedText = CryptoUtils.encryptWithFixedKey(closedUrl);
    }

    protected static void await(BooleanSupplier condition) {
        assertTrue("timed out", AndroidHost.waitFor(condition, 20000));
    }

    protected static Intent awaitStarted(android.app.Activity from) {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand out the intent it found.
        await(() -> (next[0] = AndroidHost.nextStartedActivity(from)) != null);
        return next[0];
    }

    /** Starts the app from its launcher screen and returns the main screen it opens (closed after the test). */
    protected static ActivityController<MainActivity> startApp() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash's next started activity is launched and kept in started, so restoreAddresses
        // closes it after the test.
        return started = AndroidHost.launch(awaitStarted(splash));
    }
}
