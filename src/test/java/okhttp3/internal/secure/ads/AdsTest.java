/*
 * Robolectric tests of the ad fallbacks against the local API. The saved ad settings carry one
 * custom image ad, and with no network fill the interstitial path starts Ca instead. The @Before
 * method saves settings with that ad on, zeroes InterstitialAdManager.lastShownTime and uses up
 * any interstitial already loaded, so each test starts with no network ad ready. The @After method
 * turns MobileAds test fill back off; within this file only the last test turns it on. Other tests
 * cover the listener's single callback, Ca's tap and close, the hidden banner and
 * InterstitialActivity's three outcomes.
 */
package okhttp3.internal.secure.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ace.freevpn.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;

import de.blinkt.openvpn.Lv;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.model.AdConfig;
import app.settings.Prefs;
import backend.AndroidHost;
import backend.AppTestBase;
import okhttp3.internal.secure.widget.MainActivity;

/** With no ad fill, the custom image ad from the saved ad settings takes the ads' place. */
public class AdsTest extends AppTestBase {

    /** Saves ad settings as AdConfigCallback and ResultCallback do with a parsed reply. */
    static void saveAdSettings(int showMyAdvert) {
        // The image and link URLs are built on the local API's base URL, so the image can load and
        // the tap's link can be checked: the link becomes baseUrl + "app/101".
        String url = host.api.baseUrl();
        // Only show_myadvert varies. Tests that pass 1 expect a Ca start and tests that pass 0
        // expect none. The single listed ad has id "101", which the tap report is later checked
        // for.
        AdConfig adInfo = new Gson().fromJson("{\"ad_level\":1,\"show_myadvert\":" + showMyAdvert
                + ",\"myadvert_mininterval\":1,\"myadvert_list\":[{\"id\":\"101\",\"adv_imgpath\":\"" + url
                + "ad.png\",\"app_url\":\"" + url + "app/101\"}]}", AdConfig.class);
        adInfo.preloadAds();
        Prefs.setAppConfig(adInfo);
    }

    @Before
    public void adsOn() {
        saveAdSettings(1);
        // With the last shown time zeroed, no earlier image ad counts against the interval, so the
        // first showInterstitial in a test may open one.
        InterstitialAdManager.lastShownTime = 0;
        // A network ad left loaded by an earlier test is used up, so none is ready here.
        if (InterstitialAdManager.isLoaded())
            InterstitialAdManager.showInterstitial(null);
    }

    @After
    public void noFill() {
        MobileAds.setTestFill(false);
    }

    @Test
    public void withTheServedSettingsAConnectTapOpensTheImageAdAndConnectingGoesOn() throws Exception {
        // Replacing the settings with an empty AdConfig makes the test rely on what start-up
        // fetches. The await below holds only once the served config, with its interstitial id, is
        // saved.
        Prefs.setAppConfig(new AdConfig()); // a fresh install's: no ads until the served ones
        MainActivity main = startApp().get();
        await(() -> "ca-app-pub-0000000000000000/0000000003".equals(Prefs.getAppConfig().getInterstitial2Id()));
        // This is checked before the tap, so any start seen afterwards comes from the tap.
        assertNull(AndroidHost.nextStartedActivity(main));
        Thread.sleep(750); // closer taps are dropped
        main.findViewById(0x7f09005c).performClick();

        Set<String> opened = new HashSet<>();
        // Each started class name goes into the set. The condition holds once both Ca and Lv have
        // been seen, in either order. A repeated start makes add return false, so that poll fails
        // and the next poll reads the next start.
        await(() -> {
            Intent next = AndroidHost.nextStartedActivity(main);
            return next != null && opened.add(next.getComponent().getClassName())
                    && opened.containsAll(Arrays.asList(Ca.class.getName(), Lv.class.getName()));
        });
    }

    @Test
    public void anInterstitialWithNoAdOpensTheImageAdOncePerInterval() {
        boolean[] result = {true};
        // The callback gets false because no ad was shown, yet Ca is started in its place.
        InterstitialAdManager.showInterstitial(shown -> result[0] = shown);
        assertFalse(result[0]);
        assertEquals(Ca.class.getName(), AndroidHost.nextStartedActivity(null).getComponent().getClassName());

        // An immediate second call starts nothing, because the interval since the first image ad
        // has not passed.
        InterstitialAdManager.showInterstitial(null);
        assertNull(AndroidHost.nextStartedActivity(null));

        // The interval is reset but show_myadvert is now 0. Nothing starts, so the flag alone
        // blocks the fallback.
        InterstitialAdManager.lastShownTime = 0;
        saveAdSettings(0);
        InterstitialAdManager.showInterstitial(null);
        assertNull(AndroidHost.nextStartedActivity(null));
    }

    @Test
    public void aClosedInterstitialsCallbackIsNotCalledAgainByALaterFailedLoad() {
        int[] results = {0};
        // The listener reports through this static callback. The count of 1 shows that only the
        // close reached it, not the failed load that follows.
        InterstitialAdManager.callback = shown -> results[0]++;
        InterstitialAdListener listener = new InterstitialAdListener();
        listener.onAdClosed();
        listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL); // the next ad's load
        assertEquals(1, results[0]);
    }

    @Test
    public void theImageAdOpensItsLinkOnTapAndTheCloseButtonOnlyCloses() {
        Ca ad = Robolectric.buildActivity(Ca.class).setup().get();
        ImageView image = ad.findViewById(R.id.imageStart);
        // The drawable is loaded from the local API, so the click is made only once it is set.
        await(() -> image.getDrawable() != null);
        image.performClick();
        Intent link = shadowOf(ad).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(host.api.baseUrl() + "app/101", link.getDataString());
        assertTrue(ad.isFinishing());
        // A tap both finishes Ca and sends the ad's id "101" to the API in exactly one request.
        await(() -> host.api.received("prosf").size() == 1);
        assertEquals("101", host.api.received("prosf").get(0).get("adv_id"));

        // A second Ca, closed with its close view, finishes without starting anything.
        Ca closed = Robolectric.buildActivity(Ca.class).setup().get();
        closed.findViewById(R.id.imageClose).performClick();
        assertTrue(closed.isFinishing());
        assertNull(shadowOf(closed).getNextStartedActivity());
    }

    @Test
    public void theBottomBannerIsAddedAndHiddenAfterNoFill() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout container = main.findViewById(R.id.banner_container);
        // With test fill off the load fails, and the container ends up GONE while still holding
        // the AdView as its first child.
        await(() -> container.getVisibility() == View.GONE);
        assertTrue(container.getChildAt(0) instanceof AdView);
    }

    @Test
    public void theInterstitialScreenFallsBackToTheImageAdOrShowsTheAd() {
        // InterstitialActivity is run three times: with no fill and image ads on, with no fill and
        // image ads off, and with a fill.
        InterstitialActivity noFill = Robolectric.buildActivity(InterstitialActivity.class).setup().get();
        await(noFill::isFinishing);
        assertEquals(Ca.class.getName(), AndroidHost.nextStartedActivity(noFill).getComponent().getClassName());

        saveAdSettings(0); // image ads off: the screen still closes
        InterstitialActivity off = Robolectric.buildActivity(InterstitialActivity.class).setup().get();
        await(off::isFinishing);
        assertNull(AndroidHost.nextStartedActivity(off));

        // Test fill makes the next load succeed, so this run shows the ad and starts no Ca.
        MobileAds.setTestFill(true);
        InterstitialActivity filled = Robolectric.buildActivity(InterstitialActivity.class).setup().get();
        await(filled::isFinishing);
        // Only the closed ad sets a result.
        assertNotNull(shadowOf(filled).getResultIntent());
        assertNull(AndroidHost.nextStartedActivity(filled));
    }
}
