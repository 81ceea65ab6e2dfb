/*
 * Permission result handler for a product-share grid cell. Once storage access is granted it
 * shares through that cell's platform; a denial does nothing.
 */
package com.norbetra.arsamall.view.dialog;

import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseViewHolder;

class ShareCallback implements PermissionUtils.SimpleCallback {

    final ShareAdapter adapter;

    final BaseViewHolder holder;

    ShareCallback(ShareAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onGranted() {
        // Position is read when the permission result arrives and indexes sharePlate in grid
        // order.
        adapter.dialog.share(ShareDialog.sharePlate[holder.getLayoutPosition()]);
    }

    @Override
    public void onDenied() {

    }

}
