package com.ellalio.waterdrinkreminder.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ellalio.waterdrinkreminder.Utils.Notification;

public class AlarmReceiver extends BroadcastReceiver {
    String TAG = "AlarmReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null action or context skips the boot branch and falls through to the reminder.
        if (intent.getAction() != null && context != null) {
            // On boot the reminder is scheduled again at the stored wake time. The method then
            // returns without posting the reminder.
            if (intent.getAction().equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED)) {
                // Set the alarm here.
                Log.d(TAG, "onReceive: BOOT_COMPLETED");
                LocalData localStorage = new LocalData(context);
                NotificationScheduler.setReminder(context, AlarmReceiver.class, localStorage.get_hour(), localStorage.get_min());
                return;
            }
        }
        Log.d(TAG, "onReceive: ");
        Notification.remindUserToHydrate(context);

    }
}
