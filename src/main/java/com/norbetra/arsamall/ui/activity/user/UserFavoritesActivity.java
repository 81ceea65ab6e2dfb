/*
 * Builds a pager holding a goods-favourites fragment and a shop-favourites fragment. It hands them
 * to a MyPagerAdapter over the support fragment manager and links the sliding tab strip to that
 * pager.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.adapter.MyPagerAdapter;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.ui.fragment.user.UserGoodsFavoritesFragment;
import com.norbetra.arsamall.ui.fragment.user.UserShopFavoritesFragment;

import java.util.ArrayList;

/**
 * 我的收藏: two tabs, the favourite goods and the followed shops, each its own fragment.
 */
public class UserFavoritesActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_favorites;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new UserGoodsFavoritesFragment());
        fragments.add(new UserShopFavoritesFragment());
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments));
        // Titles are matched to pages by position, so this array must keep the same order and
        // count as the fragments list: goods first, shops second.
        tabLayout.setViewPager(viewPager, new String[]{getString(R.string.search_goods),
                getString(R.string.search_shops)});
    }
}
