/*
 * Shows a category browser: a vertical list of top-level categories kept in step with a pager that
 * holds one CategoriesGoodsFragment per category, plus a search box and a camera-search button.
 * init builds the list adapter before loading data, so that the category-tree response can fill
 * both the pager and the list from the same result. selectPos is shared between them: a row tap
 * sets it and moves the pager, and a page change sets it and redraws the list. When the stored
 * language is not English, the search hint is replaced by the first hot keyword, and an empty
 * search then uses that hint.
 */
package com.norbetra.arsamall.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.adapter.MyPagerAdapter;
import com.norbetra.arsamall.base.BaseFragment;
import com.norbetra.arsamall.bean.common.keysBean;
import com.norbetra.arsamall.bean.goods.CategoryTreeListBean;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.CommonEngine;
import com.norbetra.arsamall.http.engine.GoodsEngine;
import com.norbetra.arsamall.ui.activity.home.CameraSearchActivity;
import com.norbetra.arsamall.ui.activity.home.SearchResultActivity;
import com.norbetra.arsamall.ui.fragment.categories.CategoriesGoodsFragment;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.view.EmojiFilterEditText;
import com.norbetra.arsamall.view.MyViewPager;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import java.util.ArrayList;
import java.util.List;

public class CategoriesFragment extends BaseFragment {

    @BindView(R.id.etSearch)
    EmojiFilterEditText etSearch;
    @BindView(R.id.rvCategories)
    RecyclerView rvCategories;
    @BindView(R.id.viewPager)
    MyViewPager viewPager;
    private BaseQuickAdapter<CategoryTreeListBean, BaseViewHolder> adapter;
    /**
     * Index of the highlighted category row, matching the pager's current page. It starts at 0, so
     * the first category is highlighted once data arrives.
     */
    private int selectPos = 0;

    @Override
    protected void init(Bundle savedInstanceState) {
        // initRvCategories must run first, because the success callback in getCategoriesList calls
        // adapter.setNewData, and adapter is only assigned there.
        initRvCategories();
        getCategoriesList();
        initCNTvSearchHint();
    }

    private void initRvCategories() {
        rvCategories.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<CategoryTreeListBean, BaseViewHolder>(R.layout.item_frg_categories) {
            @Override
            protected void convert(BaseViewHolder helper, CategoryTreeListBean item) {
                TextView view = helper.getView(R.id.tvCategories);
                view.setText(item.getName());
                // The position is read at bind time and captured by the click lambda.
                // notifyDataSetChanged rebinds every row, which refreshes each captured value.
                final int position = helper.getLayoutPosition();
                // Both branches set the background and the start drawable, so a recycled row never
                // keeps the highlight of the row it previously showed. For example, with selectPos
                // 2, row 2 is white with shape_categories and every other row is f7f7f7 with
                // shape_categories_nor.
                if (selectPos == position) {
                    view.setBackgroundColor(ContextCompat.getColor(CategoriesFragment.this.getContext(), R.color.white));
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.shape_categories,
                            0, 0, 0);
                } else {
                    view.setBackgroundColor(ContextCompat.getColor(CategoriesFragment.this.getContext(),
                            R.color.color_f7f7f7));
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.shape_categories_nor,
                            0, 0, 0);
                }
                // A tap scrolls the pager with animation to the matching page and redraws all rows
                // so the highlight moves.
                helper.itemView.setOnClickListener(v -> {
                    selectPos = position;
                    viewPager.setCurrentItem(selectPos, true);
                    notifyDataSetChanged();
                });
            }
        };
        rvCategories.setAdapter(adapter);
        // Keeps the list highlight in step when the user swipes the pager instead of tapping a
        // row.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPos = position;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.btnCamera})
    public void onViewClicked() {
        if (!ViewClickUtils.isFastClick())
            ActivityUtils.startActivity(CameraSearchActivity.class);
    }

    @Override
    public void setListener() {
        etSearch.setOnEditorActionListener((view, actionId, event) -> {
            // Only the Done action is handled here. Returning false for any other action leaves it
            // to the default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String keyWord = etSearch.getText().toString();
                // The language comes from the "language" preferences file under the key
                // "language", defaulting to "en" when nothing is stored.
                boolean english = TextUtils.equals(SPUtils.getInstance("language").getString("language", "en"), "en");
                // Outside English, an empty query falls back to the hot-key hint
                if (!english && TextUtils.isEmpty(keyWord)) {
                    keyWord = etSearch.getHint().toString().trim();
                }
                // An empty query still consumes the action, so no search starts and the keyboard
                // stays open. This happens with English and an empty field, or in other languages
                // when there is no hint either.
                if (TextUtils.isEmpty(keyWord)) return true;
                QMUIKeyboardHelper.hideKeyboard(etSearch);
                Bundle bundle = new Bundle();
                bundle.putString("search", keyWord);
                ActivityUtils.startActivity(bundle, SearchResultActivity.class);
                return true;
            }
            return false;
        });
    }

    private void getCategoriesList() {
        GoodsEngine
            .categoryTreeList()
            .compose(this.bindToLifecycle())
            .subscribe(new NetResponseObserver<List<CategoryTreeListBean>>(new CommonLoadingDialog(getContext())) {
                @Override
                public void success(List<CategoryTreeListBean> result, String msg) {
                    if (result == null) return;
                    List<Fragment> fragments = new ArrayList<>();
                    for (CategoryTreeListBean categoryTreeListBean : result) {
                        // One page is created per top-level category, built from that category's
                        // children. Page i therefore matches list row i, which the selectPos
                        // syncing relies on.
                        fragments.add(CategoriesGoodsFragment.instance(categoryTreeListBean.getChildren()));
                    }
                    // The child fragment manager is used because the pages are nested inside this
                    // fragment.
                    viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), fragments));
                    adapter.setNewData(result);
                }
            });
    }

    private void initCNTvSearchHint() {
        boolean english = TextUtils.equals(SPUtils.getInstance("language").getString("language", "en"), "en");
        if (english) return;
        CommonEngine.getHotKeyList()
            .compose(this.bindToLifecycle())
            .subscribe(new NetResponseObserver<keysBean>() {
                @Override
                public void success(keysBean result, String msg) {
                    if (result == null) return;
                    List<String> keys = result.getKeys();
                    // With no keys, the hint keeps its layout value.
                    if (keys == null || keys.isEmpty()) return;
                    // The first hot keyword becomes the hint, which the editor listener uses as
                    // the query when the field is empty.
                    etSearch.setHint(keys.get(0));
                }
            });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_categories;
    }
}
