/*
 * Holds one launcher entry, a display name plus an optional package, and builds the views for it.
 * The static helpers size icons, format a horizontal row container and create a label view with
 * the icon above the text, taking every size from MainActivity.Dim. Each built view gets the same
 * shared click listener and carries its App as the tag, which the listener reads back on a tap.
 * Dock views also get a faded, mirrored copy of the icon as their background.
 */
package com.norsafen.iPhoneCommon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class App
{
	/**
	 * One listener serves all views, since it gets the App from the clicked view's tag.
	 */
	private static View.OnClickListener AppViewClickListener = new AppIconClickListener();
	public String mName;
	/**
	 * A null package means the entry is handled by its name in AppIconClickListener.
	 */
	public String mPackage;
	
	public App(String strName, String strPackage) 
	{
		this.mName = strName;
		this.mPackage = strPackage;
	}

	public App(String strName) 
	{
		this(strName, null);
	}
	
	public static void ResizeAppIcon(Drawable drawable)
	{
		// Bounds are required because setCompoundDrawables draws with the drawable's existing
		// bounds.
		drawable.setBounds(0, 0, MainActivity.Dim.IconSize, MainActivity.Dim.IconSize);
	}
	
	public static void FormatAppContainer(LinearLayout ctAppContainer)
	{
		ctAppContainer.setOrientation(LinearLayout.HORIZONTAL);
		if (ctAppContainer.getLayoutParams() == null)
		{
			ctAppContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, MainActivity.Dim.ItemHeight));
		}
		else
		{
			ViewGroup.LayoutParams params = ctAppContainer.getLayoutParams();
			params.width = ViewGroup.LayoutParams.FILL_PARENT;
			params.height = MainActivity.Dim.ItemHeight;
		}
	}
	
	public static TextView BuildAppView(Context context, App app, Drawable dwIcon)
	{
		TextView ctAppView = new TextView(context);
		ctAppView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		ctAppView.setSingleLine(true);
		ctAppView.setTextColor(Color.WHITE);
		ctAppView.setGravity(Gravity.CENTER_HORIZONTAL);
		ctAppView.setTypeface(MainActivity.Font);
		// Shadow of radius 1, offset 1 right and 3 down, in opaque grey.
		ctAppView.setShadowLayer(1f, 1, 3f, 0xff666666);
		ctAppView.setText(app.mName);
		ctAppView.setClickable(true);
		ctAppView.setOnClickListener(AppViewClickListener);
		ctAppView.setTag(app);
		int vPadding = MainActivity.Dim.TextVPadding;
		int hPadding = MainActivity.Dim.TextHPadding;
		ctAppView.setLayoutParams(new LinearLayout.LayoutParams
				(MainActivity.Dim.ItemWidth, MainActivity.Dim.ItemHeight));
		ctAppView.setPadding(hPadding, vPadding, hPadding, vPadding);
		// Icon in the top slot, so it sits above the centred name.
		ctAppView.setCompoundDrawables(null, dwIcon, null, null);
		return ctAppView;
	}
	
	public static TextView BuildDockAppView(Context context, App app, Drawable dwIcon)
	{
		TextView ctAppView = BuildAppView(context, app, dwIcon);
		ctAppView.setBackgroundDrawable(new BitmapDrawable(getReflectiveIcon(dwIcon)));
		return ctAppView;
	}
	
	// Builds a faded, vertically mirrored copy of the icon placed below it.
	private static Bitmap getReflectiveIcon(Drawable dwOriginIcon)
	{
		Dimension dim = MainActivity.Dim;
		Matrix matrix = new Matrix();
		// Scaling y by -1 about the icon's centre flips it upside down within the same IconSize
		// square.
		matrix.setScale(1, -1, dim.IconSize * 0.5f, dim.IconSize * 0.5f);
		
		// The icon must be a BitmapDrawable, or the cast throws.
		Bitmap bmpReflectiveIcon = Bitmap.createBitmap(
				Bitmap.createScaledBitmap(((BitmapDrawable)dwOriginIcon).getBitmap(), dim.IconSize, dim.IconSize, false),
				0, 0, dim.IconSize, dim.IconSize, matrix, false);
		RectF dstRect = new RectF();
		dstRect.left = 11;
		// The reflection starts just below the icon; with TextVPadding 5 and IconSize 48 the rect
		// spans x 11 to 59 and y 53 to 101.
		dstRect.top = dim.TextVPadding + dim.IconSize;
		dstRect.right = dstRect.left + dim.IconSize;
		dstRect.bottom = dstRect.top + dim.IconSize;
		Paint paint = new Paint();
		// Alpha 60 of 255 draws the reflection at about a quarter opacity.
		paint.setAlpha(60);
		
		// Sized to the whole item so it lines up as the view background; the area outside the
		// reflection stays transparent.
		Bitmap bitmap = Bitmap.createBitmap(dim.ItemWidth, dim.ItemHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawBitmap(bmpReflectiveIcon, null, dstRect, paint);
		return bitmap;
	}
}
