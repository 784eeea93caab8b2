package okhttp3.internal.secure.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import app.config.ApiConfig;
import app.model.LocationInfo;
import app.settings.Prefs;
import app.util.CryptoUtils;
import backend.AppTestBase;

/** J1: start-up from the launcher screen to the main screen, and its fallbacks. */
public class AppStartTest extends AppTestBase {
    static final String DEAD_URL = "http://127.0.0.1:1/";
    final String firestoreFile = System.getProperty("firestore.file");
    final String keyAddress = ApiConfig.encryptedText;

    @After
    public void restore() {
        System.setProperty("firestore.file", firestoreFile);
        ApiConfig.encryptedText = keyAddress;
    }

    @Test
    public void startsThroughConfigLookupAndRegistrationToTheMainScreen() throws Exception {
        MainActivity main = startApp().get();

        assertFalse(Prefs.getUserId().isEmpty());
        assertEquals(host.api.baseUrl(), Prefs.getDomain());
        // The location came from the lookup and went with the device report.
        assertEquals("Germany", Prefs.getIspInfo().getCountryName());
        assertEquals("Germany", host.api.received("asiqwoer").get(0).get("country"));
        for (int id : new int[] {0x7f0900a6, 0x7f0900dc, 0x7f09014b, 0x7f090152, 0x7f090153, 0x7f09005c,
                0x7f0900b9, 0x7f0900b7, 0x7f0900ba, 0x7f0900aa, 0x7f09014f, 0x7f0900ab, 0x7f090151}) {
            assertNotNull(main.findViewById(id));
        }
    }

    /** Without the config document the saved URLs are tried in turn. */
    SplashActivity splashWithUrls(String... urls) {
        System.setProperty("firestore.file", "/nonexistent/firestore.json");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.urls = new ArrayList<>(Arrays.asList(urls));
        return splash;
    }

    @Test
    public void aFailingUrlPassesToTheNext() {
        SplashActivity splash = splashWithUrls(DEAD_URL, host.api.baseUrl());
        Intent main = awaitStarted(splash);

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(host.api.baseUrl(), Prefs.getDomain());
    }

    @Test
    public void whenEveryUrlFailsTheKeyAddressIsUsed() {
        SplashActivity splash = splashWithUrls(DEAD_URL);
        awaitStarted(splash);

        assertEquals(ApiConfig.encryptedText, Prefs.getStore().getString("DOMAIN"));
        assertEquals(host.api.baseUrl(), Prefs.getDomain());
    }

    @Test
    public void withNoAddressAnsweringTheNoInternetToastShows() {
        ApiConfig.encryptedText = CryptoUtils.encryptWithFixedKey(DEAD_URL);
        SplashActivity splash = splashWithUrls();
        await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(splash.getString(com.ace.freevpn.R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertTrue(Prefs.getUserId().isEmpty());
    }

    @Test
    public void aSavedCountrySkipsTheLookup() throws Exception {
        LocationInfo saved = new LocationInfo();
        saved.countryName = "Japan";
        Prefs.setIspInfo(saved);
        int before = host.api.received("asiqwoer").size();
        startApp();

        assertEquals("Japan", host.api.received("asiqwoer").get(before).get("country"));
        assertEquals("Japan", Prefs.getIspInfo().getCountryName());
    }
}
