/*
 * Shows one demand order passed in by the list screen and lets the user delete it. init reads the
 * Parcelable extra "bean" and fills the text fields and the picture list from it. The delete
 * button sends that order's id to the same batch delete request the list screen uses. On success
 * it posts EventBus code 10 with the id, which the list screen handles by removing that row, and
 * then closes.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.user.UserNeedBean;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.UserEngine;
import com.norbetra.arsamall.utils.ImageLoadUtil;
import com.norbetra.arsamall.utils.YangUtils;
import com.norbetra.arsamall.view.TitleLayout;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：我的需求单-详情
 */
public class UserNeedDetailActivity extends BaseActivity {
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.tvDes)
    TextView tvDes;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvDeliveryDate)
    TextView tvDeliveryDate;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvStatus)
    TextView tvStatus;

    @BindView(R.id.tvSubmitDate)
    TextView tvSubmitDate;
    @BindView(R.id.rvPic)
    RecyclerView rvPic;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    /**
     * Set once in init from the intent; the delete handler reads it again for the order id.
     */
    private UserNeedBean item;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_need_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        item = getIntent().getParcelableExtra("bean");
        // Without the extra every view stays empty and the picture list is never set up.
        if (item == null) {
            return;
        }
        String goodsName=item.getGoodsName();
        // Names longer than 7 characters are cut for the title, e.g. "Steel pipes" becomes "Steel
        // p..."; tvProductName still shows the full name.
        if (goodsName != null && goodsName.length() > 7) {
            goodsName = goodsName.substring(0, 7) + "...";
        }
        titleLayout.setTitle(getResources().getString(R.string.user_need_detail_title)+" "+goodsName);
        tvStatus.setText(item.getStatusText());
        tvReason.setText(item.getRemark());
        tvDate.setText(YangUtils.getTimeFormat(item.getCreateTime()));
        // Both the date and the submit date show the creation time.
        tvSubmitDate.setText(YangUtils.getTimeFormat(item.getCreateTime()));
        tvProductName.setText(item.getGoodsName());
        tvDeliveryDate.setText(item.getNeedDate());
        tvCategory.setText(item.getGoodsTypeName());
        tvNumber.setText(item.getNeedNum());
        tvDes.setText(item.getGoodsDetail());
        initPicRv();
    }

    private void initPicRv() {
        rvPic.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPic.setNestedScrollingEnabled(false);
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_need_detail_pic) {
            @Override
            protected void convert(BaseViewHolder holder, String url) {
                // Each row loads one image URL from the bean's image list into its picture view.
                ImageLoadUtil.loadImage(UserNeedDetailActivity.this.getContext(), url, holder.getView(R.id.ivPic));
            }
        };
        adapter.setNewData(item.getImageList());
        rvPic.setAdapter(adapter);
    }

    @OnClick({
            R.id.btnDelete,
    })
    public void onViewClicked() {
        // The single id is wrapped in a list because the delete request takes a batch, as on the
        // list screen.
        List<String> ids = new ArrayList<>();
        ids.add(item.getId());
        UserEngine.needDelete(ids)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<Object>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(Object object, String msg) {
                        ToastUtils.show(msg);
                        // The event is posted before finishing so the list screen can drop the row
                        // without reloading.
                        EventBus.getDefault().post(new MessageEvent<>(10, item.getId()));
                        UserNeedDetailActivity.this.finish();
                    }
                });
    }
}
