/*
 * Builds this app's store link from its package name, then either opens it or sends it as plain
 * text through a share chooser, with the app name as the subject and the chooser title.
 */
package com.norsafen.iPhoneCommon;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.norsafen.iPhone5Skin.R;

public class AppCommon
{
	private static String getStoreLink(Context context)
	{
		return String.format("market://details?id=%s", context.getPackageName());
	}

	/**
	 * Opens this app's page in the store.
	 */
	public static void GotoRateApp(Context context)
	{
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getStoreLink(context))));
	}

	public static void ShareApp(Context context)
	{
		String name = context.getString(R.string.app_name);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, name);
		intent.putExtra(Intent.EXTRA_TEXT, String.format("%s: %s", name, getStoreLink(context)));
		context.startActivity(Intent.createChooser(intent, name));
	}
}
