package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' MobileAds (no ad network is reachable here). Loads end in
 * no fill unless a test turns on setTestFill.
 */
public class MobileAds {
    static String appId;

    /**
     * Set only by tests: when true every load succeeds instead of failing with no fill.
     */
    static boolean testFill = false;

    public static void initialize(Context context, String applicationCode) {
        // Nothing to start here; the id is only kept.
        appId = applicationCode;
    }

    /**
     * For tests only.
     */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }
}
