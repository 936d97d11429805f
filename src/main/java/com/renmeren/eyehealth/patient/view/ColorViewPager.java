/*
 * Wraps the given adapter in a proxy that builds a real page only for the current position and
 * returns a shared EMPTY marker for every other position the base pager requests. Each callback
 * that receives a page object filters out EMPTY. getItemPosition reports EMPTY as gone, so any
 * notifyDataSetChanged replaces the marker with a real page once its position is current. That
 * notify follows every setCurrentItem and every change in the wrapped adapter. Touch input is
 * ignored entirely.
 */
package com.renmeren.eyehealth.patient.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 色卡检查的翻页控件：只建当前页，翻页只由“下一张”按钮决定（不能滑动）。
 * 色卡页每次建立都会把该卡答案重置为“能识别”，所以相邻页不能预先建立，否则会冲掉上一张的作答。
 */
public class ColorViewPager extends NoPreloadViewPager {
    /**
     * Identity marker compared with ==, so it can never match a real page object.
     */
    private static final Object EMPTY = new Object();
    private PagerAdapter pages;

    public ColorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(final PagerAdapter adapter) {
        // A new proxy per setAdapter call; a null adapter clears the pager.
        pages = adapter == null ? null : new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public void startUpdate(ViewGroup container) {
                adapter.startUpdate(container);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Example: with page 3 current, positions 2 and 4 get EMPTY; after moving to 4,
                // the next notify marks that EMPTY as POSITION_NONE and position 4 is instantiated
                // again, now as a real page.
                return position == getCurrentItem() ? adapter.instantiateItem(container, position) : EMPTY;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // EMPTY has no view, so there is nothing to remove.
                if (object != EMPTY) {
                    adapter.destroyItem(container, position, object);
                }
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                if (object != EMPTY) {
                    adapter.setPrimaryItem(container, position, object);
                }
            }

            @Override
            public void finishUpdate(ViewGroup container) {
                adapter.finishUpdate(container);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // EMPTY owns no view, so it never matches one.
                return object != EMPTY && adapter.isViewFromObject(view, object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager drop and re-request marker slots on every notify,
                // which is how a page gets built once it becomes current.
                return object == EMPTY ? POSITION_NONE : adapter.getItemPosition(object);
            }

            @Override
            public Parcelable saveState() {
                return adapter.saveState();
            }

            @Override
            public void restoreState(Parcelable state, ClassLoader loader) {
                adapter.restoreState(state, loader);
            }
        };
        if (adapter != null) {
            // Relays change notifications from the wrapped adapter to the proxy the pager
            // observes.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    pages.notifyDataSetChanged();
                }
            });
        }
        super.setAdapter(pages);
    }

    /** 翻到的页在此时建立 */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
        if (pages != null) {
            // Runs after super so the new position is already current when instantiateItem checks
            // it.
            pages.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here and in onTouchEvent means swipes never move pages and the pager
        // consumes no touches; only setCurrentItem turns the page.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
