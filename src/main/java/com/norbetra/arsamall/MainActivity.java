package com.norbetra.arsamall;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.base.MallApplication;
import com.norbetra.arsamall.bean.UserBean;
import com.norbetra.arsamall.bean.msg.RongImResultBean;
import com.norbetra.arsamall.bean.msg.UnReadCountBean;
import com.norbetra.arsamall.bean.user.UserStatisticsBean;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.MsgEngine;
import com.norbetra.arsamall.http.engine.UserEngine;
import com.norbetra.arsamall.manager.UserManager;
import com.norbetra.arsamall.ui.activity.home.GoodsDetailActivity;
import com.norbetra.arsamall.ui.activity.login.LoginActivity;
import com.norbetra.arsamall.ui.fragment.CartFragment;
import com.norbetra.arsamall.ui.fragment.CategoriesFragment;
import com.norbetra.arsamall.ui.fragment.HomeFragment;
import com.norbetra.arsamall.ui.fragment.MessageFragment;
import com.norbetra.arsamall.ui.fragment.UserFragment;
import com.norbetra.arsamall.utils.GsonUtils;
import com.norbetra.arsamall.utils.YangUtils;
import com.norbetra.arsamall.view.dialog.FirstOpenDialog;
import com.norbetra.arsamall.view.rm.MyExtensionModule;
import com.norbetra.arsamall.view.rm.MyMessageItemProvider;
import com.norbetra.arsamall.view.rm.MyTextMessageItemProvider;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.sight.SightExtensionModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity {

    @BindView(R.id.bottomNavigation)
    RadioGroup bottomNavigation;
    @BindView(R.id.unReadCount)
    QMUIRoundButton unReadCount;
    private HomeFragment homeFragment;
    private CategoriesFragment categoriesFragment;
    private CartFragment cartFragment;
    private MessageFragment messageFragment;
    private UserFragment userFragment;
    private FragmentManager fragmentManager;
    private int lastCheckedId;
    private long lastBackPressTime = 0;
    private IUnReadMessageObserver unReadObserver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        //初始化一些东西
        initTab();
        //是否是第一次使用APP
        if (!SPUtils.getInstance("sp_yang_first").getBoolean("first_use")) {
            new FirstOpenDialog(getContext()).builder().show();
        }
        getUserInfo();
        Uri dataUri = getIntent().getData();
        if (dataUri != null) {
            String goodsId = dataUri.getQueryParameter("goodsId");
            if (!TextUtils.isEmpty(goodsId)) {
                Bundle bundle = new Bundle();
                bundle.putString("id", goodsId);
                ActivityUtils.startActivity(bundle, GoodsDetailActivity.class);
            }
            String merchantId = dataUri.getQueryParameter("merchantId");
            if (!TextUtils.isEmpty(merchantId)) {
                YangUtils.goShopAct(merchantId);
            }
        }
    }

    private void initTab() {
        fragmentManager = getSupportFragmentManager();
        bottomNavigation.setOnCheckedChangeListener((group, checkedId) -> selectFragment(checkedId));
        lastCheckedId = R.id.navigationHome;
        bottomNavigation.check(R.id.navigationHome);

    }

    @Override
    public void setListener() {
        unReadObserver = newCount -> {
            if (!UserManager.getInstance().isLogin()){
                //未登录时不统计未读消息
                return;
            }
            MsgEngine.getSystemMsgCount()
                    .compose(bindToLifecycle())
                    .subscribe(new NetResponseObserver<UnReadCountBean>() {
                        @Override
                        public void success(UnReadCountBean unReadCountBean, String message) {
                            if (unReadCountBean != null) {
                                String systemMsgCount = unReadCountBean.getCount();
                                try {
                                    int sum = Integer.parseInt(systemMsgCount) + newCount;
                                    EventBus.getDefault().post(new MessageEvent(18, sum));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    //发生异常时 不要显示融云的未读消息数
                                    unReadCount.setVisibility(View.GONE);
                                }
                            }
                        }
                    });

        };
        // Removed again in onDestroy, so RongIM keeps no destroyed screen.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(unReadObserver, Conversation.ConversationType.PRIVATE);
    }

    private void selectFragment(int checkedId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragment(transaction);
        if (checkedId != R.id.navigationHome && checkedId != R.id.navigationCategories && !UserManager.getInstance().isLogin()) {
            bottomNavigation.check(lastCheckedId);
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }
        lastCheckedId = checkedId;
        switch (checkedId) {
            case R.id.navigationHome:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.flMain, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case R.id.navigationCategories:
                if (categoriesFragment == null) {
                    categoriesFragment = new CategoriesFragment();
                    transaction.add(R.id.flMain, categoriesFragment);
                } else {
                    transaction.show(categoriesFragment);
                }
                break;
            case R.id.navigationCart:
                if (cartFragment == null) {
                    cartFragment = new CartFragment();
                    transaction.add(R.id.flMain, cartFragment);
                } else {
                    transaction.show(cartFragment);
                }
                break;
            case R.id.navigationMessage:
                if (messageFragment == null) {
                    messageFragment = new MessageFragment();
                    transaction.add(R.id.flMain, messageFragment);
                } else {
                    transaction.show(messageFragment);
                }
                break;
            case R.id.navigationMe:
                if (userFragment == null) {
                    userFragment = new UserFragment();
                    transaction.add(R.id.flMain, userFragment).setMaxLifecycle(userFragment, Lifecycle.State.RESUMED);
                } else {
                    transaction.show(userFragment);
                    EventBus.getDefault().post(new MessageEvent(19));
                }
                break;
            default:
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (categoriesFragment != null) {
            transaction.hide(categoriesFragment);
        }
        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }
        if (cartFragment != null) {
            transaction.hide(cartFragment);
        }
        if (userFragment != null) {
            transaction.hide(userFragment);
        }
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (UserManager.getInstance().isLogin()) {
            UserEngine.userStatistics()
                    .compose(bindToLifecycle())
                    .subscribe(new NetResponseObserver<UserStatisticsBean>() {
                        @Override
                        public void success(UserStatisticsBean userStatisticsBean, String message) {
                            EventBus.getDefault().post(new MessageEvent(13, userStatisticsBean));
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(unReadObserver);
        super.onDestroy();
    }

    private void getUserInfo() {
        if (UserManager.getInstance().isLogin()) {
            UserEngine.userInfo()
                    .compose(bindToLifecycle())
                    .subscribe(new NetResponseObserver<UserBean>() {
                        @Override
                        public void success(UserBean userBean, String s) {
                            UserManager.getInstance().saveUser(userBean);
                            initRM(userBean);
                            //以用户名设置 JPush 别名
                            JPushInterface.setAlias(getApplicationContext(), 1, userBean.getUserName());
                        }
                    });
        }
    }

    private void initRM(UserBean userBean) {
        MsgEngine.imInit()
                .subscribe(new NetResponseObserver<RongImResultBean>() {
                    @Override
                    public void success(RongImResultBean rongImResultBean, String s) {
                        if (rongImResultBean != null) {
                            if (!MallApplication.RONGIM_INIT) {
                                //RM连接时只能初始化一次
                                MallApplication.RONGIM_INIT = true;
                                List<String> navigationServers = rongImResultBean.getNavigationServer();
                                if (navigationServers != null && navigationServers.size() > 0) {
                                    RongIMClient.setServerInfo(navigationServers.get(0), rongImResultBean.getFileServer());
                                }
                                RongIM.init(getApplication(), rongImResultBean.getAppKey());
                                RongIM.registerMessageTemplate(new MyMessageItemProvider());
                                RongIM.registerMessageTemplate(new MyTextMessageItemProvider());
                                RongIM.getInstance().setVoiceMessageType(RongIM.VoiceMessageType.HighQuality);
                                registerExtensionPlugin();
                                RongExtensionManager.getInstance().registerExtensionModule(new SightExtensionModule());
                            }
                            RongIM.connect(rongImResultBean.getImToken(), new RongIMClient.ConnectCallback() {
                                @Override
                                public void onTokenIncorrect() {
                                }

                                @Override
                                public void onSuccess(String userId) {
                                    Logger.d("融云id:" + userId);
                                    UserInfo userInfo = new UserInfo(userId, userBean.getUserRealName(), Uri.parse(userBean.getAvatarUrl()));
                                    Map<String, Object> stringMap = new HashMap<>();
                                    stringMap.put("userId", userBean.getId());
                                    stringMap.put("userType", "1");
                                    userInfo.setExtra(GsonUtils.toJson(stringMap));
                                    RongIM.getInstance().setCurrentUserInfo(userInfo);
                                    RongIM.getInstance().setMessageAttachedUserInfo(true);
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                    Logger.d(errorCode);
                                }
                            });
                        }
                    }
                });
    }

    private void registerExtensionPlugin() {
        IExtensionModule defaultModule = null;
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule());
            }
        }
    }

    @Override
    public void eventMain(MessageEvent event) {
        if (event.requestCode == 1 || event.requestCode == 5) {
            if (bottomNavigation != null) {
                bottomNavigation.check(R.id.navigationHome);
                selectFragment(R.id.navigationHome);
            }
        } else if (event.requestCode == 22) {
            if (bottomNavigation != null) {
                bottomNavigation.check(R.id.navigationCategories);
                selectFragment(R.id.navigationCategories);
            }
        } else if (event.requestCode == 23) {
            if (bottomNavigation != null) {
                bottomNavigation.check(R.id.navigationMe);
                selectFragment(R.id.navigationMe);
            }
        } else if (event.requestCode == 4) {
            getUserInfo();
        } else if (event.requestCode == 18) {
            int sum = (int) event.data;
            if (sum <= 0) {
                unReadCount.setVisibility(View.GONE);
            } else {
                unReadCount.setVisibility(View.VISIBLE);
                unReadCount.setText(String.valueOf(sum));
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                lastBackPressTime = System.currentTimeMillis();
                ToastUtils.show(getResources().getString(R.string.exit_app));
            } else {
                ActivityUtils.finishAllActivities();
                System.exit(0);
            }
            return true;
        }
        return false;
    }
}
