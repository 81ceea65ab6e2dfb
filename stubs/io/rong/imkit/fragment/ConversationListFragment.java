/* Stand-in for RongCloud IMKit 2.x (io.rong.imkit, not served): the conversation list, declared in a layout,
   listing the in-memory conversations of the types named in its URI. */
package io.rong.imkit.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import java.util.EnumSet;
import java.util.Set;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * Rows of conversations, newest first: portrait, name, summary of the latest message, time and unread count. A
 * click opens the conversation. {@link #setUri} limits the list to the types named as query parameters
 * (rong://pkg/conversationlist?private=false&...); the parameter value (aggregation) is not used.
 */
public class ConversationListFragment extends Fragment {

    private Set<Conversation.ConversationType> types;
    private LinearLayout rows;
    private final Runnable onChange = this::refresh;

    public void setUri(Uri uri) {
        types = EnumSet.noneOf(Conversation.ConversationType.class);
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            if (uri.getQueryParameter(type.getName()) != null) {
                types.add(type);
            }
        }
        refresh();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        rows = new LinearLayout(inflater.getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        RongIM.getInstance().addChangeListener(onChange);
        refresh();
        return scroll;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        RongIM.getInstance().removeChangeListener(onChange);
        rows = null;
        super.onDestroyView();
    }

    private void refresh() {
        if (rows == null) {
            return;
        }
        rows.removeAllViews();
        for (Conversation c : RongIM.getInstance().getConversationList(types)) {
            rows.addView(row(c));
        }
    }

    private View row(Conversation c) {
        int pad = dp(15);
        UserInfo info = RongIM.getInstance().getUserInfo(c.getTargetId());
        String name = info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : c.getTargetId();

        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        row.setBackgroundColor(Color.WHITE);
        ImageView avatar = new ImageView(getContext());
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (info != null && info.getPortraitUri() != null) {
            Glide.with(this).load(info.getPortraitUri()).circleCrop().into(avatar);
        }
        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(dp(44), dp(44));
        avatarParams.rightMargin = dp(12);
        row.addView(avatar, avatarParams);
        LinearLayout texts = new LinearLayout(getContext());
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = text(name, 15, "#333333");
        title.setTypeface(Typeface.DEFAULT_BOLD);
        texts.addView(title);
        texts.addView(text(summary(c.getLatestMessage()), 13, "#999999"));
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        LinearLayout side = new LinearLayout(getContext());
        side.setOrientation(LinearLayout.VERTICAL);
        side.setGravity(Gravity.END);
        side.addView(text(DateUtils.getRelativeTimeSpanString(c.getSentTime()), 12, "#999999"));
        if (c.getUnreadMessageCount() > 0) {
            TextView badge = text(String.valueOf(c.getUnreadMessageCount()), 11, "#FFFFFF");
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth(dp(18));
            badge.setPadding(dp(4), 0, dp(4), 0);
            GradientDrawable red = new GradientDrawable();
            red.setColor(Color.parseColor("#F43530"));
            red.setCornerRadius(dp(9));
            badge.setBackground(red);
            side.addView(badge);
        }
        row.addView(side);
        row.setOnClickListener(v -> RongIM.getInstance().startConversation(
                v.getContext(), c.getConversationType(), c.getTargetId(), name, null));
        return row;
    }

    private CharSequence summary(MessageContent content) {
        IContainerItemProvider.MessageProvider<MessageContent> provider = RongIM.getInstance().getMessageTemplate(content);
        return provider != null ? provider.getContentSummary(content) : "";
    }

    private TextView text(CharSequence value, int sp, String color) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(sp);
        view.setTextColor(Color.parseColor(color));
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        return view;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
