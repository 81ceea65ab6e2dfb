/*
 * Shows one review that has already been submitted for an order line. init reads the
 * "orderDetailId" extra, sets up the photo grid and the spec list, then makes one
 * OrderEngine.orderCommentDetail request. That request fills the goods header, the review text,
 * the spec values and the review photos. The photos are kept in the images field, which feeds the
 * grid adapter and is also handed whole to PrePicActivity on a tap, so the preview can page
 * through every photo from the tapped one. The request is bound to the activity lifecycle and
 * shows a CommonLoadingDialog while it runs.
 */
package com.norbetra.arsamall.ui.activity.order;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.adapter.SkuStyleAdapter;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.order.OrderCommentBean;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.OrderEngine;
import com.norbetra.arsamall.ui.activity.common.PrePicActivity;
import com.norbetra.arsamall.utils.ImageLoadUtil;
import com.norbetra.arsamall.utils.YangUtils;
import com.norbetra.arsamall.view.RecyclerSpace;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.List;

public class ReviewsCompleteActivity extends BaseActivity {
    @BindView(R.id.ivGoodsPic)
    QMUIRadiusImageView ivGoodsPic;
    @BindView(R.id.tvGoodsTitle)
    TextView tvGoodsTitle;
    @BindView(R.id.tvPriceUnit)
    TextView tvPriceUnit;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.rvPic)
    RecyclerView rvPic;
    @BindView(R.id.rvStyle)
    RecyclerView rvStyle;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    private SkuStyleAdapter styleAdp;
    private String orderDetailId;
    private ArrayList<String> images = new ArrayList<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        orderDetailId = getIntent().getStringExtra("orderDetailId");
        // Both adapters are created before the request that fills them is started, because the
        // success callback writes into adapter and styleAdp.
        initRv();
        getDetail();
    }

    private void initRv() {
        rvPic.setNestedScrollingEnabled(false);
        // The photos form a three-column grid, with RecyclerSpace(7) between cells and nested
        // scrolling turned off for the grid.
        rvPic.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvPic.addItemDecoration(new RecyclerSpace(7));
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_reviews_pic) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageLoadUtil.loadImage(getContext(), item, helper.getView(R.id.ivPic));
                // A tap passes the whole images list plus this holder's layout position, so
                // tapping the third photo opens the preview with pos 2.
                helper.itemView.setOnClickListener(v -> {

                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("images", images);
                    bundle.putInt("pos", helper.getLayoutPosition());
                    ActivityUtils.startActivity(bundle, PrePicActivity.class);
                });
            }
        };
        rvPic.setAdapter(adapter);

        // styleAdp starts with no data; its spec values arrive in getDetail through setNewData.
        styleAdp = new SkuStyleAdapter(null);
        rvStyle.setLayoutManager(new LinearLayoutManager(getContext()));
        rvStyle.setAdapter(styleAdp);
    }

    private void getDetail() {
        OrderEngine.orderCommentDetail(orderDetailId)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<OrderCommentBean>(new CommonLoadingDialog(getContext())) {

                    @Override
                    public void success(OrderCommentBean comment, String message) {
                        // A null body leaves every view as laid out, and no message is shown.
                        if (comment == null)
                            return;
                        ImageLoadUtil.loadImage(getContext(), comment.getGoodsImage(), ivGoodsPic);
                        tvGoodsTitle.setText(comment.getName());
                        tvContent.setText(comment.getContent());
                        tvPriceUnit.setText(YangUtils.formatPrice(comment.getTotalPrice()));
                        // The quantity gets an "x" prefix, so a qty of 3 shows as "x3".
                        tvCount.setText("x" + comment.getQty());

                        styleAdp.setNewData(comment.getSpecValueList());

                        List<String> imageList = comment.getImageList();
                        // Photos are appended to images rather than replacing it. The same list
                        // object is then given to the adapter, so the grid and the preview read
                        // one list.
                        if (!imageList.isEmpty())
                            images.addAll(imageList);

                        adapter.setNewData(images);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reviews_complete;
    }
}
