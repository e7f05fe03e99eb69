/*
 * Reads the grid apps and icons from the application's bundled assets under "data". Each icon is
 * the file named after the app's package, falling back to the default icon, and every result is
 * sized to the launcher's icon size.
 */
package com.norsafen.iPhoneCommon;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

class AssetsAppReader extends AppReader
{
	public AssetsAppReader(Context context) 
	{
		super(context);
	}

	static boolean hasDataDir(Context context)
	{
		try
		{
			// Lists the assets root; the result is true only if an entry is exactly "data".
			String[] names = context.getAssets().list("");
			for (String name : names)
			{
				if (name.equals(DATA_DIR))
				{
					return true;
				}
			}
		}
		catch (IOException e)
		{
			
		}
		return false;
	}
	
	@Override
	public List<App> GetGridApps() 
	{
		try
		{
			return getApps(mContext.getAssets().open(GRID_CONF_FILE), this);
		}
		catch (IOException e)
		{
			// A missing or unreadable conf is rethrown unchecked rather than yielding an empty
			// list.
			throw new RuntimeException(e.getMessage());
		}
	}

	@Override
	public Drawable GetAppIcon(App app) 
	{
		Drawable drawable = null;
		try
		{
			// An entry without a package formats to a path ending in "null", so it gets the
			// default icon unless such a file exists.
			String fname = String.format("%s/%s", DATA_DIR, app.mPackage);
			InputStream is = mContext.getAssets().open(fname);
			drawable = Drawable.createFromStream(is, fname);
			is.close();
		}
		catch (Exception e)
		{
			// Any failure to open or decode the icon falls back to the default icon.
			drawable = getDefaultIcon();
		}
		App.ResizeAppIcon(drawable);
		return drawable;
	}
}
