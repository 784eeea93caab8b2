/*
 * Measures the seconds since start() and reports them to a listener every second. start() cancels
 * any earlier schedule, records the start time and schedules an UpdateTask at a fixed rate on a
 * shared pool. UpdateTask calls getElapsedSeconds and passes the value to onTick.
 */
package okhttp3.internal.secure.ads;

import android.os.SystemClock;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ElapsedTimer {
    private final String tag = ElapsedTimer.class.getSimpleName();
    /**
     * All timers share this pool of five threads, so onTick runs on a pool thread, not the main
     * thread.
     */
    static ScheduledExecutorService executor = Executors.newScheduledThreadPool(5);
    private long startTime = 0;
    private int startOffset;
    private boolean running;
    ScheduledFuture<?> future;
    TickListener listener = null;

    public ElapsedTimer(int startOffset) {
        this.startOffset = startOffset;
    }


    public long getElapsedSeconds() {
        // uptimeMillis does not advance during deep sleep. Example: a start at 5,000 ms and a read
        // at 12,500 ms give 7 seconds, since integer division truncates. Before start, startTime
        // is 0, so the result is the uptime itself.
        return (SystemClock.uptimeMillis() - startTime) / 1000;
    }

    public void setListener(TickListener listener) {
        this.listener = null;
        this.listener = listener;
    }

    public void start() {
        stop();
        startTime = SystemClock.uptimeMillis();
        running = true;
        // The zero initial delay makes the first tick report 0 right away.
        future = executor.scheduleAtFixedRate(new UpdateTask(this), 0, 1, TimeUnit.SECONDS);
    }

    public void stop() {
        if (running) {
            try {
                ScheduledFuture<?> f = future;
                // cancel(false) lets a tick that is already running finish, so one onTick may
                // still arrive after stop.
                f.cancel(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            running = false;
        }
    }


    public interface TickListener {
        void onTick(Long elapsedSeconds);
    }
}
