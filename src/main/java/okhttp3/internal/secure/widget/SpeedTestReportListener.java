/*
 * Reports the same results with code 2 for the foreground SpeedTestTask, and also posts a
 * StatusInfo event on the default EventBus for each outcome, with a download failed or download
 * ready message.
 */
package okhttp3.internal.secure.widget;

import com.ace.freevpn.R;

import app.util.CommonUtils;
import app.util.StatusInfo;
import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;
import org.greenrobot.eventbus.EventBus;

public final class SpeedTestReportListener implements ISpeedTestListener {
    final MainActivity.SpeedTestTask callback;

    SpeedTestReportListener(MainActivity.SpeedTestTask callback) {
        this.callback = callback;
    }

    @Override
    public void onProgress(float percentage, SpeedTestReport report) {
    }

    @Override
    public void onError(SpeedTestError speedTestError, String errorMessage) {
        try {
            EventBus.getDefault().post(new StatusInfo(true, callback.activity.getString(R.string.download_failed)));
        } catch (Exception e) {
        }
        // This report sits outside the try, so it runs even if posting the event failed, but an
        // exception from reportSpeed is not caught here.
        if (speedTestError == SpeedTestError.SOCKET_TIMEOUT) {
            callback.activity.reportSpeed(2, "0");
        }
    }

    @Override
    public void onCompletion(SpeedTestReport report) {
        try {
            // The message shows the rate formatted by CommonUtils.formatFileSize, while the report
            // below sends the raw bit rate truncated to an int.
            EventBus.getDefault().post(new StatusInfo(true, callback.activity.getString(R.string.download_ready,
                    CommonUtils.formatFileSize(report.getTransferRateBit(), true))));
        } catch (Exception ignored) {
        }
        callback.activity.reportSpeed(2, String.valueOf(report.getTransferRateBit().intValue()));
    }
}
