/*
 * Robolectric tests of the check started from view 0x7f0900b7 and of the connection time shown in
 * view 0x7f090153, with the domain set to the local API. Speed reports are counted from the number
 * already received when the test instance is made. awaitReport moves that count on by one, so each
 * call returns the next new report. awaitResult tells a new result dialog from the earlier one by
 * identity, which lets a test wait for a second MessageDialog. Connecting reuses ConnectTest's
 * click and runVpn, and @After stops the service through ConnectTest.stopVpn.
 */
package okhttp3.internal.secure.widget;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.ace.freevpn.R;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.D;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.model.SpeedTestMode;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.dialog.MessageDialog;
import app.settings.Prefs;
import app.util.CryptoUtils;
import backend.AndroidHost;
import backend.AppTestBase;

/** The connectivity test and the connection time. */
public class ConnectivityTest extends AppTestBase {
    MainActivity main;
    /**
     * JUnit makes a new instance for each test, so this count skips reports left by earlier tests.
     */
    int reports = host.api.received("qweosofs").size();

    @Before
    public void useApi() {
        Prefs.setDomain(CryptoUtils.encryptWithFixedKey(host.api.baseUrl()));
    }

    @After
    public void endVpn() {
        ConnectTest.stopVpn();
    }

    MainActivity open() {
        return main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The message of the result dialog shown last, once it differs from before. */
    static String awaitResult(Dialog before) {
        // A null before accepts any MessageDialog.
        assertTrue(AndroidHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog
                && ShadowDialog.getLatestDialog() != before, 25000)); // the ping waits up to 10 s
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    String time() {
        return ((TextView) main.findViewById(0x7f090153)).getText().toString();
    }

    @Test
    public void disconnectedThePingAnswersAndConnectedTheFailedServerCheckFallsBackToIt() throws Exception {
        ConnectTest.click(open(), 0x7f0900b7);
        assertEquals(main.getString(R.string.ping_unreachable), awaitResult(null));

        Dialog first = ShadowDialog.getLatestDialog();
        // With the state set to connected, a new main screen's check still ends in
        // ping_unreachable, the fallback after the server check fails.
        D.updateState(ConnectionStatus.LEVEL_CONNECTED);
        ConnectTest.click(open(), 0x7f0900b7);
        assertEquals(main.getString(R.string.ping_unreachable), awaitResult(first));
    }

    /** The next speed report that the API took. */
    Map<String, String> awaitReport() {
        await(() -> host.api.received("qweosofs").size() > reports);
        // The report at the old count is returned and the count moves past it. With 3 reports seen
        // before, index 3 is returned and the count becomes 4.
        return host.api.received("qweosofs").get(reports++);
    }

    /** The app started, connected through the served server. */
    MainActivity connected() throws Exception {
        main = startApp().get();
        ConnectTest.click(main, 0x7f09005c);
        // The intent the tap started is handed to runVpn.
        ConnectTest.runVpn(awaitStarted(main));
        await(D::f);
        return main;
    }

    @Test
    public void connectedTheTestRunsTheSpeedTestOnTheServedUrlAndReportsIt() throws Exception {
        ConnectTest.click(connected(), 0x7f0900b7);

        // Only the start of the text is compared, the part of download_ready before its argument.
        assertTrue(awaitResult(null).startsWith(main.getString(R.string.download_ready, "")));
        assertEquals("2", awaitReport().get("check_mode"));
        Dialog shown = ShadowDialog.getLatestDialog();

        // A measured 8000 bit/s (1000 bytes a second) shows as such.
        new SpeedTestReportListener(main.new SpeedTestTask()).onCompletion(new SpeedTestReport(SpeedTestMode.DOWNLOAD,
                100, 0, 1000, 1000, 1000, new BigDecimal(1000), new BigDecimal(8000), 1));
        // The listener is given a finished download report. 8000 bit/s divided by 1000 gives 8.0,
        // shown with one decimal as kbit/s.
        assertEquals(main.getString(R.string.download_ready, "8.0 kbit/s"), awaitResult(shown));
    }

    @Test
    public void atTheCheckTimeTheQuietSpeedTestReportsOnceWithNoDialog() throws Exception {
        connected();
        // A time broadcast of 30 s matches the served check time of 30 that ConnectTest asserts,
        // so the quiet test runs.
        main.sendBroadcast(new Intent("com.typ.true.proxy.vpn.freeBC_UPDATE_TIME").putExtra("time", 30L));

        assertEquals("2", awaitReport().get("check_mode"));
        // For one second neither a MessageDialog appears nor a second report arrives; awaitReport
        // has already moved the count past the first report.
        assertFalse(AndroidHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog
                || host.api.received("qweosofs").size() > reports, 1000));
    }

    @Test
    public void aFailedSpeedReportIsKeptAndResentAfterADisconnect() {
        open();
        // The ping count and the broadcast time are both 75, so the check runs. 75 s shows as
        // "01:15" (1 min 15 s), and the count then reads 0.
        MainActivity.setPingCount(main, 75);
        MainActivity.setDownloadUrl(main, host.api.baseUrl() + "download");
        main.sendBroadcast(new Intent("com.typ.true.proxy.vpn.freeBC_UPDATE_TIME").putExtra("time", 75L));
        await(() -> "01:15".equals(time()));
        assertEquals(0, MainActivity.getPingCount(main));

        // The report made after the check fails, and its data is kept in Prefs under
        // getAfterIpCheck.
        await(() -> !Prefs.getAfterIpCheck().isEmpty());
        String kept = Prefs.getAfterIpCheck();

        // A LEVEL_DISCONNECTING status broadcast makes the app send it again. A second log under
        // tag "value" marks the resend, and the kept value is the same afterwards.
        main.sendBroadcast(new Intent("com.ace.freevpn.VPN_STATUS").putExtra("status", "LEVEL_DISCONNECTING"));
        await(() -> ShadowLog.getLogsForTag("value").size() == 2); // reported again
        await(() -> kept.equals(Prefs.getAfterIpCheck()));
    }

    @Test
    public void aConnectedServiceSendsTheSecondsConnected() throws Exception {
        ConnectTest.click(open(), 0x7f09005c);
        ConnectTest.runVpn(awaitStarted(main));
        // The time must look like mm:ss and differ from "00:00", so at least one second has been
        // sent by the connected service.
        await(() -> time().matches("\\d\\d:\\d\\d") && !time().equals("00:00"));
    }
}
