/*
 * Side drawer where the user sets filters for each goods property plus price and count ranges,
 * then hands them to a listener. onCreate sizes the window to 85% of the screen width at full
 * height against the end edge with a translucent status bar, then initView wires the list and
 * buttons. The adapter records each property's row in filterViews by index. Reset clears those
 * rows and the four range fields. Confirm collects non-empty row values by property name, checks
 * and defaults the ranges, passes everything to the listener and closes the drawer.
 */
package com.norbetra.arsamall.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.bean.common.ValuePropListBean;
import com.norbetra.arsamall.listener.CategoriesFilterListener;
import com.norbetra.arsamall.utils.GsonUtils;
import com.norbetra.arsamall.view.FilterPropView;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 物性过滤弹窗
 */
public class CategoriesFilterDialog extends Dialog {
    private CategoriesFilterListener listener;
    /**
     * May be null, in which case no property list is built and only the ranges are sent.
     */
    private List<ValuePropListBean> propListBeans;
    private BaseQuickAdapter<ValuePropListBean, BaseViewHolder> adapter;
    /**
     * Each property's row, by the property's index; null for a row that was never laid out.
     */
    private FilterPropView[] filterViews;
    private RecyclerView rvProp;
    private AppCompatEditText etMinPrice;
    private AppCompatEditText etMaxPrice;
    private AppCompatEditText etMinCount;
    private AppCompatEditText etMaxCount;
    private QMUIAlphaButton btnReset;
    private QMUIAlphaButton btnSure;

    public CategoriesFilterDialog(@NonNull Context context, List<ValuePropListBean> propListBeans, CategoriesFilterListener listener) {
        super(context, R.style.MMTheme_AnimSlideRightToLeftDialog);
        this.listener = listener;
        this.propListBeans = propListBeans;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_categories_filter);
        Window window = getWindow();
        if (window != null) {
            QMUIStatusBarHelper.translucent(window);
            window.setLayout((int) (ScreenUtils.getScreenWidth() * 0.85), WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.END);
        }
        rvProp = findViewById(R.id.rvProp);
        etMinPrice = findViewById(R.id.etMinPrice);
        etMaxPrice = findViewById(R.id.etMaxPrice);
        etMinCount = findViewById(R.id.etMinCount);
        etMaxCount = findViewById(R.id.etMaxCount);
        btnReset = findViewById(R.id.btnReset);
        btnSure = findViewById(R.id.btnSure);

        initView();
    }

    private void initView() {
        if (propListBeans != null) {
            rvProp.setLayoutManager(new LinearLayoutManager(getContext()));
            // Rows scrolled away stay cached for their own property instead of being rebound to
            // another one, so each row keeps its input and filterViews stays right.
            rvProp.setItemViewCacheSize(propListBeans.size());
            // One slot per property, in the same order as propListBeans.
            filterViews = new FilterPropView[propListBeans.size()];
            adapter = new BaseQuickAdapter<ValuePropListBean, BaseViewHolder>(R.layout.item_filter_prop, propListBeans) {

                @Override
                protected void convert(BaseViewHolder holder, ValuePropListBean valuePropListBean) {
                    holder.setText(R.id.tvPropName, valuePropListBean.getName());
                    FilterPropView filterView = holder.getView(R.id.filterView);
                    filterView.setInputType(valuePropListBean.getInputType(), valuePropListBean.getValueList());
                    // The slot is found with indexOf, i.e. the first element equal to the bound
                    // bean.
                    filterViews[propListBeans.indexOf(valuePropListBean)] = filterView;
                }
            };
            rvProp.setAdapter(adapter);
        }
        btnReset.setOnClickListener(view -> {
            if (propListBeans != null) {
                for (int i = 0; i < propListBeans.size(); i++) {
                    // A row that was never laid out has nothing to clear.
                    FilterPropView filterView = filterViews[i];
                    if (filterView != null) {
                        filterView.clear();
                    }
                }
            }
            etMinPrice.setText("");
            etMaxPrice.setText("");
            etMinCount.setText("");
            etMaxCount.setText("");
        });

        btnSure.setOnClickListener(view -> {
            Map<String, String> prop = new HashMap<>();
            if (propListBeans != null) {
                for (int i = 0; i < propListBeans.size(); i++) {
                    ValuePropListBean propListBean = propListBeans.get(i);
                    // A row that was never laid out has no value.
                    FilterPropView filterView = filterViews[i];
                    // Only properties with a non-empty value go into the map.
                    String value = filterView == null ? "" : filterView.getValue();
                    if (!TextUtils.isEmpty(value)) {
                        prop.put(propListBean.getName(), value);
                    }
                }
            }

            String minPrice = etMinPrice.getText().toString().trim();
            String maxPrice = etMaxPrice.getText().toString().trim();
            // The order is checked only when both bounds are given; e.g. min 50 and max 20 show an
            // error toast and return, so the listener gets nothing and the drawer stays open.
            if (!TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice)) {
                long min = Long.parseLong(minPrice);
                long max = Long.parseLong(maxPrice);
                if (max < min) {
                    ToastUtils.show(getContext().getString(R.string.filter_price_error));
                    return;
                }
            }
            // Blank bounds become "0" and "2147483647", so min "10" with an empty max is sent as
            // "10" and "2147483647".
            if (TextUtils.isEmpty(minPrice)) {
                minPrice = "0";
            }
            if (TextUtils.isEmpty(maxPrice)) {
                maxPrice = "" + Integer.MAX_VALUE;
            }


            String minCount = etMinCount.getText().toString().trim();
            String maxCount = etMaxCount.getText().toString().trim();
            // Same check and defaults as for price, with the count error message.
            if (!TextUtils.isEmpty(minCount) && !TextUtils.isEmpty(maxCount)) {
                long min = Long.parseLong(minCount);
                long max = Long.parseLong(maxCount);
                if (max < min) {
                    ToastUtils.show(getContext().getString(R.string.filter_count_error));
                    return;
                }
            }
            if (TextUtils.isEmpty(minCount)) {
                minCount = "0";
            }
            if (TextUtils.isEmpty(maxCount)) {
                maxCount = "" + Integer.MAX_VALUE;
            }

            if (listener != null) {
                // The property map goes out as JSON such as {"Color":"Red"}, or as an empty string
                // when no property has a value.
                listener.getFilter(minPrice, maxPrice, minCount, maxCount, prop.isEmpty() ? "" : GsonUtils.toJson(prop));
            }
            dismiss();
        });
    }
}
