/*
 * The periodic ElapsedTimer job. On each tick it reads the listener again and passes it the
 * elapsed seconds, so a new listener takes effect on the next tick.
 */
package okhttp3.internal.secure.ads;

class UpdateTask implements Runnable {
    final ElapsedTimer timer;

    UpdateTask(ElapsedTimer timer) {
        super();
        this.timer = timer;
    }

    public void run() {
        if (timer.listener != null) {
            timer.listener.onTick(timer.getElapsedSeconds());
        }
    }
}
