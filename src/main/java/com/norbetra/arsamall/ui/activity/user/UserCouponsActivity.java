/*
 * Shows the user's coupons as a paged list filtered by a status chosen in a CouponStatusView,
 * which tapping llStatus shows or hides. Choosing a status updates tvStatus and isAvailable and
 * reloads from page 1. Pull-to-refresh and load-more page through the same request, and a page of
 * fewer than 20 coupons ends paging. Each row is styled by its status, and its use button posts a
 * MessageEvent with 22 and closes the screen.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.user.CouponBean;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.PageListResult;
import com.norbetra.arsamall.http.engine.UserEngine;
import com.norbetra.arsamall.utils.EmptyViewUtil;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.view.CouponStatusView;
import com.norbetra.arsamall.view.TitleLayout;
import com.norbetra.arsamall.view.dialog.WebViewDescriptionDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户优惠券列表界面
 */
public class UserCouponsActivity extends BaseActivity {

    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.llStatus)
    LinearLayout llStatus;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.couponStatusView)
    CouponStatusView couponStatusView;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Current page for getCouponList; refresh and a status change set it to 1, load-more raises
     * it, and a failed later page lowers it again.
     */
    private int page = 1;
    /**
     * Sent with each request; it starts true, the same value that choosing the applicable label
     * gives, and any other label sets it false.
     */
    private boolean isAvailable = true;

    private BaseQuickAdapter<CouponBean, BaseViewHolder> adapter;

    /**
     * Formats epoch-millisecond values as yyyy-MM-dd in the default locale and time zone for
     * tvTime.
     */
    private SimpleDateFormat COUPON_FORMAT = new SimpleDateFormat("yyyy-MM-dd",
            Locale.getDefault());

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_coupons;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The help icon opens a WebViewDescriptionDialog built with 3.
        titleLayout.setRightIv(R.mipmap.icon_coupon_help,
                v -> new WebViewDescriptionDialog(getContext(), 3).show());
        // initRv must run before getList, whose callback writes into the adapter.
        initRv();
        getList();
    }

    @Override
    public void setListener() {
        // A new status changes the filter, so paging restarts at 1 and the result replaces the
        // list; the match is by displayed text against the applicable string.
        couponStatusView.setCouponStatusListener(status -> {
            tvStatus.setText(status);
            isAvailable = TextUtils.equals(status, getString(R.string.applicable));
            page = 1;
            getList();
        });
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; a failed load-more steps it back.
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getList();
            }
        });
    }

    /**
     * Toggles the status picker between visible and gone.
     */
    @OnClick(R.id.llStatus)
    public void onViewClicked() {
        if (couponStatusView.getVisibility() == View.VISIBLE) {
            couponStatusView.setVisibility(View.GONE);
        } else {
            couponStatusView.setVisibility(View.VISIBLE);
        }
    }

    private void initRv() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<CouponBean, BaseViewHolder>(R.layout.item_user_coupons) {
            @Override
            protected void convert(BaseViewHolder helper, CouponBean item) {
                // The listener is set again on every bind, so a recycled row's button acts for its
                // current coupon; a quick repeat tap returns early through
                // ViewClickUtils.isFastClick.
                final QMUIRoundButton btnUse = helper.getView(R.id.btnUse);
                btnUse.setOnClickListener(v -> {
                    if (ViewClickUtils.isFastClick()) {
                        return;
                    }

                    EventBus.getDefault().post(new MessageEvent<>(22));
                    finish();
                });
                LinearLayout llLeft = helper.getView(R.id.llLeft);
                helper.setText(R.id.tvPriceType, "R")
                        .setText(R.id.tvPriceLeft, item.getAmount())
                        .setText(R.id.tvType, item.getCouponTypeName())
                        .setText(R.id.tvCouponName, item.getName())
                        .setText(R.id.tvTime, getTimeFormat(item.getStartTime())
                                + "-" + getTimeFormat(item.getEndTime()));

                // Only status "0" gets the white and colored styling; any other value, null
                // included, takes the grey branch, and both branches set every color and
                // background, so a recycled row keeps none of the previous coupon's look.
                if (TextUtils.equals(item.getStatus(), "0")) {
                    //可用
                    helper.setTextColor(R.id.tvPriceType, ContextCompat.getColor(getContext(), R.color.white))
                            .setTextColor(R.id.tvPriceLeft, ContextCompat.getColor(getContext(), R.color.white))
                            .setTextColor(R.id.tvType, ContextCompat.getColor(getContext(), R.color.white))
                            .setTextColor(R.id.tvTime, ContextCompat.getColor(getContext(), R.color.color_f2270c));

                    llLeft.setBackgroundResource(R.mipmap.icon_coupon_left);
                    btnUse.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_387FFF));
                    btnUse.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                } else {
                    //不可用
                    helper.setTextColor(R.id.tvPriceType, ContextCompat.getColor(getContext(), R.color.color_999999))
                            .setTextColor(R.id.tvPriceLeft, ContextCompat.getColor(getContext(), R.color.color_999999))
                            .setTextColor(R.id.tvType, ContextCompat.getColor(getContext(), R.color.color_999999))
                            .setTextColor(R.id.tvTime, ContextCompat.getColor(getContext(), R.color.color_999999));

                    llLeft.setBackgroundResource(R.mipmap.icon_couple_disable);
                    btnUse.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_D6D6D6));
                    btnUse.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
                }
            }
        };
        adapter.setEmptyView(EmptyViewUtil.getEmptyView(getContext(), null));
        rvList.setAdapter(adapter);
    }

    /**
     * Returns an empty string for null or empty input; any other value must be a whole number of
     * milliseconds, or Long.parseLong throws NumberFormatException.
     */
    public String getTimeFormat(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // With an empty start time, tvTime reads "-" followed by the end date.
        return COUPON_FORMAT.format(Long.parseLong(time));
    }

    /**
     * 获取优惠券列表
     */
    private void getList() {
        // Reads page and isAvailable when the request is made, so callers set both first.
        UserEngine.getCouponList(page, isAvailable)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<PageListResult<CouponBean>>() {
                    @Override
                    public void success(PageListResult<CouponBean> listResult, String successMsg) {
                        // Both indicators stop whichever action started the request; a null result
                        // leaves the list as it was.
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();

                        if (listResult != null) {
                            List<CouponBean> list = listResult.getRecords();

                            // Page 1 replaces the list and re-arms load-more with
                            // setNoMoreData(false); fewer than 20 coupons, e.g. 7, end paging at
                            // once, while a full page of 20 keeps load-more on.
                            if (page == 1) {
                                //下拉刷新
                                adapter.setNewData(list);
                                smartRefresh.setNoMoreData(false);
                                if (list == null || list.size() < 20) {
                                    smartRefresh.finishRefreshWithNoMoreData();
                                }
                            } else {
                                //上拉加载
                                if (list != null) {
                                    // Later pages are appended; a null page adds nothing but still
                                    // ends paging.
                                    adapter.addData(list);
                                }

                                if (list == null || list.size() < 20) {
                                    smartRefresh.finishLoadMoreWithNoMoreData();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        // Stops both indicators so the list does not stay in a loading state after
                        // a failed request; a failed later page is asked again.
                        super.onFailure(code, errorMsg);
                        if (page > 1) page--;
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                    }
                });
    }
}
