/*
 * Derives the launcher's pixel sizes from the default display and from the measured height of a
 * single-line default TextView. Title bar and title icon heights scale from the font height, and
 * item width splits the screen into GridColumn columns. The row count and item height come from
 * the height left after the title bar and the indicator. All values are fixed in the constructor
 * except the static GridRow, which each new instance overwrites.
 */
package com.norsafen.iPhoneCommon;

import android.content.Context;
import android.content.res.Resources;
import android.view.Display;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.TextView;

public class Dimension {

	public final int ItemWidth;
	public final int ItemHeight;
	public final int ThumbnailSize;

	final int ScreenWidth;
	final int ScreenHeight;
	final int TitleBarHeight;
	final int TitleIconHeight;
	final int IconSize;

	public static final int GridColumn = 4;
	public static int GridRow;

	final int TextHPadding = 3;
	final int TextVPadding;
	final int NumedIconPadding = 8;
	public final int ThumbnailPadding = 4;

	private final int DefaultFontHeight;

	private final int IndicatorHeight;

	public Dimension(Context context) {
		DefaultFontHeight = getDefaultFontHeight(context);
		TitleBarHeight = (int) (DefaultFontHeight * 1.36f);
		TitleIconHeight = (int) (TitleBarHeight * 0.8f);
		IndicatorHeight = getIndicatorHeight(context);

		Display display = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		ScreenWidth = display.getWidth();
		ScreenHeight = display.getHeight();
		ItemWidth = ScreenWidth / GridColumn;

		IconSize = ItemWidth - 2 * (TextHPadding + NumedIconPadding);

		// Five rows only when a sixth of the free height exceeds icon plus text. For example,
		// 480x800 with font 22 and indicator 20 gives title 29 and icon 120-2*11=98;
		// (800-29-20)/6=125 > 120, so 5 rows and ItemHeight 751/6=125.
		if ((ScreenHeight - TitleBarHeight - IndicatorHeight) / 6 > IconSize
				+ DefaultFontHeight)
			GridRow = 5;
		else
			GridRow = 4;

		ItemHeight = (ScreenHeight - TitleBarHeight - IndicatorHeight)
				/ (GridRow + 1);
		TextVPadding = (ItemHeight - DefaultFontHeight - IconSize) / 2;
		ThumbnailSize = (ScreenWidth - 4 * 5) / 4;
	}

	private static int getDefaultFontHeight(Context context) {
		TextView defaultView = new TextView(context);
		defaultView.setSingleLine();
		defaultView.setText("Sphinx");
		defaultView.measure(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		return defaultView.getMeasuredHeight();
	}

	private static int getIndicatorHeight(Context context) {
		final Resources res = context.getResources();
		return (int) (res.getDimension(R.dimen.indicator_radius) + 2 * res
				.getDimension(R.dimen.indicator_v_margin));
	}
}
