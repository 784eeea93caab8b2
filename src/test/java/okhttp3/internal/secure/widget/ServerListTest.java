/*
 * Tests the server list screen that opens when the main screen's flag is tapped. The first test
 * saves two servers, opens the list, picks one and checks that the main screen's flag follows the
 * choice. The second starts with nothing saved and waits for the fetched list, which is then kept
 * in Prefs. The third opens the screen alone, where the fetch comes back empty, and checks that
 * the done menu item retries. Each test ends with the main screens closed.
 */
package okhttp3.internal.secure.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.ace.freevpn.R;
import com.cyvivio.proxy.AppHolder;
import com.cyvivio.proxy.model.ServerItem;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.model.ServerEntry;
import app.settings.Prefs;
import backend.AndroidHost;
import backend.AppTestBase;

/** The server list, opened from the main screen's flag. */
public class ServerListTest extends AppTestBase {

    @After
    public void closeMainScreens() throws Exception {
        // Uses MainScreenTest's teardown, so tests here finish the same way its tests do.
        new MainScreenTest().closeMainScreens();
    }

    static void choose(HistoryActivity history, int row) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the row
        // must be on screen.
        history.recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    static int flagOf(MainActivity main) {
        // Compares the resource id the flag drawable was created from, read through Robolectric's
        // shadow.
        return shadowOf(((ImageView) main.findViewById(R.id.ivCountry)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theSavedListShowsAndAChosenServerBecomesCurrentAndMainShowsItsFlag() throws Exception {
        ArrayList<ServerItem> saved = new ArrayList<>();
        for (String code : new String[] {"US", "DE"}) {
            saved.add(new ServerItem());
            // Each pass adds an item and then uses the new size as its id, so US gets '1' and DE
            // gets '2'.
            saved.get(saved.size() - 1).setEntry(new Gson().fromJson(String.format(
                    "{id:'%d',countryLong:'%s',countryShort:'%s'}", saved.size(), code, code), ServerEntry.class));
        }
        Prefs.setServerList(saved);
        ServerItem auto = new ServerItem();
        auto.setType(1);
        AppHolder.setSelectedServer(auto);
        MainActivity main = MainScreenTest.main();
        // Main shows the default flag while the selection is this item.
        assertEquals(R.drawable.flag_default, flagOf(main));
        MainScreenTest.tap(main.findViewById(R.id.ivCountry));
        HistoryActivity history = AndroidHost.<HistoryActivity>launch(shadowOf(main).getNextStartedActivity()).get();
        MainScreenTest.idle();

        // Three rows: the header plus the two saved servers, in saved order.
        assertEquals(3, history.recyclerView.getChildCount());
        assertTrue(AndroidHost.visibleTexts(history).contains(history.getString(R.string.auto) + "\nUS\nDE\n"));
        // With a saved list, the screen creates no progress dialog.
        assertNull(history.progressDialog);

        // The header, when already on auto, changes nothing.
        choose(history, 0);
        assertSame(auto, AppHolder.getSelectedServer());
        assertFalse(history.isFinishing());

        // Row 0 is the header and row 1 is US, so row 2 is DE.
        choose(history, 2);
        assertEquals("DE", AppHolder.getSelectedServer().getName());
        assertTrue(history.isFinishing());
        assertEquals(R.drawable.flag_de, flagOf(main));
    }

    @Test
    public void withNothingSavedTheServedListIsFetchedAndShown() throws Exception {
        MainActivity main = startApp().get();
        MainScreenTest.tap(main.findViewById(R.id.ivCountry));
        HistoryActivity history = AndroidHost.<HistoryActivity>launch(AndroidHost.nextStartedActivity(main)).get();
        // Waits for loading to end with four rows: the header plus three fetched servers.
        await(() -> !history.loading && history.recyclerView.getChildCount() == 4);

        assertTrue(AndroidHost.visibleTexts(history).contains(history.getString(R.string.auto) + "\nUnited States\nGermany\nJapan\n"));
        assertEquals(3, Prefs.getServerList().size());
    }

    @Test
    public void withNoUserTheFetchFailsQuietlyAndRefreshRetries() {
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertNotNull(history.progressDialog);
        await(() -> !history.loading && !history.progressDialog.isShowing());
        assertEquals(0, history.adapter.getItemCount());

        shadowOf(history).clickMenuItem(R.id.action_done);
        assertTrue(history.loading);
        assertTrue(history.progressDialog.isShowing());
        // The retry is done only once refreshPending is cleared as well.
        await(() -> !history.loading && !history.refreshPending && !history.progressDialog.isShowing());
        assertEquals(0, history.adapter.getItemCount());
    }
}
