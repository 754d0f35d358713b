/*
 * Draws a row of dots, one per item, centred in the view; setItemCount changes how many there are
 * and so re-measures, while setCurrentPosition only picks the filled one and redraws.
 */
package com.quavinia.digitalfactory.ares.presentation.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page indicator of a horizontal list: one dot per item, the current one filled, the others
 * outlined.
 */
public class EasyViewIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int itemCount;
    private int currentPosition;

    public EasyViewIndicator(Context context) {
        this(context, null);
    }

    public EasyViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Dot radius 3 dp and gap 6 dp, scaled by density; density 2 gives 6 px and 12 px.
        radius = 3 * density;
        spacing = 6 * density;
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(density);
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        // A negative count is taken as 0, so nothing is drawn and only the padding is measured.
        this.itemCount = Math.max(0, itemCount);
        requestLayout();
        invalidate();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Dots plus the gaps between them: 4 items at density 2 give 4 × 12 + 3 × 12 = 84 px, plus
        // padding.
        int width = (int) (itemCount * 2 * radius + Math.max(0, itemCount - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float total = itemCount * 2 * radius + Math.max(0, itemCount - 1) * spacing;
        // Starts at the first dot's centre so the row sits in the middle of whatever width the
        // parent gave.
        float x = (getWidth() - total) / 2f + radius;
        for (int i = 0; i < itemCount; i++) {
            // A position outside 0 until itemCount leaves every dot outlined.
            paint.setStyle(i == currentPosition ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x, cy, radius, paint);
            x += 2 * radius + spacing;
        }
    }
}
