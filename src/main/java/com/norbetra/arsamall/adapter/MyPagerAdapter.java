package com.norbetra.arsamall.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over a fixed list of fragments; only the page in view is resumed. Item ids
 * follow the fragment instances, so a new adapter with new fragments on the same manager shows
 * the new ones instead of reattaching the old pages.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;

    public MyPagerAdapter(@NonNull FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the fragment instance, not the position. The superclass tags each attached
        // fragment by this id, so a new instance gets a new tag.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return fragments == null ? 0 : fragments.size();
    }
}
