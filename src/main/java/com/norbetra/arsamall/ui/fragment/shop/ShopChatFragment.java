/*
 * Shows the fragment_shop_chat layout with no further setup, since init does nothing.
 */
package com.norbetra.arsamall.ui.fragment.shop;

import android.os.Bundle;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseFragment;

public class ShopChatFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_chat;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }
}
