/*
 * Lets the user pick a wallpaper from a grid of thumbnails, preview it full size, and then apply
 * it or go back to the grid. A ViewAnimator holds two pages: child 0 is the grid and child 1 is
 * the preview. Clicking a grid item switches to page 1 and records the full-size resource. Cancel
 * or Back returns to page 0. Set hands the recorded resource to MainActivity's shared instance and
 * closes the activity. The title bar is added to the root view, started in onResume and stopped in
 * onPause.
 */
package com.norsafen.iPhoneCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ViewAnimator;

public class WallpaperActivity extends Activity implements View.OnClickListener {
    /**
     * Opaque ARGB colour for the title bar while the grid page shows; the preview page uses the
     * R.color.title resource instead.
     */
    private final static int TitleBarBackgroundColor = 0xff446083;
    
    private ViewGroup mRootView;
    private IphoneTitleBar mTitleBar;
    private ViewAnimator mAnimatorView;
    private View mBackView;    
    private GridView mWpsView;
    /**
     * Full-size drawable id of the last grid item clicked; it stays 0 until a click happens, and
     * Set passes it on.
     */
    private int mWallpaperResID;
    private View mPreviewView, mCancelView, mSetView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper);        
        
        // find root view
        mRootView = (ViewGroup)findViewById(R.id.root);
        
        // create title bar
        mTitleBar = new IphoneTitleBar(this);
        mRootView.addView(mTitleBar.GetRootView());
        mTitleBar.SetBackgroundColor(TitleBarBackgroundColor);
        
        // initialize layout animator        
        mAnimatorView = (ViewAnimator)findViewById(R.id.animator);
        // Each animator child must be a ViewGroup whose first child has margin layout params, or
        // the casts throw. Their top margins grow once by the title bar height, so page content
        // starts below the bar.
        for (int i = 0; i < mAnimatorView.getChildCount(); ++i) {
            ViewGroup container = (ViewGroup)mAnimatorView.getChildAt(i);
            View v = container.getChildAt(0);
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)v.getLayoutParams();
            mlp.topMargin += MainActivity.Dim.TitleBarHeight;
        }                
        // The grid page is current, so the next switch (to the preview) slides the preview in with
        // up while the grid stays still.
        setAnimation(R.anim.up, R.anim.still);
        
        // initialize back button
        mBackView = findViewById(R.id.back);
        mBackView.setOnClickListener(this);

        // initialize wallpaper view
        mWpsView = (GridView)findViewById(R.id.wallpapers);
        mWpsView.setAdapter(new ImageAdapter(this));
        // The listener uses mPreviewView, which is assigned further down; this works because
        // clicks arrive only after onCreate returns.
        mWpsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                mAnimatorView.setDisplayedChild(1);
                mTitleBar.SetBackgroundResource(R.color.title);
                // getItemAtPosition returns the full-size id from mWallPapers, not the thumbnail
                // id, unboxed from Integer.
                mPreviewView.setBackgroundResource(mWallpaperResID = (Integer)parent.getItemAtPosition(position));                
                // Set after the switch, so it governs the return trip: the grid appears still
                // while the preview slides down.
                setAnimation(R.anim.still, R.anim.down);                
            }
        });
        
        // initialize preview
        mPreviewView = findViewById(R.id.preview);
        
        // initialize cancel button
        mCancelView = findViewById(R.id.cancel);
        mCancelView.setOnClickListener(this);
        
        // initialize set button
        mSetView = findViewById(R.id.set);
        mSetView.setOnClickListener(this);
    }

    /**
     * The in-animation plays on the child becoming visible and the out-animation on the child
     * leaving.
     */
    private void setAnimation(int inID, int outID) {
        mAnimatorView.setInAnimation(this, inID);
        mAnimatorView.setOutAnimation(this, outID);
    }
    
    /**
     * Buttons are told apart by identity against the stored views.
     */
    public void onClick(View v) {
        if (v == mBackView) {
            finish();
        } else if (v == mCancelView) {
            cancel();
        } else if (v == mSetView) {        
            MainActivity.MainAct.SetWallpaper(mWallpaperResID);
            finish();
        }
    }

    /**
     * Restores the grid page and its colour, then reinstalls the up/still pair so the next preview
     * slides up again.
     */
    private void cancel() {
        mAnimatorView.setDisplayedChild(0);
        mTitleBar.SetBackgroundColor(TitleBarBackgroundColor);
        setAnimation(R.anim.up, R.anim.still);
    }
    
    @Override
    protected void onResume() {
        mTitleBar.StartUpdate();
        super.onResume();
    }
    
    @Override
    protected void onPause() {
        mTitleBar.StopUpdate();
        super.onPause();
    }
    
    @Override
    public void onBackPressed() {
        // On the preview page Back acts like Cancel; only on the grid does it leave the activity.
        if (mAnimatorView.getDisplayedChild() == 1) {
            cancel();
        } else {
            super.onBackPressed();
        }
    }
        
    /**
     * Items are full-size ids but views show the thumbnail at the same index, so both arrays must
     * stay aligned. getCount uses mWallPapers, so a shorter mThumbnails would throw in getView.
     */
    class ImageAdapter extends BaseAdapter {
        public ImageAdapter(Context c) {
            mContext = c;
        }

        public int getCount() {
            return mWallPapers.length;
        }

        public Object getItem(int position) {
            return mWallPapers[position];
        }

        public long getItemId(int position) {
            // Every item reports id 0; the click handler reads the position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView i;
            // A recycled view keeps its size, scale type and padding, so only new views get them;
            // each gets a square ThumbnailSize cell.
            if (convertView == null) {
                Dimension dim = MainActivity.Dim;
                i = new ImageView(mContext);
                i.setLayoutParams(new AbsListView.LayoutParams(dim.ThumbnailSize, dim.ThumbnailSize));
                i.setScaleType(ImageView.ScaleType.CENTER_CROP);
                i.setPadding(dim.ThumbnailPadding, dim.ThumbnailPadding, dim.ThumbnailPadding, dim.ThumbnailPadding);
            } else {
                i = (ImageView)convertView;
            }
            i.setImageResource(mThumbnails[position]);
            return i;
        }
        
        private Context mContext;
        
        private final int[] mWallPapers = {
            R.drawable.wp100,
            R.drawable.wp105,
            R.drawable.wp110,
            R.drawable.wp115,
            R.drawable.wp120,
            R.drawable.wp125,
            R.drawable.wp130,
            R.drawable.wp135,
            R.drawable.wp140,
            R.drawable.wp145,
            R.drawable.wp150,
            R.drawable.wp155,
            R.drawable.wp160,
            R.drawable.wp165,
            R.drawable.wp170,
            R.drawable.wp175,
            R.drawable.wp180,
            R.drawable.wp185,
            R.drawable.wp190,
            R.drawable.wp195,
            R.drawable.wp200,
            R.drawable.wp205,
            R.drawable.wp210,
        };

        private final int[] mThumbnails = {
            R.drawable.tn100,
            R.drawable.tn105,
            R.drawable.tn110,
            R.drawable.tn115,
            R.drawable.tn120,
            R.drawable.tn125,
            R.drawable.tn130,
            R.drawable.tn135,
            R.drawable.tn140,
            R.drawable.tn145,
            R.drawable.tn150,
            R.drawable.tn155,
            R.drawable.tn160,
            R.drawable.tn165,
            R.drawable.tn170,
            R.drawable.tn175,
            R.drawable.tn180,
            R.drawable.tn185,
            R.drawable.tn190,
            R.drawable.tn195,
            R.drawable.tn200,
            R.drawable.tn205,
            R.drawable.tn210,
        };
    }
}
