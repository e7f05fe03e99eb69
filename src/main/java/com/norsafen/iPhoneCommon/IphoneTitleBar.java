/*
 * Builds a status-bar-like header view sized from MainActivity.Dim, showing the network operator,
 * a clock and a charging icon. The constructor only prepares the clock runnable and the battery
 * receiver. StartUpdate starts both and StopUpdate stops both, so calls must alternate, because
 * unregisterReceiver throws for a receiver that is not registered.
 */
package com.norsafen.iPhoneCommon;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class IphoneTitleBar {
	private Activity mActivity;
	private View mRootView;
	private Handler mTimeHandler;
	private Runnable mMinUpdater;
	private BroadcastReceiver mBatteryMonitor;

	public IphoneTitleBar(Activity activity) {
		mActivity = activity;

		mRootView = LayoutInflater.from(mActivity).inflate(
				R.layout.title_bar, null);
		mRootView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, MainActivity.Dim.TitleBarHeight));
		mRootView.findViewById(R.id.signal).getLayoutParams().height = MainActivity.Dim.TitleIconHeight;

		TextView networkOperator = (TextView) mRootView
				.findViewById(R.id.network_operator);
		networkOperator.setText(((TelephonyManager) mActivity
				.getSystemService(Context.TELEPHONY_SERVICE))
				.getNetworkOperatorName());
		networkOperator.setTypeface(MainActivity.Font);

		setupTimeUpdater();
		setupBatteryMonitor();
	}

	private void setupTimeUpdater() {
		final TextView timeView = (TextView) mRootView.findViewById(R.id.time);
		timeView.setTypeface(MainActivity.Font);

		mTimeHandler = new Handler();
		mMinUpdater = new Runnable() {
			@Override
			public void run() {
				// H:mm is 24-hour time without a leading zero, e.g. 9:05.
				timeView.setText(new SimpleDateFormat("H:mm")
						.format(new Date()));

				long now = System.currentTimeMillis();
				// The delay to the next wall-clock minute is added to the uptime base that
				// postAtTime uses; at 45,000 ms past the minute, the runnable fires 15,000 ms
				// later.
				long nextMinute = SystemClock.uptimeMillis() + (60000 - now % 60000);
				// Rescheduling itself keeps the single post from StartUpdate running until
				// removeCallbacks.
				mTimeHandler.postAtTime(mMinUpdater, nextMinute);
			}
		};
	}

	private void setupBatteryMonitor() {
		final ImageView batteryView = (ImageView) mRootView
				.findViewById(R.id.battery);
		batteryView.getLayoutParams().height = MainActivity.Dim.TitleIconHeight;
		mBatteryMonitor = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				final String action = intent.getAction();
				if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
					int plugged = intent.getIntExtra("plugged", 0);
					// Only AC or USB power counts as charging; any other plug value shows the full
					// icon, whatever the level.
					boolean charging = plugged == BatteryManager.BATTERY_PLUGGED_AC
							|| plugged == BatteryManager.BATTERY_PLUGGED_USB;
					batteryView
							.setImageResource(charging ? R.drawable.battery_charging
									: R.drawable.battery_full);
				}
			}
		};
	}

	public void StartUpdate() {
		mTimeHandler.post(mMinUpdater);
		// ACTION_BATTERY_CHANGED is sticky, so the current state arrives right after registering.
		mActivity.registerReceiver(mBatteryMonitor, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
	}

	public void StopUpdate() {
		mTimeHandler.removeCallbacks(mMinUpdater);
		mActivity.unregisterReceiver(mBatteryMonitor);
	}

	public View GetRootView() {
		return mRootView;
	}
	
	public void SetBackgroundColor(int color) {
		mRootView.setBackgroundColor(color);
	}
	
	public void SetBackgroundResource(int colorResID) {
		mRootView.setBackgroundResource(colorResID);
	}
}
