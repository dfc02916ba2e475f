/*
 * Receives a reminder's start request, rebuilds the reminder from JSON with Gson, posts one
 * notification for it, and stops the request at once. notifyReminder also creates the notification
 * channel on first use and gives the notification a tap action that opens MainActivity. onBind
 * returns null, so the service can only be started, not bound.
 */
package com.zalnotec.androidx.videoplayer.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.MainActivity;
import com.zalnotec.androidx.videoplayer.models.LiveChannelModelforsc;

/**
 * Started by a reminder's alarm (set by the dashboard): shows the reminder's notification, that
 * its programme starts now on its channel. The alarm's extra "kkk" holds the reminder as JSON
 * ("tmp"), its id ("uid") and the connection.
 */
public class MyIntentService extends Service {

    /**
     * Log tag for the failure message in onStartCommand.
     */
    private static final String TAG = "MyIntentService";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent may arrive null, and a missing "kkk" bundle also leaves extras null. In both
        // cases no notification is posted, but the request is still stopped below.
        Bundle extras = intent == null ? null : intent.getBundleExtra("kkk");
        if (extras != null) {
            try {
                // Gson returns null for a null "tmp" string, which the null check below covers.
                // Malformed JSON throws a runtime exception, caught below.
                LiveChannelModelforsc reminder = new Gson().fromJson(extras.getString("tmp"), LiveChannelModelforsc.class);
                if (reminder != null) {
                    // If the bundle has no "uid", getLong returns 0, so that reminder uses id 0.
                    notifyReminder(this, reminder, extras.getLong("uid"));
                }
            } catch (RuntimeException e) {
                Log.e(TAG, "onStartCommand: bad reminder", e);
            }
        }
        // stopSelf(startId) stops the service only if this is the latest start request, so a newer
        // reminder still in progress keeps it running. START_NOT_STICKY means the system does not
        // recreate the service after killing it.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** Posts the reminder's notification; its id is the reminder's; a tap opens the app. */
    static void notifyReminder(Context context, LiveChannelModelforsc reminder, long id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        String channelId = context.getPackageName();
        // Channels exist only from Android O on. The check creates the channel once, named after
        // the app and keyed by the package name, and reuses it afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(new NotificationChannel(channelId, context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is the reminder id, so each reminder gets its own PendingIntent.
        // Casting the long id to int keeps only the low 32 bits: id 4294967297 becomes 1 and would
        // share a PendingIntent and a notification slot with id 1.
        PendingIntent content = PendingIntent.getActivity(context, (int) id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        // Falls back to the generic reminder title when the programme title is null.
        String title = reminder.getProgramme_title() != null ? reminder.getProgramme_title() : context.getString(R.string.str_reminder_title);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(context.getString(R.string.str_reminder_title) + ": " + reminder.getName())
                .setContentIntent(content)
                .setAutoCancel(true);
        // Posting again under the same int id replaces the earlier notification instead of adding
        // a second one. setAutoCancel removes the notification once it is tapped.
        manager.notify((int) id, builder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding.
        return null;
    }
}
