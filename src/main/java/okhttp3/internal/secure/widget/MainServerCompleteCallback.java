package okhttp3.internal.secure.widget;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

/**
 * Runs after the main server request, whatever its outcome, and removes the progress dialog.
 */
final class MainServerCompleteCallback implements OnCompleteListener<DocumentSnapshot> {
    final MainActivity owner;

    MainServerCompleteCallback(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(Task<DocumentSnapshot> task) {
        if (this.owner.context != null) {
            this.owner.dismissProgress();
        }
    }
}
