/*
 * Handles taps on app views by reading the App from the view's tag. An entry with a package
 * launches that package; otherwise known names map to system intents or this app's own screens.
 * Unknown names, and any exception while launching, open AdsActivity instead. A grow-and-fade
 * transition then follows, except for Wallpaper, which returns early.
 */
package com.norsafen.iPhoneCommon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.view.View;

import java.util.List;

import com.norsafen.iPhone5Skin.R;

public class AppIconClickListener implements View.OnClickListener
{
	@Override
	public void onClick(View v) 
	{	
		Context context = v.getContext();
		App app = (App)v.getTag();
		
		try 
		{
			if (app.mPackage != null)
			{
				// A package that is not installed yields a null launch intent, whose launch throws
				// and lands in the catch below.
				context.startActivity(context.getPackageManager().getLaunchIntentForPackage(app.mPackage));
			}
			else if ("Phone".equals(app.mName))
			{
				context.startActivity(new Intent(Intent.ACTION_DIAL));
			}
			else if ("Messages".equals(app.mName))
			{
				// startMatchActivity opens the launcher entry of the matching app, so this URI
				// only selects which app handles it.
				startMatchActivity(new Intent(Intent.ACTION_SENDTO, 
						Uri.parse("smsto:1")), context);
			}
			else if ("Rate".equals(app.mName))
			{
				AppCommon.GotoRateApp(context);
			}
			else if ("Share".equals(app.mName))
			{
				AppCommon.ShareApp(context);
			}
			else if ("Wallpaper".equals(app.mName))
			{
				Intent intent = new Intent(context, WallpaperActivity.class);
				context.startActivity(intent);
				// Returning here skips the transition applied after the other cases.
				return;
			}
			else if ("Camera".equals(app.mName))
			{
				context.startActivity(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
			}
			else if ("Contacts".equals(app.mName))
			{
				context.startActivity(new Intent(Intent.ACTION_VIEW, 
						Uri.parse("content://contacts/people/")));
			}
			else if ("Calculator".equals(app.mName))
			{
				Intent intent = new Intent();
				// An explicit component; if it is not installed, startActivity throws and the
				// catch shows the ads screen.
				intent.setClassName("com.android.calculator2", "com.android.calculator2.Calculator");
				context.startActivity(intent);
			}
			else if ("Settings".equals(app.mName))
			{
				context.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
			}
			else if ("Mail".equals(app.mName))
			{
				startMatchActivity(new Intent(Intent.ACTION_SENDTO, 
						Uri.parse("mailto:contact@mail.example")), context);
			}
			else if ("Safari".equals(app.mName))
			{
				startMatchActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://www.google.com")), context);
			}
			else if ("Clock".equals(app.mName))
			{
				startMatchActivity(new Intent(AlarmClock.ACTION_SET_ALARM), context);
			}
			else if ("Photos".equals(app.mName))
			{
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				startMatchActivity(intent, context);
			}
			else if ("Calendar".equals(app.mName))
			{
				Intent intent = new Intent(Intent.ACTION_EDIT);
				intent.setType("vnd.android.cursor.item/event");
				startMatchActivity(intent, context);
			}
			else if ("Maps".equals(app.mName))
			{
				startMatchActivity(new Intent(Intent.ACTION_VIEW, 
						Uri.parse("geo:0,0")), context);
			}
			else if ("App Store".equals(app.mName))
			{
				startMatchActivity(new Intent(Intent.ACTION_VIEW, 
						Uri.parse("market://details?id=a.b.c")), context);
			}
			else
			{
				startAdsActivity(context, app);
			}
		}
		catch (Exception e)
		{
			// Any launch failure, including no matching activity, falls back to the ads screen.
			startAdsActivity(context, app);
		}
		
		((Activity)context).overridePendingTransition(R.anim.grow_fade_in, R.anim.fade_out);
	}
	
	// Launches the app that owns the first activity matching the intent.
	private static void startMatchActivity(Intent intent, Context context)
	{
		// Only the first match is used; an empty result makes get(0) throw, which onClick's catch
		// turns into the ads screen.
		PackageManager packageMgr = context.getPackageManager();
		List<ResolveInfo> lstResolveInfo = packageMgr.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		context.startActivity(packageMgr.getLaunchIntentForPackage(lstResolveInfo.get(0).activityInfo.packageName));
	}
	
	private static void startAdsActivity(Context context, App app)
	{
		Intent i = new Intent(context, AdsActivity.class);
		i.putExtra("name", app.mName);
		// AdsActivity shows its download button only when this extra is present.
		if (app.mPackage != null)
		{
			i.putExtra("package", app.mPackage);
		}
		context.startActivity(i);
	}
}
