package com.norbetra.arsamall.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseFragment;
import com.norbetra.arsamall.bean.UserBean;
import com.norbetra.arsamall.bean.user.UserOrderStatusSummaryBean;
import com.norbetra.arsamall.bean.user.UserStatisticsBean;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.UserEngine;
import com.norbetra.arsamall.manager.ShopManager;
import com.norbetra.arsamall.manager.UserManager;
import com.norbetra.arsamall.ui.activity.user.UserBrowsingActivity;
import com.norbetra.arsamall.ui.activity.user.UserCouponsActivity;
import com.norbetra.arsamall.ui.activity.user.UserFavoritesActivity;
import com.norbetra.arsamall.ui.activity.user.UserFeedBackActivity;
import com.norbetra.arsamall.ui.activity.user.UserInviteListActivity;
import com.norbetra.arsamall.ui.activity.user.UserNeedActivity;
import com.norbetra.arsamall.ui.activity.user.UserOrderActivity;
import com.norbetra.arsamall.ui.activity.user.UserPointsActivity;
import com.norbetra.arsamall.ui.activity.user.UserProfileActivity;
import com.norbetra.arsamall.ui.activity.user.UserSettingActivity;
import com.norbetra.arsamall.utils.ImageLoadUtil;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.view.HCommonLinearLayout;
import com.norbetra.arsamall.view.RoundText;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class UserFragment extends BaseFragment {

    private final static Integer[] imgIcon = {R.mipmap.icon_payment, R.mipmap.icon_check, R.mipmap.icon_deliver, R.mipmap.icon_shipment, R.mipmap.icon_talk};
    private BaseQuickAdapter<Integer, BaseViewHolder> adapter;

    @BindView(R.id.ivHeader)
    QMUIRadiusImageView ivHeader;
    @BindView(R.id.ivSet)
    ImageView ivSet;
    @BindView(R.id.llCoupons)
    HCommonLinearLayout llCoupons;
    @BindView(R.id.llFeedBack)
    HCommonLinearLayout llFeedBack;
    @BindView(R.id.llHistory)
    LinearLayout llHistory;
    @BindView(R.id.llInvite)
    HCommonLinearLayout llInvite;
    @BindView(R.id.llMyFavorites)
    LinearLayout llMyFavorites;
    @BindView(R.id.llOrder)
    LinearLayout llOrder;
    @BindView(R.id.llPoints)
    HCommonLinearLayout llPoints;
    @BindView(R.id.rvOrderStatus)
    RecyclerView rvOrderStatus;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tvFavorites)
    TextView tvFavorites;
    @BindView(R.id.tvHistory)
    TextView tvHistory;
    @BindView(R.id.tvNickNam)
    TextView tvNickNam;
    @BindView(R.id.tvPoint)
    TextView tvPoint;

    //订单统计相关接口
    private UserOrderStatusSummaryBean userOrderStatusSummaryBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        QMUIViewHelper.expendTouchArea(ivSet, 20);
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableLoadMore(false);
        initRvStatus();
        initUserInfo();
    }

    private void initRvStatus() {
        rvOrderStatus.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.item_order_status, Arrays.asList(imgIcon)) {
            @SuppressLint("NonConstantResourceId")
            @Override
            protected void convert(BaseViewHolder helper, Integer item) {
                helper.setBackgroundRes(R.id.ivIcon, item);
                RoundText rtCount = helper.getView(R.id.rtCount);
                final int position = helper.getLayoutPosition();
                switch (position) {
                    case 0:
                        if (userOrderStatusSummaryBean != null) {
                            String waitPayCount = userOrderStatusSummaryBean.getWaitPayCount();
                            rtCount.setVisibility(TextUtils.equals(waitPayCount, "0") ? View.GONE : View.VISIBLE);
                            rtCount.setText(waitPayCount);
                        } else {
                            rtCount.setVisibility(View.GONE);
                        }

                        helper.setText(R.id.tvName, getResources().getString(R.string.user_order_wait_pay));
                        break;
                    case 1:
                        if (userOrderStatusSummaryBean != null) {
                            String waitReviewCount = userOrderStatusSummaryBean.getWaitReviewCount();
                            rtCount.setVisibility(TextUtils.equals(waitReviewCount, "0") ? View.GONE : View.VISIBLE);
                            rtCount.setText(waitReviewCount);
                        } else {
                            rtCount.setVisibility(View.GONE);
                        }
                        helper.setText(R.id.tvName, getResources().getString(R.string.user_order_wait_review));
                        break;
                    case 2:
                        if (userOrderStatusSummaryBean != null) {
                            String waitDeliveryCount = userOrderStatusSummaryBean.getWaitDeliveryCount();
                            rtCount.setVisibility(TextUtils.equals(waitDeliveryCount, "0") ? View.GONE : View.VISIBLE);
                            rtCount.setText(waitDeliveryCount);
                        } else {
                            rtCount.setVisibility(View.GONE);
                        }

                        helper.setText(R.id.tvName, getResources().getString(R.string.user_order_wait_ship));
                        break;
                    case 3:
                        if (userOrderStatusSummaryBean != null) {
                            String waitReceiveCount = userOrderStatusSummaryBean.getWaitReceiveCount();
                            rtCount.setVisibility(TextUtils.equals(waitReceiveCount, "0") ? View.GONE : View.VISIBLE);
                            rtCount.setText(waitReceiveCount);
                        } else {
                            rtCount.setVisibility(View.GONE);
                        }

                        helper.setText(R.id.tvName, getResources().getString(R.string.user_order_delivering));
                        break;
                    case 4:
                        if (userOrderStatusSummaryBean != null) {
                            String waitCommentCount = userOrderStatusSummaryBean.getWaitCommentCount();
                            rtCount.setVisibility(TextUtils.equals(waitCommentCount, "0") ? View.GONE : View.VISIBLE);
                            rtCount.setText(waitCommentCount);
                        } else {
                            rtCount.setVisibility(View.GONE);
                        }
                        helper.setText(R.id.tvName, getResources().getString(R.string.user_order_wait_review2));
                        break;
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ViewClickUtils.isFastClick()) {
                            return;
                        }
                        Bundle args = new Bundle();
                        args.putInt("type", position);
                        ActivityUtils.startActivity(args, UserOrderActivity.class);
                    }
                });
            }
        };

        rvOrderStatus.setAdapter(adapter);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void visibleInitData() {
        getUserStatistics();
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserOrderStatusSummary();
    }

    private void getUserInfo() {
        UserEngine.userInfo().compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<UserBean>() {
                    @Override
                    public void success(UserBean data, String msg) {
                        UserManager.getInstance().saveUser(data);
                        initUserInfo();
                    }
                });
    }

    private void initUserInfo() {
        UserBean user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }

        ImageLoadUtil.loadImage(getContext(), user.getAvatarUrl(), ivHeader);
        //初始化积分
        tvPoint.setText(String.format("%s %s", getString(R.string.user_frg_points), user.getIntegral()));
        tvNickNam.setText(user.getUserRealName());
    }

    @OnClick({R.id.ivHeader, R.id.llMyFavorites, R.id.llOrder, R.id.llHistory, R.id.llCoupons, R.id.llNeeds, R.id.llFeedBack, R.id.llInvite, R.id.llPoints, R.id.llPointsTop, R.id.ivSet, R.id.llBecomeShop})
    public void onViewClicked(View view) {
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivHeader:
                ActivityUtils.startActivity(UserProfileActivity.class);
                break;
            case R.id.llNeeds:
                ActivityUtils.startActivity(UserNeedActivity.class);
                break;
            case R.id.llInvite:
                ActivityUtils.startActivity(UserInviteListActivity.class);
                break;
            case R.id.llPoints:
            case R.id.llPointsTop:
                ActivityUtils.startActivity(UserPointsActivity.class);
                break;
            case R.id.llOrder:
                ActivityUtils.startActivity(UserOrderActivity.class);
                break;
            case R.id.ivSet:
                ActivityUtils.startActivity(UserSettingActivity.class);
                break;
            case R.id.llCoupons:
                ActivityUtils.startActivity(UserCouponsActivity.class);
                break;
            case R.id.llMyFavorites:
                ActivityUtils.startActivity(UserFavoritesActivity.class);
                break;
            case R.id.llHistory:
                ActivityUtils.startActivity(UserBrowsingActivity.class);
                break;
            case R.id.llFeedBack:
                ActivityUtils.startActivity(UserFeedBackActivity.class);
                break;
            case R.id.llBecomeShop:
                ShopManager.getStatus(getContext(), view);
                break;
            default:
                break;
        }
    }

    private void getUserStatistics() {
        UserEngine.userStatistics().compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<UserStatisticsBean>() {
                    @Override
                    public void success(UserStatisticsBean data, String msg) {
                        EventBus.getDefault().post(new MessageEvent(13, data));
                    }
                });
    }

    /**
     * 获取用户订单各状统信息列表 (用户中心)
     */
    private void getUserOrderStatusSummary() {
        if (!UserManager.getInstance().isLogin()) {
            return;
        }

        UserEngine.getUserOrderStatusSummary().compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<UserOrderStatusSummaryBean>() {
                    @Override
                    public void success(UserOrderStatusSummaryBean bean, String msg) {
                        userOrderStatusSummaryBean = bean;
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void eventMain(MessageEvent e) {
        if (e.requestCode == 3) {
            initUserInfo();
        } else if (e.requestCode == 7 || e.requestCode == 4
                || e.requestCode == 8) {
            getUserInfo();
        } else if (e.requestCode == 13) {
            UserStatisticsBean statistics = (UserStatisticsBean) e.data;
            if (statistics != null) {
                tvFavorites.setText(statistics.getFavoriteCount());
                tvHistory.setText(statistics.getFootprintCount());
            }
        } else if (e.requestCode == 19) {
            getUserOrderStatusSummary();
        }
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }
}
