// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.RemoteMessage (Firebase is
// not served here): a received message, read from the extras of the intent that delivered it.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;
    private Map<String, String> data;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    /**
     * The message's data payload: the String extras, without the reserved keys ("google.*",
     * "gcm.*", "from", "message_type", "collapse_key"). Built once and kept.
     */
    public Map<String, String> getData() {
        if (data == null) {
            Map<String, String> map = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    map.put(key, (String) value);
                }
            }
            data = map;
        }
        return data;
    }

    /** The notification payload ("gcm.n.*" or "gcm.notification.*" keys), or null when there is none. */
    public Notification getNotification() {
        if (notification == null) {
            for (String key : bundle.keySet()) {
                if (key.startsWith("gcm.n.") || key.startsWith("gcm.notification.")) {
                    notification = new Notification(bundle);
                    break;
                }
            }
        }
        return notification;
    }

    public static class Notification {
        /**
         * Only the body is read here; Firebase's Notification also gives the title, icon, click
         * action and the other notification fields.
         */
        private final String body;

        Notification(Bundle bundle) {
            String value = bundle.getString("gcm.n.body");
            this.body = value != null ? value : bundle.getString("gcm.notification.body");
        }

        public String getBody() {
            return body;
        }
    }
}
