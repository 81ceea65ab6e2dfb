/*
 * Shows a two-level category list. Each top-level category is a row with its name and a
 * three-column grid of its child categories, and tapping a child opens CategoriesResultActivity
 * for that child. The category list is passed through the fragment arguments set by instance. init
 * creates the outer adapter with no data, and visibleInitData later reads the arguments back and
 * fills it, so init must run before visibleInitData.
 */
package com.norbetra.arsamall.ui.fragment.categories;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseFragment;
import com.norbetra.arsamall.bean.goods.CategoryTreeListBean;
import com.norbetra.arsamall.ui.activity.categories.CategoriesResultActivity;
import com.norbetra.arsamall.utils.ImageLoadUtil;
import com.norbetra.arsamall.utils.ViewClickUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoriesGoodsFragment extends BaseFragment {
    @BindView(R.id.rvList)
    RecyclerView rvList;

    private BaseQuickAdapter<CategoryTreeListBean, BaseViewHolder> adapter;

    /**
     * The list is cast to ArrayList to store it in the Bundle, so callers must pass an ArrayList.
     */
    public static CategoriesGoodsFragment instance(List<CategoryTreeListBean> treeListBeans) {
        CategoriesGoodsFragment fragment = new CategoriesGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("treeListBeans", (ArrayList<? extends Parcelable>) treeListBeans);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_categories_goods;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(false);
        rvList.setLayoutManager(layoutManager);
        adapter = new BaseQuickAdapter<CategoryTreeListBean, BaseViewHolder>(R.layout.item_categories_goods) {
            @Override
            protected void convert(BaseViewHolder helper, CategoryTreeListBean item) {
                helper.setText(R.id.tvGoodsCategoryName, item.getName());
                RecyclerView rvCategory = helper.getView(R.id.rvCategory);
                // Each bind creates a new grid manager and child adapter, so a recycled row shows
                // only the children of the category now bound to it.
                rvCategory.setLayoutManager(new GridLayoutManager(CategoriesGoodsFragment.this.getContext(), 3));
                // The child adapter's convert has its own item parameter that shadows the outer
                // one, so the icon, name and click below all refer to the child category.
                rvCategory.setAdapter(new BaseQuickAdapter<CategoryTreeListBean, BaseViewHolder>(R.layout.item_categories_goods_child, item.getChildren()) {
                    @Override
                    protected void convert(BaseViewHolder helper, CategoryTreeListBean item) {
                        ImageLoadUtil.loadImageGoodsBanner(CategoriesGoodsFragment.this.getContext(), item.getIcon(), helper.getView(R.id.ivPic));
                        helper.setText(R.id.tvName, item.getName());
                        helper.itemView.setOnClickListener(v -> {
                            // isFastClick filters repeated taps so that a quick double tap does
                            // not start the result screen twice.
                            if (!ViewClickUtils.isFastClick()) {
                                Bundle bundle = new Bundle();
                                // The child bean is passed whole under the key goodsCategory, so
                                // the receiving activity must read that same key.
                                bundle.putParcelable("goodsCategory", item);
                                ActivityUtils.startActivity(bundle, CategoriesResultActivity.class);
                            }
                        });
                    }
                });
            }
        };
        rvList.setAdapter(adapter);
    }

    @Override
    public void visibleInitData() {
        // Without arguments the adapter keeps the empty data it was created with.
        if (getArguments() != null) {
            List<CategoryTreeListBean> treeListBeans = getArguments().getParcelableArrayList("treeListBeans");
            adapter.setNewData(treeListBeans);
        }
    }
}
