package com.norsafen.iPhoneCommon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

abstract class LocalFileAppReader extends AppReader {

	public LocalFileAppReader(Context context) {
		super(context);
	}

	protected abstract String getOutputDir();

	public List<App> GetGridApps() {
		try {
			// The stream is handed to getApps.
			return getApps(new FileInputStream(getOutputDir() + GRID_CONF_FILE),
					this);
		} catch (FileNotFoundException e) {
			// Missing grid config is rethrown unchecked, keeping the message but not the cause.
			throw new RuntimeException(e.getMessage());
		}
	}

	public Drawable GetAppIcon(App app) {
		Drawable icon;
		try {
			// Icons are files under data/ named by the app's package.
			icon = Drawable.createFromPath(getOutputDir() + "data"
					+ File.separator + app.mPackage);
		} catch (Exception e) {
			icon = getDefaultIcon();
			Log.e("wgm", String.format("%s: %s", app.mName, e.getMessage()));
		}
		// createFromPath gives null for a missing file, as for every built-in entry: the default
		// icon then, as in the catch branch. Resizes whatever came back.
		if (icon == null)
			icon = getDefaultIcon();
		App.ResizeAppIcon(icon);
		return icon;
	}
}
