/*
 * Robolectric tests of connecting and disconnecting from MainActivity against the local API. A tap
 * opens Lv, and runVpn answers Lv's result request with RESULT_OK and starts OpenVpnService;
 * connected then waits for the main screen's connected look. The static vpn controller is shared
 * with ConnectivityTest, which also calls runVpn and stopVpn, and @After destroys it so no service
 * outlives a test. openMain also starts Alt, whose last foreground notification notificationSays
 * reads. Other tests cover the main-server fallback, a missing or unreachable server, Sp,
 * reconnect, the notification's content intent and the service binder.
 */
package okhttp3.internal.secure.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ace.freevpn.R;
import com.cyvivio.proxy.AppHolder;
import com.cyvivio.proxy.model.ServerItem;
import com.cyvivio.proxy.vpn.OpenVpnService;

import de.blinkt.openvpn.Lv;
import de.blinkt.openvpn.core.D;
import de.blinkt.openvpn.core.h_2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.settings.Prefs;
import app.util.CryptoUtils;
import backend.AndroidHost;
import backend.AppTestBase;
import okhttp3.internal.http.Sp;
import okhttp3.internal.http.notification.VpnNotification;
import okhttp3.internal.http.service.Alt;

/** Connect (the served server, or with no user the main server), disconnect, binder. */
public class ConnectTest extends AppTestBase {
    static ServiceController<OpenVpnService> vpn;
    MainActivity main;
    Alt alt;

    @Before
    public void useApi() {
        // The domain is stored encrypted with the fixed key, so the plain base URL is encrypted
        // the same way before it is saved.
        Prefs.setDomain(CryptoUtils.encryptWithFixedKey(host.api.baseUrl()));
    }

    @After
    public void end() {
        stopVpn();
    }

    static void stopVpn() {
        // vpn is set back to null after destroy, so a later call, or a test that never started the
        // service, does nothing.
        if (vpn != null)
            vpn.destroy();
        vpn = null;
    }

    void openMain(Intent intent) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Alt's start is looked up among the started services instead of being taken as the first
        // one, since other services may be started before it.
        alt = AndroidHost.<Alt>startService(startedService(Alt.class)).get();
    }

    void tapConnect() throws Exception {
        openMain(null);
        click(main, 0x7f09005c);
    }

    Intent opened(Class<?> type) {
        // Each call takes the next activity the main screen started and asserts its class, so
        // calls consume starts in order.
        Intent i = awaitStarted(main);
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    static void click(Activity a, int id) throws InterruptedException {
        Thread.sleep(750); // closer taps are dropped
        a.findViewById(id).performClick();
    }

    /** Runs the engine screen, grants the VPN permission, starts the VPN service. */
    static OpenVpnService runVpn(Intent lv) throws Exception {
        Lv screen = AndroidHost.<Lv>launch(lv).get();
        // The intent Lv started for a result is answered with RESULT_OK. Only after that is
        // OpenVpnService taken from the started services.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // The controller stays in the static field so that stopVpn can destroy it at the end of
        // the test.
        vpn = AndroidHost.startService(startedService(OpenVpnService.class));
        return vpn.get();
    }

    /** Its next start, not bind. */
    static Intent startedService(Class<?> type) {
        Intent i;
        // Starts of other classes and any intent that has an action are skipped until a matching
        // start comes.
        do {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!type.getName().equals(i.getComponent().getClassName()) || i.getAction() != null);
        return i;
    }

    OpenVpnService connect() throws Exception {
        tapConnect();
        return connected(opened(Lv.class));
    }

    OpenVpnService connected(Intent lv) throws Exception {
        OpenVpnService service = runVpn(lv);
        TextView status = main.findViewById(0x7f090152);
        // All three must hold at once: D.f() is true, the status view reads the connected string,
        // and view 0x7f090153 is shown.
        await(() -> D.f() && main.getString(R.string.connected).equals(status.getText().toString())
                && main.findViewById(0x7f090153).isShown());
        return service;
    }

    boolean disconnectedLook() {
        // The disconnected look means view 0x7f09014b is shown and the status view 0x7f090152 is
        // hidden.
        return main.findViewById(0x7f09014b).isShown() && !main.findViewById(0x7f090152).isShown();
    }

    boolean notificationSays(int title) {
        // The expected title is the given string formatted with app_name. It is compared with
        // EXTRA_TITLE of Alt's last foreground notification.
        return main.getString(title, main.getString(R.string.app_name))
                .equals(shadowOf(alt).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void autoServerConnectsWithTheServedBestServerAndTheNotificationTurnsOn() throws Exception {
        main = startApp().get();
        alt = AndroidHost.<Alt>startService(startedService(Alt.class)).get();
        click(main, 0x7f09005c);
        Intent lv = opened(Lv.class);
        assertEquals(30, MainActivity.getPingCount(main)); // the orwo answer's check_time
        connected(lv);
        await(() -> notificationSays(R.string.notification_connected_title));
    }

    @Test
    public void aChosenServerFallsBackToTheMainServer() throws Exception {
        AppHolder.setSelectedServer(new ServerItem());
        tapConnect();

        assertTrue(opened(Lv.class).getStringExtra("kotlinx.coroutines.openvpn.profileData").contains("remote 127.0.0.1 " + host.api.getVpnPort()));
    }

    @Test
    public void withoutAMainServerTheUserIsToldAndSentToTheStopScreen() throws Exception {
        // An empty store has no main server, so the tap leads to Sp, the no_server toast and the
        // disconnected look.
        useFirestore("{}");
        tapConnect();
        opened(Sp.class);
        assertEquals(main.getString(R.string.no_server), ShadowToast.getTextOfLatestToast());
        assertTrue(disconnectedLook());
    }

    @Test
    public void anUnreachableServerEndsDisconnected() throws Exception {
        // The main server's config points at a closed port. The service stops itself and the toast
        // ends with server_access_error.
        useFirestore("{\"servers/mainserver\": {\"configData\": \"remote 127.0.0.1 " + closedPort() + "\"}}");
        tapConnect();
        OpenVpnService service = runVpn(opened(Lv.class));
        await(() -> shadowOf(service).isStoppedBySelf() && disconnectedLook());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(main.getString(R.string.server_access_error)));
    }

    @Test
    public void confirmingTheStopScreenDisconnects() throws Exception {
        OpenVpnService service = connect();
        click(main, 0x7f09005c);
        // Sp is launched from the intent the main screen started, so that its AlertDialog can be
        // confirmed.
        AndroidHost.launch(opened(Sp.class));
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        await(() -> !D.e() && disconnectedLook() && shadowOf(service).isStoppedBySelf());
        await(() -> notificationSays(R.string.notification_disconnected_title));
    }

    @Test
    public void theReconnectButtonStopsAndConnectsAgainOnce() throws Exception {
        connect();
        // Earlier starts are cleared, so the Sp and Lv seen next come from the reconnect tap.
        shadowOf(main).clearNextStartedActivities();
        click(main, 0x7f0900b9);
        AndroidHost.launch(opened(Sp.class));

        opened(Lv.class);
        // A condition that is never true just lets one second pass. No further start in that time
        // shows the reconnect connects only once.
        AndroidHost.waitFor(() -> false, 1000);
        assertNull(AndroidHost.nextStartedActivity(main));
    }

    @Test
    public void tappingTheOffNotificationOpensTheMainScreenWhichConnects() throws Exception {
        // The notification is built with false, and the saved intent behind its content intent
        // opens the main screen, which must then start Lv.
        Notification off = VpnNotification.buildNotification(RuntimeEnvironment.getApplication(), false, "");
        openMain(shadowOf(off.contentIntent).getSavedIntent());

        opened(Lv.class);
    }

    @Test
    public void theServiceBinderPausesAndStops() throws Exception {
        OpenVpnService service = connect();
        // The binder comes from binding with the START_SERVICE action. f(true) must leave D.e()
        // true, D.f() false and the disconnected look; then a(false) returns true and the service
        // stops itself.
        h_2 binder = h_2.a_2.a(service.onBind(new Intent("com.ace.freevpn.START_SERVICE")));
        binder.f(true);
        await(() -> D.e() && !D.f() && disconnectedLook());

        assertTrue(binder.a(false));
        await(() -> !D.e() && shadowOf(service).isStoppedBySelf());
    }
}
