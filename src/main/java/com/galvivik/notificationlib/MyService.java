/*
 * Runs a self-rescheduling check that posts a reminder notification when the stored last-launch
 * time is at least 8 days old. Each start checks once and stops itself, and onDestroy arms an
 * alarm to start the service again 12 hours later, so the check repeats twice a day. Posting the
 * notification and dismissing it both reset the stored time. The notification text, title and
 * target activity come from shared preferences.
 */
package com.galvivik.notificationlib;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import java.util.concurrent.TimeUnit;

public class MyService extends Service {

    public static final String PREF_TIME_LAST_LAUNCH = "PREF_TIME_LAST_LAUNCH";
    public static final String PREF_PUSH_TEXT = "PREF_PUSH_TEXT";
    public static final String PREF_PUSH_TITLE = "PREF_PUSH_TITLE";
    /**
     * This is a class-name suffix appended to the package name, so it must start with a dot:
     * ".MenuActivity" in package a.b gives a.b.MenuActivity.
     */
    public static final String PREF_ClASS_TO_LAUNCH = "PREF_ClASS_TO_LAUNCH";

    /**
     * When true, every run posts the notification regardless of how many days have passed.
     */
    private static boolean TEST_PUSH = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
        // 1000*60*60*12 is 43,200,000 ms, which is 12 hours and within int range. Because
        // onStartCommand always calls stopSelf, every run ends here and re-arms the alarm, and the
        // same PendingIntent replaces any alarm already set.
        alarm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() +  1000*60*60*12, PendingIntent.getService(this, 0, new Intent(this, MyService.class), 0));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        tryToFireNotification();
        stopSelf();
        // The system does not restart the service if it is killed, so the alarm alone drives later
        // runs.
        return START_NOT_STICKY;
    }

    private void tryToFireNotification() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // With no stored time the default is now, so days is 0 and no notification fires until
        // some timestamp is stored.
        long timeLastLaunch = prefs.getLong(PREF_TIME_LAST_LAUNCH, System.currentTimeMillis());

        long daysInMillisecond = System.currentTimeMillis() - timeLastLaunch;

        // convert truncates: 7 days 23 hours gives 7 and no notification, while 8 days gives 8 and
        // fires.
        int days = (int) TimeUnit.DAYS.convert(daysInMillisecond, TimeUnit.MILLISECONDS);
        // if user hasn't launch the app in 8 days, fire notification
        if (!TEST_PUSH){
            if (days >= 8){
                fireNotification();
            }
        }else{
            fireNotification();
        }
    }

    private void fireNotification() {
        // update time last launch
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        prefs.edit().putLong(PREF_TIME_LAST_LAUNCH, System.currentTimeMillis()).apply();

        // update the notification
        Intent notificationIntent = new Intent();

        String mPackage = getApplicationContext().getPackageName();

        String pushText = prefs.getString(PREF_PUSH_TEXT, "Hi, there!");
        String pushTitle = prefs.getString(PREF_PUSH_TITLE, "Hi, there!");
        String className = prefs.getString(PREF_ClASS_TO_LAUNCH, ".MenuActivity");

        notificationIntent.setComponent(new ComponentName(mPackage, mPackage + className));
        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());

        Intent mi = new Intent(this, MyBroadcastDeleteReceiver.class);
        PendingIntent nDeleteIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, mi, 0);
        builder.setDeleteIntent(nDeleteIntent);

        builder.setContentIntent(contentIntent).
                setSmallIcon(R.drawable.notify).
                setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.notify)).
                setTicker(pushText).
                setWhen(System.currentTimeMillis()).
                setAutoCancel(true).
                setContentText(pushText).
                setContentTitle(pushTitle);
        Notification notification = builder.build();
        // The fixed id makes each new notification replace the previous one instead of stacking.
        manager.notify(1213, notification);
    }

    public static class MyBroadcastDeleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            prefs.edit().putLong(PREF_TIME_LAST_LAUNCH, System.currentTimeMillis()).apply();
        }
    }
}
