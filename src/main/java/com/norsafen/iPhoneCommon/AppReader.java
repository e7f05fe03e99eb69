/*
 * Abstract source of the launcher's grid apps and their icons, read from a "data" directory whose
 * "conf" file is a JSON array of objects with a required name and an optional package.
 * CreateAppReader picks the first source that has the directory, checking external storage, then
 * internal storage, then bundled assets, and returns null when none has it. Subclasses open the
 * conf stream and pass it to getApps, which reads it as UTF-8 text and turns each entry into an
 * App.
 */
package com.norsafen.iPhoneCommon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.norsafen.iPhone5Skin.R;

/**
 * Data structure:
 * 		data/
 * 		data/conf			grid apps.
 * 		data/*				icons.
 */
public abstract class AppReader
{
	protected static final String DATA_DIR = "data";
	protected static final String GRID_CONF_FILE = String.format("%s/conf", DATA_DIR);
	protected Context mContext;
	
	public AppReader(Context context)
	{
		mContext = context;
	}
	
	public abstract List<App> GetGridApps();
	public abstract Drawable GetAppIcon(App app);
	
	protected Drawable getDefaultIcon()
	{
		// Fallback for any icon that cannot be loaded.
		return mContext.getResources().getDrawable(R.drawable.default_icon);
	}
		
	public static AppReader CreateAppReader(Context context)
	{
		if (ExternalAppReader.hasDataDir(context))
		{
			return new ExternalAppReader(context);
		}
		else if (InternalAppReader.hasDataDir(context))
		{
			return new InternalAppReader(context);
		}
		else if (AssetsAppReader.hasDataDir(context))
		{
			return new AssetsAppReader(context);
		}
		// Callers must handle the case where no source has a data directory.
		return null;
	}
	
	public static String GetDownloadOutputDir(Context context)
	{
		// Downloads go to external storage when it is available, else to internal storage.
		if (ExternalAppReader.IsExternalStorageAvailable(context))
		{
			return ExternalAppReader.GetOutputDir(context);
		}
		return InternalAppReader.GetOutputDir(context);
	}

	protected static List<App> getApps(InputStream isConf, AppReader appReader)
	{
		List<App> lstApps = new ArrayList<App>();
		try
		{
			// If the whole text fails to parse, the error is logged and the list is returned
			// empty.
			JSONArray jsAll = new JSONArray(GetFileContents(isConf));
			
			for (int i = 0; i < jsAll.length(); i++)
			{
				try 
				{
					// A bad entry is logged and skipped while the others are kept;
					// [{"name":"A"},{"package":"x"}] yields one App.
					App app = Json2App(jsAll.getJSONObject(i), appReader);
					lstApps.add(app);
				}
				catch (Exception e)
				{
					Log.e("wgm", e.getMessage());
				}
			}
		}
		catch (Exception e)
		{
			Log.e("wgm", e.getMessage());
		}
		
		return lstApps;
	}
	
	static String GetFileContents(InputStream is) throws IOException
	{
		ByteArrayOutputStream contents = new ByteArrayOutputStream();
		
		// A null stream gives an empty string, which JSONArray rejects, so getApps returns an
		// empty list.
		if (is != null)
		{
			byte[] buffer = new byte[2048];
			
			while (true)
			{
				int bytesRead = is.read(buffer, 0, buffer.length);
				if (bytesRead == -1)
					break;
				// Bytes are decoded once at the end, so a multi-byte UTF-8 character split across
				// reads stays whole.
				contents.write(buffer, 0, bytesRead);
			}
			// Closes the stream it was given, so callers must not use it afterwards.
			is.close();
		}
		return contents.toString("UTF-8");
	}
	
	protected static App Json2App(JSONObject jsApp, AppReader appReader)
	{
		try 
		{
			// optString with a null default leaves the package null for name-only entries.
			return new App(jsApp.getString("name"), jsApp.optString("package", null));
		}
		catch (Exception e)
		{
			// Rethrown unchecked so getApps skips just this entry.
			throw new RuntimeException(e.getMessage());
		}
	}
}
