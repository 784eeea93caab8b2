/*
 * Choice listener for MainActivity's rating dialog. Confirming sets the start-requested flag and
 * sends the task to the background rather than finishing it; cancelling does nothing.
 */
package okhttp3.internal.secure.widget;

import app.dialog.RatingDialog;

public final class BackPressCallback implements RatingDialog.ChoiceListener {

    final MainActivity owner;

    BackPressCallback(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
       MainActivity.setStartRequested(this.owner, true);
       this.owner.moveTaskToBack(true);
    }

    @Override
    public void onCancel() {
    }
}
