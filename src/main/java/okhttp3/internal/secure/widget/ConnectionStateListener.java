package okhttp3.internal.secure.widget;

/**
 * Status listener for MainActivity. A connected report launches the VPN profile; a disconnected
 * report fetches the main server instead.
 */
public final class ConnectionStateListener implements MainActivity.StatusListener {

    final MainActivity owner;

    ConnectionStateListener(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onConnected() {
       this.owner.launchVpnProfile();
    }

    @Override
    public void onDisconnected() {
       this.owner.fetchMainServer();
    }
}
