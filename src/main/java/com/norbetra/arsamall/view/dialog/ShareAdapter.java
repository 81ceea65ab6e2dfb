/*
 * Binds each share target's name and icon to a grid cell. A tap asks for the STORAGE permission
 * group first, and ShareCallback then starts the product share through the owning ShareDialog.
 */
package com.norbetra.arsamall.view.dialog;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.arsamall.R;

import java.util.List;

class ShareAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    /**
     * Owning dialog; ShareCallback reaches share through this field.
     */
    final ShareDialog dialog;

    ShareAdapter(ShareDialog dialog, @LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.dialog = dialog;
    }

    @Override
    protected void convert(BaseViewHolder holder, String name) {
         holder.setText(R.id.tvName,name);
         // Layout position indexes ShareDialog.iconArray, so the names must follow that array's
         // order and be no longer than it.
         holder.setBackgroundRes(R.id.ivIcon, ShareDialog.iconArray[holder.getLayoutPosition()]);
         holder.itemView.setOnClickListener(v -> PermissionUtils.permission("STORAGE")
                 .callback(new ShareCallback(this,holder))
                 .request());
    }

}
