/*
 * Shows its children clipped to a fraction of their measured height. Each setExpansion cancels any
 * running animation, then either applies the target at once or animates from the current fraction;
 * each step stores the value, toggles visibility and requests a layout that onMeasure scales.
 */
package com.quavinia.digitalfactory.ares.presentation.common.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame whose height follows an expansion fraction, from 0 (collapsed) to 1 (its full content
 * height); expand and collapse animate the change unless told not to.
 */
public class ExpandableLayout extends FrameLayout {

    private static final long DURATION_MS = 300;

    private float expansion = 0f;
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded() {
        // Any fraction above 0 counts, so a layout collapsed to 0.3 still reads as expanded.
        return expansion > 0f;
    }

    public void expand() {
        setExpansion(true, 1f);
    }

    /** Collapses, with animation, down to the given fraction (0 hides the content). */
    public void collapse(float expansion) {
        setExpansion(true, expansion);
    }

    public void collapse(boolean animate, float expansion) {
        setExpansion(animate, expansion);
    }

    public float getExpansion() {
        return expansion;
    }

    private void setExpansion(boolean animate, float target) {
        // Without this, two animators would write expansion in turn; starting from the current
        // value lets a reversal pick up mid-way.
        if (animator != null) animator.cancel();
        if (!animate) {
            applyExpansion(target);
            return;
        }
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(a -> applyExpansion((float) a.getAnimatedValue()));
        animator.start();
    }

    private void applyExpansion(float value) {
        expansion = value;
        setVisibility(value == 0f ? GONE : VISIBLE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children keep their full size and only this frame's height shrinks, e.g. 200 px of
        // content at 0.5 gives 100.
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * expansion));
    }
}
