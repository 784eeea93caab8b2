package backend;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cyvivio.proxy.AppHolder;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.D;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import okhttp3.internal.secure.widget.MainActivity;
import okhttp3.internal.secure.widget.SplashActivity;

/**
 * Runs each test against the API and Firestore stand-ins, with the process-wide state of a fresh
 * start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static AndroidHost host;

    @BeforeClass
    public static void startHost() throws Exception {
        host = new AndroidHost();
    }

    @AfterClass
    public static void stopHost() {
        host.stop();
    }

    @Before
    public void freshProcess() {
        AppHolder.setSelectedServer(null);
        D.updateState(ConnectionStatus.LEVEL_NOTCONNECTED);
    }

    protected static void await(BooleanSupplier condition) {
        assertTrue("timed out", AndroidHost.waitFor(condition, 20000));
    }

    protected static Intent awaitStarted(android.app.Activity from) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = AndroidHost.nextStartedActivity(from)) != null);
        return next[0];
    }

    /** Starts the app from its launcher screen and returns the main screen it opens. */
    protected static ActivityController<MainActivity> startApp() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return AndroidHost.launch(awaitStarted(splash));
    }
}
