/*
 * Robolectric checks of the home screen, the app list parser and the grid adapter's page count.
 * The screen test sends a charging battery broadcast and checks the battery icon colour. It
 * compares each grid page's labels with the reader's apps, reads the indicator's active dot from a
 * drawn bitmap, swipes between pages and checks the dock labels. UpdateTest and WallpaperTest
 * reuse the texts and pixel helpers.
 */
package com.norsafen.iPhoneCommon;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.taptwo.android.widget.ViewFlow;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenTest
{
	/**
	 * Collects every TextView's text under v, depth first in child order, so the list follows
	 * layout order.
	 */
	static List<String> texts(View v)
	{
		List<String> texts = new ArrayList<String>();
		if (v instanceof TextView)
			texts.add(((TextView)v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup)v).getChildCount(); i++)
				texts.addAll(texts(((ViewGroup)v).getChildAt(i)));
		return texts;
	}

	static int pixel(Drawable drawable)
	{
		// Assumes a BitmapDrawable; the tests compare drawables by this one top-left pixel.
		return ((BitmapDrawable)drawable).getBitmap().getPixel(0, 0);
	}

	/** Index of the dot drawn in the active (opaque) colour, among the dots the indicator draws. */
	private static int activeDot(View indicator)
	{
		Bitmap bitmap = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
		indicator.draw(new Canvas(bitmap));
		// Scans the middle row. A dot starts where a visible pixel follows a transparent one, and
		// any fully opaque pixel marks the latest dot as active. Example: dots starting at x=44
		// and x=56, with opaque pixels only in the second, give dots=2 and active=1.
		int y = indicator.getHeight() / 2, dots = 0, active = -1;
		for (int x = 1; x < bitmap.getWidth(); x++)
		{
			if (Color.alpha(bitmap.getPixel(x, y)) != 0 && Color.alpha(bitmap.getPixel(x - 1, y)) == 0)
				dots++;
			if (Color.alpha(bitmap.getPixel(x, y)) == 0xff)
				active = dots - 1;
		}
		// The test data fills two grid pages, so exactly two dots are expected.
		assertEquals(2, dots);
		return active;
	}

	private static void swipe(View v, float fromX, float toX)
	{
		long t = SystemClock.uptimeMillis();
		// A down, one midway move and an up, each 10 ms apart, make a short drag that the ViewFlow
		// is expected to treat as a page turn.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	@Test
	public void homeScreenShowsTitleBarPagesIndicatorAndDock()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra("plugged", BatteryManager.BATTERY_PLUGGED_AC));
		// Idling delivers the broadcast before the battery icon is read.
		ShadowLooper.idleMainLooper();
		assertEquals(0xff33cc33, pixel(((ImageView)activity.findViewById(R.id.battery)).getDrawable()));

		List<App> apps = MainActivity.mAppReader.GetGridApps();
		ViewFlow grid = (ViewFlow)activity.findViewById(R.id.grid_apps);
		View indicator = activity.findViewById(R.id.indicator);
		// A page holds 16 apps, so the first page shows apps 0 to 15 and the second page shows the
		// rest.
		assertEquals(names(apps.subList(0, 16)), texts(grid.getCurrentView()));
		assertEquals(0, activeDot(indicator));

		swipe(grid, 300, 40);
		assertEquals(names(apps.subList(16, apps.size())), texts(grid.getCurrentView()));
		assertEquals(1, activeDot(indicator));
		swipe(grid, 40, 300);
		assertEquals(0, grid.getDisplayedChild());

		assertEquals(Arrays.asList("Phone", "Messages", "Rate", "Share"), texts(activity.findViewById(R.id.dock_apps)));
	}

	private static List<String> names(List<App> apps)
	{
		List<String> names = new ArrayList<String>();
		for (App app : apps)
			names.add(app.mName);
		return names;
	}

	@Test
	public void appReaderSkipsMalformedEntriesAndBuiltInsHaveNoPackage()
	{
		// The entry without a name and the bare number 5 are dropped. An entry with no package
		// keeps a null mPackage. Text that is not JSON gives an empty list instead of an
		// exception.
		List<App> apps = AppReader.getApps(new ByteArrayInputStream(
				"[{\"name\": \"Phone\"}, {\"package\": \"a.b\"}, 5, {\"name\": \"X\", \"package\": \"x.y\"}]".getBytes()), null);
		assertEquals(Arrays.asList("Phone", "X"), names(apps));
		assertEquals(null, apps.get(0).mPackage);
		assertEquals("x.y", apps.get(1).mPackage);
		assertEquals(0, AppReader.getApps(new ByteArrayInputStream("not json".getBytes()), null).size());
	}

	@Test
	public void adapterCountsWholePages()
	{
		// With GridRow at 4, a page holds 16 apps: 0 apps give 0 pages, 16 give 1 and 17 give 2,
		// so a partly filled last page still counts.
		Dimension.GridRow = 4;
		assertEquals(0, new AppAdapter(new ArrayList<App>()).getCount());
		assertEquals(1, new AppAdapter(Arrays.asList(new App[16])).getCount());
		assertEquals(2, new AppAdapter(Arrays.asList(new App[17])).getCount());
	}
}
