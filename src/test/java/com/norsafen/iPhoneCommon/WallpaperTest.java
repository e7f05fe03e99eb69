/*
 * Robolectric checks of wallpaper picking that compare backgrounds by their top-left pixel. The
 * first test opens the picker from the grid's Wallpaper label and previews thumbnails. It leaves
 * the preview with Cancel and with the back key, then sets the fourth thumbnail and checks both
 * the existing and a newly created home screen. The second test checks that the Back button leaves
 * the default wallpaper in place.
 */
package com.norsafen.iPhoneCommon;

import static com.norsafen.iPhoneCommon.HomeScreenTest.pixel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ViewAnimator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest
{
	@Test
	public void pickerPreviewsCancelsAndSetsTheHomeScreenWallpaper()
	{
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The expected colours are read from the drawables themselves, so the test does not depend
		// on the images' content.
		int wallpaper = pixel(home.getResources().getDrawable(R.drawable.wallpaper));
		int wp115 = pixel(home.getResources().getDrawable(R.drawable.wp115));
		assertEquals(wallpaper, pixel(home.findViewById(R.id.root).getBackground()));

		assertTrue(IconClickTest.find(home.findViewById(R.id.grid_apps), "Wallpaper").performClick());
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(WallpaperActivity.class.getName(), intent.getComponent().getClassName());
		WallpaperActivity picker = Robolectric.buildActivity(WallpaperActivity.class, intent).setup().get();
		ViewAnimator pages = (ViewAnimator)picker.findViewById(R.id.animator);
		GridView thumbnails = (GridView)picker.findViewById(R.id.wallpapers);

		thumbnails.performItemClick(null, 0, 0);
		assertEquals(1, pages.getDisplayedChild());
		picker.findViewById(R.id.cancel).performClick();
		assertEquals(0, pages.getDisplayedChild());
		thumbnails.performItemClick(null, 1, 0);
		// Back while previewing returns to the thumbnails and does not close the picker.
		picker.onBackPressed();
		assertEquals(0, pages.getDisplayedChild());
		assertFalse(picker.isFinishing());

		// Position 3 is expected to show wp115 in the preview and then on the home screen.
		thumbnails.performItemClick(null, 3, 0);
		assertEquals(wp115, pixel(picker.findViewById(R.id.preview).getBackground()));
		picker.findViewById(R.id.set).performClick();
		assertTrue(picker.isFinishing());
		// Set changes the background of the already open home screen and finishes the picker.
		assertEquals(wp115, pixel(home.findViewById(R.id.root).getBackground()));

		// A new MainActivity reads the choice saved in Pref, so the wallpaper outlasts the
		// activity.
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(wp115, pixel(again.findViewById(R.id.root).getBackground()));
	}

	@Test
	public void backLeavesThePickerWithoutSettingAnything()
	{
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		WallpaperActivity picker = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
		picker.findViewById(R.id.back).performClick();
		assertTrue(picker.isFinishing());
		assertEquals(pixel(home.getResources().getDrawable(R.drawable.wallpaper)), pixel(home.findViewById(R.id.root).getBackground()));
	}
}
