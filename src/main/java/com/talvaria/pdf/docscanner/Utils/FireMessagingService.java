/*
 * Receives push messages and turns each one that carries a notification payload into a system
 * notification that opens MainActivity. Messages without a notification part produce nothing, and
 * a new registration token only triggers handleDeletedMessages.
 */
package com.talvaria.pdf.docscanner.Utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.talvaria.pdf.docscanner.MainActivity;
import com.talvaria.pdf.docscanner.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FireMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        handleDeletedMessages();
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        remoteMessage.getData().size();
        // Data-only messages skip this block entirely.
        if (remoteMessage.getNotification() != null) {
            String message = remoteMessage.getNotification().getBody();

            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP brings an existing MainActivity forward by finishing the activities above
            // it in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // FLAG_ONE_SHOT lets the pending intent be sent only once, so a notification's tap
            // works a single time.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT);

            // The builder and the channel created below must share this id for the notification to
            // appear on API 26 and later.
            String channelId = "fcm_default_channel";

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
            notificationBuilder.setContentTitle(getString(R.string.app_name));
            notificationBuilder.setContentText(message);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setSound(defaultSoundUri);
            notificationBuilder.setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Channels exist only from API 26; creating one with an existing id again does not add
            // a second channel, so this runs on every message.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelName = "Channel human readable title";
                NotificationChannel channel = new NotificationChannel(channelId,
                        channelName,
                        NotificationManager.IMPORTANCE_DEFAULT);
                if (notificationManager != null)
                    notificationManager.createNotificationChannel(channel);
            }

            // Always using id 0 makes each new message replace the previous notification rather
            // than stack beside it.
            if (notificationManager != null)
                notificationManager.notify(0, notificationBuilder.build());
        }
    }

    public final void handleDeletedMessages() {
    }
}
