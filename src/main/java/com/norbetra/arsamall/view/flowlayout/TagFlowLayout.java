/*
 * Builds one checkable wrapper per adapter item and keeps the chosen positions in a set. The
 * adapter calls back into onChanged through the Runnable set in setAdapter. Each rebuild starts
 * from an empty selection, because child indexes double as item positions. toggle finds a wrapper
 * by that index, which holds as long as onChanged is the only place that adds children.
 */
package com.norbetra.arsamall.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.norbetra.arsamall.R;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * FlowLayout of selectable tags from a {@link TagAdapter}. Each tag view is wrapped in a checkable
 * frame and takes its checked state from it (so selectors on state_checked work). A tap toggles a
 * tag; max_select limits the selection (1: a new tap replaces the old choice, -1: no limit).
 */
public class TagFlowLayout extends FlowLayout {

    /**
     * Read once from max_select. With 0, every new selection is refused, since selected.size() < 0
     * is never true and the single-choice branch needs 1.
     */
    private final int maxSelect;
    /**
     * Insertion order keeps the order of choice, and the set rules out duplicate positions.
     */
    private final Set<Integer> selected = new LinkedHashSet<>();
    private TagAdapter<?> adapter;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        maxSelect = ta.getInt(R.styleable.TagFlowLayout_max_select, -1);
        ta.recycle();
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        // The hook is registered before the first build, so a later notifyDataChanged on this
        // adapter rebuilds this layout.
        adapter.setOnDataChanged(this::onChanged);
        onChanged();
    }

    /** Positions of the selected tags, in the order they were chosen. */
    public Set<Integer> getSelectedList() {
        // Returns a copy, so changing the returned set does not change the selection.
        return new LinkedHashSet<>(selected);
    }

    /** Rebuilds every tag from the adapter and clears the selection. */
    public void onChanged() {
        removeAllViews();
        // Cleared on every rebuild so selected positions cannot point at tags built from old data.
        selected.clear();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = getTagView(adapter, i);
            TagView box = new TagView(getContext());
            // The tag takes its pressed and checked states from the wrapper and takes no clicks
            // itself, so a tap reaches the wrapper's listener.
            tag.setDuplicateParentStateEnabled(true);
            tag.setClickable(false);
            // Margins the adapter gave the tag move to the wrapper, since FlowLayout spaces its
            // own children by their MarginLayoutParams. Without them the wrapper gets 5dp on every
            // side. The tag is then re-added with plain wrap-content frame params.
            if (tag.getLayoutParams() instanceof MarginLayoutParams) {
                box.setLayoutParams(new MarginLayoutParams((MarginLayoutParams) tag.getLayoutParams()));
            } else {
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                int m = SizeUtils.dp2px(5);
                lp.setMargins(m, m, m, m);
                box.setLayoutParams(lp);
            }
            box.addView(tag, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // Copied into a final local so each lambda captures its own index.
            final int position = i;
            box.setOnClickListener(v -> toggle(position));
            addView(box);
        }
    }

    private <T> View getTagView(TagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }

    /**
     * Example with max_select 2 and tags 0 and 3 chosen: a tap on 5 is ignored, a tap on 3
     * unchecks it, and a later tap on 5 then checks it. With max_select 1, the loop unchecks the
     * old choice before the set is cleared.
     */
    private void toggle(int position) {
        TagView box = (TagView) getChildAt(position);
        if (box.isChecked()) {
            box.setChecked(false);
            selected.remove(position);
        } else if (maxSelect == 1) {
            for (Integer old : selected) ((TagView) getChildAt(old)).setChecked(false);
            selected.clear();
            box.setChecked(true);
            selected.add(position);
        } else if (maxSelect < 0 || selected.size() < maxSelect) {
            box.setChecked(true);
            selected.add(position);
        }
    }

    /** Checkable frame around one tag view. */
    static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            // Reserves one extra slot so state_checked can be merged into the array the parent
            // built.
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (checked) mergeDrawableStates(state, CHECKED);
            return state;
        }

        @Override
        public void setChecked(boolean checked) {
            // Refreshes the drawable state only when the value actually changes.
            if (this.checked != checked) {
                this.checked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }
    }
}
