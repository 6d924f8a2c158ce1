/*
 * Turns incoming Firebase data messages into a system notification. onCreate injects Gson from the
 * application's DaggerApplication graph, and parseMerchantNotification depends on that having
 * happened. onMessageReceived logs the sender and passes the message to showNotification.
 * showNotification reads the title, message and merchant keys from the data map. It builds an
 * intent for the merchant inventory screen, or for the landing screen when no merchant is parsed,
 * and posts the notification only when the body is non-empty.
 */
package com.altarix.android.saveya.utils.firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.altarix.android.saveya.activities.LandingActivity;
import com.altarix.android.saveya.activities.MerchantInventoryActivity;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.injection.DaggerApplication;
import com.altarix.android.saveya.utils.navigation.transformers.SaveyaMerchantTransformer;
import com.altarix.android.saveya.utils.networking.entities.deserializable.MerchantNotification;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.Map;

import javax.inject.Inject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

  private static final String TAG = "MyFirebaseMsgService";
  private static final String MERCHANT = "merchant";
  private static final String TITLE = "title";
  private static final String MESSAGE = "message";

  /**
   * Package-visible so the inject adapter can assign it directly; it stays null until onCreate
   * injects it.
   */
  @Inject Gson gson;

  @Override public void onCreate() {
    super.onCreate();
    ((DaggerApplication) getApplicationContext()).inject(this);
  }

  @Override public void onMessageReceived(RemoteMessage message) {
    Log.d(TAG, "From: " + message.getFrom());
    showNotification(message);
  }

  private Intent buildIntent(Map<String, String> data) {
    Intent intent = new Intent();
    // CLEAR_TOP removes any activities above an existing instance of the target, so tapping the
    // notification brings that screen to the front.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    MerchantNotification merchant = parseMerchantNotification(data);
    if (merchant != null) {
      intent.setComponent(new ComponentName(this, MerchantInventoryActivity.class));
      // The receiving activity must read the merchant from the same "SM" key.
      intent.putExtra("SM", SaveyaMerchantTransformer.create(merchant.getMerchantId(), merchant.getMerchantName(), merchant.getMerchantLogo()));
    } else {
      intent.setComponent(new ComponentName(this, LandingActivity.class));
    }
    return intent;
  }

  private void showNotification(RemoteMessage message) {
    Map<String, String> data = message.getData();

    // A missing key gives null; a null or empty title later falls back to the app name.
    String title = data.get(TITLE);
    String messageBody = data.get(MESSAGE);

    // The intent is built before the body check, so the merchant JSON is parsed even when no
    // notification is shown.
    // FLAG_UPDATE_CURRENT puts this message's merchant into the intent that the notification
    // replacing the last one opens.
    PendingIntent pendingIntent =
        PendingIntent.getActivity(this, 0 /* Request code */, buildIntent(data),
            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

    // With a missing or empty body nothing is posted, although the pending intent above has
    // already been created or updated.
    if (!TextUtils.isEmpty(messageBody)) {
      Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
      NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this).setSmallIcon(
          R.drawable.ic_notification)
          .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_icon))
          .setContentTitle(TextUtils.isEmpty(title) ? getString(R.string.app_name) : title)
          .setContentText(messageBody)
          .setAutoCancel(true)
          .setSound(defaultSoundUri)
          .setContentIntent(pendingIntent);

      NotificationManager notificationManager;
      notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      // The fixed id 0 means each new notification replaces the previous one instead of stacking.
      notificationManager.notify(0, notificationBuilder.build());
    }
  }

  private MerchantNotification parseMerchantNotification(Map<String, String> data) {
    String merchant = data.get(MERCHANT);
    // Gson returns null for a null or empty string, which selects the landing screen; malformed
    // JSON throws JsonSyntaxException out of onMessageReceived.
    return gson.fromJson(merchant, MerchantNotification.class);
  }
}
