package okhttp3.internal.secure.widget;

/**
 * Gives up on the exception and has the owner create the default profile instead.
 */
final class FailureCallback implements c.b.a.a.f.d_2 {

    final MainActivity owner;

    FailureCallback(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Exception error) {
       // The error itself is ignored; every failure takes the same fallback.
       this.owner.createDefaultProfile();
    }
}
