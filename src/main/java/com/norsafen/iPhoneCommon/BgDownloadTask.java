/*
 * Runs the download of DownloadTask and, when the result is above load_success_no_new_version,
 * posts a notification that opens MainActivity with the new version as an extra. The notification
 * uses a fixed id and an auto-cancel flag, so a newer one replaces an older one and tapping
 * removes it.
 */
package com.norsafen.iPhoneCommon;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.norsafen.iPhone5Skin.R;

public class BgDownloadTask extends DownloadTask
{
	/**
	 * A fixed id means each new notification replaces the one already shown.
	 */
	private static final int notification_id = 2000;
	private static final int activity_request_code = 1000;
	
	public BgDownloadTask(Context context) 
	{
		super(context);
	}
	
	@Override
	protected void onPostExecute(Long nVersion) 
	{
		super.onPostExecute(nVersion);
		
		// Results at or below this constant post nothing.
		if (nVersion == load_success_no_new_version)
			return;
		
		if (nVersion > load_success_no_new_version)
		{
			NotifyNewDataAvailable(nVersion, mContext);
		}
	}
	
	public static void NotifyNewDataAvailable(long newVersion, Context context)
	{
		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtra("new version", newVersion);
		// FLAG_UPDATE_CURRENT keeps one pending intent but replaces its extras, so a tap opens
		// MainActivity with the latest version.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, activity_request_code, 
				intent, PendingIntent.FLAG_UPDATE_CURRENT);	
		// icon, ticker, when
		Notification notification = new Notification(R.drawable.notification, 
				"Apps of the week is ready", 
				System.currentTimeMillis());
		
		// Adds the default sound and lights to whatever defaults are already set.
		notification.defaults |= Notification.DEFAULT_SOUND 
				| Notification.DEFAULT_LIGHTS;
		// Auto-cancel removes the notification once it is tapped.
		notification.flags |= Notification.FLAG_AUTO_CANCEL; 
		notification.setLatestEventInfo(context.getApplicationContext(), 
				context.getResources().getString(R.string.app_name), "Apps of the week is ready.", 
				pendingIntent);
		
		NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(notification_id, notification);
	}
}
