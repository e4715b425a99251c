// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (the push host can't be had):
// a plain Service; each delivered message is an intent whose extras are the data payload.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import shared.DataMap;
import shared.MessagePayload;

public abstract class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** A message with the extra message_type "deleted_messages" reports dropped messages. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent.getExtras();
        if (extras != null && "deleted_messages".equals(extras.getString("message_type"))) {
            onDeletedMessages();
        } else {
            DataMap data = new DataMap();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    data.put(key, String.valueOf(extras.get(key)));
                }
            }
            onMessageReceived(new MessagePayload(data));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(MessagePayload message) {
    }

    public void onDeletedMessages() {
    }
}
