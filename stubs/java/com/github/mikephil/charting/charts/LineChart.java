/*
 * Stand-in for the MPAndroidChart charting library (com.github.mikephil.charting, not served):
 * a plain line chart view. It keeps the data, axes, legend and listener it is given, draws axes,
 * lines, points, labels (through the axis' ValueFormatter) and legend, scrolls sideways when more
 * x values than the visible range are given, and on a tap tells the listener the nearest entry.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Draws the chart itself: setters only store settings, while each onDraw and each touch call
 * prepare() to work out the Y range from YAxis, the plot rectangle from the paddings, axis labels
 * and legend, and the x spacing and scroll offset from the visible range. px and py then map x
 * indices and values into that rectangle for grid, lines, fills, points, value labels, axes and
 * legend. A touch either drags the offset sideways within mMaxOffset or, when it never moved more
 * than 8 dp, tells the listener the entry nearest the tap.
 */
public class LineChart extends View {
    private static final DecimalFormat VALUE_FORMAT = new DecimalFormat("0.##");
    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private OnChartValueSelectedListener mListener;
    private String mDescription = "";
    private String mNoDataText = "";
    private float mExtraLeft, mExtraRight, mExtraBottom;
    private boolean mDrawGridBackground = true;
    private boolean mTouchEnabled = true;
    private int mMaxVisibleValueCount = 100;
    private float mVisibleXRange;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF();
    private float mYMin, mYMax, mSpacing, mOffset, mMaxOffset;
    private float[] mYLabels;
    private float mDownX, mLastX;
    private boolean mMoved;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        Utils.init(context);
        mPaint.setTextSize(Utils.dp(10f));
    }

    public void setData(LineData data) {
        mData = data;
        mOffset = 0f;
        invalidate();
    }

    public void setDescription(String desc) {
        mDescription = desc == null ? "" : desc;
    }

    /** 没有数据时显示的文字 */
    public void setNoDataTextDescription(String text) {
        mNoDataText = text == null ? "" : text;
    }

    public void setExtraLeftOffset(float dp) {
        mExtraLeft = dp;
    }

    public void setExtraRightOffset(float dp) {
        mExtraRight = dp;
    }

    public void setExtraBottomOffset(float dp) {
        mExtraBottom = dp;
    }

    public void setDrawGridBackground(boolean draw) {
        mDrawGridBackground = draw;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /** 数据点总数不超过它时在点上标出数值 */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleValueCount = count;
    }

    /** 一屏最多显示的 x 间隔数，其余拖动查看 */
    public void setVisibleXRange(float range) {
        mVisibleXRange = range;
        invalidate();
    }

    // 这里不画高亮、不画标记、不缩放，这几项只是接受设置
    public void setHighlightEnabled(boolean enabled) {
    }

    public void setDrawMarkerViews(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    /** 不做动画，直接重画 */
    public void animateX(int durationMillis) {
        invalidate();
    }

    /** 回到最左边 */
    public void resetTracking() {
        mOffset = 0f;
        mMoved = false;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mListener = l;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content 或列表里不限高时给一个默认高度
        int h = (int) Utils.dp(250f);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        if (mode == MeasureSpec.EXACTLY || (mode == MeasureSpec.AT_MOST && size < h)) {
            h = size;
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), h);
    }

    private boolean hasData() {
        return mData != null && mData.getXVals() != null && !mData.getXVals().isEmpty();
    }

    private boolean legendShown() {
        return mLegend.isEnabled() && mData != null && !mData.getDataSets().isEmpty();
    }

    /** 按当前数据和尺寸算出 Y 范围、刻度、绘图区和 x 间距 */
    private void prepare() {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getYVals()) {
                min = Math.min(min, e.getVal());
                max = Math.max(max, e.getVal());
            }
        }
        float[] r = mAxisLeft.range(min, max);
        mYMin = r[0];
        mYMax = r[1];
        mYLabels = mAxisLeft.labels(mYMin, mYMax);
        float labelW = 0f;
        for (float v : mYLabels) {
            labelW = Math.max(labelW, mPaint.measureText(mAxisLeft.format(v)));
        }
        float gap = Utils.dp(6f), textH = mPaint.getTextSize();
        float legendH = legendShown() ? Math.max(Utils.dp(mLegend.getFormSize()), textH) + gap : 0f;
        mContent.set(Utils.dp(mExtraLeft) + gap + (mAxisLeft.isEnabled() ? labelW + gap : 0f),
                gap + textH / 2,
                getWidth() - Utils.dp(mExtraRight) - gap - (mAxisRight.isEnabled() ? labelW + gap : 0f),
                getHeight() - Utils.dp(mExtraBottom) - textH - gap * 2 - legendH);
        int n = mData.getXVals().size();
        float range = mVisibleXRange > 0 ? Math.min(mVisibleXRange, n - 1) : n - 1;
        mSpacing = range > 0 ? mContent.width() / range : 0f;
        mMaxOffset = Math.max(0f, (n - 1) * mSpacing - mContent.width());
        mOffset = Math.max(0f, Math.min(mOffset, mMaxOffset));
    }

    private float px(int xIndex) {
        return mContent.left + xIndex * mSpacing - mOffset;
    }

    private float py(float val) {
        return mContent.bottom - (val - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(Utils.dp(10f));
        if (!hasData()) {
            mPaint.setColor(Color.GRAY);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        prepare();
        List<String> xVals = mData.getXVals();
        List<LineDataSet> sets = mData.getDataSets();
        RectF c = mContent;
        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(c, mPaint);
        }

        // 网格线和数据只画在绘图区里
        canvas.save();
        canvas.clipRect(c.left - Utils.dp(6f), 0, c.right + Utils.dp(6f), getHeight());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1f);
        mPaint.setColor(Color.LTGRAY);
        if (mAxisLeft.isDrawGridLinesEnabled()) {
            for (float v : mYLabels) {
                canvas.drawLine(c.left, py(v), c.right, py(v), mPaint);
            }
        }
        if (mXAxis.isDrawGridLinesEnabled()) {
            for (int i = 0; i < xVals.size(); i++) {
                canvas.drawLine(px(i), c.top, px(i), c.bottom, mPaint);
            }
        }
        int count = 0;
        for (LineDataSet set : sets) {
            count += set.getYVals().size();
        }
        for (LineDataSet set : sets) {
            List<Entry> es = set.getYVals();
            if (es.isEmpty()) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < es.size(); i++) {
                Entry e = es.get(i);
                if (i == 0) {
                    path.moveTo(px(e.getXIndex()), py(e.getVal()));
                } else {
                    path.lineTo(px(e.getXIndex()), py(e.getVal()));
                }
            }
            if (set.isDrawFilled()) {
                Path fill = new Path(path);
                fill.lineTo(px(es.get(es.size() - 1).getXIndex()), c.bottom);
                fill.lineTo(px(es.get(0).getXIndex()), c.bottom);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(Utils.dp(set.getLineWidth()));
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (Entry e : es) {
                float x = px(e.getXIndex()), y = py(e.getVal());
                if (set.getCircleSize() > 0) {
                    mPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, Utils.dp(set.getCircleSize()), mPaint);
                }
                if (count <= mMaxVisibleValueCount) {
                    mPaint.setColor(set.getColor());
                    mPaint.setTextSize(Utils.dp(set.getValueTextSize()));
                    canvas.drawText(VALUE_FORMAT.format(e.getVal()), x,
                            y - Utils.dp(set.getCircleSize() + 4f), mPaint);
                    mPaint.setTextSize(Utils.dp(10f));
                }
            }
        }
        canvas.restore();

        // X 轴标签，只画绘图区里的
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < xVals.size(); i += mXAxis.getLabelsToSkip() + 1) {
            if (px(i) >= c.left - 1 && px(i) <= c.right + 1) {
                canvas.drawText(xVals.get(i), px(i), c.bottom + Utils.dp(6f) + mPaint.getTextSize(), mPaint);
            }
        }

        // 轴线
        mPaint.setStyle(Paint.Style.STROKE);
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(mXAxis.getAxisLineColor());
            mPaint.setStrokeWidth(Utils.dp(mXAxis.getAxisLineWidth()));
            canvas.drawLine(c.left, c.bottom, c.right, c.bottom, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, c.left, Paint.Align.RIGHT, -1);
        drawYAxis(canvas, mAxisRight, c.right, Paint.Align.LEFT, 1);

        // 图例，在图下方居中
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.LEFT);
        if (legendShown()) {
            int[] colors = mLegend.getColors();
            String[] labels = mLegend.getLabels();
            if (colors == null || labels == null) {
                colors = new int[sets.size()];
                labels = new String[sets.size()];
                for (int i = 0; i < sets.size(); i++) {
                    colors[i] = sets.get(i).getColor();
                    labels[i] = sets.get(i).getLabel();
                }
            }
            float form = Utils.dp(mLegend.getFormSize()), gap = Utils.dp(6f), w = 0f;
            int n = Math.min(colors.length, labels.length);
            for (int i = 0; i < n; i++) {
                if (labels[i] != null && labels[i].length() > 0) {
                    w += form + gap + mPaint.measureText(labels[i]) + gap * 2;
                }
            }
            float x = (getWidth() - w) / 2, top = getHeight() - Utils.dp(mExtraBottom) - form - gap;
            for (int i = 0; i < n; i++) {
                if (labels[i] == null || labels[i].length() == 0) {
                    continue;
                }
                mPaint.setColor(colors[i]);
                canvas.drawRect(x, top, x + form, top + form, mPaint);
                x += form + gap;
                mPaint.setColor(Color.DKGRAY);
                canvas.drawText(labels[i], x, top + form / 2 + mPaint.getTextSize() / 3, mPaint);
                x += mPaint.measureText(labels[i]) + gap * 2;
            }
        }
        if (mDescription.length() > 0) {
            mPaint.setColor(Color.DKGRAY);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, c.right, c.bottom - Utils.dp(4f), mPaint);
        }
    }

    /** 画一条 Y 轴的轴线和刻度文字，side 为 -1 左侧、1 右侧 */
    private void drawYAxis(Canvas canvas, YAxis axis, float x, Paint.Align align, int side) {
        if (!axis.isEnabled()) {
            return;
        }
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(axis.getAxisLineColor());
            mPaint.setStrokeWidth(Utils.dp(axis.getAxisLineWidth()));
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextAlign(align);
        for (float v : mYLabels) {
            canvas.drawText(axis.format(v), x + side * Utils.dp(6f),
                    py(v) + mPaint.getTextSize() / 3, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mTouchEnabled || !hasData()) {
            return false;
        }
        // Only a sideways drag and a tap are handled here; MPAndroidChart also zooms by pinch and
        // double tap, which this stub never does.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mMoved = false;
                prepare();
                if (mMaxOffset > 0 && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mDownX) > Utils.dp(8f)) {
                    mMoved = true;
                }
                if (mMoved) {
                    mOffset = Math.max(0f, Math.min(mOffset + mLastX - ev.getX(), mMaxOffset));
                    invalidate();
                }
                mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (!mMoved) {
                    select(ev.getX(), ev.getY());
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** 找离点击处最近的数据点，告诉监听者 */
    private void select(float x, float y) {
        prepare();
        Entry best = null;
        int bestSet = -1;
        float bestDist = Float.MAX_VALUE;
        List<LineDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            for (Entry e : sets.get(i).getYVals()) {
                float dx = px(e.getXIndex()) - x, dy = py(e.getVal()) - y;
                if (dx * dx + dy * dy < bestDist) {
                    bestDist = dx * dx + dy * dy;
                    best = e;
                    bestSet = i;
                }
            }
        }
        if (mListener == null) {
            return;
        }
        if (best == null) {
            mListener.onNothingSelected();
        } else {
            mListener.onValueSelected(best, bestSet, new Highlight(best.getXIndex(), bestSet));
        }
    }
}
