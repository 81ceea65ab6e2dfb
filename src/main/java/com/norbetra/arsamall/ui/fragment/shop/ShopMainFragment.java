/*
 * Shows a shop's main page: a header with logo, name, fan count, level icons and notice, plus a
 * follow toggle, a share button and three goods tabs. init requests the shop info for the merchant
 * id taken from the arguments. Only when that request succeeds are the header filled and the tab
 * pager built, because the tabs need the goods display style from the response. The stored
 * ShopInfoBean then feeds the share dialog. The follow buttons call switchLikeModel, which updates
 * the server and then swaps the two follow views.
 */
package com.norbetra.arsamall.ui.fragment.shop;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.adapter.MyPagerAdapter;
import com.norbetra.arsamall.base.BaseFragment;
import com.norbetra.arsamall.bean.shop.ShopInfoBean;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.ShopEngine;
import com.norbetra.arsamall.manager.UserManager;
import com.norbetra.arsamall.ui.activity.login.LoginActivity;
import com.norbetra.arsamall.utils.ImageLoadUtil;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.utils.YangUtils;
import com.norbetra.arsamall.view.RoundText;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;
import com.norbetra.arsamall.view.dialog.ShareShopDialog;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 店铺主页Fragment
 *
 */

public class ShopMainFragment extends BaseFragment {
    @BindView(R.id.ivShopSplash)
    ImageView ivShopSplash;
    @BindView(R.id.llClose)
    QMUILinearLayout llClose;
    @BindView(R.id.ivShopPic)
    QMUIRadiusImageView ivShopPic;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.flShopLevel)
    QMUIFloatLayout flShopLevel;
    @BindView(R.id.tvShopFans)
    TextView tvShopFans;
    @BindView(R.id.llLike)
    QMUIRoundLinearLayout llLike;
    @BindView(R.id.rtAlreadyLike)
    RoundText rtAlreadyLike;
    @BindView(R.id.tvShopDes)
    TextView tvShopDes;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private String merchantId;
    /**
     * Set from the info response, possibly to null; the share button does nothing while it is
     * null.
     */
    private ShopInfoBean shopInfoBean;

    public static ShopMainFragment newInstance(String merchantId) {
        Bundle args = new Bundle();
        args.putString("id", merchantId);
        ShopMainFragment fragment = new ShopMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (getArguments() != null) {
            merchantId = getArguments().getString("id");
        }
        llClose.setRadius(QMUIDisplayHelper.dpToPx(4));
        llClose.setShadowColor(Color.parseColor("#4CDDDDDD"));
        llClose.setShadowElevation(2);
        getShopInfo();
    }

    /**
     * Builds home, all-goods and new-goods tabs, each given the same merchant id and display
     * style. The select listener indexes title views by titleArr, so the length of that array sets
     * how many tabs are resized.
     */
    private void initViewPager(String goodsDisplayStyle) {
        final String[] titleArr = getResources().getStringArray(R.array.shop_tab_title);
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(ShopHomeFragment.newInstance(merchantId, goodsDisplayStyle));
        fragmentList.add(ShopAllGoodsFragment.newInstance(merchantId, goodsDisplayStyle));
        fragmentList.add(ShopNewsGoodsFragment.newInstance(merchantId, goodsDisplayStyle));
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), fragmentList));
        tabLayout.setViewPager(viewPager, titleArr);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The selected title grows to 18 and every other title drops to 15; for example,
                // tapping tab 2 gives sizes 15, 15, 18.
                for (int i = 0; i < titleArr.length; i++) {
                    TextView tab = tabLayout.getTitleView(i);
                    if (i == position) {
                        tab.setTextSize(18);
                    } else {
                        tab.setTextSize(15);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The listener fires only on a selection, so the first tab is enlarged by hand to match
        // the pager's starting page.
        tabLayout.getTitleView(0).setTextSize(18);
    }

    @OnClick({R.id.llClose, R.id.llLike, R.id.rtAlreadyLike, R.id.btnShare})
    public void onViewClicked(View view) {
        // Close finishes the host activity; like sends model 1 and already-like sends model 0 to
        // switchLikeModel.
        switch (view.getId()) {
            case R.id.llClose:
                getActivity().finish();
                break;
            case R.id.llLike:
                switchLikeModel(1);
                break;
            case R.id.rtAlreadyLike:
                switchLikeModel(0);
                break;
            case R.id.btnShare:
                // Share waits until shop info has loaded; before that, or after a null response,
                // the tap is ignored.
                if(shopInfoBean == null){
                    return;
                }
                new ShareShopDialog(getContext(),shopInfoBean).show();
                break;
        }
    }


    /**
     * Follows (model 1) or unfollows (model 0) the shop for the logged-in user. Quick repeat taps
     * are dropped, and a logged-out user is sent to the login screen with no request made.
     */
    private void switchLikeModel(final int model) {
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }
        // The request is tied to the fragment lifecycle and given a loading dialog; the views
        // change only on success, so a failure leaves the current follow state shown.
        ShopEngine.switchShopFollow(merchantId, UserManager.getInstance().getUserId(), model)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<Object>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(Object data, String msg) {
                        //刷新店铺收藏列表
                        EventBus.getDefault().post(new MessageEvent<String>(17));
                        // Afterwards exactly one of rtAlreadyLike and llLike is visible, matching
                        // the new state.
                        if (model == 1) {
                            ToastUtils.showShort(getString(R.string.collect_successfully));
                            rtAlreadyLike.setVisibility(View.VISIBLE);
                            llLike.setVisibility(View.GONE);
                        } else {
                            ToastUtils.showShort(getString(R.string.cancel_collection));
                            rtAlreadyLike.setVisibility(View.GONE);
                            llLike.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }


    /**
     * Loads the shop info once from init; a non-null response is broadcast as event 20, builds the
     * tabs and fills the header.
     */
    private void getShopInfo() {
        ShopEngine.getShopInfo(merchantId).compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<ShopInfoBean>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(ShopInfoBean data, String msg) {
                        // Stored before the null check, so a null response leaves share disabled.
                        shopInfoBean = data;
                        if (data != null) {
                            EventBus.getDefault().post(new MessageEvent<ShopInfoBean>(20, data));
                            initViewPager(data.getGoodsDisplayStyle());
                            // The logo fills both the splash image and the round shop picture.
                            ImageLoadUtil.loadImage(getContext(), data.getLogoUrl(), ivShopSplash);
                            ImageLoadUtil.loadImage(getContext(), data.getLogoUrl(), ivShopPic);
                            tvShopName.setText(data.getShopName());
                            tvShopFans.setText(String.format(getResources().getString(R.string.shop_fans), YangUtils.formatCount(data.getTotalFans())));
                            tvShopDes.setText(data.getNotice());
                            String strLevel = data.getLevel(); //等级(数字表示)
                            if (!TextUtils.isEmpty(strLevel)) {
                                try {
                                    // One level icon is added per level; for example, "3" adds
                                    // three icons. A non-numeric value throws and is caught below,
                                    // leaving none, and zero or a negative number also adds none.
                                    int level = Integer.parseInt(strLevel);
                                    for (int i = 0; i < level; i++) {
                                        ImageView ivLevel = new ImageView(getContext());
                                        ivLevel.setBackgroundResource(R.mipmap.icon_grade_level_sm);
                                        flShopLevel.addView(ivLevel);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Only the exact string "true" counts as followed; null or any other
                            // value shows the follow button.
                            if (TextUtils.equals(data.getIsFollow(), "true")) { //是否收藏(boolean)
                                rtAlreadyLike.setVisibility(View.VISIBLE);
                                llLike.setVisibility(View.GONE);
                            } else {
                                rtAlreadyLike.setVisibility(View.GONE);
                                llLike.setVisibility(View.VISIBLE);
                            }

                        }
                    }

                });
    }

}
