/*
 * Lets the user pick at most one coupon from a list passed in through the "list" Parcelable extra,
 * then sends the choice back over EventBus. Each CouponBean's select flag holds the selection. A
 * row tap either clears its own flag, or clears all flags and sets the one whose id matches. The
 * title bar's right button scans couponBeans for a flagged bean, posts it with request code 12 and
 * closes the screen. Pull refresh and load more are both off, so the list shows only what the
 * caller passed.
 */
package com.norbetra.arsamall.ui.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.user.CouponBean;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.utils.EmptyViewUtil;
import com.norbetra.arsamall.view.TitleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectCouponActivity extends BaseActivity {
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private BaseQuickAdapter<CouponBean, BaseViewHolder> adapter;
    private List<CouponBean> couponBeans;

    @Override
    protected void init(Bundle savedInstanceState) {
        titleLayout.setRightTv(getString(R.string.forget_pwd_btn_finish), v -> {
            CouponBean item = null;
            // If several beans arrive already flagged, the last flagged one in list order is the
            // one posted.
            for (CouponBean bean : couponBeans) {
                if (bean.isSelect())
                    item = bean;
            }
            // Post the selected coupon (null when none is selected)
            EventBus.getDefault().post(new MessageEvent<>(12, item));
            finish();
        });

        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableLoadMore(false);
        // couponBeans is read after the button listener is set, which is fine because the listener
        // reads it only on click. The same list is handed to the adapter in initRv.
        couponBeans = getIntent().getParcelableArrayListExtra("list");
        initRv();
    }


    private void initRv() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        (adapter = new BaseQuickAdapter<CouponBean, BaseViewHolder>(R.layout.item_select_coupons, couponBeans) {

            @Override
            protected void convert(BaseViewHolder holder, CouponBean bean) {
                holder.setText(R.id.tvPriceType, "R");
                holder.setText(R.id.tvPriceLeft, bean.getAmount());
                holder.setText(R.id.tvType, bean.getCouponTypeName());
                holder.setText(R.id.tvPrice, bean.getName());
                // coupon_remain_day is a format string, filled here with the bean's remaining
                // days.
                holder.setText(R.id.tvDeadLine, String.format(getString(R.string.coupon_remain_day), bean.getRemainDays()));

                ImageView ivSelect = holder.getView(R.id.ivSelect);
                ivSelect.setBackgroundResource(bean.isSelect() ? R.mipmap.icon_ok_sel : R.mipmap.icon_ok_nosel);

                holder.itemView.setOnClickListener(v -> {
                    // Tapping the coupon that is already selected deselects it, leaving no coupon
                    // chosen.
                    if (bean.isSelect()) {
                        bean.setSelect(false);
                    } else {
                        for (CouponBean couponBean : adapter.getData()) {
                            couponBean.setSelect(false);
                            // Rows are matched by id, so every bean that shares the tapped bean's
                            // id becomes selected.
                            if (TextUtils.equals(couponBean.getId(), bean.getId()))
                                couponBean.setSelect(true);
                        }
                    }

                    // A full refresh is needed because a tap can change the check icon of the
                    // previously selected row as well as this one.
                    notifyDataSetChanged();
                });
            }
        }).setEmptyView(EmptyViewUtil.getEmptyView(getContext(), null));
        rvList.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_coupon;
    }
}
