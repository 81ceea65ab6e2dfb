/*
 * Wires a CategoriesFragment to its layout. It stores the search field, the category list and the
 * pager in the fragment, and routes a debounced click on btnCamera to the fragment's
 * onViewClicked(). unbind clears those fields and the listener, and throws if called a second
 * time.
 */
package com.norbetra.arsamall.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.EmojiFilterEditText;
import com.norbetra.arsamall.view.MyViewPager;

public class CategoriesFragment_ViewBinding implements Unbinder {
    private CategoriesFragment target;
    private View view7f090094;

    public CategoriesFragment_ViewBinding(final CategoriesFragment target, View source) {
        this.target = target;

        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EmojiFilterEditText.class);
        target.rvCategories = Utils.findRequiredViewAsType(source, R.id.rvCategories, "field 'rvCategories'", RecyclerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
        // btnCamera only has a click handler and is not a fragment field, so this reference is
        // what unbind uses to detach its listener.
        view7f090094 = Utils.findRequiredView(source, R.id.btnCamera, "method 'onViewClicked'");

        view7f090094.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The no-argument handler is called without the clicked view, because only one
                // button is routed here.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CategoriesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.rvCategories = null;
        target.viewPager = null;

        // Detaching the listener drops its captured reference to the fragment before the view
        // reference is released.
        view7f090094.setOnClickListener(null);
        view7f090094 = null;
    }
}
