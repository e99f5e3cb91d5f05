package com.ellalio.waterdrinkreminder.model;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * Schedules the repeating reminder broadcast.
 */
public class NotificationScheduler {

    private static final int DAILY_REMINDER_REQUEST_CODE = 100;

    /**
     * Sets one repeating alarm to the receiver at the next hour:min, then every interval minutes
     * stored in "time_interval". The same request code replaces any alarm set before.
     */
    public static void setReminder(Context context, Class<?> cls, int hour, int min) {
        Calendar setCalendar = Calendar.getInstance();
        setCalendar.set(Calendar.HOUR_OF_DAY, hour);
        setCalendar.set(Calendar.MINUTE, min);
        setCalendar.set(Calendar.SECOND, 0);
        setCalendar.set(Calendar.MILLISECOND, 0);
        if (setCalendar.before(Calendar.getInstance())) {
            setCalendar.add(Calendar.DATE, 1);
        }

        Intent intent = new Intent(context, cls);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, DAILY_REMINDER_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        long interval = new LocalData(context).get_Interval() * 60 * 1000L;

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, setCalendar.getTimeInMillis(), interval, pendingIntent);
    }
}
