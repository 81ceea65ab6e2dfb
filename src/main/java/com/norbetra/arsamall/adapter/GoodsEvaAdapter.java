/*
 * Binds product review rows: avatar, name, text, and a seller-reply box shown only when reply text
 * exists. The type is fixed per adapter. With type 1 the review pictures and bottom info row are
 * hidden, giving a compact form. Any other value also fills a spec summary, a formatted comment
 * time and a three-column grid of review pictures. Tapping a picture opens PrePicActivity with
 * that review's image list and the tapped index.
 */
package com.norbetra.arsamall.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.bean.goods.GoodsCommentBean;
import com.norbetra.arsamall.bean.goods.SpecValueBean;
import com.norbetra.arsamall.ui.activity.common.PrePicActivity;
import com.norbetra.arsamall.utils.ImageLoadUtil;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.utils.YangUtils;
import com.norbetra.arsamall.view.RecyclerSpace;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodsEvaAdapter extends BaseQuickAdapter<GoodsCommentBean, BaseViewHolder> {
    /**
     * Set once in the constructor; 1 selects the compact form.
     */
    private int type;
    /**
     * Used for the picture grid's layout manager; the image loads use the base adapter's mContext
     * instead.
     */
    private Context context;

    public GoodsEvaAdapter(Context context, int type) {
        super(R.layout.item_goods_eva);
        this.type = type;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCommentBean item) {
        ImageLoadUtil.loadImage(mContext, item.getUserAvatar(), helper.getView(R.id.ivUserHead));
        helper.setText(R.id.tvNickName, item.getUserRealName());
        helper.setText(R.id.tvContent, item.getCommentContent());
        QMUIRoundLinearLayout mLlReply = helper.getView(R.id.llSellerReply);
        if (TextUtils.isEmpty(item.getReplyContent())) {
            mLlReply.setVisibility(View.GONE);
        } else {
            mLlReply.setVisibility(View.VISIBLE);
        }
        //评论回复时间
        helper.setText(R.id.tvReplyTime, "");
        //评论回复内容
        helper.setText(R.id.tvSellerReply, item.getReplyContent());
        //评论图片
        RecyclerView mRvEvaPic = helper.getView(R.id.rvEvaPic);
        if (type == 1) {
            //不显示评论图片和尺码、评论时间信息
            mRvEvaPic.setVisibility(View.GONE);
            helper.getView(R.id.llBottomInfo).setVisibility(View.GONE);
        } else {
            //规格
            List<SpecValueBean> specList = item.getSpecValueList();
            StringBuilder sb = new StringBuilder();
            // Example: specs Color/Red and Size/M give "Color:Red Size:M " with a trailing space.
            for (SpecValueBean spec : specList) {
                sb.append(spec.getSpecName()).append(":").append(spec.getSpecValueName()).append(" ");
            }
            helper.setText(R.id.tvSizeColor, sb.toString());
            //评论时间
            helper.setText(R.id.tvTime, YangUtils.getTimeFormat(item.getCommentTime()));

            // A new picture adapter is built on every bind around this review's image list, so a
            // recycled row shows only the current review's pictures.
            BaseQuickAdapter imgAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_eva_pic, item.getImageList()) {
                @Override
                protected void convert(BaseViewHolder imageHolder, String imageUrl) {
                    ImageLoadUtil.loadImageGoodsBanner(mContext, imageUrl, imageHolder.getView(R.id.ivPic));
                    imageHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ViewClickUtils.isFastClick()) {
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("images", (ArrayList) getData());
                            // The layout position inside the picture grid is the index into the
                            // same list passed as "images", so the preview opens on the tapped
                            // picture.
                            bundle.putInt("pos", imageHolder.getLayoutPosition());
                            ActivityUtils.startActivity(bundle, PrePicActivity.class);
                        }
                    });
                }
            };
            mRvEvaPic.setLayoutManager(new GridLayoutManager(context, 3));
            mRvEvaPic.setAdapter(imgAdapter);
            // Rows are recycled, so without this check each bind would stack another spacing
            // decoration and widen the gaps.
            if (mRvEvaPic.getItemDecorationCount() == 0) {
                mRvEvaPic.addItemDecoration(new RecyclerSpace(7));
            }
        }
    }
}
