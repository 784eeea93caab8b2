/*
 * Robolectric tests of the SignInActivity feedback form. send fills the name and email fields and
 * taps the send view through MainScreenTest.tap, which clears the click throttle so repeated sends
 * in one test all count. Each invalid field shows its own toast and no progress dialog. After
 * startApp a valid send reaches the API and the form finishes. Without it, the send ends in
 * server_access_error, the form stays open, and a second tap 5 ms later adds no toast.
 */
package okhttp3.internal.secure.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ace.freevpn.R;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.AndroidHost;
import backend.AppTestBase;

/** The feedback form's checks, a sent feedback, and a send that the API refuses. */
public class FeedbackTest extends AppTestBase {
    SignInActivity form;

    @Before
    public void openForm() {
        form = Robolectric.buildActivity(SignInActivity.class).setup().get();
    }

    void send(String name, String email) throws Exception {
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_email)).setText(email);
        MainScreenTest.tap(form.findViewById(R.id.btn_send));
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void eachMissingOrMalformedFieldHasItsOwnToastAndNothingIsSent() throws Exception {
        // A name made only of spaces counts as missing, and "ann@example" counts as invalid.
        send("  ", "ann@example.com");
        assertEquals(form.getString(R.string.enter_name), lastToast());
        send("Ann", "");
        assertEquals(form.getString(R.string.enter_email), lastToast());
        send("Ann", "ann@example");
        assertEquals(form.getString(R.string.invalid_email), lastToast());
        // progressDialog is still null, so none of the three sends got started.
        assertNull(form.progressDialog);
    }

    @Test
    public void aRegisteredUsersFeedbackReachesTheApiAndTheFormCloses() throws Exception {
        startApp();
        send("Ann", "ann@example.com");

        await(form::isFinishing);
        assertEquals(form.getString(R.string.feedback_sent), lastToast());
        // The first request under this key carries the name as contents and the address as email.
        Map<String, String> kept = host.api.received("goworei").get(0);
        assertEquals("Ann", kept.get("contents"));
        assertEquals("ann@example.com", kept.get("email"));
    }

    @Test
    public void aRefusedSendToastsAndStaysOpenAndARapidSecondTapSendsNothing() throws Exception {
        send("Ann", "ann@example.com");
        assertTrue(form.progressDialog.isShowing());
        Thread.sleep(5); // a second tap, some milliseconds later
        // This click skips tap, so the throttle is not reset. It comes 5 ms after the first and
        // must not lead to a second toast.
        form.findViewById(R.id.btn_send).performClick();

        await(() -> lastToast() != null);
        assertEquals(form.getString(app.R.string.server_access_error), lastToast());
        await(() -> !form.progressDialog.isShowing());
        assertFalse(form.isFinishing());
        assertFalse(AndroidHost.waitFor(() -> ShadowToast.shownToastCount() > 1, 1000));
    }
}
