/*
 * Downloads a versioned data archive in the background and later unpacks it over the app's
 * download directory. Preferences hold the shared state. A start time acts as a 20-minute running
 * flag, and the last good check time limits runs to one per 24 hours. A pending new version and
 * the current version drive RefreshNewData, which only acts once an archive named by its version
 * exists; IsNewVersionReady checks for that file.
 */
package com.norsafen.iPhoneCommon;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public abstract class DownloadTask extends AsyncTask<VersionConf, Integer, Long> {

	private final String mOutputDir;
	protected Context mContext;

	protected static final String pref_key_current_version = "current version";
	public static final String pref_key_new_version = "new version";
	/**
	 * Result codes: -1 on failure, 0 when the offered version is not newer, otherwise the
	 * downloaded version; onPostExecute depends on this ordering.
	 */
	protected static final Long load_fail = -1L;
	protected static final Long load_success_no_new_version = 0L;

	public static boolean IsNewVersionReady(Context context) {
		long version = Pref.GetLong(context, pref_key_new_version, -1);
		if (version < 0)
			return false;

		String filename = String.format("%s%d",
				AppReader.GetDownloadOutputDir(context), version);
		return new File(filename).exists();
	}

	private static final String pref_key_update_time = "update time";
	private static final String pref_key_update_start_time = "update start time";

	public static boolean CanBeStarted(Context context) {
		// 避免同时多起
		if (!IsNetworkConnected(context) || isUpdateRunning(context))
			return false;

		// With no finished run there is no throttle; otherwise 86,400,000 ms must pass since the
		// last successful or no-news run.
		long used = Pref.GetLong(context, pref_key_update_time, -1);
		if (used < 0)
			return true;

		return System.currentTimeMillis() - used >= 24 * 60 * 60 * 1000;
	}

	public static boolean IsNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null;
	}

	/**
	 * A start time older than 20 minutes counts as stale, so a run that never cleared it blocks
	 * new runs for at most that long.
	 */
	private static boolean isUpdateRunning(Context context) {
		long start = Pref.GetLong(context, pref_key_update_start_time, -1);
		return start >= 0
				&& System.currentTimeMillis() - start < 20 * 60 * 1000;
	}

	public DownloadTask(Context context) {
		mContext = context;
		mOutputDir = AppReader.GetDownloadOutputDir(context);
	}

	@Override
	protected void onPreExecute() {
		Pref.PutLong(mContext, pref_key_update_start_time,
				System.currentTimeMillis());
	}

	@Override
	protected Long doInBackground(VersionConf... params) {
		final VersionConf conf = params[0];
		// Only params[0] is read; a version not above the current one returns 0 without any
		// network use. Servers are tried in order, and the first complete download wins.
		if (conf.version <= Pref.GetLong(mContext, pref_key_current_version, -1))
			return load_success_no_new_version;

		for (String zipServer : conf.servers) {
			try {
				// The version-named file only appears after the whole body has been copied under a
				// timestamp name.
				String tmpfname = mOutputDir + System.currentTimeMillis();
				downloadFile(zipServer, tmpfname);
				new File(tmpfname).renameTo(new File(mOutputDir
						+ conf.version));
				return conf.version;
			} catch (Exception e) {
				FlurryAgent.logEvent("load fail: " + zipServer);
				Log.e("wgm", e.getMessage());
			}
		}
		return load_fail;
	}

	private void downloadFile(String urlAddress, String outputFileName)
			throws IOException {
		URL url = new URL(urlAddress);
		URLConnection conn = url.openConnection();
		conn.setConnectTimeout(30 * 1000);
		conn.setReadTimeout(300 * 1000);
		// The total length is published negated, so the progress handler can tell it from the
		// positive chunk counts that follow.
		publishProgress(-conn.getContentLength());
		InputStream input = new BufferedInputStream(conn.getInputStream());
		OutputStream output = null;
		try {
			output = new FileOutputStream(outputFileName);
			byte data[] = new byte[1024];
			int count;
			while ((count = input.read(data)) != -1) {
				output.write(data, 0, count);
				publishProgress(count);
			}
		} finally {
			if (output != null)
				output.close();
			input.close();
		}
	}

	@Override
	protected void onPostExecute(Long result) {
		// Only 0 or a version stamps the update time, so after a -1 failure CanBeStarted allows a
		// retry at once instead of after 24 hours.
		Pref.Remove(mContext, pref_key_update_start_time);

		if (result >= load_success_no_new_version)
			Pref.PutLong(mContext, pref_key_update_time,
					System.currentTimeMillis());

		if (result > load_success_no_new_version)
			Pref.PutLong(mContext, pref_key_new_version, result);
	}

	@Override
	protected void onCancelled() {
		Pref.Remove(mContext, pref_key_update_start_time);
	}

	/**
	 * Deletion comes before unpacking so old files do not survive next to new ones, and it spares
	 * the archive so the archive can still be read. A missing archive makes this a no-op.
	 */
	public static void RefreshNewData(long newVersion, Context context)
			throws IOException {
		String path = AppReader.GetDownloadOutputDir(context);
		String newDataPath = path + newVersion;
		if (new File(newDataPath).exists()) {
			deleteExcept(path, newDataPath);
			unzip(newDataPath, path);
			new File(newDataPath).delete();
			Pref.PutLong(context, pref_key_current_version, newVersion);
			Pref.Remove(context, pref_key_new_version);
		}
	}

	private static void deleteExcept(String dir, String exceptAbsFile) {
		for (File file : new File(dir).listFiles()) {
			if (file.getAbsolutePath().equals(exceptAbsFile))
				continue;
			deleteFile(file);
		}
	}

	private static void deleteFile(File file) {
		// Children go first because File.delete fails on a non-empty directory.
		if (file.isDirectory())
			for (File sub : file.listFiles())
				deleteFile(sub);
		file.delete();
	}

	private static void unzip(String filepath, String outPath)
			throws IOException {
		FileInputStream fis = new FileInputStream(filepath);
		ZipInputStream zin = new ZipInputStream(fis);
		// The trailing separator keeps a sibling such as /files2 from passing a prefix test
		// against /files.
		String outRoot = new File(outPath).getCanonicalPath() + File.separator;
		ZipEntry ze = null;
		try {
		while ((ze = zin.getNextEntry()) != null) {
			// skip entries that would land outside the output directory
			if (!new File(outPath + ze.getName()).getCanonicalPath()
					.startsWith(outRoot))
				continue;
			if (ze.isDirectory())
				CheckDir(outPath + ze.getName());
			else {
			String absFile = outPath + ze.getName();
			int size;
			byte[] buffer = new byte[2048];
			FileOutputStream fout = new FileOutputStream(absFile);
			try {
			while ((size = zin.read(buffer, 0, buffer.length)) != -1)
				fout.write(buffer, 0, size);
			zin.closeEntry();
			} finally {
			fout.close();
			}
			}
		}
		} finally {
		zin.close();
		}
	}

	static void CheckDir(CharSequence path) {
		final File f = new File(path.toString());
		if (!f.isDirectory())
			f.mkdirs();
	}
}
