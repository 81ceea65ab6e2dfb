/*
 * Builds and fills the chat bubble for text messages. newView makes one padded, selectable
 * TextView capped at 260dp wide. bindView then sets that view's background and text colour from
 * the message's direction before setting the text. getContentSummary gives the plain text for list
 * previews, with an empty string for null content.
 */
package com.norbetra.arsamall.view.rm;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * Renders a text message as a bubble: the user's own messages in the app's orange with white text,
 * the other side's in white with dark text. Long texts wrap at 260dp.
 */
@ProviderTag(messageContent = TextMessage.class)
public class MyTextMessageItemProvider extends IContainerItemProvider.MessageProvider<TextMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        // The TextView itself is the item view, so bindView relies on receiving the view made here
        // when it casts v straight back.
        TextView bubble = new TextView(context);
        int padH = SizeUtils.dp2px(12);
        int padV = SizeUtils.dp2px(8);
        bubble.setPadding(padH, padV, padH, padV);
        bubble.setTextSize(15);
        bubble.setMaxWidth(SizeUtils.dp2px(260));
        bubble.setTextIsSelectable(true);
        return bubble;
    }

    @Override
    public void bindView(View v, int position, TextMessage content, Message message) {
        TextView bubble = (TextView) v;
        // Only SEND counts as the user's own; every other direction takes the second colour of
        // each pair below.
        boolean mine = message.getMessageDirection() == Message.MessageDirection.SEND;
        // A new rounded drawable is built on each bind, with its 8dp radius converted to pixels.
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(SizeUtils.dp2px(8));
        bg.setColor(mine ? Color.parseColor("#EC702D") : Color.WHITE);
        bubble.setBackground(bg);
        bubble.setTextColor(mine ? Color.WHITE : Color.parseColor("#333333"));
        bubble.setText(content.getContent());
    }

    @Override
    public Spannable getContentSummary(TextMessage data) {
        return new SpannableString(data.getContent() == null ? "" : data.getContent());
    }
}
