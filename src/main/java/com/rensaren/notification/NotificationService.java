package com.rensaren.notification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;

import com.renvato.tab.TabLayoutActivity;
import com.rensaren.Common.Common_String;

/**
 * Keeps the notification badge of the tab bar in step with Common_String.badgeCount. Callers
 * change the count and then start this service; every start shows the current count.
 */
public class NotificationService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// onStartCommand runs on the main thread, so the badge view can be changed here. Before the
		// tabs have been shown there is no badge to update.
		if (TabLayoutActivity.tvCount != null) {
			if (Common_String.badgeCount > 0) {
				TabLayoutActivity.tvCount.setVisibility(View.VISIBLE);
				TabLayoutActivity.tvCount.setText(Common_String.badgeCount + "");
			} else {
				TabLayoutActivity.tvCount.setVisibility(View.GONE);
			}
		}
		return START_STICKY;
	}
}
