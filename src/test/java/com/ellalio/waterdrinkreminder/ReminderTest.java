/*
 * Checks that opening Home schedules exactly one repeating alarm at the stored wake time, aimed at
 * AlarmReceiver. Firing that alarm must post a notification that opens HomeActivity, and changing
 * the interval must replace the alarm. A boot broadcast must schedule the alarm again without
 * posting anything. Each check reads Robolectric's shadow AlarmManager through onlyAlarm.
 */
package com.ellalio.waterdrinkreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ellalio.waterdrinkreminder.model.AlarmReceiver;
import com.ellalio.waterdrinkreminder.ui.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;

/** Job 7: the repeating reminder, its notification, and its return after a reboot. */
public class ReminderTest extends AppTest {

    private final AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Requires exactly one scheduled alarm, so a duplicate left over from rescheduling fails here.
     * The trigger's hour and minute are read in the default time zone, and the repeat interval
     * must equal minutes times 60,000 ms (30 gives 1,800,000). Returns the alarm so the caller can
     * fire its PendingIntent.
     */
    private ScheduledAlarm onlyAlarm(int hour, int minute, int minutes) {
        List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(1, scheduled.size());
        ScheduledAlarm alarm = scheduled.get(0);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
        // The trigger must lie after now, so a wake time already past today has to be scheduled on
        // a later day for this to pass.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        assertEquals(minutes * 60_000L, alarm.getIntervalMs());
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        return alarm;
    }

    @Test
    public void homeSchedulesTheReminderThatPostsTheNotification() throws Exception {
        onboarded("true", "75", "true");
        // The wake time is stored without zero padding, and "7:5" must be read as 07:05.
        prefs.edit().putString("waketime", "7:5").putString("time_interval", "30").commit();
        home();
        ScheduledAlarm alarm = onlyAlarm(7, 5, 30);

        // Firing the PendingIntent only queues the broadcast; idling the main looper runs
        // AlarmReceiver before the notification list is read.
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Time To Hydrate", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(HomeActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());

        // Only the preference is committed and Home is not reopened, yet exactly one alarm of
        // 3,600,000 ms must follow.
        prefs.edit().putString("time_interval", "60").commit();
        onlyAlarm(7, 5, 60);
    }

    @Test
    public void bootSchedulesAgainWithoutNotifying() {
        // No time_interval is stored in this test, yet the rescheduled alarm must repeat every 60
        // minutes.
        prefs.edit().putString("waketime", "21:40").commit();
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        onlyAlarm(21, 40, 60);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
