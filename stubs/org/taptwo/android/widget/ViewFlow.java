// Replacement for the ViewFlow pager of an outside widget library that no registry here serves,
// written from what this app calls: one page an adapter position, a horizontal swipe moves one
// page, and the flow indicator follows.
package org.taptwo.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.ViewAnimator;

public class ViewFlow extends ViewAnimator {
    private final int mTouchSlop;
    private float mDownX;
    private CircleFlowIndicator mIndicator;

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++)
            addView(adapter.getView(i, null, this));
        setSelection(0);
    }

    public void setFlowIndicator(CircleFlowIndicator indicator) {
        mIndicator = indicator;
        indicator.setViewFlow(this);
    }

    /**
     * Shows the page at position; a position outside the pages changes nothing.
     */
    public void setSelection(int position) {
        if (position < 0 || position >= getChildCount())
            return;
        setDisplayedChild(position);
        if (mIndicator != null)
            mIndicator.invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A horizontal move past the touch slop is a swipe, taken from the icons under it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
            mDownX = ev.getX();
        return ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - mDownX) > mTouchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - mDownX;
            if (Math.abs(dx) > mTouchSlop)
                setSelection(getDisplayedChild() + (dx < 0 ? 1 : -1));
        }
        return true;
    }
}
