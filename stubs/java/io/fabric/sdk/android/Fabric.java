// Stand-in for Fabric (not on Maven Central): nothing is sent anywhere; with() logs the kits it is
// given and remembers that it was initialised.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {
    private static volatile Fabric instance;

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        synchronized (Fabric.class) {
            if (instance == null) {
                instance = new Fabric();
            }
        }
        for (Kit kit : kits) {
            Log.i("Fabric", "initialised with " + kit.getClass().getName());
        }
        return instance;
    }

    public static boolean isInitialized() {
        return instance != null;
    }
}
