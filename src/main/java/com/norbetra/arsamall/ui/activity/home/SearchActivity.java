/*
 * Runs the search entry screen: it shows saved recent keywords and server-supplied hot keywords as
 * tappable tags, and starts a results screen for the chosen keyword. Recent searches are kept as a
 * JSON string list under the "search_result" key of the default SPUtils store. saveSearchResult
 * writes that list and updateSearchResult reads it to rebuild flRecentSearch. The Go button, a
 * recent tag and a hot tag all end in goSearchResultAct. When the "language" store's value is not
 * "en", the first hot keyword becomes the field's hint, and an empty Go falls back to that hint.
 */
package com.norbetra.arsamall.ui.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.common.keysBean;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.CommonEngine;
import com.norbetra.arsamall.ui.activity.shop.SearchGoodsResultActivity;
import com.norbetra.arsamall.utils.GsonUtils;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.view.TitleLayout;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.btnCamera)
    QMUIAlphaImageButton btnCamera;
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.tvClear)
    TextView tvClear;
    @BindView(R.id.flRecentSearch)
    QMUIFloatLayout flRecentSearch;
    @BindView(R.id.flTopSearch)
    QMUIFloatLayout flTopSearch;

    /**
     * Intent extra key; the same key carries the type forward in goSearchResultAct's bundle.
     */
    public final static String SEARCH_TYPE = "SEARCH_TYPE";

    //搜索类型 0-默认精彩商品和店铺；1-店铺内
    private int type;

    /**
     * getHotSearch replaces this with the server list, so it stays empty until that call succeeds.
     */
    private List<String> hotSearch = new ArrayList<>();
    private Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Any value other than 0 later selects the goods result screen.
        type = getIntent().getIntExtra(SEARCH_TYPE, 0);

        // Empty input is not saved but still starts a search, with an empty keyword unless the
        // hint fallback below applies.
        titleLayout.setRightTv(getString(R.string.go), R.color.color_EC702D, v -> {
            String keyWord = etSearch.getText().toString().trim();
            // Outside English, an empty field takes the hint. getHotSearch sets the hint to the
            // first hot keyword once it loads; before that, the hint is whatever the layout gives.
            if (!TextUtils.equals(SPUtils.getInstance("language").getString("language", "en"), "en")){
                if (TextUtils.isEmpty(keyWord)){
                    keyWord = etSearch.getHint().toString().trim();
                }
            }
            if (!TextUtils.isEmpty(keyWord)) {
                saveSearchResult(keyWord);
            }
            goSearchResultAct(keyWord);
        });
        etSearch.requestFocus();

        //搜索结果不再拍照搜索
        btnCamera.setVisibility(View.GONE);
        // Recent tags come from local storage at once, while hot tags arrive asynchronously.
        updateSearchResult();
        getHotSearch();
    }

    @OnClick({R.id.btnCamera, R.id.tvClear})
    public void onViewClicked(View v) {
        // Skips the click when ViewClickUtils reports it as too soon after the last one.
        if (ViewClickUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.btnCamera:
                ActivityUtils.startActivity(CameraSearchActivity.class);
                break;
            case R.id.tvClear:
                flRecentSearch.removeAllViews();
                // Writes an empty string rather than removing the key; updateSearchResult and
                // saveSearchResult both treat that as no history.
                SPUtils.getInstance().put("search_result", "");
                break;
        }
    }

    /**
     * Clears flRecentSearch and refills it from the stored list in stored order, newest first.
     * Tapping one of these tags searches again without saving it again.
     */
    private void updateSearchResult() {
        flRecentSearch.removeAllViews();
        String searchResult = SPUtils.getInstance().getString("search_result");
        if (!TextUtils.isEmpty(searchResult)) {
            List<String> results = gson.fromJson(searchResult, new TypeToken<List<String>>() {
            }.getType());
            for (int i = 0; i < results.size(); i++) {
                String result = results.get(i);
                AppCompatTextView appCompatTextView = getAppCompatTextView(result);
                appCompatTextView.setOnClickListener(view -> goSearchResultAct(appCompatTextView.getText().toString()));
                flRecentSearch.addView(appCompatTextView);
            }
        }
    }

    /**
     * Adds a keyword to the front of the stored history unless it is already there; in that case
     * neither the list nor the keyword's position changes. The new tag is appended at the end of
     * flRecentSearch, so the screen shows it last until updateSearchResult rebuilds the list in
     * stored order.
     */
    private void saveSearchResult(String data) {
        List<String> results = new ArrayList<>();
        String searchResult = SPUtils.getInstance().getString("search_result");
        if (TextUtils.isEmpty(searchResult)) {
            AppCompatTextView appCompatTextView = getAppCompatTextView(data);
            appCompatTextView.setOnClickListener(view -> goSearchResultAct(appCompatTextView.getText().toString()));
            flRecentSearch.addView(appCompatTextView);
            results.add(0, data);
        } else {
            results = gson.fromJson(searchResult, new TypeToken<List<String>>() {
            }.getType());
            if (!results.contains(data)) {
                AppCompatTextView appCompatTextView = getAppCompatTextView(data);
                appCompatTextView.setOnClickListener(view -> goSearchResultAct(appCompatTextView.getText().toString()));
                flRecentSearch.addView(appCompatTextView);
                results.add(0, data);
            }
        }
        // Caps the history at ten. With ten stored, a new keyword makes eleven, and the oldest,
        // now at index 10, is dropped. Removing one item is enough because each call adds at most
        // one.
        if (results.size() > 10) {
            results.remove(10);
        }
        SPUtils.getInstance().put("search_result", GsonUtils.toJson(results));
    }

    private void goSearchResultAct(String keyWord) {
        // Hides the keyboard first so it does not stay open over the next screen.
        QMUIKeyboardHelper.hideKeyboard(etSearch);
        Bundle bundle = new Bundle();
        bundle.putString("search", keyWord);
        bundle.putInt(SEARCH_TYPE, type);
        // merchantId is forwarded only for in-shop searches.
        if (type == 1){
            bundle.putString("merchantId", getIntent().getStringExtra("merchantId"));
        }
        ActivityUtils.startActivity(bundle, type == 0 ? SearchResultActivity.class : SearchGoodsResultActivity.class);
    }

    //热门搜索
    private void getHotSearch() {
        CommonEngine.getHotKeyList()
                .compose(this.bindToLifecycle())
                .subscribe(new NetResponseObserver<keysBean>() {
                    @Override
                    public void success(keysBean data, String msg) {
                        if (data != null && data.getKeys() != null) {
                            hotSearch = data.getKeys();
                            if (hotSearch != null && !hotSearch.isEmpty()) {
                                for (int i = 0; i < hotSearch.size(); i++) {
                                    AppCompatTextView appCompatTextView = getAppCompatTextView(hotSearch.get(i));
                                    // Unlike a recent tag, a hot tag is saved into history before
                                    // the search starts.
                                    appCompatTextView.setOnClickListener(view -> {
                                        saveSearchResult(appCompatTextView.getText().toString());
                                        goSearchResultAct(appCompatTextView.getText().toString());
                                    });
                                    flTopSearch.addView(appCompatTextView);
                                }

                                if (!TextUtils.equals(SPUtils.getInstance("language").getString("language", "en"), "en")){
                                    etSearch.setHint(hotSearch.get(0));
                                }
                            }
                        }
                    }
                });
    }

    @NonNull
    private AppCompatTextView getAppCompatTextView(String text) {
        AppCompatTextView appCompatTextView = new AppCompatTextView(getContext());
        appCompatTextView.setText(text);
        appCompatTextView.setTextSize(12);
        appCompatTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
        appCompatTextView.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.tag_text_search));
        return appCompatTextView;
    }
}
