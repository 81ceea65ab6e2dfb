package com.norbetra.arsamall.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of a {@link TagFlowLayout}: the items, and the view that shows each of them.
 */
public abstract class TagAdapter<T> {

    private final List<T> data;
    /**
     * This is set by TagFlowLayout.setAdapter. Until then notifyDataChanged does nothing.
     */
    private Runnable onDataChanged;

    public TagAdapter(List<T> data) {
        // A null list acts as an empty one, so getCount returns 0.
        this.data = data != null ? data : new ArrayList<>();
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** Builds the view of one tag; the layout handles its click and checked state. */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds the tags of the layout that shows this adapter (and clears its selection). */
    public void notifyDataChanged() {
        if (onDataChanged != null) onDataChanged.run();
    }

    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }
}
