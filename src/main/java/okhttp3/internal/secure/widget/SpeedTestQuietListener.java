/*
 * Reports speed test results for a BackgroundSpeedTask to its activity with code 2, without
 * posting status events. Completion sends the bit rate, a socket timeout sends "0", and other
 * errors and progress are ignored.
 */
package okhttp3.internal.secure.widget;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;

public final class SpeedTestQuietListener implements ISpeedTestListener {
    final MainActivity.BackgroundSpeedTask callback;

    SpeedTestQuietListener(MainActivity.BackgroundSpeedTask callback) {
        this.callback = callback;
    }

    @Override
    public void onProgress(float percentage, SpeedTestReport report) {
    }

    @Override
    public void onError(SpeedTestError speedTestError, String errorMessage) {
        try {
            if (speedTestError == SpeedTestError.SOCKET_TIMEOUT) {
                callback.activity.reportSpeed(2, "0");
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCompletion(SpeedTestReport report) {
        try {
            // The rate is truncated to an int, so 1234567.9 bits per second is sent as "1234567".
            callback.activity.reportSpeed(2, String.valueOf(report.getTransferRateBit().intValue()));
        } catch (Exception ignored) {
        }
    }
}
