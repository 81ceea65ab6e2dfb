/*
 * Shows goods search results for a query and merchant passed as intent extras, embedding a
 * ShopGoodsSearchResultFragment in flGoods and pre-filling the search box. The title's right-hand
 * button re-runs the search with the edited text and records non-empty queries in a persisted
 * history list.
 */
package com.norbetra.arsamall.ui.activity.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.ui.fragment.home.ShopGoodsSearchResultFragment;
import com.norbetra.arsamall.utils.GsonUtils;
import com.norbetra.arsamall.view.TitleLayout;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsResultActivity extends BaseActivity {
    @BindView(R.id.etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.btnCamera)
    QMUIAlphaImageButton btnCamera;
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;

    private ShopGoodsSearchResultFragment goodsSearchResultFragment;
    private Gson gson = new Gson();

    @Override
    protected void init(Bundle savedInstanceState) {
        btnCamera.setVisibility(View.GONE);
        titleLayout.setRightTv(getString(R.string.go), R.color.color_EC702D, view -> {
            // Trimmed text is sent to the fragment even when empty; only non-empty text is saved
            // to history.
            String key = etSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(key))
                saveSearchResult(key);
            if (goodsSearchResultFragment != null) {
                goodsSearchResultFragment.updateKeyWord(key);
            }
        });
        // Both extras go into the fragment's arguments unchanged, so a missing extra reaches it as
        // null.
        String search = getIntent().getStringExtra("search");
        String merchantId = getIntent().getStringExtra("merchantId");
        goodsSearchResultFragment = new ShopGoodsSearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("search", search);
        bundle.putString("merchantId", merchantId);
        goodsSearchResultFragment.setArguments(bundle);
        etSearch.setText(search);
        getSupportFragmentManager().beginTransaction().add(R.id.flGoods, goodsSearchResultFragment).commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_goods_result;
    }

    /**
     * History lives in SPUtils under "search_goods_result" as a JSON string list, newest first. A
     * new key is inserted at index 0; a key already present is left where it is.
     */
    private void saveSearchResult(String key) {
        List<String> keys = new ArrayList();
        String searchResult = SPUtils.getInstance().getString("search_goods_result");
        if (TextUtils.isEmpty(searchResult)) {
            keys.add(0, key);
        } else {
            keys = gson.fromJson(searchResult, new TypeToken<List<String>>() {
            }.getType());
            if (!keys.contains(key))
                keys.add(0, key);
        }
        // At most one key is added per call, so removing index 10 trims the oldest entry: with 10
        // stored plus a new one, size 11 drops back to 10.
        if (keys.size() > 10)
            keys.remove(10);
        SPUtils.getInstance().put("search_goods_result", GsonUtils.toJson(keys));
    }

}
