/*
 * When the Play services task it listens to fails, MainActivity creates its default profile
 * instead.
 */
package okhttp3.internal.secure.widget;

final class FailureCallback implements com.google.android.gms.tasks.OnFailureListener {

    final MainActivity owner;

    FailureCallback(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Exception error) {
       this.owner.createDefaultProfile();
    }
}
