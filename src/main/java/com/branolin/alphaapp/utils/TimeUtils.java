package com.branolin.alphaapp.utils;

/**
 * Durations as text.
 */
public class TimeUtils {

    /**
     * @return The duration as h:mm:ss, e.g. 3723 gives "1:02:03" and 75 gives "0:01:15".
     */
    public static String secondToTime(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        return String.format("%d:%02d:%02d", hours, minutes, secs);
    }

    /**
     * @return The time from startMillis to endMillis as h:mm:ss (see secondToTime).
     */
    public static String intervalTime(long startMillis, long endMillis) {
        return secondToTime((int) ((endMillis - startMillis) / 1000));
    }
}
