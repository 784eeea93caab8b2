package okhttp3.internal.secure.widget;

import app.net.callback.ApiRequests;

public final class ServerSelectCallback implements ApiRequests.ConnectCallback {
    final MainActivity owner;

    ServerSelectCallback(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure() {
        owner.new PingTask().execute("");
    }

    @Override
    public void onSuccess(String testUrl, boolean runSpeedTest, int timeout) {
        // The speed test runs only when the reply asks for it. Otherwise, and on failure, a ping
        // test runs. The test URL and timeout are set before the task starts.
        if (runSpeedTest) {
            MainActivity.setTestUrl(owner, testUrl);
            MainActivity.setSpeedTestTimeout(owner, timeout);
            owner.new SpeedTestTask().execute("");
        } else {
            owner.new PingTask().execute("");
        }
    }
}
