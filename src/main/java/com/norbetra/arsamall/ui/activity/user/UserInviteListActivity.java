/*
 * Shows the invite code from the cached user, then loads the invite records with
 * UserEngine.userInviteList into a quick adapter. The three counters are derived from that same
 * list. Each row shows an avatar, a name, a formatted time, and either the earned points or a
 * pending text, depending on status. The invite button opens InviteDialog.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.UserBean;
import com.norbetra.arsamall.bean.user.UserInviteBean;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.UserEngine;
import com.norbetra.arsamall.manager.UserManager;
import com.norbetra.arsamall.utils.EmptyViewUtil;
import com.norbetra.arsamall.utils.ImageLoadUtil;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.view.dialog.InviteDialog;

import java.util.List;

/**
 * Invite friends: the user's invite code, how many friends were invited, how many succeeded
 * (status "1") and the points they earned, the invite records, and a button that opens the share
 * dialog.
 */
public class UserInviteListActivity extends BaseActivity {

    @BindView(R.id.tvInviteCode)
    TextView tvInviteCode;
    @BindView(R.id.tvFriendNum)
    TextView tvFriendNum;
    @BindView(R.id.tvSuccessFriendNum)
    TextView tvSuccessFriendNum;
    @BindView(R.id.tvEarningNum)
    TextView tvEarningNum;
    @BindView(R.id.rvRecord)
    RecyclerView rvRecord;

    private BaseQuickAdapter<UserInviteBean, BaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_invite_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        UserBean user = UserManager.getInstance().getUser();
        if (user != null) {
            // Without a cached user, the code text keeps whatever the layout sets.
            tvInviteCode.setText(user.getInviteCode());
        }
        rvRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRecord.setNestedScrollingEnabled(false);
        adapter = new BaseQuickAdapter<UserInviteBean, BaseViewHolder>(R.layout.item_user_invite) {
            @Override
            protected void convert(BaseViewHolder helper, UserInviteBean item) {
                ImageLoadUtil.loadImage(mContext, item.getAvatarUrl(), helper.getView(R.id.ivAvatar));
                // createTime is parsed as epoch milliseconds and formatted by
                // TimeUtils.millis2String with its default pattern. An empty value shows an empty
                // time.
                String time = TextUtils.isEmpty(item.getCreateTime()) ? ""
                        : TimeUtils.millis2String(Long.parseLong(item.getCreateTime()));
                helper.setText(R.id.tvName, item.getUserName())
                        .setText(R.id.tvTime, time)
                        .setText(R.id.tvPoint, TextUtils.equals(item.getStatus(), "1")
                                ? "+" + item.getIntegral() : getString(R.string.invite_pending));
            }
        };
        // The empty view appears when the adapter receives null or an empty list.
        adapter.setEmptyView(EmptyViewUtil.getEmptyView(getContext(), null));
        rvRecord.setAdapter(adapter);
        getList();
    }

    private void getList() {
        UserEngine.userInviteList()
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<List<UserInviteBean>>() {
                    @Override
                    public void success(List<UserInviteBean> list, String msg) {
                        adapter.setNewData(list);
                        // Success count and points are summed over the same list the adapter just
                        // received. A success row with an empty integral still counts as a success
                        // but adds no points.
                        int success = 0;
                        double points = 0;
                        if (list != null) {
                            for (UserInviteBean bean : list) {
                                if (TextUtils.equals(bean.getStatus(), "1")) {
                                    success++;
                                    if (!TextUtils.isEmpty(bean.getIntegral())) {
                                        points += Double.parseDouble(bean.getIntegral());
                                    }
                                }
                            }
                        }
                        // A null list shows 0 invited friends, and the other two counters also
                        // stay 0 because the loop is skipped.
                        tvFriendNum.setText(String.valueOf(list == null ? 0 : list.size()));
                        tvSuccessFriendNum.setText(String.valueOf(success));
                        // Whole sums drop the decimal part: 10 + 5 gives 15.0, shown as "15",
                        // while 10 + 5.5 gives 15.5, shown as "15.5".
                        tvEarningNum.setText(points == Math.rint(points)
                                ? String.valueOf((long) points) : String.valueOf(points));
                    }
                });
    }

    @OnClick(R.id.btnInvite)
    public void onViewClicked() {
        // Repeat taps flagged by ViewClickUtils.isFastClick do not open a second dialog.
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        new InviteDialog(getContext()).show();
    }
}
