/*
 * Draws a fixed-blue bar spanning x from width to length, so width is the bar's left end rather
 * than its size; e.g. width 30 and length 100 fill from 30 to 100. The bottom is height, or the
 * view's own height while height is 0 or less.
 */
package com.renmeren.eyehealth.patient.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 右对齐的横条（OD），从width画到总长length，高度为height
 */
public class MyRectViewRight extends View {
    private Paint paint = new Paint();
    private float width;
    private float length;
    private float height;

    public MyRectViewRight(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#3F9FE0"));
    }

    /**
     * None of the setters redraws, so values take effect on the next onDraw.
     */
    public void setWidth(float width) {
        this.width = width;
    }

    public void setLength(float length) {
        this.length = length;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(width, 0, length, height > 0 ? height : getHeight(), paint);
    }
}
