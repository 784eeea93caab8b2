package com.cyvivio.proxy.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Bytes sent and received by the app, as the service read them.
 */
public final class VpnInfo implements Parcelable {
    public final long txBytes;
    public final long rxBytes;

    public VpnInfo(long txBytes, long rxBytes) {
        this.txBytes = txBytes;
        this.rxBytes = rxBytes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(txBytes);
        parcel.writeLong(rxBytes);
    }
}
