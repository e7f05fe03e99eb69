/*
 * Builds the home screen in onCreate and refreshes it on resume. onCreate first publishes itself,
 * a Dimension and the default font through static fields, then sets the saved wallpaper, fills the
 * paged grid from an AppReader and adds the dock entries. If updates are allowed, a worker thread
 * reads the version document and posts a BgDownloadTask back to the main thread. On each resume,
 * if DownloadTask reports a new version is ready, a dialog offers to unpack it and reload the
 * grid.
 */
package com.norsafen.iPhoneCommon;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.taptwo.android.widget.CircleFlowIndicator;
import org.taptwo.android.widget.ViewFlow;

/**
 * The home screen: title bar, pages of app icons with their indicator, the dock, and the
 * wallpaper behind them. It also starts the background update and offers its new apps.
 */
public class MainActivity extends Activity
{
	private static final String pref_key_wallpaper = "wallpaper";
	/**
	 * DockNames and DockIcons are read by the same index, so they must keep the same length and
	 * order.
	 */
	private static final String[] DockNames = {"Phone", "Messages", "Rate", "Share"};
	private static final int[] DockIcons = {R.drawable.phone, R.drawable.messages, R.drawable.rate, R.drawable.share};

	public static MainActivity MainAct;
	public static Dimension Dim;
	public static Typeface Font;
	public static AppReader mAppReader;

	private IphoneTitleBar mTitleBar;
	private ViewFlow mGridView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Each onCreate overwrites these process-wide statics, so they follow the most recently
		// created activity.
		MainAct = this;
		Dim = new Dimension(this);
		Font = Typeface.DEFAULT;

		setContentView(R.layout.main);
		ViewGroup root = (ViewGroup)findViewById(R.id.root);
		mTitleBar = new IphoneTitleBar(this);
		root.addView(mTitleBar.GetRootView(), 0);
		// The stored long, which SetWallpaper writes, is cast back to a resource id; with nothing
		// stored it falls back to R.drawable.wallpaper.
		root.setBackgroundResource((int)Pref.GetLong(this, pref_key_wallpaper, R.drawable.wallpaper));

		mGridView = (ViewFlow)findViewById(R.id.grid_apps);
		mGridView.setFlowIndicator((CircleFlowIndicator)findViewById(R.id.indicator));
		loadGridApps();

		LinearLayout ctDock = (LinearLayout)findViewById(R.id.dock_apps);
		App.FormatAppContainer(ctDock);
		for (int i = 0; i < DockNames.length; i++)
		{
			Drawable dwIcon = getResources().getDrawable(DockIcons[i]);
			App.ResizeAppIcon(dwIcon);
			ctDock.addView(App.BuildDockAppView(this, new App(DockNames[i]), dwIcon));
		}

		// UpdateTest shows CanBeStarted needs a network, no start in the last minutes and no
		// finished update in the last day.
		if (getResources().getBoolean(R.bool.app_updatable) && DownloadTask.CanBeStarted(this))
		{
			startUpdate();
		}
	}

	/**
	 * Fills the grid from wherever the newest data lies.
	 */
	private void loadGridApps()
	{
		// Each call makes a new reader and publishes it in mAppReader, so after a load the static
		// reader and the grid hold the same data.
		mAppReader = AppReader.CreateAppReader(this);
		mGridView.setAdapter(new AppAdapter(mAppReader.GetGridApps()));
	}

	/**
	 * Reads the version document off the main thread, then downloads in the background.
	 */
	private void startUpdate()
	{
		final String address = getString(R.string.update_url);
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					// Read blocks on the network, so it runs on this thread; only starting the
					// task is posted to the UI thread.
					final VersionConf conf = VersionConf.Read(address);
					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							new BgDownloadTask(MainActivity.this).execute(conf);
						}
					});
				}
				catch (Exception e)
				{
					// Any network or JSON failure is only logged; nothing is retried here.
					Log.e("wgm", String.format("%s: %s", address, e));
				}
			}
		}).start();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		mTitleBar.StartUpdate();
		if (DownloadTask.IsNewVersionReady(this))
		{
			offerNewData();
		}
	}

	@Override
	protected void onPause()
	{
		mTitleBar.StopUpdate();
		super.onPause();
	}

	private void offerNewData()
	{
		final IphoneDialog dialog = new IphoneDialog(this);
		dialog.setTitle(getString(R.string.app_name));
		dialog.setMessage("Apps of the week is ready. Load the new apps now?");
		dialog.setNegativeButton("Later", new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
		dialog.setPositiveButton("Load", new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
				try
				{
					// Passes the version DownloadTask stored, or -1 if none. If unpacking throws,
					// the error is logged and the grid is still reloaded.
					DownloadTask.RefreshNewData(Pref.GetLong(MainActivity.this, DownloadTask.pref_key_new_version, -1), MainActivity.this);
				}
				catch (Exception e)
				{
					Log.e("wgm", e.getMessage());
				}
				loadGridApps();
			}
		});
		dialog.show();
	}

	/**
	 * Puts the wallpaper behind the home screen and keeps the choice for later starts.
	 */
	public void SetWallpaper(int resId)
	{
		findViewById(R.id.root).setBackgroundResource(resId);
		Pref.PutLong(this, pref_key_wallpaper, resId);
	}
}
