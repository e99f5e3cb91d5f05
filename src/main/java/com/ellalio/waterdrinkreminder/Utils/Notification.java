/*
 * Builds and posts the hydration reminder notification. remindUserToHydrate first registers a
 * high-importance channel with a custom sound on Android 8.0 and later. It then builds the
 * notification on that channel, taking its large icon from largeIcon and its tap action from
 * contentIntent, and posts it under one fixed id. Because every call uses the same id, a new
 * reminder replaces the one still on screen instead of stacking.
 */
package com.ellalio.waterdrinkreminder.Utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.ellalio.waterdrinkreminder.R;
import com.ellalio.waterdrinkreminder.ui.HomeActivity;

public class Notification {

    /**
     * Shared by the channel creation and the builder; if the two ids differed, Android 8.0 and
     * later would post to a channel that was never created.
     */
    private static final String WATER_REMINDER_NOTIFICATION_CHANNEL_ID = "reminder_notification_channel";
    private static final int WATER_REMINDER_PENDING_INTENT = 7999;
    private static final int WATER_REMINDER_NOTIFICATION_ID = 102;

    public static void remindUserToHydrate(Context context){

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26; on older releases the builder's own setSound and
        // setPriority decide how the reminder sounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel channel = new NotificationChannel(WATER_REMINDER_NOTIFICATION_CHANNEL_ID,"water", NotificationManager.IMPORTANCE_HIGH);

            // Configure the notification channel.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            // The sound URI is built from the package name and the raw resource id. Once a channel
            // with this id exists, creating it again keeps the sound it was first given.
            channel.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.glug_glug_sound),
                    audioAttributes);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        // On API 26 and later the channel's importance governs; setPriority only has an effect on
        // older releases.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, WATER_REMINDER_NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle("Time To Hydrate")
                .setLargeIcon(largeIcon(context))
                .setContentText("It's time to hydrate. ")
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText("It's time to hydrate."))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(contentIntent(context))
                .setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.glug_glug_sound))
                .setAutoCancel(true);

        if (notificationManager != null) {
            // Posting again under the same id updates the existing notification rather than adding
            // a second one.
            notificationManager.notify(WATER_REMINDER_NOTIFICATION_ID, builder.build());
        }


    }

    /**
     * Tapping the notification opens HomeActivity. With the fixed request code and
     * FLAG_UPDATE_CURRENT, repeated calls reuse one PendingIntent instead of creating new ones.
     */
    private static PendingIntent contentIntent(Context context){
        Intent homeIntent = new Intent(context, HomeActivity.class);
        return PendingIntent.getActivity(context,WATER_REMINDER_PENDING_INTENT,homeIntent,PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Decodes the drawable into a new Bitmap on every reminder.
     */
    private static Bitmap largeIcon(Context context){
        Resources resources = context.getResources();
        return BitmapFactory.decodeResource(resources, R.drawable.larg_icon_notification);
    }
}
