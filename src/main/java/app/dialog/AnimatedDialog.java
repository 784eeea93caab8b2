/*
 * A rating prompt: Rate opens this app's store page through IntentUtils, Cancel dismisses, and
 * show() fades the whole window in over 300 ms before telling the callback.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.R;
import app.util.IntentUtils;

/**
 * Asks for a rating; its content fades in and the callback hears when that animation is done.
 */
public class AnimatedDialog extends AlertDialog {
    final DoneCallback callback;

    public AnimatedDialog(final Context context, DoneCallback callback) {
        super(context);
        this.callback = callback;
        setTitle(R.string.rate);
        setMessage(context.getString(R.string.rate_message));
        setButton(BUTTON_POSITIVE, context.getString(R.string.rate), (dialog, which) -> IntentUtils.openUrl(context, IntentUtils.storeLink(context)));
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (dialog, which) -> dismiss());
    }

    @Override
    public void show() {
        super.show();
        View content = getWindow().getDecorView();
        content.setAlpha(0f);
        // Alpha is zeroed only after super.show() has created the window. The animation starts by
        // itself, and withEndAction fires only when the fade runs to its end, so a cancelled fade
        // never reaches the callback.
        content.animate().alpha(1f).setDuration(300L).withEndAction(callback::onAnimationDone);
    }

    public interface DoneCallback {
        void onAnimationDone();
    }
}
