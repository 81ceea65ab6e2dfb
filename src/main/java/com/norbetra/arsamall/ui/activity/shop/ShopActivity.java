/*
 * Runs a shop screen for the merchant given by the "id" extra, switching between a home fragment
 * and a categories fragment with a bottom RadioGroup. Each fragment is created on its first
 * selection, added to flShop, and afterwards shown or hidden rather than recreated. The message
 * tab never stays selected: it restores the previous tab and opens chat with the shop info that
 * arrived through EventBus.
 */
package com.norbetra.arsamall.ui.activity.shop;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.shop.ShopInfoBean;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.ui.fragment.shop.ShopGoodsCategoriesFragment;
import com.norbetra.arsamall.ui.fragment.shop.ShopMainFragment;
import com.norbetra.arsamall.utils.YangUtils;

public class ShopActivity extends BaseActivity {
    @BindView(R.id.bottomNavigation)
    RadioGroup bottomNavigation;

    private ShopGoodsCategoriesFragment shopGoodsCategoriesFragment;
    private ShopMainFragment shopMainFragment;
    private String merchantId;
    private ShopInfoBean shopInfo;
    /**
     * Id of the last tab that displayed a fragment; the message tab uses it to undo its own
     * selection.
     */
    private int lastCheckId;

    @Override
    protected void init(Bundle savedInstanceState) {
        merchantId = getIntent().getStringExtra("id");
        FragmentManager fragmentManager = getSupportFragmentManager();
        bottomNavigation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.navigationMessage) {
                    // Message tab opens chat instead of switching; restore previous selection
                    bottomNavigation.check(lastCheckId);
                    // shopInfo is whatever the latest requestCode 20 event carried, and stays null
                    // until such an event arrives.
                    YangUtils.startChatAct(ShopActivity.this.getContext(), shopInfo);
                    return;
                }
                lastCheckId = checkedId;
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // All existing fragments are hidden first so only the chosen one is visible after
                // commit.
                hideFragment(fragmentTransaction);
                switch (checkedId) {
                    case R.id.navigationHome:
                        if (shopMainFragment == null) {
                            shopMainFragment = ShopMainFragment.newInstance(merchantId);
                            fragmentTransaction.add(R.id.flShop, shopMainFragment);
                        } else {
                            fragmentTransaction.show(shopMainFragment);
                        }
                        break;
                    case R.id.navigationCategories:
                        if (shopGoodsCategoriesFragment == null) {
                            shopGoodsCategoriesFragment = ShopGoodsCategoriesFragment.newInstance(merchantId);
                            fragmentTransaction.add(R.id.flShop, shopGoodsCategoriesFragment);
                        } else {
                            fragmentTransaction.show(shopGoodsCategoriesFragment);
                        }
                        break;
                }
                // commitAllowingStateLoss lets the switch go through even after state is saved, at
                // the risk of losing it on restore.
                fragmentTransaction.commitAllowingStateLoss();
            }
        });
        // Programmatic check fires the listener, which creates and adds the home fragment and sets
        // lastCheckId.
        bottomNavigation.check(R.id.navigationHome);
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop;
    }

    @Override
    public void eventMain(MessageEvent event) {
        if (event.requestCode == 20) {
            // Events with code 20 are assumed to carry a ShopInfoBean; another type there would
            // throw ClassCastException.
            shopInfo = (ShopInfoBean) event.data;
        }
    }

    /**
     * Skips fragments not yet created, since each is built only on its tab's first selection.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (shopMainFragment != null)
            transaction.hide(shopMainFragment);
        if (shopGoodsCategoriesFragment != null)
            transaction.hide(shopGoodsCategoriesFragment);
    }
}
