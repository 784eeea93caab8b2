package okhttp3.internal.secure.widget;

/**
 * Treated the same as a failure: the owner falls back to the default profile.
 */
final class SkipCallback implements c.b.a.a.f.b_2 {

    final MainActivity owner;

    SkipCallback(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
       this.owner.createDefaultProfile();
    }
}
