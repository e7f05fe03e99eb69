// Replacement for the CircleFlowIndicator of an outside widget library that no registry here
// serves, written from what this app calls: one dot a page of its ViewFlow, the current one in
// the active colour.
package org.taptwo.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.norsafen.iPhone5Skin.R;

public class CircleFlowIndicator extends View {
    private final float mRadius;
    private final Paint mActivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mInactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewFlow mViewFlow;

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleFlowIndicator);
        mRadius = a.getDimension(R.styleable.CircleFlowIndicator_radius, 4);
        mActivePaint.setColor(a.getColor(R.styleable.CircleFlowIndicator_activeColor, Color.WHITE));
        mInactivePaint.setColor(a.getColor(R.styleable.CircleFlowIndicator_inactiveColor, Color.GRAY));
        a.recycle();
    }

    void setViewFlow(ViewFlow viewFlow) {
        mViewFlow = viewFlow;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) Math.ceil(2 * mRadius) + getPaddingTop() + getPaddingBottom(),
                        heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mViewFlow == null)
            return;
        // The stub counts dots from the ViewFlow's child views and marks the displayed child's dot
        // outright; the library's indicator moves its active dot with the scroll.
        int count = mViewFlow.getChildCount();
        float spacing = 3 * mRadius;
        float x = (getWidth() - spacing * (count - 1)) / 2;
        float y = getPaddingTop() + mRadius;
        for (int i = 0; i < count; i++, x += spacing)
            canvas.drawCircle(x, y, mRadius,
                    i == mViewFlow.getDisplayedChild() ? mActivePaint : mInactivePaint);
    }
}
