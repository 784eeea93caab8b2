/*
 * Connection to the VPN service for MainActivity. On connect, the binder is passed through
 * h_2.a_2.a and the result is stored on the activity. On disconnect, the stored reference is set
 * to null, so the activity no longer holds the old service.
 */
package okhttp3.internal.secure.widget;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class VpnServiceConnection implements ServiceConnection {

    final MainActivity owner;

    VpnServiceConnection(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
       MainActivity.setVpnService(this.owner, de.blinkt.openvpn.core.h_2.a_2.a(service));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
       MainActivity.setVpnService(this.owner, (de.blinkt.openvpn.core.h_2)null);
    }
}
