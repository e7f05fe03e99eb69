/*
 * Robolectric checks of what a tap on a grid or dock label starts. Each test launches a fresh
 * MainActivity, finds the label by its text, clicks it and reads the next intent Robolectric
 * recorded. The tests cover installed and missing packages, built-ins, Rate and Share. They also
 * cover the AdsActivity screen the fallbacks open, with and without a network.
 */
package com.norsafen.iPhoneCommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewAnimator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class IconClickTest
{
	private MainActivity mActivity;

	@Before
	public void launch()
	{
		mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static View find(View v, String text)
	{
		// Returns the first TextView, depth first, whose text matches, or null. A label that is
		// not found makes click fail with a NullPointerException, not an assertion.
		if (v instanceof TextView && text.equals(((TextView)v).getText().toString()))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup)v).getChildCount(); i++)
			{
				View found = find(((ViewGroup)v).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	private Intent click(int parentId, String name)
	{
		assertTrue(find(mActivity.findViewById(parentId), name).performClick());
		// The click must report that it was handled. The result is the next intent the activity
		// started, or null if it started none.
		return shadowOf(mActivity).getNextStartedActivity();
	}

	@Test
	public void installedPackageStartsItsLaunchIntent()
	{
		ComponentName main = new ComponentName("com.example.puzzlebox", "com.example.puzzlebox.Main");
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		// The shadow package manager knows only what is added here, so this registers a launchable
		// main activity under com.example.puzzlebox for the grid to resolve.
		shadowOf(mActivity.getPackageManager()).addActivityIfNotPresent(main);
		shadowOf(mActivity.getPackageManager()).addIntentFilterForActivity(main, filter);
		assertEquals(main, click(R.id.grid_apps, "Puzzle Box").getComponent());
	}

	@Test
	public void missingPackageOpensAdsScreenWithItsNameAndPackage()
	{
		// Word Quest is not installed, so the click falls back to AdsActivity and passes the label
		// and package as the name and package extras.
		Intent intent = click(R.id.grid_apps, "Word Quest");
		assertEquals(AdsActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("Word Quest", intent.getStringExtra("name"));
		assertEquals("com.example.wordquest", intent.getStringExtra("package"));
	}

	@Test
	public void builtInsSendTheirIntentsAndUnmatchedOnesFallBackToAds()
	{
		assertEquals(Intent.ACTION_DIAL, click(R.id.grid_apps, "Phone").getAction());
		Intent intent = click(R.id.dock_apps, "Messages");
		assertEquals(AdsActivity.class.getName(), intent.getComponent().getClassName());
		// Built-ins with no intent of their own, Messages in the dock and Notes in the grid, open
		// AdsActivity with no package extra.
		assertEquals(null, intent.getStringExtra("package"));
		assertEquals(AdsActivity.class.getName(), click(R.id.grid_apps, "Notes").getComponent().getClassName());
	}

	@Test
	public void rateOpensStorePageAndShareSendsTheLink()
	{
		Intent rate = click(R.id.dock_apps, "Rate");
		assertEquals("market://details?id=com.norsafen.iPhone5Skin", rate.getDataString());
		Intent share = click(R.id.dock_apps, "Share");
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		// Share wraps a text/plain SEND intent in a chooser, so the SEND intent is read back from
		// EXTRA_INTENT.
		Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("market://details?id=com.norsafen.iPhone5Skin"));
	}

	private static AdsActivity startAds(String name, String pkg)
	{
		Intent intent = new Intent().putExtra("name", name);
		// For a built-in there is no package, so the extra is left out entirely.
		if (pkg != null)
			intent.putExtra("package", pkg);
		return Robolectric.buildActivity(AdsActivity.class, intent).setup().get();
	}

	@Test
	public void adsScreenOffersTheDownloadOnceAnAdArrives()
	{
		AdsActivity ads = startAds("Word Quest", "com.example.wordquest");
		// Idling runs pending main-thread work, where the ad stub's callback switches the animator
		// to page 1.
		ShadowLooper.idleMainLooper();
		assertEquals(1, ((ViewAnimator)ads.findViewById(R.id.animator)).getDisplayedChild());
		Button download = (Button)ads.findViewById(R.id.download);
		assertEquals(View.VISIBLE, download.getVisibility());
		// The label may hold non-breaking spaces, so they are made plain before comparing.
		assertEquals("Download Word Quest", download.getText().toString().replace('\u00a0', ' '));
		download.performClick();
		assertEquals("market://details?id=com.example.wordquest", shadowOf(ads).getNextStartedActivity().getDataString());

		AdsActivity builtIn = startAds("Notes", null);
		// With no package there is nothing to download, so the button is hidden.
		assertEquals(View.GONE, builtIn.findViewById(R.id.download).getVisibility());
	}

	@Test
	public void adsScreenClosesWithoutNetwork()
	{
		ConnectivityManager manager = (ConnectivityManager)mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the ads screen finishes itself during setup.
		shadowOf(manager).setActiveNetworkInfo(null);
		assertTrue(startAds("Word Quest", "com.example.wordquest").isFinishing());
	}
}
