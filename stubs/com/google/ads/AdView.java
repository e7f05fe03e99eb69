// Stand-in for AdMob's legacy SDK (not served by any registry here). A plain box marked "Ad" that
// fetches nothing: once attached it reports an ad when a network is connected, NETWORK_ERROR when
// none is, and a click on it as leaving the application.
package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private AdListener mListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
        setClickable(true);
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mListener == null)
            return;
        ConnectivityManager manager = (ConnectivityManager) getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager.getActiveNetworkInfo() != null)
            mListener.onReceiveAd(this);
        else
            mListener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NETWORK_ERROR);
    }

    @Override
    public boolean performClick() {
        if (mListener != null)
            mListener.onLeaveApplication(this);
        return super.performClick();
    }
}
