/* Stand-in for RongCloud IMKit 2.x (io.rong.imkit, not served): one conversation, declared in a layout or
   added by the conversation screen: messages rendered by the registered providers, plugin buttons of the
   extension modules, a text input and a send button. */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.List;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

/**
 * One conversation, named by {@link #setUri} (rong://pkg/conversation/private?targetId=...): its messages (own
 * ones on the right), the plugins that the extension modules offer the host activity, and an input whose text
 * is sent as a TextMessage. While resumed, its unread count stays 0.
 */
public class ConversationFragment extends Fragment {

    private Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private LinearLayout messageList;
    private LinearLayout plugins;
    private ScrollView scroll;
    private EditText input;
    private final Runnable onChange = this::refresh;

    public void setUri(Uri uri) {
        String name = uri.getLastPathSegment();
        for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
            if (t.getName().equals(name)) {
                type = t;
            }
        }
        targetId = uri.getQueryParameter("targetId");
        showPlugins();
        refresh();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int pad = dp(12);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        scroll = new ScrollView(inflater.getContext());
        messageList = new LinearLayout(inflater.getContext());
        messageList.setOrientation(LinearLayout.VERTICAL);
        messageList.setPadding(pad, pad, pad, pad);
        scroll.addView(messageList);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        plugins = new LinearLayout(inflater.getContext());
        plugins.setPadding(pad, 0, pad, 0);
        root.addView(plugins);

        LinearLayout inputBar = new LinearLayout(inflater.getContext());
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        inputBar.setBackgroundColor(0xFFFFFFFF);
        inputBar.setPadding(pad, pad / 2, pad, pad / 2);
        input = new EditText(inflater.getContext());
        input.setMaxLines(4);
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(inflater.getContext());
        send.setText("Send");
        send.setAllCaps(false);
        send.setOnClickListener(v -> sendText());
        inputBar.addView(send);
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RongIM.getInstance().addChangeListener(onChange);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        showPlugins();
        refresh();
    }

    /** The plugin buttons that the registered modules offer for this conversation in the host activity. */
    private void showPlugins() {
        if (plugins == null || targetId == null) {
            return;
        }
        plugins.removeAllViews();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            List<IPluginModule> list = module.getPluginModules(type);
            for (IPluginModule plugin : list == null ? Collections.<IPluginModule>emptyList() : list) {
                String label = plugin.obtainTitle(requireActivity());
                if (label != null) {
                    Button button = new Button(getContext());
                    button.setText(label);
                    button.setAllCaps(false);
                    button.setSingleLine(true);
                    button.setEllipsize(TextUtils.TruncateAt.END);
                    button.setOnClickListener(v -> plugin.onClick(requireActivity(), type, targetId));
                    plugins.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                }
            }
        }
    }

    private void sendText() {
        String text = input.getText().toString().trim();
        if (text.isEmpty() || targetId == null) {
            return;
        }
        RongIM.getInstance().sendMessage(Message.obtain(targetId, type, TextMessage.obtain(text)),
                new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        input.setText("");
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Toast.makeText(getContext(), "Chat is not connected", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private boolean shown() {
        return isResumed();
    }

    /** Redraws the messages; while shown, marks the conversation read. */
    private void refresh() {
        if (messageList == null || targetId == null) {
            return;
        }
        if (shown()) {
            RongIM.getInstance().clearMessagesUnreadStatus(type, targetId);
        }
        messageList.removeAllViews();
        List<Message> messages = RongIM.getInstance().getHistoryMessages(type, targetId);
        for (int i = 0; i < messages.size(); i++) {
            messageList.addView(row(messages.get(i), i));
        }
        scroll.post(() -> scroll.fullScroll(View.FOCUS_DOWN));
    }

    private View row(Message message, int position) {
        MessageContent content = message.getContent();
        IContainerItemProvider.MessageProvider<MessageContent> provider = RongIM.getInstance().getMessageTemplate(content);
        View view;
        if (provider != null) {
            view = provider.newView(getContext(), messageList);
            provider.bindView(view, position, content, message);
            view.setOnClickListener(v -> provider.onItemClick(v, position, content, message));
        } else {
            TextView unknown = new TextView(getContext());
            unknown.setText("[" + (content == null ? "?" : content.getClass().getSimpleName()) + "]");
            view = unknown;
        }
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(message.getMessageDirection() == Message.MessageDirection.SEND ? Gravity.END : Gravity.START);
        row.setPadding(0, dp(6), 0, dp(6));
        row.addView(view);
        return row;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        RongIM.getInstance().removeChangeListener(onChange);
        messageList = null;
        plugins = null;
        super.onDestroyView();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
