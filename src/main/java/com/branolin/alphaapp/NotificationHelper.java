/*
 * Posts and cancels status-bar notifications through a NotificationManager kept in static state.
 * init must run first, which MyApp does at startup, because every show and cancel method uses the
 * stored manager. Ongoing notifications use fixed ids, so a later call with the same id replaces
 * the one shown and cancel(id) can remove it.
 */
package com.branolin.alphaapp;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import java.util.Random;

public class NotificationHelper {

    /**
     * Fixed ids for the ongoing notifications; reusing an id replaces the existing notification
     * instead of adding another.
     */
    public static final int NOTIFI_ONGOING_BLUETOOTH = 2;
    public static final int NOTIFI_ONGOING_SYNC = 3;
    public static final int NOTIFI_ONGOING_PROGRESS = 4;

    private static Context mContext;

    private static volatile NotificationHelper instance;
    public static NotificationManager mNotificationManager;

    public static void init(Context context) {
        mContext = context;
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static NotificationHelper getInstance() {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null)
                    instance = new NotificationHelper();
            }
        }
        return instance;
    }

    public void showMessageNotifi(String title, String text) {
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0,
                new Intent(), 0);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(mContext)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(text)
                        .setContentIntent(contentIntent);

        // A fresh random id per call makes each message its own notification. The id is not
        // returned, so only cancelAll can remove it.
        mNotificationManager.notify(new Random().nextInt(), mBuilder.build());
    }

    public void showRunningNotifi(Context context, String title, String text, int res, int id) {
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(), 0);

        // setSmallIcon is called twice and the later call with res wins. setOngoing stops the user
        // from swiping the notification away until cancel is called with this id.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(title)
                        .setOngoing(true)
                        .setContentText(text)
                        .setSmallIcon(res)
                        .setContentIntent(contentIntent);
        mNotificationManager.notify(id, mBuilder.build());
    }

    public void showProgressNotifi(Context context, String title, String text, int res, int maxProgress, int currentProgress, int id) {
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(), 0);

        // With indeterminate false, the bar fills currentProgress out of maxProgress; for example,
        // 40 of 100 shows it 40% full. Calling again with the same id updates the bar in place.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(title)
                        .setOngoing(true)
                        .setContentText(text)
                        .setSmallIcon(res)
                        .setProgress(maxProgress, currentProgress, false)
                        .setContentIntent(contentIntent);
        mNotificationManager.notify(id, mBuilder.build());
    }

    public void cancel(int id) {
        mNotificationManager.cancel(id);
    }

    public void cancelAll() {
        mNotificationManager.cancelAll();
    }

}
