/*
 * Binds each share target's name and icon to a grid cell. A tap asks for the STORAGE permission
 * group first, and InviteShareCallback then starts the invite share through the owning
 * InviteDialog.
 */
package com.norbetra.arsamall.view.dialog;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.arsamall.R;

import java.util.List;

class InviteAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    /**
     * Owning dialog; InviteShareCallback reaches share through this field.
     */
    final InviteDialog dialog;

    InviteAdapter(InviteDialog dialog,@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.dialog = dialog;
    }

    @Override
    protected void convert(BaseViewHolder holder, String name) {
         holder.setText(R.id.tvName,name);
         // Layout position indexes InviteDialog.iconArray, so the name list must follow that
         // array's order and be no longer than it.
         holder.setBackgroundRes(R.id.ivIcon, InviteDialog.iconArray[holder.getLayoutPosition()]);
         holder.itemView.setOnClickListener(v -> PermissionUtils.permission("STORAGE")
                 .callback(new InviteShareCallback(this,holder))
                 .request());
    }

}
