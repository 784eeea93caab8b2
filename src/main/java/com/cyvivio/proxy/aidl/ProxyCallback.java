package com.cyvivio.proxy.aidl;

import android.os.IInterface;

/**
 * A client of the VPN service. The service's CallbackRegistry calls it; asBinder() is the key the
 * registry keeps it under.
 */
public interface ProxyCallback extends IInterface {
    /** state is a ConnectionState ordinal. */
    void stateChanged(int state, String profileName, String msg);

    void infoUpdated(long id, VpnInfo info);

    void timestampUpdated(long timestamp);
}
