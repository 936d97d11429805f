/*
 * Draws a fixed-blue bar from the left edge, width pixels long, with its top at 0 and its bottom
 * at height, or at the view's own height while height is 0 or less.
 */
package com.renmeren.eyehealth.patient.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 左对齐的横条（OS），长度为width，高度为height
 */
public class MyRectView extends View {
    private Paint paint = new Paint();
    private float width;
    private float height;

    public MyRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#3F9FE0"));
    }

    /**
     * The setters do not redraw, so new values appear on the next onDraw.
     */
    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, width, height > 0 ? height : getHeight(), paint);
    }
}
