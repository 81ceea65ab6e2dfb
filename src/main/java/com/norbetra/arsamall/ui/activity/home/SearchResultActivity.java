/*
 * Shows search results on two pages, goods first and shops second. Both pages start from the
 * "search" intent extra, and the title bar's Go button keeps them in step. Go records a non-empty
 * keyword in the shared "search_result" history and hands the keyword to both fragments through
 * updateKeyWord. The tab listener enlarges the selected tab's title to 19 and shrinks the rest to
 * 17.
 */
package com.norbetra.arsamall.ui.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.adapter.MyPagerAdapter;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.ui.fragment.home.GoodsSearchResultFragment;
import com.norbetra.arsamall.ui.fragment.home.ShopSearchResultFragment;
import com.norbetra.arsamall.utils.GsonUtils;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.view.TitleLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity {
    @BindView(R.id.etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private GoodsSearchResultFragment goodsSearchResultFragment;
    private ShopSearchResultFragment shopSearchResultFragment;
    /**
     * Read in init and paired with the pages by index, so its order must follow the fragment list.
     */
    private String[] titles;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titles = getResources().getStringArray(R.array.search_tab_title);
        // Unlike SearchActivity, this does not replace an empty field with the hint; the empty
        // keyword still goes to both fragments.
        titleLayout.setRightTv(getString(R.string.go), R.color.color_EC702D, view -> {
            String keyWord = etSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(keyWord)) {
                saveSearchResult(keyWord);
            }
            if (goodsSearchResultFragment != null) {
                goodsSearchResultFragment.updateKeyWord(keyWord);
            }
            if (shopSearchResultFragment != null) {
                shopSearchResultFragment.updateKeyWord(keyWord);
            }
        });

        String search = getIntent().getStringExtra("search");

        goodsSearchResultFragment = new GoodsSearchResultFragment();
        shopSearchResultFragment = new ShopSearchResultFragment();

        // Both fragments get the same Bundle, so both start with the same keyword.
        Bundle bundle = new Bundle();
        bundle.putString("search", search);

        goodsSearchResultFragment.setArguments(bundle);
        shopSearchResultFragment.setArguments(bundle);

        fragments.add(goodsSearchResultFragment);
        fragments.add(shopSearchResultFragment);

        //ViewPager
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments));

        tabLayout.setViewPager(viewPager, titles);
        // Page 0 is shown first, so its title starts at the selected size the listener uses.
        tabLayout.getTitleView(0).setTextSize(19);

        // Puts the incoming keyword in the field, so pressing Go without editing repeats it.
        etSearch.setText(search);
    }

    @Override
    public void setListener() {
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Resizes every title on each selection, so no record of the previous tab is
                // needed.
                for (int i = 0; i < titles.length; i++) {
                    TextView titleView = tabLayout.getTitleView(i);
                    if (i == position) {
                        titleView.setTextSize(19);
                    } else {
                        titleView.setTextSize(17);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Writes the same "search_result" list as SearchActivity, newest first, skipping keywords
     * already present. No tag views are built here; SearchActivity shows the updated list when its
     * updateSearchResult runs. Example: nine stored plus a new one gives ten and nothing is
     * dropped; ten plus one drops index 10.
     */
    private void saveSearchResult(String data) {
        List<String> results = new ArrayList<>();
        String searchResult = SPUtils.getInstance().getString("search_result");
        if (TextUtils.isEmpty(searchResult)) {
            results.add(0, data);
        } else {
            results = gson.fromJson(searchResult, new TypeToken<List<String>>() {
            }.getType());
            if (!results.contains(data)) {
                results.add(0, data);
            }
        }
        if (results.size() > 10) {
            results.remove(10);
        }
        SPUtils.getInstance().put("search_result", GsonUtils.toJson(results));
    }

    @OnClick(R.id.btnCamera)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCamera:
                // The fast-click check sits inside the case, so only camera clicks are throttled.
                if (ViewClickUtils.isFastClick()) return;
                ActivityUtils.startActivity(CameraSearchActivity.class);
                break;
            default:
                break;
        }
    }
}
