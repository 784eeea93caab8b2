// Stand-in for Crashlytics (not on Maven Central): nothing is reported; logException logs the
// throwable once Fabric.with has been called.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    public static void logException(Throwable throwable) {
        if (Fabric.isInitialized()) {
            Log.w("Crashlytics", "logException", throwable);
        }
    }
}
