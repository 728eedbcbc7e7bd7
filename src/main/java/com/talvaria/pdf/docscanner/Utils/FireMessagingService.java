package com.talvaria.pdf.docscanner.Utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import b.e.a_2;
import b.h.b.l;

import c.e.b.v.t;

import com.talvaria.pdf.docscanner.MainActivity;
import com.talvaria.pdf.docscanner.R;
import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Handles Firebase Cloud Messaging callbacks. A message that carries a notification payload is
 * shown as a system notification that opens MainActivity.
 */
public class FireMessagingService extends FirebaseMessagingService {

    @Override
    public void g(String s) {
        handleDeletedMessages();
    }


    @Override
    public void e(t remoteMessage) {
        // Collect the message data, skipping the reserved keys
        if (remoteMessage.c_4 == null) {
            Bundle bundle = remoteMessage.b;
            // The map is built only once and cached in c_4, so later calls reuse it.
            a_2<String, String> data = new a_2<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    String stringValue = (String) value;
                    // Only String values are kept. Keys prefixed "google." or "gcm." and the three
                    // fixed keys are dropped.
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        data.put(key, stringValue);
                    }
                }
            }
            remoteMessage.c_4 = data;
        }
        remoteMessage.c_4.size();
        if (remoteMessage.j() != null) {
            String message = remoteMessage.j().a;

            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP brings an existing MainActivity forward instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // FLAG_ONE_SHOT lets this PendingIntent fire only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT);

            String channelId = "fcm_default_channel";

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            l notificationBuilder = new l(this, channelId);
            notificationBuilder.r.icon = R.mipmap.ic_launcher;
            notificationBuilder.e(getString(R.string.app_name));
            notificationBuilder.d(message);
            notificationBuilder.c(true);
            notificationBuilder.g(defaultSoundUri);
            notificationBuilder.f = pendingIntent;

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Channels are required from API 26. Creating a channel with an existing id does not
            // reset the user's settings for it.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelName = "Channel human readable title";
                NotificationChannel channel = new NotificationChannel(channelId,
                        channelName,
                        NotificationManager.IMPORTANCE_DEFAULT);
                if (notificationManager != null)
                    notificationManager.createNotificationChannel(channel);
            }

            if (notificationManager != null)
                notificationManager.notify(0, notificationBuilder.a());
        }
    }

    public final void handleDeletedMessages() {
    }
}
