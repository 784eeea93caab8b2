/*
 * A one-button dialog for the given text: OK calls the listener's onOk, and then AlertDialog
 * closes itself as it does for any button.
 */
package app.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.R;

/**
 * Shows one message; OK tells the listener.
 */
public class MessageDialog extends AlertDialog {
    public MessageDialog(Context context, String message, final OkListener listener) {
        super(context);
        setMessage(message);
        setButton(BUTTON_POSITIVE, context.getString(R.string.ok), (dialog, which) -> listener.onOk());
    }

    public interface OkListener {
        void onOk();
    }
}
