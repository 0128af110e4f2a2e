/*
 * Builds a simple notification with a title, text and small icon from NotificationParams. On
 * Android O and later it first creates the notification channel the params name, with localized
 * name and description; earlier versions skip channels.
 */
package app.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import params.NotificationParams;

import res.NotificationStrings;

public class NotificationFactory {

    private final Context context;

    public NotificationFactory(Context context) {
        this.context = context;
    }

    /**
     * Runs on every build; channels only exist from API 26, so older versions do nothing here.
     */
    private void createChannel(String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getResources().getString(NotificationStrings.channelName);
            String description = context.getResources().getString(NotificationStrings.channelDescription);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            // getSystemService can return null, in which case the channel is not created and the
            // notification is still built.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    public Notification buildNotification(NotificationParams params) {
        createChannel(params.channelId);
        Notification.Builder builder;
        // From API 26 the builder needs the channel id; older versions use the constructor without
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context, params.channelId);
        } else {
            builder = new Notification.Builder(context);
        }
        builder
                .setContentTitle(params.title)
                .setContentText(params.text)
                .setSmallIcon(params.smallIcon);
        return builder.build();
    }
}
