package okhttp3.internal.secure.widget;

import app.dialog.AnimatedDialog;

/**
 * Shared instance for dialogs that need no action once their animation ends.
 */
final class NoopCallback implements AnimatedDialog.AnimationDoneCallback {
    public static final NoopCallback INSTANCE = new NoopCallback();

    @Override
    public final void onAnimationDone() {
    }
}
