/*
 * Tests the return-reminder service. The app's start stores the activity to open and schedules
 * MyService two hours ahead. Running the service by hand after a chosen absence either reschedules
 * it or posts a notification that opens MenuActivity and, when dismissed, records a fresh launch
 * time.
 */
package com.galvivik.notificationlib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galvivik.camera.ghost.radar.AppTest;
import com.galvivik.camera.ghost.radar.MenuActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

public class NotificationTest extends AppTest {

    private static final long HOUR = 3600000L;
    private static final long DAY = 24 * HOUR;

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    private ShadowAlarmManager.ScheduledAlarm alarm() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
    }

    private List<Notification> notificationsAfterAbsence(long absence) {
        // The absence comes from backdating the last launch time. The service is created, started
        // once and destroyed, and the notifications posted so far are returned, including those of
        // earlier calls in the same test.
        prefs.edit().putLong(MyService.PREF_TIME_LAST_LAUNCH, System.currentTimeMillis() - absence).commit();
        ServiceController<MyService> service = Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        service.destroy();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void appStartSchedulesTheServiceTwoHoursAhead() {
        // Robolectric creates the application before each test, so this preference and alarm come
        // from the app's own start.
        assertEquals(".MenuActivity", prefs.getString(MyService.PREF_ClASS_TO_LAUNCH, null));
        ShadowAlarmManager.ScheduledAlarm alarm = alarm();
        assertEquals(MyService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(System.currentTimeMillis() + 2 * HOUR, alarm.triggerAtTime, 5000);
    }

    @Test
    public void notificationFiresAfterEightDaysAwayAndOpensTheMenu() throws Exception {
        // One hour short of eight days posts nothing and moves the alarm twelve hours ahead. One
        // hour past eight days posts exactly one notification, since the earlier call added none.
        assertTrue(notificationsAfterAbsence(7 * DAY + 23 * HOUR).isEmpty());
        assertEquals(System.currentTimeMillis() + 12 * HOUR, alarm().triggerAtTime, 5000);

        List<Notification> shown = notificationsAfterAbsence(8 * DAY + HOUR);
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals(MenuActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // Zeroing the time first makes the update by the delete intent visible.
        prefs.edit().putLong(MyService.PREF_TIME_LAST_LAUNCH, 0).commit();
        notification.deleteIntent.send();
        idle();
        assertEquals(System.currentTimeMillis(), prefs.getLong(MyService.PREF_TIME_LAST_LAUNCH, 0), 5000);
    }
}
