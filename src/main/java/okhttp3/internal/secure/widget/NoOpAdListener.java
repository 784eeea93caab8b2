/*
 * Stateless ad-closed callback that ignores its result. The shared INSTANCE can be passed anywhere
 * instead of creating a new object.
 */
package okhttp3.internal.secure.widget;

import okhttp3.internal.secure.ads.InterstitialAdManager;

final class NoOpAdListener implements InterstitialAdManager.AdClosedCallback {

    public static final NoOpAdListener INSTANCE = new NoOpAdListener();

    @Override
    public final void onResult(boolean result) {
    }
}
