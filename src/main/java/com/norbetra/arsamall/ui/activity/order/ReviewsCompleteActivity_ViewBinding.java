/*
 * Binds ReviewsCompleteActivity's seven annotated view fields by id and clears them again. The
 * one-argument constructor looks the views up under the activity window's decor view.
 * findRequiredViewAsType fails if an id is absent or the view is of another type, and the quoted
 * field name goes into the error. unbind nulls every bound field of the target and may run only
 * once.
 */
package com.norbetra.arsamall.ui.activity.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class ReviewsCompleteActivity_ViewBinding implements Unbinder {
    private ReviewsCompleteActivity target;

    public ReviewsCompleteActivity_ViewBinding(ReviewsCompleteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReviewsCompleteActivity_ViewBinding(ReviewsCompleteActivity target, View source) {
        this.target = target;

        target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.ivGoodsPic, "field 'ivGoodsPic'", QMUIRadiusImageView.class);
        target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tvGoodsTitle, "field 'tvGoodsTitle'", TextView.class);
        target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tvPriceUnit, "field 'tvPriceUnit'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
        target.rvStyle = Utils.findRequiredViewAsType(source, R.id.rvStyle, "field 'rvStyle'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReviewsCompleteActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGoodsPic = null;
        target.tvGoodsTitle = null;
        target.tvPriceUnit = null;
        target.tvCount = null;
        target.tvContent = null;
        target.rvPic = null;
        target.rvStyle = null;
    }
}
