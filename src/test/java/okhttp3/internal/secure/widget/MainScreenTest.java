/*
 * Robolectric tests of MainActivity's opening state and its actions. main() records every
 * controller it builds, and @After pauses, stops and destroys each, then clears
 * InterstitialAdManager's private interstitialAd by reflection so no loaded ad carries into the
 * next test. tap zeroes ClickThrottle's private lastClickTime before clicking, idle runs the main
 * looper's pending tasks, and confirm clicks the latest AlertDialog's positive button and then
 * idles. Tests cover the connecting and disconnected looks, a slow API address, the update dialog,
 * share, rate and About, the back key and the home key.
 */
package okhttp3.internal.secure.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ace.freevpn.R;
import com.google.gson.Gson;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.D;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.AnimatedDialog;
import app.dialog.RatingDialog;
import app.net.callback.ApiRequests;
import app.model.AdConfig;
import app.model.AppUpdateInfo;
import app.settings.Prefs;
import app.util.ClickThrottle;
import backend.AndroidHost;
import backend.AppTestBase;
import okhttp3.internal.http.service.Alt;
import okhttp3.internal.secure.ads.InterstitialAdManager;

/** Opening the main screen; share, rate, About, the exit dialog and the home key. */
public class MainScreenTest extends AppTestBase {
    /**
     * The list is static so it outlives the test instance; closeMainScreens empties it after each
     * test.
     */
    static final List<ActivityController<MainActivity>> opened = new ArrayList<>();

    /** A main screen that closeMainScreens destroys, so that it leaves the EventBus. */
    static MainActivity main() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(controller);
        return controller.get();
    }

    @After
    public void closeMainScreens() throws Exception {
        for (ActivityController<MainActivity> controller : opened)
            controller.pause().stop().destroy();
        opened.clear();
        // A null on the static field removes any ad left from the test.
        field(InterstitialAdManager.class, "interstitialAd").set(null, null);
    }

    static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        // setAccessible lets tests read and write private fields such as lastClickTime and
        // startRequested.
        field.setAccessible(true);
        return field;
    }

    /** A tap long after the previous one (ClickThrottle drops taps within 700 ms). */
    static void tap(View view) throws Exception {
        // With 0 stored, the previous click looks far in the past.
        field(ClickThrottle.class, "lastClickTime").setLong(null, 0L);
        view.performClick();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs what the click posted to the main looper before the caller checks the
        // outcome.
        idle();
    }

    @Test
    public void openingIsDisconnectedStartsTheNotificationAndLoadsAdsAfterTheFailedSettingsCall() {
        // With ad_level 1 saved, the banner is expected only after the settings call fails and the
        // progress dialog closes.
        Prefs.setAppConfig(new Gson().fromJson("{\"ad_level\":1}", AdConfig.class));
        MainActivity main = main();

        assertEquals(View.VISIBLE, main.findViewById(R.id.tvConnect).getVisibility());
        for (int id : new int[] {R.id.tv_status, R.id.tv_time, R.id.progress_bar})
            assertEquals(View.GONE, main.findViewById(id).getVisibility());
        // The first service the opening screen starts must be Alt.
        assertEquals(Alt.class.getName(),
                shadowOf(main.getApplication()).getNextStartedService().getComponent().getClassName());
        assertTrue(main.progressDialog.isShowing());
        await(() -> MainActivity.getBottomBanner(main) != null && !main.progressDialog.isShowing());
        // No fill: the banner's container is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.banner_container).getVisibility());
    }

    @Test
    public void openedWhileConnectingShowsTheConnectingLookAndStartsNoNotification() {
        D.updateState(ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED);
        MainActivity main = main();

        assertEquals(View.VISIBLE, main.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tvConnect).getVisibility());
        // Every started service is drained, and none may be Alt while connecting.
        for (Intent i; (i = shadowOf(main.getApplication()).getNextStartedService()) != null; )
            assertNotEquals(Alt.class.getName(), i.getComponent().getClassName());
    }

    @Test
    public void anAddressThatAnswersAfterElevenSecondsStillAnswersTheRequest() throws Exception {
        // A backlog of 1 on loopback: the thread accepts one connection, waits 11 s and then sends
        // an empty 200 reply.
        try (ServerSocket slow = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            new Thread(() -> {
                try (Socket s = slow.accept()) {
                    Thread.sleep(11000); // past OkHttp's default 10 s read timeout, within the app's 60 s
                    s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\n\r\n".getBytes());
                } catch (Exception ignored) {
                }
            }).start();
            // The Boolean stays null until a callback runs, so the await can tell no answer yet
            // apart from a failure.
            Boolean[] answered = {null};
            ApiRequests.requestWithUrl("http://127.0.0.1:" + slow.getLocalPort() + "/", new ApiRequests.SuccessCallback() {
                public void onSuccess() { answered[0] = true; }
                public void onFailure() { answered[0] = false; }
            });
            await(() -> answered[0] != null);
            assertTrue(answered[0]);
        }
    }

    @Test
    public void theUpdateDialogShowsAbove122AndOpensTheUpdatePath() {
        AppUpdateInfo update = new AppUpdateInfo();
        // A version code of 122 brings no AlertDialog. 123 does, and confirming it opens the
        // update path.
        update.setVersionCode("122");
        update.setUpdatePath("market://update");
        Prefs.setUpdateInfo(update);
        main();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        update.setVersionCode("123");
        Prefs.setUpdateInfo(update);
        MainActivity main = main();
        confirm();

        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("market://update", open.getDataString());
    }

    @Test
    public void shareRateAndAboutOpenTheirScreens() throws Exception {
        MainActivity main = main();
        tap(main.findViewById(R.id.btn_share));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The chooser wraps the ACTION_SEND intent, whose text must contain "details?id=" followed
        // by this package name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + main.getPackageName()));

        tap(main.findViewById(R.id.btn_rate));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AnimatedDialog);

        tap(main.findViewById(R.id.btn_about));
        // About is launched from the intent the main screen started, so that its feedback view can
        // be clicked.
        About_Activity about = AndroidHost.<About_Activity>launch(shadowOf(main).getNextStartedActivity()).get();
        about.findViewById(R.id.btn_feedback).performClick();
        assertEquals(SignInActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksThenFinishesOrWhenConnectedMovesToBack() {
        MainActivity main = main();
        // Back brings a RatingDialog. Confirming it finishes a disconnected screen, while a
        // connected one moves its task to back and keeps running.
        main.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
        confirm();
        assertTrue(main.isFinishing());

        D.updateState(ConnectionStatus.LEVEL_CONNECTED);
        MainActivity connected = main();
        connected.onBackPressed();
        confirm();
        assertTrue(shadowOf(connected).isTaskMovedToBack());
        assertFalse(connected.isFinishing());
    }

    @Test
    public void theHomeKeyMarksAResumeAd() throws Exception {
        MainActivity main = main();
        // startRequested is private, so it is read by reflection, and it starts as false.
        Field requested = field(MainActivity.class, "startRequested");
        assertFalse(requested.getBoolean(main));
        // The broadcast with reason "homekey" sets the flag once the looper has run the receiver.
        main.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle();
        assertTrue(requested.getBoolean(main));
    }
}
