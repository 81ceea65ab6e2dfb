/*
 * Shows one merchant's goods category tree together with a search box for that merchant's goods.
 * init reads the merchant id, sizes a spacer to the status bar, builds a two-level adapter and
 * loads the tree. Each top-level row expands to a four-column grid of its child categories.
 * Tapping a child or "all categories", or submitting a search, opens another screen with
 * merchantId in the bundle, plus the chosen category or the search text. A search can start from
 * the keyboard's done action or from the search button, and both skip empty text.
 */
package com.norbetra.arsamall.ui.fragment.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseFragment;
import com.norbetra.arsamall.bean.goods.CategoryTreeListBean;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.ShopEngine;
import com.norbetra.arsamall.ui.activity.categories.ShopCategoriesResultActivity;
import com.norbetra.arsamall.ui.activity.shop.SearchGoodsResultActivity;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.view.EmojiFilterEditText;
import com.norbetra.arsamall.view.HCommonLinearLayout;
import com.norbetra.arsamall.view.RecyclerSpace;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import java.util.List;

public class ShopGoodsCategoriesFragment extends BaseFragment {

    @BindView(R.id.viewSpace)
    View viewSpace;
    @BindView(R.id.etSearch)
    EmojiFilterEditText etSearch;
    @BindView(R.id.rvGoodsCategory)
    RecyclerView rvGoodsCategory;

    /**
     * Holds the top-level categories; a new inner adapter for the children is built on every bind.
     */
    private BaseQuickAdapter<CategoryTreeListBean, BaseViewHolder> adapter;

    /**
     * Null when the fragment has no arguments, and passed on as-is to requests and started
     * screens.
     */
    private String merchantId;

    public static ShopGoodsCategoriesFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        ShopGoodsCategoriesFragment fragment = new ShopGoodsCategoriesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_goods_categories;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (getArguments() != null) {
            merchantId = getArguments().getString("id");
        }
        // Gives the spacer the status bar's height. It uses LinearLayout params, so the spacer's
        // parent must be a LinearLayout.
        viewSpace.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BarUtils.getStatusBarHeight()));
        rvGoodsCategory.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<CategoryTreeListBean, BaseViewHolder>(R.layout.item_shop_goods_category) {
            @Override
            protected void convert(BaseViewHolder helper, CategoryTreeListBean item) {
                RecyclerView view = helper.getView(R.id.rvChild);
                LinearLayout llChild = helper.getView(R.id.llChild);
                // Each bind starts collapsed, so a recycled row does not keep its previous item's
                // state.
                llChild.setVisibility(View.GONE);
                // Setting a new manager on each bind replaces the previous one on the recycled
                // inner RecyclerView.
                view.setLayoutManager(new GridLayoutManager(ShopGoodsCategoriesFragment.this.getContext(), 4));
                // Decorations stay on a recycled view, so this count check stops spacing from
                // stacking up on every rebind.
                if (view.getItemDecorationCount() == 0){
                    view.addItemDecoration(new RecyclerSpace(15));
                }
                // Built from this category's children; null children give an empty grid.
                view.setAdapter(new BaseQuickAdapter<CategoryTreeListBean, BaseViewHolder>(R.layout.item_shop_goods_category_child, item.getChildren()) {
                    @Override
                    protected void convert(BaseViewHolder helper, CategoryTreeListBean item) {
                        helper.setText(R.id.tvChildName, item.getName());
                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ViewClickUtils.isFastClick()){
                                    return;
                                }
                                Bundle bundle = new Bundle();
                                // Sends the tapped child category itself, together with the
                                // merchant id.
                                bundle.putParcelable("goodsCategory", item);
                                bundle.putString("merchantId", merchantId);
                                ActivityUtils.startActivity(bundle, ShopCategoriesResultActivity.class);
                            }
                        });
                    }
                });
                HCommonLinearLayout categoryView = helper.getView(R.id.llCategory);
                categoryView.setDesText(item.getName());
                // The listener captures this bind's llChild, so it toggles only the row it was set
                // on.
                categoryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Expand and collapse state lives only on the view; each bind in convert
                        // starts it collapsed.
                        if (llChild.getVisibility() == View.VISIBLE){
                            llChild.setVisibility(View.GONE);
                        }else{
                            llChild.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        };
        rvGoodsCategory.setAdapter(adapter);
        getCategories();
    }

    @Override
    public void setListener() {
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the done action is handled. It returns true even for empty text, consuming the
            // action, while other actions return false and get the default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String search = etSearch.getText().toString();
                if (TextUtils.isEmpty(search)) {
                    return true;
                }
                QMUIKeyboardHelper.hideKeyboard(etSearch);
                Bundle bundle = new Bundle();
                bundle.putString("search", search);
                bundle.putString("merchantId", merchantId);
                ActivityUtils.startActivity(bundle, SearchGoodsResultActivity.class);
                return true;
            }
            return false;
        });
    }

    /**
     * Both ids arrive here, and the switch picks the action by the clicked view's id.
     */
    @OnClick({R.id.btnSearch, R.id.llAllCategories})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSearch:
                search();
                break;
            case R.id.llAllCategories:
                // Opens the category results with only merchantId and no category.
                Bundle bundle = new Bundle();
                bundle.putString("merchantId", merchantId);
                ActivityUtils.startActivity(bundle, ShopCategoriesResultActivity.class);
                break;
        }
    }

    private void search() {
        // Same flow as the keyboard's done action, with an added fast-click guard.
        if (ViewClickUtils.isFastClick()){
            return;
        }
        String search = etSearch.getText().toString();
        if (TextUtils.isEmpty(search)) {
            return;
        }
        QMUIKeyboardHelper.hideKeyboard(etSearch);
        Bundle bundle = new Bundle();
        bundle.putString("search", search);
        bundle.putString("merchantId", merchantId);
        ActivityUtils.startActivity(bundle, SearchGoodsResultActivity.class);
    }

    private void getCategories() {
        ShopEngine.getShopClassTree(merchantId)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<List<CategoryTreeListBean>>() {
                    @Override
                    public void success(List<CategoryTreeListBean> result, String msg) {
                        // Replaces the whole top-level list with the response.
                        adapter.setNewData(result);
                    }
                });
    }
}
