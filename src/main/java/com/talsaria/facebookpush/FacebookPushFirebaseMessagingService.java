/*
 * Turns each incoming Firebase data message into a system notification that opens the Unity player
 * activity. The message's data map is copied into a Bundle, which supplies the notification title
 * and body and also travels in the launch intent as the "push" extra, so the activity can read the
 * payload when the notification is tapped.
 */
package com.talsaria.facebookpush;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Map;

public class FacebookPushFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FBFirebaseMsgService";	
	
	@Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet())
            bundle.putString(entry.getKey(), entry.getValue());

        Context context = getApplicationContext();
        Intent intent = new Intent(context, UnityPlayerActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("push", bundle);

        String title = bundle.getString("title");
        String body = bundle.getString("body");

        Resources resources = context.getResources();
        // The icon is looked up by name in the app's own package at runtime; getIdentifier returns
        // 0 if no drawable called app_icon exists.
        int icon = resources.getIdentifier("app_icon", "drawable", context.getPackageName());
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
        // with the newest bundle.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(icon)
                .setContentTitle(title != null ? title : "TOY PARTY")
                .setContentText(body != null ? body : "Joyce misses you! Hurry back and play with her!")
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The fixed ID 123 makes each new message replace the previous notification rather than
        // add another.
        mNotificationManager.notify(123, mBuilder.build());
    }
    
}
