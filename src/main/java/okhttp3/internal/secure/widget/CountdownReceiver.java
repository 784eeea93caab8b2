/*
 * Handles timer broadcasts for MainActivity. It shows the intent's "time" extra as a formatted
 * duration. When that time equals the stored ping count, it runs one background speed task and
 * clears the count.
 */
package okhttp3.internal.secure.widget;

import android.content.Intent;

import app.util.TimeFormatter;
import okhttp3.internal.http.intent.IntentListener;

final class CountdownReceiver implements IntentListener {

    final MainActivity owner;

    CountdownReceiver(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onIntent(Intent intent) {
       try {
          // A missing extra reads as 0.
          long time = intent.getLongExtra("time", 0L);
          MainActivity.getTimeView(this.owner).setText(new TimeFormatter(time).formatDuration());
          // A count of 0 turns the check off, and clearing the count afterwards makes the task run
          // only once. For example, with a count of 30, the broadcast carrying time 30 starts the
          // task. The long time is cast to int before the comparison.
          if(MainActivity.getPingCount(this.owner) > 0 && MainActivity.getPingCount(this.owner) == (int)time) {
             MainActivity owner = this.owner;
             MainActivity.BackgroundSpeedTask task = owner.new BackgroundSpeedTask();
             String argument = "";
             task.execute(new String[]{argument});
             MainActivity.setPingCount(this.owner, 0);
          }
       } catch (Exception ignored) {
          ;
       }
    }
}
