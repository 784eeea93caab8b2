/*
 * Drives OpenVpnService from outside. A profile starts through Lv as a user would, clients
 * register on the registry returned by onBind, and the paused main Looper is moved forward by hand
 * so timed sends and posted stops run. The checks look at what clients receive and at the shared
 * level in D.
 */
package com.cyvivio.proxy.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;

import com.ace.freevpn.R;
import com.cyvivio.proxy.aidl.ProxyCallback;
import com.cyvivio.proxy.aidl.VpnInfo;
import com.cyvivio.proxy.net.Subnet;

import de.blinkt.openvpn.Lv;
import de.blinkt.openvpn.core.D;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.AndroidHost;
import backend.AppTestBase;

/** The VPN service's client registry, screen monitor, China IP list and proxy start. */
public class VpnInternalsTest extends AppTestBase {

    /** A client of the registry that records what it is sent and can die. */
    static class Client implements ProxyCallback {
        final List<Integer> states = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        final List<Long> infos = new ArrayList<>();
        final List<Long> timestamps = new ArrayList<>();
        IBinder.DeathRecipient death;
        /**
         * linkToDeath is overridden so the test holds the registry's death recipient and can call
         * binderDied itself.
         */
        final Binder binder = new Binder() {
            @Override
            public void linkToDeath(IBinder.DeathRecipient recipient, int flags) {
                death = recipient;
            }
        };

        public void stateChanged(int state, String profileName, String msg) {
            states.add(state);
            names.add(profileName);
        }

        public void infoUpdated(long id, VpnInfo info) {
            infos.add(id);
        }

        public void timestampUpdated(long timestamp) {
            timestamps.add(timestamp);
        }

        public IBinder asBinder() {
            return binder;
        }
    }

    /** Starts the service as Lv does for a profile, once the user allows the VPN. */
    static ServiceController<OpenVpnService> startProfile(String remote) throws Exception {
        // The extras give the profile name "Test", a config whose only remote line is the given
        // host and port, and an IP.
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), Lv.class)
                .putExtra("kotlinx.coroutines.openvpn.profileName", "Test")
                .putExtra("kotlinx.coroutines.openvpn.profileData", "client\nremote " + remote + "\n")
                .putExtra("kotlinx.coroutines.openvpn.profileIP", "127.0.0.1");
        Lv lv = Robolectric.buildActivity(Lv.class, launch).setup().get();
        // Answering Lv's next started activity with RESULT_OK plays the user allowing the VPN. Lv
        // then starts the service, whose intent is taken from the application.
        shadowOf(lv).receiveResult(shadowOf(lv).getNextStartedActivity(), Activity.RESULT_OK, null);
        return AndroidHost.startService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    static CallbackRegistry registry(ServiceController<OpenVpnService> service) {
        // CallbackRegistry.ACTION makes onBind return the registry itself.
        return (CallbackRegistry) service.get().onBind(new Intent(CallbackRegistry.ACTION));
    }

    static void idle(long ms) {
        // Robolectric's main Looper runs posted and delayed tasks only when advanced. This moves
        // its clock forward by ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void aProfileResolvesConnectsAndFeedsItsClientsUntilOneDies() throws Exception {
        ServiceController<OpenVpnService> service = startProfile("127.0.0.1 " + host.api.getVpnPort());
        CallbackRegistry registry = registry(service);
        Client client = new Client();
        registry.registerCallback(client);
        registry.addListener(client, 200);

        // Waits until D.f() is true and at least two timestamps have reached the client.
        await(() -> D.f() && client.timestamps.size() > 1);
        assertTrue(ShadowLog.getLogsForTag("LocalDnsService").get(0).msg
                .endsWith(": 1 addresses, 5 subnets to route around"));
        assertEquals(ConnectionState.CONNECTING.ordinal(), (int) client.states.get(0));
        assertTrue(client.states.contains(ConnectionState.CONNECTED.ordinal()));
        assertEquals("Test", client.names.get(0));
        // One info id equals the second timestamp value sent.
        assertTrue(client.infos.contains(client.timestamps.get(1)));

        // Calling the recipient plays the client's process dying. The registry must then drop its
        // listener.
        client.death.binderDied();
        assertFalse(CallbackRegistry.getListeners(registry).containsKey(client.binder));
        int states = client.states.size();
        // Stopping still reports DISCONNECTING and NOTCONNECTED, yet the dead client gets none of
        // them, so its state count stays the same.
        service.get().stopVpn(true);
        idle(500);
        assertFalse(D.e());
        assertEquals(states, client.states.size());
        service.destroy();
    }

    @Test
    public void anUnresolvableHostEndsInTheEnginesFailureReport() throws Exception {
        // Names under .invalid never resolve, so the lookup fails before any connection is made.
        ServiceController<OpenVpnService> service = startProfile("no-such-host.invalid 1194");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast text puts the profile name before the no_internet string.
        assertEquals("Test - " + service.get().getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertFalse(D.e());
        service.destroy();
    }

    @Test
    public void theScreenGoingOffHoldsTheSendsUntilTheUserIsBack() {
        // Only create runs and no profile is started, yet the registry already sends infos to a
        // listener.
        ServiceController<OpenVpnService> service = Robolectric.buildService(OpenVpnService.class).create();
        CallbackRegistry registry = registry(service);
        Client client = new Client();
        registry.registerCallback(client);
        registry.addListener(client, 100);
        Context app = RuntimeEnvironment.getApplication();
        idle(300);
        assertFalse(client.infos.isEmpty());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(50);
        int sent = client.infos.size();
        // With the keyguard locked, SCREEN_ON leaves the sends held, as StatusMonitor.handleAction
        // does without force.
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle(500);
        assertEquals(sent, client.infos.size());

        // USER_PRESENT resumes the sends whatever the keyguard state.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle(300);
        assertTrue(client.infos.size() > sent);
        service.destroy();
    }

    @Test
    public void theChinaIpListLoadsAndAMalformedLineGivesNull() {
        List<Subnet> subnets = ChinaIpListLoader.INSTANCE.invoke();
        assertEquals(5, subnets.size());
        assertEquals("1.0.1.0", subnets.get(0).getAddress().getHostAddress());
        assertEquals(24, subnets.get(0).getPrefix());
        // A prefix above 32 and a host that is not a numeric address both give null.
        assertNull(Subnet.Companion.fromString("1.0.1.0/33"));
        assertNull(Subnet.Companion.fromString("china.example/24"));
    }
}
