/*
 * Robolectric checks of the background update. A local HTTP server on the port of the configured
 * update URL answers /version with a version document, /data.zip with a zip, and 404 for anything
 * else. The end-to-end test expects a downloaded file named after the version, a notification, a
 * dialog on the next resume, the new apps in the grid, and the file removed once loaded. Further
 * tests cover when DownloadTask may start and BgDownloadTask's results for an old version and for
 * failing servers. They also cover RefreshNewData skipping zip entries that resolve outside its
 * folder.
 */
package com.norsafen.iPhoneCommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.taptwo.android.widget.ViewFlow;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest
{
	private final Context mContext = RuntimeEnvironment.getApplication();

	/** A zip laid out as the update server sends it; entries are name, content pairs. */
	private static byte[] zip(String... entries) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		// Entries come in name and content pairs, so an odd count makes entries[i + 1] throw. A
		// name ending in / with empty content makes a folder entry.
		for (int i = 0; i < entries.length; i += 2)
		{
			zip.putNextEntry(new ZipEntry(entries[i]));
			zip.write(entries[i + 1].getBytes("UTF-8"));
			zip.closeEntry();
		}
		zip.close();
		return bytes.toByteArray();
	}

	private static HttpServer serve(URL address, final String versionDoc, final byte[] data) throws IOException
	{
		// Binds localhost at the port taken from the URL, so the app's own update_url reaches this
		// server.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", address.getPort()), 0);
		server.createContext("/", new HttpHandler()
		{
			@Override
			public void handle(HttpExchange exchange) throws IOException
			{
				String path = exchange.getRequestURI().getPath();
				byte[] body = path.equals("/data.zip") ? data : path.equals("/version") ? versionDoc.getBytes("UTF-8") : null;
				// A length of -1 sends a 404 with no body; a 200 sends the exact body length.
				exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
				if (body != null)
					exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	@Test
	public void newDataIsDownloadedNotifiedAndLoadedIntoTheGrid() throws Exception
	{
		// The host's external paths differ from a device's: one folder stands for both.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File ext = new File(mContext.getCacheDir(), "ext");
		ShadowEnvironment.setExternalStorageDirectory(ext.toPath());
		File pkgDir = new File(ext, "Android/data/" + mContext.getPackageName());
		pkgDir.mkdirs();
		File outDir = mContext.getExternalFilesDir(null);
		// The link makes Android/data/<package>/files under the set storage root and
		// getExternalFilesDir(null) the same folder, so outDir finds the file whichever path the
		// app writes to.
		Files.createSymbolicLink(new File(pkgDir, "files").toPath(), outDir.toPath());

		URL address = new URL(mContext.getString(R.string.update_url));
		String base = "http://localhost:" + address.getPort();
		// The first server answers 404, so the download must move on to the second. The zip holds
		// a data folder and a data/conf list of two apps: Chess with a package and Clock without.
		HttpServer server = serve(address, "{\"version\": 7, \"servers\": [\"" + base + "/missing.zip\", \"" + base + "/data.zip\"]}",
				zip("data/", "", "data/conf", "[{\"name\": \"Chess\", \"package\": \"a.chess\"}, {\"name\": \"Clock\"}]"));
		try
		{
			ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
			NotificationManager manager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
			// The download runs off the test thread, so this polls up to 200 times, 50 ms apart
			// (about 10 seconds). Each round idles the main looper so posted work runs, and
			// polling stops once a notification appears.
			for (int i = 0; i < 200 && shadowOf(manager).getAllNotifications().isEmpty(); i++)
			{
				Thread.sleep(50);
				ShadowLooper.idleMainLooper();
			}
			// The downloaded zip is stored under its version number, 7.
			assertTrue(new File(outDir, "7").exists());
			Notification notification = shadowOf(manager).getAllNotifications().get(0);
			assertEquals("Apps of the week is ready", notification.tickerText);
			assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

			// Pausing and resuming lets onResume see the ready version and show the offer dialog.
			controller.pause().resume();
			IphoneDialog dialog = (IphoneDialog)ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			dialog.findViewById(R.id.button_positive).performClick();
			assertFalse(dialog.isShowing());
			assertEquals(Arrays.asList("Chess", "Clock"),
					HomeScreenTest.texts(((ViewFlow)controller.get().findViewById(R.id.grid_apps)).getCurrentView()));
			// After Load, the grid shows Chess and Clock and the file named 7 has been consumed.
			assertFalse(new File(outDir, "7").exists());
		}
		finally
		{
			server.stop(0);
		}
	}

	@Test
	public void canBeStartedWithNetworkWhenNoRunIsUnderWayOncePerDay()
	{
		assertTrue(DownloadTask.CanBeStarted(mContext));
		// The cases bound the limits. A start 1 minute ago blocks it but 21 minutes ago does not.
		// A finished update 23 hours ago blocks it but 25 hours ago does not. No active network
		// blocks it whatever the times.
		long now = System.currentTimeMillis();
		Pref.PutLong(mContext, "update start time", now - 60 * 1000);
		assertFalse(DownloadTask.CanBeStarted(mContext));
		Pref.PutLong(mContext, "update start time", now - 21 * 60 * 1000);
		assertTrue(DownloadTask.CanBeStarted(mContext));
		Pref.PutLong(mContext, "update time", now - 23 * 60 * 60 * 1000);
		assertFalse(DownloadTask.CanBeStarted(mContext));
		Pref.PutLong(mContext, "update time", now - 25 * 60 * 60 * 1000);
		assertTrue(DownloadTask.CanBeStarted(mContext));
		shadowOf((ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(DownloadTask.CanBeStarted(mContext));
	}

	@Test
	public void oldVersionGivesZeroAndFailingServersGiveMinusOne() throws Exception
	{
		Pref.PutLong(mContext, "current version", 5);
		String unreachable = "{\"servers\": [\"http://localhost:1/a.zip\", \"http://localhost:1/b.zip\"], \"version\": ";
		BgDownloadTask task = new BgDownloadTask(mContext);
		// With version 5 stored, a document for version 5 returns 0. Version 6 tries both servers
		// on port 1, which are expected to fail, and returns -1. The files folder stays empty in
		// both cases.
		assertEquals(0L, (long)task.doInBackground(new VersionConf(new JSONObject(unreachable + "5}"))));
		assertEquals(-1L, (long)task.doInBackground(new VersionConf(new JSONObject(unreachable + "6}"))));
		assertEquals(0, mContext.getFilesDir().list().length);
	}

	@Test
	public void unzipSkipsEntriesOutsideTheOutputFolder() throws Exception
	{
		File out = mContext.getFilesDir();
		FileOutputStream fos = new FileOutputStream(new File(out, "3"));
		// Besides data/conf, the zip holds ../escaped and data/../../escaped2, which would resolve
		// above the files folder. Only data/conf may be written, and version 3 must still be
		// recorded.
		fos.write(zip("data/", "", "data/conf", "[]", "../escaped", "x", "data/../../escaped2", "x"));
		fos.close();
		DownloadTask.RefreshNewData(3, mContext);
		assertTrue(new File(out, "data/conf").exists());
		assertFalse(new File(out.getParentFile(), "escaped").exists());
		assertFalse(new File(out.getParentFile(), "escaped2").exists());
		assertEquals(3, Pref.GetLong(mContext, "current version", -1));
	}
}
