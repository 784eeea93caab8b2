/*
 * README's start command: the app from its launcher screen to its main screen, against the API
 * stand-in, printing what each screen shows (and a toast, when start-up ends in one). It clicks
 * nothing.
 */
package backend;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.internal.secure.widget.MainActivity;
import okhttp3.internal.secure.widget.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        AndroidHost host = new AndroidHost();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            System.out.println("== SplashActivity\n" + AndroidHost.visibleTexts(splash));
            Intent[] next = new Intent[1];
            AndroidHost.waitFor(() -> (next[0] = AndroidHost.nextStartedActivity(splash)) != null
                    || ShadowToast.getTextOfLatestToast() != null, 40000);
            if (ShadowToast.getTextOfLatestToast() != null)
                System.out.println("== Toast\n" + ShadowToast.getTextOfLatestToast());
            if (next[0] != null) {
                MainActivity main = AndroidHost.<MainActivity>launch(next[0]).get();
                AndroidHost.waitFor(() -> false, 2000);
                System.out.println("== MainActivity\n" + AndroidHost.visibleTexts(main));
            }
        } finally {
            host.stop();
        }
    }
}
