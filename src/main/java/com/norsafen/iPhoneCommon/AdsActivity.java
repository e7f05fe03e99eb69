/*
 * Shows an ad screen for an app entry, using the name and optional package passed in the launching
 * intent. The activity listens to its banner ad: when an ad arrives it switches the animator to
 * its second child and, if a package was given, fades in a button that opens that package's market
 * details page; when the ad fails it closes. A Flurry session runs from onStart to onStop, and
 * events are logged under the app name on creation and when the ad leaves the application.
 */
package com.norsafen.iPhoneCommon;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ViewAnimator;

import com.flurry.android.FlurryAgent;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.norsafen.iPhone5Skin.R;

public class AdsActivity extends Activity implements AdListener
{
	private String mAppName;
	private String mAppPackage;
	private ViewAnimator mAnimatorView;
	private Button mDownloadView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		Bundle extras = getIntent().getExtras();
		// AppIconClickListener always puts "name", but puts "package" only when known, so mPackage
		// may be null here.
		mAppName = extras.getString("name");
		mAppPackage = extras.getString("package");
		
		setContentView(R.layout.ads);
		// Child 1 of this animator is shown only once an ad has been received.
		mAnimatorView = (ViewAnimator)findViewById(R.id.animator);
		((AdView)this.findViewById(R.id.gad)).setAdListener(this);
		
		mDownloadView = (Button)this.findViewById(R.id.download);
		mDownloadView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%s", mAppPackage))));
				overridePendingTransition(R.anim.grow_fade_in, R.anim.fade_out);
			}
		});
		
		FlurryAgent.logEvent(mAppName);
	}

	@Override
	public void onReceiveAd(Ad ad) 
	{
		mAnimatorView.setDisplayedChild(1);
		// With no package there is no market page to open, so the download button stays in its
		// layout state.
		if (mAppPackage != null)
		{
			mDownloadView.setText(Html.fromHtml(String.format("Download&nbsp;<b><i><u>%s</u></i></b>", mAppName)));
			mDownloadView.setVisibility(View.VISIBLE);
			mDownloadView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
		}
	}

	@Override
	public void onPresentScreen(Ad ad) 
	{
		
	}

	@Override
	public void onLeaveApplication(Ad ad) 
	{
		FlurryAgent.logEvent(mAppName);
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) 
	{
		// Any failure to load an ad finishes the activity at once, returning to the screen that
		// opened it.
		finish();
	}

	@Override
	public void onDismissScreen(Ad ad) 
	{
		
	}

	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		// Set after super so the transition applies to the finish started by the back press.
		overridePendingTransition(R.anim.fade_in, R.anim.shrink_fade_out);
	}

	@Override
    protected void onStart()
    {
       // The session is opened before super.onStart and closed before super.onStop, bracketing the
       // visible lifetime.
       FlurryAgent.onStartSession(this, getResources().getString(R.string.flurry_key));
       super.onStart();
    }
    
	@Override
    protected void onStop()
    {
       FlurryAgent.onEndSession(this);
       super.onStop();
    }
}
