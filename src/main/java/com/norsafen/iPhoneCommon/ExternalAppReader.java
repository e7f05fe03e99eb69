/*
 * Points the local-file reader at app-specific external storage and reports whether that storage
 * is mounted.
 */
package com.norsafen.iPhoneCommon;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

class ExternalAppReader extends LocalFileAppReader {

	public ExternalAppReader(Context context) {
		super(context);
	}

	public static boolean IsExternalStorageAvailable(Context context) {
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}

	protected String getOutputDir() {
		return GetOutputDir(mContext);
	}

	static String GetOutputDir(Context context) {
		// From API 8 the platform's external files directory is used; older builds create the
		// Android/data/<package>/files/ path under the storage root by hand, one level at a time.
		// hasDataDir always checks that hand-built path.
		String path;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			path = context.getExternalFilesDir(null).getAbsolutePath()
					+ File.separator;
		} else {
			path = getExternalPackageDir(context);
			new File(path).mkdir();
			path += "/files/";
			new File(path).mkdir();
		}
		return path;
	}

	static boolean hasDataDir(Context context) {
		return new File(getExternalPackageDir(context) + "/files/" + "data")
				.exists();
	}

	private static String getExternalPackageDir(Context context) {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/"
				+ context.getPackageName();
	}
}
