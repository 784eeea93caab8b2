/*
 * Animated dialog completion callback that does nothing, shared through its single INSTANCE.
 */
package okhttp3.internal.secure.widget;

import app.dialog.AnimatedDialog;

final class NoOpCallback implements AnimatedDialog.DoneCallback {

    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final void onAnimationDone() {
    }
}
