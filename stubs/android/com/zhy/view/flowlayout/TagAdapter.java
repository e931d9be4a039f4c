/*
 * Stand-in for hongyang's FlowLayout (com.zhy.view.flowlayout): only the members GAC WMS calls.
 * Written from the call sites in src/main/java, not from the library's sources.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Supplies the tags of a {@link TagFlowLayout}: one view per item. */
public abstract class TagAdapter<T> {

    /**
     * The library's adapter also has notifyDataChanged() to rebuild the tags; here a changed list
     * shows only after setAdapter is called again.
     */
    private final List<T> mTagDatas;

    /** Keeps the caller's list (not a copy). */
    public TagAdapter(List<T> datas) {
        mTagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public TagAdapter(T[] datas) {
        mTagDatas = datas == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(datas));
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    int count() {
        return mTagDatas.size();
    }

    View viewAt(FlowLayout parent, int position) {
        return getView(parent, position, mTagDatas.get(position));
    }
}
