/*
 * Robolectric tests of launching through SplashActivity. They check the view ids both screens must
 * have, and a start-up that resolves the location, registers the device and saves the user and the
 * API domain. They also check the fallbacks when the local API is refused or the VPN state is
 * already connected. splash() builds and sets up a new SplashActivity. Tests that refuse the API
 * store Prefs values or VPN state before calling it, so the splash sees them when it starts.
 */
package okhttp3.internal.secure.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ace.freevpn.R;
import com.cyvivio.proxy.AppHolder;
import com.cyvivio.proxy.model.ServerItem;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.D;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.config.ApiConfig;
import app.model.LocationInfo;
import app.model.ServerInfo;
import app.settings.Prefs;
import backend.AppTestBase;

/** Start-up from the launcher screen, and its fallbacks. */
public class AppStartTest extends AppTestBase {

    static Activity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void bothScreensStartWithTheirPinnedViews() {
        Activity splash = splash();
        // The ids are raw numbers, so renumbered resources fail this test even if the layouts keep
        // their views.
        assertNotNull(splash.findViewById(0x7f0900a8));
        assertNotNull(splash.findViewById(0x7f09014e));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : new int[] {0x7f0900a6, 0x7f0900dc, 0x7f09014b, 0x7f090152, 0x7f090153, 0x7f09005c,
                0x7f0900b9, 0x7f0900b7, 0x7f0900ba, 0x7f0900aa, 0x7f09014f, 0x7f0900ab, 0x7f090151}) {
            assertNotNull(main.findViewById(id));
        }
    }

    @Test
    public void startUpLooksUpTheLocationRegistersTheDeviceAndSavesTheUserAndDomain() throws Exception {
        startApp();

        assertEquals("Germany", Prefs.getIspInfo().getCountryName());
        List<Map<String, String>> reports = host.api.received("asiqwoer");
        // The last request under this key is the one checked, so earlier ones in the same run
        // don't matter.
        Map<String, String> report = reports.get(reports.size() - 1);
        assertEquals("Local Test ISP", report.get("isp"));
        // The saved user id must be all digits and the token exactly 32 characters long.
        assertTrue(Prefs.getUserId().matches("\\d+") && Prefs.getUserToken().length() == 32);
        // The saved domain must resolve to the local API's base URL.
        assertEquals(host.api.baseUrl(), ApiConfig.getBaseUrl());
    }

    @Test
    public void withNoAddressAnsweringASavedCountryIsKeptAndTheNoInternetToastShows() throws Exception {
        refuseApi();
        // The country is saved before the splash starts. With the API refused, it must come
        // through unchanged.
        LocationInfo saved = new LocationInfo();
        saved.countryName = "Japan";
        Prefs.setIspInfo(saved);
        Activity splash = splash();
        // The text is compared only once a toast exists, because getTextOfLatestToast returns null
        // before any toast is shown.
        await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(splash.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertEquals("Japan", Prefs.getIspInfo().getCountryName());
    }

    @Test
    public void aKnownUserWithASavedServerOpensTheMainScreenWhenTheApiFails() throws Exception {
        refuseApi();
        // A domain, a user with a server id and a selected server are all stored before the
        // splash. With these stored and the API refused, the splash still goes on to MainActivity.
        Prefs.setDomain(ApiConfig.encryptedText);
        ServerInfo user = new ServerInfo();
        user.serverId = "7";
        Prefs.saveUser(user);
        AppHolder.setSelectedServer(new ServerItem());
        Activity splash = splash();

        assertEquals(MainActivity.class.getName(), awaitStarted(splash).getComponent().getClassName());
    }

    @Test
    public void anActiveVpnGoesStraightToTheMainScreen() {
        // The VPN state is connected before the splash starts. MainActivity is already started
        // when setup returns, since no await comes before the check.
        D.updateState(ConnectionStatus.LEVEL_CONNECTED);
        Activity splash = splash();

        assertEquals(MainActivity.class.getName(), backend.AndroidHost.nextStartedActivity(splash).getComponent().getClassName());
    }
}
