/*
 * Formats a duration in seconds as MM:SS, adding an HH: prefix only when it is at least one hour
 * long. For example, 3725 gives "01:02:05" and 125 gives "02:05".
 */
package app.util;

import java.util.Locale;

public class TimeFormatter {
    long remaining = 0;

    public TimeFormatter(long duration){
        remaining = duration;
    }

    public String formatDuration(){
        long duration = remaining;
        // format time string
        int hours = (int) duration / 3600;
        int minutes = (int) (duration - hours * 3600) / 60;
        int seconds = (int) duration - hours * 3600 - minutes * 60;

        String timeValue = "";

        if (hours > 0) {
            timeValue += String.format(Locale.ENGLISH, "%02d:", hours);
        }
        timeValue += String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds);

        return timeValue;
    }
}
