/*
 * Turns each incoming Firebase message into one local notification that opens HomeActivity when
 * tapped. On Android O and later it registers the notification channel before building, because a
 * notification posted to a missing channel is not shown there. The title is always the app name,
 * and the body comes from the message's notification payload when there is one. Every notification
 * uses the fixed id 101, so a new message replaces the one already shown.
 */
package com.pelrebex.stylishtext.fireMsgService;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.pelrebex.stylishtext.HomeActivity;
import com.pelrebex.stylishtext.R;

import com.google.firebase.messaging.RemoteMessage;

public class FireMsgService extends FirebaseMessagingService {

    public final String channelId = "stylishtextOtherChannel";
    public final String channelName = "Stylish Text Other";
    public final String channelDescription = "Stylish Text Other Notification";

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notification;
        int notificationId = 101;

        // Channels exist only from API 26; on older versions NotificationCompat ignores the
        // channel id passed to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(channelDescription);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            // Values are millisecond durations that alternate off and on, starting with a delay:
            // wait 100, vibrate 200, wait 300, and so on.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notification = new NotificationCompat.Builder(this, channelId);
        notification.setColor(Color.parseColor("#056fdf"));
        notification.setSmallIcon(R.drawable.notification);
        notification.setContentTitle(getResources().getString(R.string.app_name));
        // The message's notification part is built lazily from its bundle
        if (remoteMessage.getNotification() != null) {
            notification.setContentText(remoteMessage.getNotification().getBody());
        }
        // On API 26 and later the channel's settings govern sound, so this call only affects older
        // versions.
        notification.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notification.setAutoCancel(true);

        Intent resultIntent = new Intent(this, HomeActivity.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent resultPendingIntent;
        // From API 31 a PendingIntent must state its mutability. Older versions use a one-shot,
        // immutable intent that can be fired only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            resultPendingIntent = PendingIntent.getActivity(this, notificationId, resultIntent, PendingIntent.FLAG_MUTABLE);
        } else {
            resultPendingIntent = PendingIntent.getActivity(this, notificationId, resultIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }
        notification.setContentIntent(resultPendingIntent);

        // Reusing id 101 replaces any earlier notification from this service instead of stacking a
        // new one.
        notificationManager.notify(notificationId, notification.build());
    }
}
