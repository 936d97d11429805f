/*
 * Stand-in for the imagepicker library's swipe-menu list
 * com.lzy.imagepicker.pulltofreshview.slistview.SMListView (not served). Each row gets the menu
 * that the creator fills, hidden at its right end; swiping a row left (or a long press) shows it,
 * swiping right hides it. A click on a menu button calls
 * OnMenuItemClickListener.onMenuItemClick(position, menu, index) and closes the menu.
 */
package com.lzy.imagepicker.pulltofreshview.slistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.lzy.imagepicker.pulltofreshview.SwipeMenu;
import com.lzy.imagepicker.pulltofreshview.SwipeMenuItem;
import com.lzy.imagepicker.pulltofreshview.interfaceutil.SwipeMenuCreatorInterfaceUtil;

public class SMListView extends ListView {
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreatorInterfaceUtil creator;
    private OnMenuItemClickListener menuListener;
    private int openPosition = INVALID_POSITION;
    private float downX, downY;

    public SMListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                openMenu(position == openPosition ? INVALID_POSITION : position);
                return true;
            }
        });
    }

    public void setMenuCreator(SwipeMenuCreatorInterfaceUtil creator) {
        this.creator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            int position = pointToPosition((int) downX, (int) downY);
            if (Math.abs(dx) > getWidth() / 5 && Math.abs(dx) > 2 * Math.abs(ev.getY() - downY)
                    && position != INVALID_POSITION) {
                openMenu(dx < 0 ? position : INVALID_POSITION);
                ev.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.onTouchEvent(ev);
    }

    /** 显示某一行的菜单（INVALID_POSITION 关闭） */
    private void openMenu(int position) {
        openPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Row) {
                ((Row) getChildAt(i)).getChildAt(1).setVisibility(getFirstVisiblePosition() + i == position ? VISIBLE : GONE);
            }
        }
    }

    /** 一行：内容 + 菜单，记着当前的位置 */
    private static class Row extends LinearLayout {
        int position;

        Row(Context context) {
            super(context);
        }
    }

    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Row row;
            if (convertView == null) {
                row = new Row(getContext());
                row.addView(adapter.getView(position, null, row), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                row.addView(menuView(row), LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            } else {
                row = (Row) convertView;
                View old = row.getChildAt(0);
                View content = adapter.getView(position, old, row);
                if (content != old) {
                    row.removeViewAt(0);
                    row.addView(content, 0, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                }
            }
            row.position = position;
            row.getChildAt(1).setVisibility(position == openPosition ? VISIBLE : GONE);
            return row;
        }

        private View menuView(final Row row) {
            final SwipeMenu menu = new SwipeMenu(getContext());
            if (creator != null) creator.create(menu);
            LinearLayout menuView = new LinearLayout(getContext());
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItem(i);
                TextView tv = new TextView(getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setText(item.getTitle());
                if (item.getTitleSize() > 0) tv.setTextSize(item.getTitleSize());
                tv.setTextColor(item.getTitleColor());
                tv.setBackground(item.getBackground());
                final int index = i;
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = row.position;
                        openMenu(INVALID_POSITION);
                        // The boolean returned here is ignored and the menu is already closed by
                        // then, whereas the swipe-menu list library closes it only when the
                        // listener returns false.
                        if (menuListener != null) menuListener.onMenuItemClick(position, menu, index);
                    }
                });
                menuView.addView(tv, item.getWidth() > 0 ? item.getWidth() : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            return menuView;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
