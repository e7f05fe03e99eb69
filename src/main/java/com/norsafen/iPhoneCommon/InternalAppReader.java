/*
 * Points the local-file reader at the app's internal files directory and checks for a data folder
 * there.
 */
package com.norsafen.iPhoneCommon;

import android.content.Context;

import java.io.File;

class InternalAppReader extends LocalFileAppReader {
	public InternalAppReader(Context context) {
		super(context);
	}

	protected String getOutputDir() {
		return GetOutputDir(mContext);
	}

	static String GetOutputDir(Context context) {
		return context.getFilesDir().getAbsolutePath() + File.separator;
	}

	static boolean hasDataDir(Context context) {
		// Uses a fixed /data/data path rather than getFilesDir.
		return new File("/data/data/" + context.getPackageName() + "/files/"
				+ "data").exists();
	}
}
