/*
 * Stand-in for hongyang's FlowLayout (com.zhy.view.flowlayout): only the members GAC WMS calls.
 * Written from the call sites in src/main/java, not from the library's sources.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.Set;
import java.util.TreeSet;

/**
 * A {@link FlowLayout} of selectable tags from a {@link TagAdapter}. Tapping a tag toggles it and
 * reports the whole selection (positions, ascending). With no max count any number may be selected;
 * with a max of 1, tapping another tag moves the selection to it; with a larger max, taps beyond it
 * are ignored. A selected tag view is setSelected(true) (and setChecked(true) when Checkable), so its
 * background selector can show it (state_selected / state_checked).
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter<?> mAdapter;
    private OnSelectListener mOnSelectListener;
    private int mMaxSelectCount = -1;
    private final Set<Integer> mSelected = new TreeSet<>();

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces all tags with the adapter's and clears the selection. */
    public void setAdapter(TagAdapter<?> adapter) {
        mAdapter = adapter;
        mSelected.clear();
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.count(); i++) {
            final int position = i;
            View tag = mAdapter.viewAt(this, i);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                }
            });
            // Added as is; the library wraps each tag in a checkable TagView, so getChildAt gives
            // the adapter's view here but a TagView there.
            addView(tag);
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    /** At most this many tags selected; -1 (the default) for no limit. */
    public void setMaxSelectCount(int count) {
        mMaxSelectCount = count;
        if (count > 0 && mSelected.size() > count) {
            mSelected.clear();
            refreshStates();
        }
    }

    private void toggle(int position) {
        if (mSelected.contains(position)) {
            mSelected.remove(position);
        } else if (mMaxSelectCount == 1) {
            mSelected.clear();
            mSelected.add(position);
        } else if (mMaxSelectCount > 0 && mSelected.size() >= mMaxSelectCount) {
            return;
        } else {
            mSelected.add(position);
        }
        refreshStates();
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new TreeSet<>(mSelected));
        }
    }

    private void refreshStates() {
        for (int i = 0; i < getChildCount(); i++) {
            View tag = getChildAt(i);
            boolean selected = mSelected.contains(i);
            tag.setSelected(selected);
            if (tag instanceof Checkable) {
                ((Checkable) tag).setChecked(selected);
            }
        }
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
