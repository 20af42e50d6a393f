package com.galvivik.notificationlib;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class SetService {

    /**
     * Schedules MyService that many hours ahead, with the same PendingIntent that
     * MyService.onDestroy sets, so that one replaces the other.
     */
    public static void SetService(Context context, int hours) {
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + hours * 60 * 60 * 1000L,
                PendingIntent.getService(context, 0, new Intent(context, MyService.class), 0));
    }
}
