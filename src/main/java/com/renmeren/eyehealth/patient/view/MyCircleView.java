/*
 * Draws a gaze-direction chart: two grey outlined circles of radii r1 and r2 share the view's
 * centre, a cross spans r2, and a filled red dot of radius 6 sits offset from the centre by
 * (pointx, pointy). Callers push values through the setters. Only setWidth triggers a new layout,
 * and no setter redraws, so other changes show on the next onDraw.
 */
package com.renmeren.eyehealth.patient.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 注视方向图：两个同心圆加十字线，圆心偏移(pointx, pointy)处画一个点
 */
public class MyCircleView extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float width;
    private float r1;
    private float r2;
    private double pointx;
    private double pointy;

    public MyCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A positive width makes onMeasure force a square of that many pixels, and requestLayout makes
     * that happen.
     */
    public void setWidth(float width) {
        this.width = width;
        requestLayout();
    }

    public void setR1(float r1) {
        this.r1 = r1;
    }

    public void setR2(float r2) {
        this.r2 = r2;
    }

    public void setPointx(double pointx) {
        this.pointx = pointx;
    }

    public void setPointy(double pointy) {
        this.pointy = pointy;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (width > 0) {
            setMeasuredDimension((int) width, (int) width);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The same centre value serves both axes, which matches the square that onMeasure gives
        // when width is positive.
        float c = getWidth() / 2f;
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(c, c, r1, paint);
        canvas.drawCircle(c, c, r2, paint);
        canvas.drawLine(c - r2, c, c + r2, c, paint);
        canvas.drawLine(c, c - r2, c, c + r2, paint);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
        // pointy is subtracted because canvas y grows downward, so a positive pointy puts the dot
        // above centre; e.g. c = 100 and (20, 30) draws at (120, 70).
        canvas.drawCircle(c + (float) pointx, c - (float) pointy, 6, paint);
    }
}
