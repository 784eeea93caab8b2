/*
 * Runnable that has MainActivity select the item at the activity's current progress index,
 * reaching the activity through the listener's field.
 */
package okhttp3.internal.secure.widget;

final class SelectItemTask implements Runnable {

    final ServerListListener listener;

    SelectItemTask(ServerListListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        MainActivity.selectItemAt(this.listener.activity, this.listener.activity.getProgressIndex());
    }
}
