/*
 * If the Play services task it listens to is canceled, MainActivity creates its default profile,
 * just as it does on failure.
 */
package okhttp3.internal.secure.widget;

final class MainServerCanceledCallback implements com.google.android.gms.tasks.OnCanceledListener {

    final MainActivity owner;

    MainServerCanceledCallback(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onCanceled() {
       this.owner.createDefaultProfile();
    }
}
