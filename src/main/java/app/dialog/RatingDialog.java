/*
 * An exit confirmation. The positive button, labelled with the exit title, calls onConfirm and the
 * negative one calls onCancel; in type 1 a neutral button opens the store page without calling the
 * listener.
 */
package app.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.R;
import app.util.IntentUtils;

/**
 * The exit question; type 1 also offers to rate the app.
 */
public class RatingDialog extends AlertDialog {
    public RatingDialog(final Context context, int type, final ChoiceListener listener) {
        super(context);
        setTitle(R.string.exit_title);
        setMessage(context.getString(R.string.exit_message));
        setButton(BUTTON_POSITIVE, context.getString(R.string.exit_title), (dialog, which) -> listener.onConfirm());
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (dialog, which) -> listener.onCancel());
        // Any type other than 1 leaves the dialog with just the two buttons.
        if (type == 1)
            setButton(BUTTON_NEUTRAL, context.getString(R.string.rate), (dialog, which) -> IntentUtils.openUrl(context, IntentUtils.storeLink(context)));
    }

    public interface ChoiceListener {
        void onConfirm();

        void onCancel();
    }
}
