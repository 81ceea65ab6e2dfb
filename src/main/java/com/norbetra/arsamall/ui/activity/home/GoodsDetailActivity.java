/*
 * Shows one product's detail page, building it from a single product-detail response plus a short
 * comment preview. init reads the product id from the launching intent, sets up the web view and
 * the banner, review and property adapters, then starts the detail and comment requests side by
 * side. The detail callback stores goodsDetailBean and shopId and fills every section, including
 * the description HTML, which getNewData filters before the web view loads it. An injected script
 * gathers the page's image URLs into webViewImageList, and a JavaScript bridge opens them in
 * PrePicActivity. The buy, favourite, chat, shop and share handlers read goodsDetailBean and
 * shopId, so they rely on the detail request having succeeded.
 */
package com.norbetra.arsamall.ui.activity.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.just.agentweb.WebChromeClient;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.adapter.BannerViewPagerAdapter;
import com.norbetra.arsamall.adapter.GoodsEvaAdapter;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.goods.GoodsCommentBean;
import com.norbetra.arsamall.bean.goods.GoodsDetailBean;
import com.norbetra.arsamall.bean.goods.GoodsInfoBean;
import com.norbetra.arsamall.bean.goods.PriceLadderBean;
import com.norbetra.arsamall.bean.msg.CustomImMessage;
import com.norbetra.arsamall.bean.shop.ShopInfoBean;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.PageListResult;
import com.norbetra.arsamall.http.engine.GoodsEngine;
import com.norbetra.arsamall.http.engine.ShopEngine;
import com.norbetra.arsamall.manager.UserManager;
import com.norbetra.arsamall.ui.activity.common.PrePicActivity;
import com.norbetra.arsamall.ui.activity.login.LoginActivity;
import com.norbetra.arsamall.utils.CommonUtils;
import com.norbetra.arsamall.utils.GsonUtils;
import com.norbetra.arsamall.utils.ImageLoadUtil;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.utils.YangUtils;
import com.norbetra.arsamall.view.RoundText;
import com.norbetra.arsamall.view.dialog.BuyOrderDialog;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;
import com.norbetra.arsamall.view.dialog.ShareDialog;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Safelist;
import org.jsoup.select.Elements;

/**
 * Views are bound by ButterKnife from activity_goods_detail, the layout returned by getLayoutId.
 * Clicks are routed through onViewClicked, and the title's long-press is set up in setListener.
 */
public class GoodsDetailActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivLike)
    ImageView ivLike;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.rtBannerPage)
    RoundText rtBannerPage;
    @BindView(R.id.tvMinSaleCount)
    TextView tvMinSaleCount;
    @BindView(R.id.tvPlace)
    TextView tvPlace;
    @BindView(R.id.tvDeliveryTime)
    TextView tvDeliveryTime;
    @BindView(R.id.ivCountryFlag)
    ImageView ivCountryFlag;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvShopLevel)
    TextView tvShopLevel;
    @BindView(R.id.flShopLevel)
    QMUIFloatLayout flShopLevel;
    @BindView(R.id.viewPagerBanner)
    ViewPager viewPagerBanner;
    @BindView(R.id.rvRangeCount)
    RecyclerView rvRangeCount;
    @BindView(R.id.tvPickAddress)
    TextView tvPickAddress;
    @BindView(R.id.rvDetailProp)
    RecyclerView rvDetailProp;
    @BindView(R.id.rvEva)
    RecyclerView rvEva;
    @BindView(R.id.wvDetail)
    WebView wvDetail;
    @BindView(R.id.llChat)
    LinearLayout llChat;
    @BindView(R.id.btnBuy)
    QMUIButton btnBuy;
    @BindView(R.id.btnAddCart)
    QMUIButton btnAddCart;
    @BindView(R.id.tvSinglePrice)
    TextView tvSinglePrice;
    @BindView(R.id.ivShopPic)
    QMUIRadiusImageView ivShopPic;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvReviewTotalNum)
    TextView tvReviewTotalNum;
    /**
     * Banner area; init gives CommonUtils.setHeight the screen width for this view.
     */
    @BindView(R.id.gd_detail)
    RelativeLayout Gd_detail;
    /**
     * Empty container that MyWebChromeClient fills with the web page's fullscreen view and clears
     * again when that view is hidden.
     */
    @BindView(R.id.flDetail)
    FrameLayout flDetail;
    @BindView(R.id.tvGoEvaList)
    TextView tvGoEvaList;

    /**
     * 商品详情 原数据
     */
    private GoodsDetailBean goodsDetailBean;
    /**
     * Read from the intent extra "id"; the detail, comment, favourite and review-list calls all
     * send it.
     */
    private String goodsId;//商品id
    /**
     * Stays null until the detail response arrives; the chat and shop-entry clicks pass it on as
     * it is.
     */
    private String shopId;
    private BannerViewPagerAdapter bannerAdapter;
    /**
     * The same list object is handed to bannerAdapter, so getGoodsDetail adds items here and then
     * only calls notifyDataSetChanged. Video items are put at the front.
     */
    private ArrayList<GoodsInfoBean.ImgListBean> bannerImgList = new ArrayList<>();
    /**
     * 详情网页中的图片
     */
    private ArrayList<String> webViewImageList = new ArrayList<>();
    //商品单位
    private String unit;
    /**
     * Shows the comment preview; getGoodsComment replaces its data.
     */
    private GoodsEvaAdapter evaAdapter;
    /**
     * One row per product property, with alternating background colours.
     */
    private BaseQuickAdapter<GoodsInfoBean.PropItemsBean, BaseViewHolder> propAdapter;
    //是否含有视频
    private boolean hasVideo = false;


    @Override
    protected void init(Bundle savedInstanceState) {
        // Must be read before getGoodsDetail and getGoodsComment, because both requests send
        // goodsId.
        goodsId = getIntent().getStringExtra("id");
        CommonUtils.setHeight(Gd_detail, ScreenUtils.getScreenWidth());
        // The adapters are created before the requests start, because the success callbacks call
        // setNewData and notifyDataSetChanged on them.
        initWv();
        initBannerAdp();
        initEvaAdp();
        initPropAdp();
        // The two requests run independently; either one may finish first.
        getGoodsDetail();
        getGoodsComment();
    }

    @Override
    public void setListener() {
        // A long-press copies the title text to the clipboard.
        tvTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipBoardData = ClipData.newPlainText(null, tvTitle.getText().toString());
                // getSystemService may return null, and in that case nothing is copied and no
                // toast is shown.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clipBoardData);
                    ToastUtils.show(getString(R.string.the_text_copy_success));
                }
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
    }

    /**
     * 初始化wv
     */
    private void initWv() {
        // JavaScript is turned on because the page finish handler runs injected scripts and the
        // image bridge relies on it.
        WebSettings localSettings = wvDetail.getSettings();
        localSettings.setJavaScriptEnabled(true);
        localSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        localSettings.setDomStorageEnabled(true);
        localSettings.setSupportZoom(false);
        localSettings.setBuiltInZoomControls(false);
        localSettings.setDisplayZoomControls(false);
        localSettings.setBlockNetworkImage(false);
        localSettings.setDefaultTextEncodingName("UTF-8");  //用UTF-8编码
        // Lets a page loaded from HTML text also fetch http resources.
        localSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        localSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The chrome client hosts fullscreen HTML5 video; the view client below gathers images
        // after each load.
        wvDetail.setWebChromeClient(new MyWebChromeClient());
        wvDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //获取wevView中所有图片url-----begin
                String js = "function getImages() {\n" +
                        "\tvar imgs = document.getElementsByTagName('img');\n" +
                        "\tvar imgScr = '';\n" +
                        "\tfor (var i = 0; i < imgs.length; i++) {\n" +
                        "\t\tif (i == 0) {\n" +
                        "\t\t\timgScr = imgs[i].src;\n" +
                        "\t\t} else {\n" +
                        "\t\t\timgScr = imgScr + '---' + imgs[i].src;\n" +
                        "\t\t}\n" +
                        "\t};\n" +
                        "\treturn imgScr;\n" +
                        "};";
                // The function is defined first so that the following call can find getImages.
                view.evaluateJavascript(js, null);
                // evaluateJavascript hands back the result as a JSON value, so a string comes
                // wrapped in double quotes, and a missing result comes back as "null".
                view.evaluateJavascript("javascript:getImages()", value -> {
                    //对图片进行过滤
                    if (value != null && !value.equals("") && !value.equals("null")) {
                        // Removes the JSON quotes and splits on the separator. "\"a.jpg---b.jpg\""
                        // becomes the two entries a.jpg and b.jpg, which are appended to
                        // webViewImageList.
                        String newValue = value.replace("\"", "");
                        String[] images = newValue.split("---");
                        List<String> asList = Arrays.asList(images);
                        if (!asList.isEmpty()) {
                            webViewImageList.addAll(asList);
                        }
                        Logger.d("已获取到图片, 总共 " + asList.size() + " 张图片");
                    }
                });
                // Gives every img a double-click handler that calls showBigImg on jsCallJavaObj.
                // That name must match the one used with addJavascriptInterface in getGoodsDetail.
                view.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName(\"img\");" +
                        "for(var i=0;i<imgs.length;i++){imgs[i].ondblclick=function(){" +
                        "window.jsCallJavaObj.showBigImg(this.src);}}})()");
                //获取wevView中所有图片url-----end
            }
        });
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pairs with MyWebChromeClient, which asks for landscape when a fullscreen video opens.
        // Landscape hides the status bar, and portrait brings it back.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//恢复
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy, and the field is cleared afterwards.
        wvDetail.destroy();
        wvDetail = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies the fill-and-crop image display type for Jzvd players each time the page returns
        // to the foreground.
        Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
    }

    @Override
    protected void onPause() {
        // Stops any banner video when the activity leaves the foreground.
        Jzvd.releaseAllVideos();
        super.onPause();
    }

    /**
     * Shows a page's fullscreen video in flDetail and forces landscape, and undoes both when the
     * video is closed.
     */
    private class MyWebChromeClient extends WebChromeClient {

        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // If a fullscreen view is already shown, the new one is refused at once by notifying
            // its callback.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            mCustomView.setVisibility(View.VISIBLE);
            mCustomViewCallback = callback;
            flDetail.addView(mCustomView);
            flDetail.setVisibility(View.VISIBLE);
            flDetail.bringToFront();
            // Triggers onConfigurationChanged, which adds the fullscreen window flag.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Ignores a hide request when nothing is being shown.
            if (mCustomView == null) {
                return;
            }
            mCustomView.setVisibility(View.GONE);
            flDetail.removeView(mCustomView);
            mCustomView = null;
            flDetail.setVisibility(View.GONE);
            // An exception thrown by the web view's callback is printed and does not stop the
            // switch back to portrait.
            try {
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {
                e.printStackTrace();
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    private interface JsCallJavaObj {
        void showBigImg(String imgUrl);
    }

    /**
     * 获取评论列表
     */
    private void getGoodsComment() {
        // Fills the review preview. bindToLifecycle ends the subscription with the activity, so
        // the callback does not touch views after destroy.
        GoodsEngine.getGoodsComment(1, 2, goodsId)
                .compose(this.bindToLifecycle())
                .subscribe(new NetResponseObserver<PageListResult<GoodsCommentBean>>() {
                    @Override
                    public void success(PageListResult<GoodsCommentBean> data, String msg) {
                        evaAdapter.setNewData(data.getRecords());
                        // Shows the server's total record count, which can be larger than the
                        // number of previewed items.
                        tvReviewTotalNum.setText(String.format(getString(R.string.goods_detail_reviews), data.getTotal()));
                    }
                });
    }

    @OnClick({R.id.ivBack, R.id.ivCart, R.id.ivLike, R.id.ivShare,
            R.id.tvGoEvaList, R.id.llChat, R.id.llShop, R.id.rtEnter,
            R.id.btnBuy, R.id.btnAddCart})
    public void onViewClicked(View view) {
        // The add-cart and buy buttons open the same BuyOrderDialog with the detail bean, which is
        // still null if the detail has not loaded. The third argument is 1 for the add-cart button
        // and 2 for buy.
        switch (view.getId()) {
            case R.id.btnAddCart:
                new BuyOrderDialog(getContext(), goodsDetailBean, 1).builder().show();
                break;
            case R.id.btnBuy:
                new BuyOrderDialog(getContext(), goodsDetailBean, 2).builder().show();
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivCart:
                ActivityUtils.startActivity(CartActivity.class);
                break;
            case R.id.ivLike:
                //收藏
                if (UserManager.getInstance().isLogin()) {
                    collectGoods();
                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }
                break;
            case R.id.ivShare:
                showShareDialog();
                break;
            case R.id.llChat:
                //聊天
                if (!UserManager.getInstance().isLogin()) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                // Fetches shop info behind a loading dialog, then opens chat with a product card
                // built from goodsDetailBean. goodsDetailBean must already be set, because its
                // goods info is read without a check.
                ShopEngine.getShopInfo(shopId)
                        .compose(this.bindToLifecycle())
                        .subscribe(new NetResponseObserver<ShopInfoBean>(new CommonLoadingDialog(getContext())) {
                            @Override
                            public void success(ShopInfoBean data, String msg) {
                                GoodsInfoBean goodsInfo = goodsDetailBean.getGoodsInfo();
                                CustomImMessage message = new CustomImMessage();
                                message.setGoodsUrl(goodsInfo.getGoodsCover());
                                message.setGoodsPrice(goodsInfo.getPrice());
                                message.setGoodsName(goodsInfo.getName());
                                YangUtils.startChatAct(getContext(), data, message, goodsInfo.getId(), "", "1", "");
                            }
                        });
                break;
            // The shop row and the enter button share one handler.
            case R.id.llShop:
            case R.id.rtEnter:
                //进入商店
                YangUtils.goShopAct(shopId);
                break;
            case R.id.tvGoEvaList:
                //进入评论列表
                if (!ViewClickUtils.isFastClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", goodsId);
                    ActivityUtils.startActivity(bundle, GoodsEvaActivity.class);
                }
                break;
        }
    }

    private void showShareDialog() {
        // Does nothing until the detail has loaded.
        if (goodsDetailBean != null) {
            new ShareDialog(getContext(), goodsDetailBean).show();
        }
    }

    /**
     * 收藏或取消收藏
     */
    private void collectGoods() {
        // Without the detail, the current favourite state is unknown, so nothing is sent.
        if (goodsDetailBean == null) {
            return;
        }
        String isFavorite = goodsDetailBean.getGoodsInfo().getIsFavorite();
        // Toggle request: type "0" when the product is already a favourite, otherwise "1". For
        // example, an isFavorite of "true" sends "0".
        String type = TextUtils.equals(isFavorite, "true") ? "0" : "1";
        GoodsEngine.setGoodsFavorite(goodsId, type)
                .compose(this.bindToLifecycle())
                .subscribe(new NetResponseObserver<Object>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(Object data, String msg) {
                        ToastUtils.show(msg);
                        // Decides using isFavorite as it was before the request, so the local flag
                        // and the heart icon flip to the opposite state.
                        if (TextUtils.equals(isFavorite, "true")) {
                            goodsDetailBean.getGoodsInfo().setIsFavorite("false");
                            ivLike.setBackgroundResource(R.mipmap.icon_like);
                        } else {
                            goodsDetailBean.getGoodsInfo().setIsFavorite("true");
                            ivLike.setBackgroundResource(R.mipmap.icon_like_sel);
                        }
                        // Posts a MessageEvent carrying 14 to EventBus subscribers once the change
                        // has succeeded.
                        EventBus.getDefault().post(new MessageEvent<>(14));
                    }
                });
    }

    /**
     * 初始化banner的adapter
     */
    private void initBannerAdp() {
        // The adapter keeps a reference to bannerImgList, which is still empty here and is filled
        // later by getGoodsDetail.
        bannerAdapter = new BannerViewPagerAdapter(bannerImgList);
        viewPagerBanner.setAdapter(bannerAdapter);
        viewPagerBanner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // When a video sits at position 0, the counter is hidden on that page. Moving to
                // any later page stops the video and shows the counter.
                if (hasVideo) {
                    if (position > 0) {
                        Jzvd.releaseAllVideos();
                        rtBannerPage.setVisibility(View.VISIBLE);
                    } else {
                        rtBannerPage.setVisibility(View.GONE);
                    }
                }
                // The counter is 1-based. With one video and three images, position 2 shows "3/4".
                rtBannerPage.setText((position + 1) + "/" + bannerImgList.size());
            }
        });
        // Shows "1/0" until the detail response resets the text.
        rtBannerPage.setText("1/" + bannerImgList.size());
    }

    /**
     * 初始化梯度价格适配器
     */
    private void initRangeAdp(List<PriceLadderBean> beans) {
        // The row is made visible even when there are no tiers to show.
        rvRangeCount.setVisibility(View.VISIBLE);
        if (beans == null || beans.isEmpty()) {
            return;
        }
        // More than two tiers use a full-width grid with three columns. One or two tiers use a
        // wrap-content grid with that many columns. For example, 5 tiers give 3 columns over two
        // rows, and 2 tiers give 2 columns.
        if (beans.size() > 2) {
            rvRangeCount.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            rvRangeCount.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        rvRangeCount.setLayoutManager(
                new GridLayoutManager(getContext(), beans.size() > 2 ? 3 : beans.size()));
        BaseQuickAdapter<PriceLadderBean, BaseViewHolder> rangeAdp =
                new BaseQuickAdapter<PriceLadderBean, BaseViewHolder>(R.layout.item_goods_detail_range, beans) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder helper, PriceLadderBean item) {
                        helper.setText(R.id.tvPrice, YangUtils.formatPrice(item.getPrice()));
                        // Reads the unit field when each row is bound. With min 10, max 99 and
                        // unit kg, the row reads "10kg～99kg".
                        helper.setText(R.id.tvCount, item.getMin() + unit + "～" + item.getMax() + unit);
                        // The spacer view is shown only in the narrow layout with one or two
                        // tiers.
                        helper.getView(R.id.viewSpace).setVisibility(beans.size() > 2 ? View.GONE : View.VISIBLE);
                    }
                };
        rvRangeCount.setAdapter(rangeAdp);
    }

    private void initEvaAdp() {
        evaAdapter = new GoodsEvaAdapter(getContext(), 1);
        rvEva.setLayoutManager(new LinearLayoutManager(getContext()));
        rvEva.setAdapter(evaAdapter);
    }

    private void initPropAdp() {
        propAdapter = new BaseQuickAdapter<GoodsInfoBean.PropItemsBean, BaseViewHolder>(R.layout.item_goods_prop) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, GoodsInfoBean.PropItemsBean item) {
                helper.setText(R.id.tvPropName, item.getName());
                helper.setText(R.id.tvPropValue, item.getValue());
                // Even layout positions get color_EEF1F6 and odd positions get white, which makes
                // striped rows.
                helper.getView(R.id.llBg).setBackgroundColor(
                        ContextCompat.getColor(getContext(), helper.getLayoutPosition() % 2 == 0 ?
                                R.color.color_EEF1F6 : R.color.white));
            }
        };
        rvDetailProp.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDetailProp.setAdapter(propAdapter);
    }

    /**
     * 获取商品详情
     */
    private void getGoodsDetail() {
        // Runs behind a loading dialog and is tied to the activity lifecycle, like the other
        // requests.
        GoodsEngine.goodsDetail(goodsId)
                .compose(this.bindToLifecycle())
                .subscribe(new NetResponseObserver<GoodsDetailBean>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(final GoodsDetailBean data, String msg) {
                        // Stored before the null check. A null response leaves the bean null, so
                        // share and favourite stay inactive.
                        goodsDetailBean = data;
                        if (data != null) {
                            GoodsInfoBean goodsInfo = data.getGoodsInfo();
                            // unit is set first, because the minimum-order text and the ladder
                            // rows use it.
                            unit = goodsInfo.getUnit();
                            //商品属性
                            propAdapter.setNewData(goodsInfo.getPropItems());
                            //最小起购
                            tvMinSaleCount.setText(String.format(getString(R.string.min_order_num_piece),
                                    goodsInfo.getMinPurchaseNum(), unit));
                            //发货地
                            tvPlace.setText(String.format(getString(R.string.goods_ware_house),
                                    goodsInfo.getMerchantCity()));
                            //运输时长
                            tvDeliveryTime.setText(String.format(getString(R.string.delivery_in_num_hours),
                                    goodsInfo.getDeliveryTimeJson()));
                            ImageLoadUtil.loadImage(getContext(),
                                    goodsInfo.getIconFlag(),
                                    ivCountryFlag);
                            //标题
                            tvTitle.setText(goodsInfo.getName());
                            // The bridge is registered before the HTML is loaded, so the
                            // double-click handlers added after the page finishes can reach it.
                            wvDetail.addJavascriptInterface(new JsCallJavaObj() {
                                @Override
                                @JavascriptInterface
                                public void showBigImg(final String imgUrl) {
                                    Logger.d("点击图片");
                                    if (webViewImageList == null || webViewImageList.isEmpty()) {
                                        return;
                                    }
                                    Bundle bundle = new Bundle();
                                    // Passes the position of the clicked URL in the collected
                                    // list; indexOf gives -1 when the URL was not collected.
                                    bundle.putInt("pos", webViewImageList.indexOf(imgUrl));
                                    bundle.putStringArrayList("images", webViewImageList);
                                    ActivityUtils.startActivity(bundle,
                                            PrePicActivity.class);
                                }
                            }, "jsCallJavaObj");
                            // The description goes through getNewData and is loaded as UTF-8 HTML
                            // text with no base URL.
                            wvDetail.loadDataWithBaseURL(null, getNewData(goodsInfo.getDescription()),
                                    "text/html", "utf-8", null);
                            //上岛地点
                            tvPickAddress.setText(goodsInfo.getDeliveryAddress());
                            //阶梯价格 出售单位
                            String priceText = goodsInfo.getPriceText();
                            // A comma-separated price gives a range built from the first two
                            // parts. "10,20" shows the formatted 10, then " ~ ", then the
                            // formatted 20. A single value is shown alone.
                            if (!TextUtils.isEmpty(priceText)) {
                                if (priceText.contains(",")) {
                                    String[] prices = priceText.split(",");
                                    tvSinglePrice.setText(YangUtils.formatPrice(prices[0]) + " ~ "
                                            + YangUtils.formatPrice(prices[1]));
                                } else {
                                    tvSinglePrice.setText(YangUtils.formatPrice(priceText));
                                }
                            }
                            //轮播图
                            List<GoodsInfoBean.ImgListBean> imgList = goodsInfo.getImgList();
                            // Items of type "2" are videos. Each one gets the product cover when
                            // it has none and is put at index 0. [image A, video V, image B]
                            // becomes [V, A, B].
                            for (int i = 0; i < imgList.size(); i++) {
                                GoodsInfoBean.ImgListBean imgListBean = imgList.get(i);
                                if (TextUtils.equals(imgListBean.getType(), "2")) {
                                    hasVideo = true;
                                    if (TextUtils.isEmpty(imgListBean.getCover())) {
                                        imgListBean.setCover(goodsInfo.getGoodsCover());
                                    }
                                    bannerImgList.add(0, imgListBean);
                                } else {
                                    bannerImgList.add(imgListBean);
                                }
                            }
                            bannerAdapter.notifyDataSetChanged();
                            rtBannerPage.setText("1" + "/" + bannerImgList.size());
                            // If a video leads the banner, the counter starts hidden, matching the
                            // page listener's rule for position 0.
                            if (!hasVideo) {
                                rtBannerPage.setVisibility(View.VISIBLE);
                            } else {
                                rtBannerPage.setVisibility(View.GONE);
                            }
                            //是否收藏
                            String isFavorite = goodsInfo.getIsFavorite();
                            // The heart icon reflects the saved state only for a logged-in user;
                            // otherwise the layout's default icon stays.
                            if (UserManager.getInstance().isLogin()) {
                                if (TextUtils.equals(isFavorite, "true")) {
                                    ivLike.setBackgroundResource(R.mipmap.icon_like_sel);
                                } else {
                                    ivLike.setBackgroundResource(R.mipmap.icon_like);
                                }
                            }
                            // A product marked as not supporting online payment loses its buy and
                            // add-cart buttons.
                            boolean noOnlinePay = TextUtils.equals(goodsInfo.getIsSupportOnline(), "false");
                            if (noOnlinePay) {
                                cantOnlinePay();
                            }
                            //是否存在梯度价格
                            if (TextUtils.equals(goodsInfo.getPriceModel(), "1")) {
                                List<PriceLadderBean> beanList = GsonUtils
                                        .fromJson(goodsInfo.getPriceLadder(),
                                                new TypeToken<List<PriceLadderBean>>() {
                                                }.getType());
                                initRangeAdp(beanList);
                            }
                            //商店总店信息
                            ShopInfoBean shopInfo = data.getShopInfo();
                            // From here on, chat and shop entry can use the real shop id.
                            shopId = shopInfo.getId();
                            tvShopName.setText(shopInfo.getShopName());
                            ImageLoadUtil.loadImage(getContext(),
                                    shopInfo.getLogoUrl(), ivShopPic);
                            String level = shopInfo.getLevel();
                            if (!TextUtils.isEmpty(level)) {
                                // Adds one 12dp level icon per level, parsed as an integer. A
                                // level of "3" adds three icons to flShopLevel.
                                for (int i = 0; i < Integer.parseInt(level); i++) {
                                    ImageView imageView = new ImageView(getContext());
                                    imageView.setLayoutParams(new LinearLayout.LayoutParams(SizeUtils.dp2px(12), SizeUtils.dp2px(12)));
                                    imageView.setBackgroundResource(R.mipmap.icon_grade_level_sm);
                                    flShopLevel.addView(imageView);
                                }
                            }
                            tvShopLevel.setText("LV" + level);
                        }
                    }
                });
    }

    /**
     * 修改图片点击展示，显示大图
     */
    private String getNewData(String data) {
        // Starts from Jsoup's relaxed set of allowed tags and adds video and source tags, their
        // listed attributes, http and https links for src and poster, and a style attribute on
        // every element. Jsoup.clean removes anything outside this set before the result is parsed
        // again.
        Safelist safelist = Safelist.relaxed()
                .addTags("video", "source")
                .addAttributes("video", "src", "poster", "controls", "width", "height")
                .addAttributes("source", "src", "type")
                .addProtocols("video", "src", "http", "https")
                .addProtocols("video", "poster", "http", "https")
                .addProtocols("source", "src", "http", "https")
                .addAttributes(":all", "style");
        Document document = Jsoup.parse(Jsoup.clean(data, safelist));
        // Paragraphs that contain an image are left-aligned and get max-width and height
        // attributes. Setting style here replaces any style the paragraph already had.
        Elements select = document.select("p:has(img)");
        for (Element ele : select) {
            ele.attr("style", "text-align:left");
            ele.attr("max-width", ScreenUtils.getScreenWidth() + "px").attr("height", "auto");
        }
        Elements selectImg = document.select("img");
        // Each image gets an inline style of max-width 100% with automatic height, so it scales
        // down to the web view's width.
        for (Element ele : selectImg) {
            ele.attr("max-width", "100%").attr("height", "auto");
            ele.attr("style", "max-width:100%;height:auto");
            ele.attr("onclick", "openImage(" + ele.html() + ")");
        }
        Logger.d("newData:" + document.toString());
        // The returned string is the whole parsed document, including the html, head and body
        // wrappers that Jsoup adds.
        return document.toString();
    }

    /**
     * 不支持线上支付
     */
    private void cantOnlinePay() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                SizeUtils.dp2px(40));
        int space = SizeUtils.dp2px(16);
        layoutParams.setMargins(space, 0, space, 0);
        // Hides both purchase buttons, so no order can be started from this page.
        btnAddCart.setVisibility(View.GONE);
        btnBuy.setVisibility(View.GONE);
    }
}
