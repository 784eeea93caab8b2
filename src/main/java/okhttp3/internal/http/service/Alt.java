/*
 * Foreground service that keeps the connection notification on screen and updates it. In
 * onStartCommand it registers a receiver for the on and off actions and posts the first
 * notification under id 9090, with the state taken from D.f(). Each later broadcast reaches
 * StateChangeHandler, which reposts the notification under the same id. onDestroy unregisters the
 * receiver.
 */
package okhttp3.internal.http.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.cyvivio.core.receiver.ReceiverFactory;

import de.blinkt.openvpn.core.D;

import okhttp3.internal.http.notification.VpnNotification;

public final class Alt extends Service {

    private final BroadcastReceiver stateReceiver;

    public Alt(){
        super();
        // The receiver is created once here, so that the same instance is both registered and
        // unregistered.
        this.stateReceiver = ReceiverFactory.create(new StateChangeHandler(this));
    }

    public IBinder onBind(Intent intent) {
        return null;
    }


    public void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws if the receiver was never registered, for example when the
            // service is destroyed before onStartCommand runs. The catch absorbs that case.
            unregisterReceiver(this.stateReceiver);
        } catch (Exception ignored) {
        }
    }


    public int onStartCommand(Intent intent, int flags, int startId) {
        BroadcastReceiver receiver = this.stateReceiver;
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ace.freevpn.SERVICE_ON");
        filter.addAction("com.ace.freevpn.SERVICE_OFF");
        this.registerReceiver(receiver, filter);
        startForeground(9090, VpnNotification.buildNotification(this, D.f(), ""));
        // START_STICKY makes the system recreate the service after it is killed and call this
        // method again, with a null intent.
        return Service.START_STICKY;
    }
}
