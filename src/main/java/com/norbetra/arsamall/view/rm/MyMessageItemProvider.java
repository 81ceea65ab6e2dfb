/*
 * Supplies the chat view for the message type named in @ProviderTag. newView builds the card in
 * code once and stores its three inner views in the view's tag. bindView reads them back to fill
 * each message, so reused cards need no lookups. The conversation-list summary uses the same name
 * field.
 */
package com.norbetra.arsamall.view.rm;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.norbetra.arsamall.bean.msg.CustomImMessage;
import com.norbetra.arsamall.utils.ImageLoadUtil;
import com.norbetra.arsamall.utils.YangUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * Renders a {@link CustomImMessage} in the chat as a card: the goods picture on the left, the name
 * (two lines at most) and the price on the right. The conversation list shows the name in brackets.
 */
@ProviderTag(messageContent = CustomImMessage.class)
public class MyMessageItemProvider extends IContainerItemProvider.MessageProvider<CustomImMessage> {

    /**
     * The card is a fixed 240dp wide. The 60dp square picture sits beside a text column with zero
     * width and weight 1, which takes the remaining width, so long names wrap inside the card
     * instead of widening it.
     */
    @Override
    public View newView(Context context, ViewGroup group) {
        LinearLayout card = new LinearLayout(context);
        card.setGravity(Gravity.CENTER_VERTICAL);
        int pad = SizeUtils.dp2px(8);
        card.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(SizeUtils.dp2px(6));
        card.setBackground(bg);
        card.setLayoutParams(new ViewGroup.LayoutParams(SizeUtils.dp2px(240), ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView pic = new ImageView(context);
        pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        card.addView(pic, new LinearLayout.LayoutParams(SizeUtils.dp2px(60), SizeUtils.dp2px(60)));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, 0, 0);
        TextView name = new TextView(context);
        name.setTextColor(Color.parseColor("#333333"));
        name.setTextSize(13);
        name.setMaxLines(2);
        name.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(name);
        TextView price = new TextView(context);
        price.setTextColor(Color.parseColor("#EC702D"));
        price.setTextSize(14);
        texts.addView(price);
        card.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // bindView depends on this order: index 0 is the picture, 1 the name, 2 the price.
        card.setTag(new View[]{pic, name, price});
        return card;
    }

    @Override
    public void bindView(View v, int position, CustomImMessage content, Message message) {
        View[] views = (View[]) v.getTag();
        ImageView pic = (ImageView) views[0];
        // Visibility is set in both branches because cards are reused, so a picture hidden for one
        // message must be shown again for the next. While it is hidden, the text column takes its
        // width.
        if (TextUtils.isEmpty(content.getGoodsUrl())) {
            pic.setVisibility(View.GONE);
        } else {
            pic.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadImageGoodsBanner(v.getContext(), content.getGoodsUrl(), pic);
        }
        ((TextView) views[1]).setText(content.getGoodsName());
        ((TextView) views[2]).setText(YangUtils.formatPrice(content.getGoodsPrice()));
    }

    @Override
    public Spannable getContentSummary(CustomImMessage data) {
        // A null name gives "[]" rather than "[null]".
        return new SpannableString("[" + (data.getGoodsName() == null ? "" : data.getGoodsName()) + "]");
    }
}
