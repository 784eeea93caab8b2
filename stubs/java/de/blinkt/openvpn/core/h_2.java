// Stand-in for the OpenVPN engine's service interface (an AIDL interface, not on Maven Central):
// the calls the app makes on the bound VPN service. Local binder only: asInterface hands back the
// service's own Binder, so no transact is needed.
package de.blinkt.openvpn.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface h_2 extends IInterface {
    /** stopVpn: ends the VPN; replaceConnection keeps the service for a new one. */
    boolean a(boolean replaceConnection);

    boolean protect(int fd);

    /** getChallenge */
    long c();

    /** userPause */
    void f(boolean shouldBePaused);

    /** setChallenge */
    void a(long challenge);

    abstract class a_2 extends Binder implements h_2 {
        private static final String DESCRIPTOR = "de.blinkt.openvpn.core.h_2";

        public a_2() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * asInterface: the service object behind a binder of this process, or null.
         */
        public static h_2 a(IBinder obj) {
            if (obj == null)
                return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof h_2)
                return (h_2) local;
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
