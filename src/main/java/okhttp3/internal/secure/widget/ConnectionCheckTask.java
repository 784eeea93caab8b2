/*
 * Runnable for MainActivity that refreshes the country flag, then starts the VPN permission flow
 * when D.e() returns true.
 */
package okhttp3.internal.secure.widget;

final class ConnectionCheckTask implements Runnable {

    final MainActivity owner;

    ConnectionCheckTask(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MainActivity.refreshCountryFlag(this.owner);
        if(de.blinkt.openvpn.core.D.e()) {
            this.owner.startVpnPermissionFlow();
        }

    }
}
