package com.norbetra.arsamall.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseFragment;
import com.norbetra.arsamall.bean.msg.UnReadCountBean;
import com.norbetra.arsamall.bean.user.UserStatisticsBean;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.MsgEngine;
import com.norbetra.arsamall.http.engine.UserEngine;
import com.norbetra.arsamall.ui.activity.message.SystemMessageActivity;
import com.norbetra.arsamall.utils.ImageLoadUtil;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MessageFragment extends BaseFragment {

    private ConversationListFragment conversationListFragment;

    private Map<Integer, String> countMap = new HashMap<>();

    private BaseQuickAdapter<String, BaseViewHolder> msgAdp;

    @BindView(R.id.rvMsg)
    RecyclerView rvMsg;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        countMap.put(0,"0");
        initRvMsg();
        initRvCustomer();
        getUnReadCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        getUnReadCount();
    }

    private void getUnReadCount() {
        MsgEngine.getSystemMsgCount().compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<UnReadCountBean>() {
                    @Override
                    public void success(UnReadCountBean data, String msg) {
                        if(data!=null){
                            countMap.put(0, data.getCount());
                            if(msgAdp!=null){
                                msgAdp.notifyDataSetChanged();
                            }
                            RongIM.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
                                @Override
                                public void onSuccess(Integer count) {
                                    try {
                                        int newCount  = count+ Integer.parseInt(data.getCount());
                                        EventBus.getDefault().post(new MessageEvent(18,newCount));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {

                                }
                            });
                        }
                    }
                });
    }

    @Override
    public void visibleInitData() {
        getUserStatistics();
    }

    private void getUserStatistics() {
        UserEngine.userStatistics().compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<UserStatisticsBean>() {
                    @Override
                    public void success(UserStatisticsBean data, String msg) {
                        EventBus.getDefault().post(new MessageEvent(13,data));
                    }
                });
    }

    private void initRvMsg(){
        rvMsg.setNestedScrollingEnabled(false);
        rvMsg.setLayoutManager(new LinearLayoutManager(getContext()));
        msgAdp = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_message_home){
            @Override
            protected void convert(BaseViewHolder holder, String data) {
                int pos = holder.getLayoutPosition();
                LinearLayout llContent = holder.getView(R.id.llContent);
                QMUIRoundButton unReadCount = holder.getView(R.id.unReadCount);
                QMUIRadiusImageView ivPic = holder.getView(R.id.ivPic);
                String count = countMap.get(pos);
                unReadCount.setText(count);
                if(TextUtils.isEmpty(count)||TextUtils.equals(count,"0")){
                    llContent.setVisibility(View.GONE);
                }else{
                    llContent.setVisibility(View.VISIBLE);
                }
                holder.setText(R.id.tvTitle, R.string.system_message);
                holder.setText(R.id.tvContent, getContext().getString(R.string.system_msg_hint));
                ImageLoadUtil.loadImage(getContext(), R.mipmap.icon_message_notice,ivPic);
                holder.itemView.setOnClickListener(view -> {
                    if (ViewClickUtils.isFastClick()) {
                        return;
                    }
                    ActivityUtils.startActivity(SystemMessageActivity.class);
                });
            }
        };
        msgAdp.setNewData(Arrays.asList("1"));
        rvMsg.setAdapter(msgAdp);
    }

    private void initRvCustomer(){
        conversationListFragment = (ConversationListFragment) getChildFragmentManager().findFragmentById(R.id.conversationlist);
        Uri uri = Uri.parse("rong://" + AppUtils.getAppPackageName()).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话是否显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话是否显示
                .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")//设置公共服务号是否显示
                .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")//设置订阅号是否显示
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")//设置系统会话是否显示
                .build();
        conversationListFragment.setUri(uri);
    }

    @Override
    public void eventMain(MessageEvent e) {
        if (e.requestCode == 13) {
            UserStatisticsBean statistics = (UserStatisticsBean) e.data;
            if(statistics!=null){
                countMap.put(0, statistics.getMessageCount());
                msgAdp.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }
}
