/*
 * Lists the goods lines of one order so each can be reviewed, or its review viewed. init reads the
 * order id and flag extras, builds the list adapter and loads the lines through
 * OrderEngine.orderSkuList, with a loading dialog and tied to the activity lifecycle. Each row's
 * right button opens ReviewsActivity or ReviewsCompleteActivity, chosen by the line's isComment
 * string. The activity listens on EventBus and reloads the whole list when an event with request
 * code 8 arrives. Refresh and load more are off, so after the first load that event is the only
 * way the list reloads.
 */
package com.norbetra.arsamall.ui.activity.order;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.adapter.SkuStyleAdapter;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.order.OrderSkuListBean;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.OrderEngine;
import com.norbetra.arsamall.utils.EmptyViewUtil;
import com.norbetra.arsamall.utils.ImageLoadUtil;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.utils.YangUtils;
import com.norbetra.arsamall.view.RoundText;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class SkuListActivity extends BaseActivity {
    /**
     * These are the extra keys. ORDER_ID and ORDER_FLAG are read in init, and ORDER_ID is also
     * forwarded to ReviewsActivity.
     */
    public final static String ORDER_ID = "orderId";
    public final static String ORDER_FLAG = "orderFlag";
    public final static String ORDER_NO = "orderNo";


    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private String orderId;
    private String orderFlag;
    private BaseQuickAdapter<OrderSkuListBean, BaseViewHolder> adapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableLoadMore(false);
        orderId = getIntent().getStringExtra(ORDER_ID);
        orderFlag = getIntent().getStringExtra(ORDER_FLAG);

        initRv();
        getList();
    }

    private void initRv() {
        adapter = new BaseQuickAdapter<OrderSkuListBean, BaseViewHolder>(R.layout.item_sku_list) {

            @Override
            protected void convert(BaseViewHolder helper, OrderSkuListBean item) {
                ImageLoadUtil.loadImage(mContext, item.getGoodsImage(), helper.getView(R.id.ivGoodsPic));
                helper.setText(R.id.tvTitle, item.getName());
                helper.setText(R.id.tvPriceTotal, YangUtils.formatPrice(item.getTotalPrice()));
                helper.setText(R.id.tvCount, "×" + item.getQty());

                String commentTime = item.getCommentTime();
                // An empty comment time, or "0", counts as no review time. The else branch blanks
                // the field so a recycled row does not keep the previous item's time.
                if (!TextUtils.isEmpty(commentTime) && !TextUtils.equals(commentTime, "0"))
                    helper.setText(R.id.tvTime, YangUtils.getTimeFormat(commentTime));
                else
                    helper.setText(R.id.tvTime, "");

                RoundText rtRight = helper.getView(R.id.rtRight);
                String isComment = item.getIsComment();
                // Only the exact string "true" counts as reviewed; null or any other value shows
                // the review label.
                if (TextUtils.equals(isComment, "true"))
                    rtRight.setText(getResources().getString(R.string.see_the_details));
                else
                    rtRight.setText(getResources().getString(R.string.reviews));

                rtRight.setOnClickListener(v -> {
                    // isFastClick drops rapid repeat taps, so one tap opens at most one screen.
                    if (ViewClickUtils.isFastClick()) return;

                    // isComment is captured when the row is bound, so the screen opened always
                    // matches the label shown.
                    if (TextUtils.equals(isComment, "true")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderDetailId", item.getOrderDetailId());
                        ActivityUtils.startActivity(bundle, ReviewsCompleteActivity.class);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString(ORDER_ID, orderId);
                        // The whole line bean is passed as a Parcelable, together with the order
                        // id.
                        bundle.putParcelable("item", item);
                        ActivityUtils.startActivity(bundle, ReviewsActivity.class);
                    }
                });

                // A new style adapter is built on every bind.
                SkuStyleAdapter styleAdapter = new SkuStyleAdapter(item.getSpecValueList());
                RecyclerView rvStyle = helper.getView(R.id.rvStyle);
                // Each row's spec list gets its own vertical layout manager and a new adapter on
                // every bind.
                rvStyle.setLayoutManager(new LinearLayoutManager(mContext));
                rvStyle.setAdapter(styleAdapter);
            }
        };

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setEmptyView(EmptyViewUtil.getEmptyView(getContext(), null));
        rvList.setAdapter(adapter);
    }


    private void getList() {
        OrderEngine.orderSkuList(orderId, orderFlag)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<List<OrderSkuListBean>>(new CommonLoadingDialog(getContext())) {

                    @Override
                    public void success(List<OrderSkuListBean> list, String message) {
                        // A null list leaves the current rows in place. An empty list shows the
                        // empty view set up in initRv.
                        if (list != null)
                            adapter.setNewData(list);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sku_list;
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    public void eventMain(MessageEvent event) {
        // Only request code 8 triggers a reload; every other code is ignored.
        if (event.requestCode == 8)
            getList();
    }
}
