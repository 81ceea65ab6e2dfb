/*
 * Shows one ordered item and lets the user write a review with photos, then submits it. init reads
 * the item and order id from the intent, fills the goods header and spec list, and sets up a
 * three-column photo grid over the list of uploaded URLs. Picking photos uploads them at once and
 * appends the returned URLs, and deleting one removes it. Submit joins the URLs with commas, sends
 * the review, then posts an EventBus event with the order id and closes.
 */
package com.norbetra.arsamall.ui.activity.order;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.adapter.GridPhotoAdapter;
import com.norbetra.arsamall.adapter.SkuStyleAdapter;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.common.UploadFileBean;
import com.norbetra.arsamall.bean.order.OrderSkuListBean;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.CommonEngine;
import com.norbetra.arsamall.http.engine.OrderEngine;
import com.norbetra.arsamall.ui.activity.common.PrePicActivity;
import com.norbetra.arsamall.utils.ImageLoadUtil;
import com.norbetra.arsamall.utils.YangUtils;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReviewsActivity extends BaseActivity {
    @BindView(R.id.ivGoodsPic)
    QMUIRadiusImageView ivGoodsPic;
    @BindView(R.id.tvGoodsTitle)
    TextView            tvGoodsTitle;
    @BindView(R.id.rvStyle)
    RecyclerView        rvStyle;
    @BindView(R.id.tvPriceUnit)
    TextView            tvPriceUnit;
    @BindView(R.id.tvCount)
    TextView            tvCount;
    @BindView(R.id.etContent)
    AppCompatEditText   etContent;
    @BindView(R.id.tvContentCount)
    TextView            tvContentCount;
    @BindView(R.id.rvPic)
    RecyclerView        rvPic;

    /**
     * 商品详情数据
     */
    private OrderSkuListBean item;
    /**
     * 订单详情id
     */
    private String           orderDetailId;
    /**
     * 订单id
     */
    private String           orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reviews;
    }

    /**
     * URLs of uploaded photos. The grid adapter is given this list and is notified after each add
     * or remove made here.
     */
    ArrayList<String> list = new ArrayList<>();
    GridPhotoAdapter adapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        item = getIntent().getParcelableExtra("item");
        // Without an item nothing is filled in, the photo grid is not set up, and orderDetailId
        // and orderId stay null.
        if (item == null) {
            return;
        }
        initData();
        orderDetailId = item.getOrderDetailId();
        orderId = getIntent().getStringExtra("orderId");
        initRvPic();
    }

    private void initData() {
        ImageLoadUtil.loadImage(getContext(), item.getGoodsImage(), ivGoodsPic);
        tvGoodsTitle.setText(item.getName());
        tvPriceUnit.setText(YangUtils.formatPrice(item.getTotalPrice()));
        // For example, a quantity of 2 gives "x2" followed by the pieces string.
        tvCount.setText("x" + item.getQty() + getString(R.string.item_confirm_pieces));

        SkuStyleAdapter styleAdapter = new SkuStyleAdapter(item.getSpecValueList());
        rvStyle.setLayoutManager(new LinearLayoutManager(getContext()));
        rvStyle.setAdapter(styleAdapter);
    }

    @OnClick(R.id.btnSubmit)
    public void onViewClicked() {
        // Text is trimmed and may be empty; no length or emptiness check is made before sending.
        String content = etContent.getText().toString().trim();
        StringBuilder builder = new StringBuilder();
        // Every URL is followed by a comma, so URLs a and b give "a,b," and no photos give "".
        if (!list.isEmpty()) {
            for (String s : list) {
                builder.append(s);
                builder.append(",");
            }
        }

        // Sends order id, detail id, the fixed false flag, the text and the photo string in that
        // order.
        OrderEngine.orderComment(orderId, orderDetailId, false, content, builder.toString())
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<Object>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(Object o, String msg) {
                        ToastUtils.show(msg);
                        // Posts code 8 with the order id before closing.
                        EventBus.getDefault().post(new MessageEvent<>(8, orderId));
                        finish();
                    }
                });
    }

    /**
     * 初始化图片选择器
     */
    private void initRvPic() {
        rvPic.setNestedScrollingEnabled(false);
        // Three photos per row; the adapter is built with the URL list and the number 6.
        rvPic.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new GridPhotoAdapter(getContext(), list, 6);
        adapter.setOnImageClickListener(new GridPhotoAdapter.OnImageClickListener() {
            @Override
            public void showSelectPhotoDialog(int position, int maxCount) {
                // The count from the adapter is handed to setMaxCount before the picker opens.
                setMaxCount(maxCount);
                // Inside this lambda, list is the set of picked files; the URL list is reached as
                // ReviewsActivity.this.list.
                showDefaultMultiPhotoDialog(list -> {
                    if (list.isEmpty()) {
                        return;
                    }
                    CommonEngine.uploadFile(list, "order")
                            .compose(bindToLifecycle())
                            .subscribe(new NetResponseObserver<UploadFileBean>(new CommonLoadingDialog(getContext())) {
                                @Override
                                public void success(UploadFileBean uploadFileEntity, String msg) {
                                    // Returned URLs are appended after the existing ones in the
                                    // order the server lists them; a null reply adds nothing.
                                    if (uploadFileEntity != null) {
                                        List<String> uploads = uploadFileEntity.getUrlList();
                                        ReviewsActivity.this.list.addAll(uploads);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });
                });
            }

            @Override
            public void showFullScreenView(int position) {
                Bundle bundle = new Bundle();
                // The preview gets the current URL list and the tapped index.
                bundle.putStringArrayList("images", list);
                bundle.putInt("pos", position);
                ActivityUtils.startActivity(bundle, PrePicActivity.class);
            }

            @Override
            public void deletePhoto(int position) {
                // Removal is by index in the URL list, followed by a full grid refresh.
                list.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        rvPic.setAdapter(adapter);
    }
}
