/*
 * Handles incoming push intents on a worker thread. The message type comes from
 * GoogleCloudMessaging. A data message raises the static badge counter in Common_String, starts
 * NotificationService, and posts a notification whose tap target depends on the notifytag extra.
 * Send-error and deleted types are only logged. The wakeful intent is completed at the end, so the
 * receiver's wake lock is released.
 */
package com.rensaren.notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.renvato.tab.TabLayoutActivity;
import com.rensaren.Common.Common_String;
import com.rensaren.Common.Generalvalues;
import com.rensaren.MatchDayDetailActivity.DataClass.Chants_Data;
import com.rensaren.MatchDayDetailActivity.MatchDayDetailActivity;
import com.rensaren.R;
import com.google.android.gms.gcm.GoogleCloudMessaging;

public class GCMIntentService extends IntentService {

	public GCMIntentService() {
		super("GcmIntentService");
	}

	@Override
	protected void onHandleIntent(Intent p_Intent) {

		// Bundle Data
		Bundle extras = p_Intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		// The getMessageType() intent parameter must be the intent you received
		// in your BroadcastReceiver.
		String messageType = gcm.getMessageType(p_Intent);

		Log.e("receive something", "receive something");

		// When the bundle is empty, all handling is skipped, but control still reaches
		// completeWakefulIntent below.
		if (!extras.isEmpty()) { // has effect of unparcelling Bundle

			// Message Type
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
				Log.e("receive something",
						"MESSAGE_TYPE_SEND_ERROR: " + extras.toString());

			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
					.equals(messageType)) {
				Log.e("receive something",
						"MESSAGE_TYPE_DELETED: " + extras.toString());

			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
					.equals(messageType)) {


				//increase number here for notification badge
				Log.e("receive something",
						"MESSAGE_TYPE_MESSAGE: " + extras.toString());

				// Static counter raised once per data message. It lives for the whole process and
				// is not reset in this class.
				Common_String.badgeCount++;

				Log.e("notification count", Common_String.badgeCount + "");
				startService(new Intent(this, NotificationService.class));




				this.generateNotification(this, p_Intent);

			}
		}

		// Release the wake lock provided by the WakefulBroadcastReceiver.
		GcmBroadcastReceiver.completeWakefulIntent(p_Intent);
	}

	/**
	 * Picks the tap target from the notifytag extra, matched without regard to case, and posts one
	 * notification that uses the message extra as both ticker and text. Example: notifytag
	 * "LiveMatch" opens MatchDayDetailActivity with the push's matchID and leagueID. A missing or
	 * empty tag becomes no_tag_avaliable, which matches no branch, so it falls to the default:
	 * TabLayoutActivity with retainpage set to matchday.
	 */
	private void generateNotification(Context context, Intent intent) {

		int icon = R.drawable.footballnowlogo;
		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		String title = "Football Now";
		Intent notificationIntent = null;


		String tagstr = intent.getExtras().getString("notifytag");

		if (tagstr == null || tagstr.equalsIgnoreCase("")) {
			tagstr = "no_tag_avaliable";
		}

		Log.e("tag gcm : " + tagstr, "message : "
				+ intent.getExtras().getString("message"));

		// The static Generalvalues.retainpage is set before the activity is launched, so the page
		// choice travels outside the Intent extras.
		if (tagstr.equalsIgnoreCase("highlights")) {

			Generalvalues.retainpage = "highlights";
			notificationIntent = new Intent(context, TabLayoutActivity.class);

		} else if (tagstr.equalsIgnoreCase("news")) {

			Generalvalues.retainpage = "home";
			notificationIntent = new Intent(context, TabLayoutActivity.class);

		} else if (tagstr.equalsIgnoreCase("livematch")) {
			// Sets two static Chants_Data fields to the values given here before the match screen
			// is opened.
			Chants_Data.my_position = 5000;
			Chants_Data.isviewinitialize = false;
			notificationIntent = new Intent(context, MatchDayDetailActivity.class);

			notificationIntent.putExtra("matchID", intent.getExtras().getString(
					"matchID"));
			notificationIntent.putExtra("leagueID", intent.getExtras().getString(
					"leagueID"));
		} else if (tagstr.equalsIgnoreCase("upgrade")) {

			// Opens the store listing for the com.rensaren package through a market: URI instead
			// of an app activity. retainpage is left unchanged on this path.
			notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.rensaren"));

		} else {

			Generalvalues.retainpage = "matchday";
			notificationIntent = new Intent(context, TabLayoutActivity.class);

		}

		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);

		// With request code 0 and FLAG_UPDATE_CURRENT, a later notification reuses the matching
		// PendingIntent and replaces its extras, so a tap carries the latest matchID and leagueID.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);

		Notification notification = new NotificationCompat.Builder(context)
				.setSmallIcon(icon).setTicker(intent.getExtras().getString("message")).setWhen(when)
				.setContentTitle(title).setContentText(intent.getExtras()
				.getString("message")).setContentIntent(pendingIntent).build();

		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;

		// The fixed id 0 means each new push replaces the notification already shown instead of
		// adding another. FLAG_AUTO_CANCEL removes it when the user taps it.
		notificationManager.notify(0, notification);

	}
}
