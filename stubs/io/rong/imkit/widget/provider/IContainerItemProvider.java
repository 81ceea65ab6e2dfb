/* Stand-in for RongCloud IMKit 2.x (io.rong.imkit, not served): message providers, which render one kind of
   message content in the conversation screen and summarise it in the conversation list. */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/** Container of the provider types. */
public interface IContainerItemProvider {

    /**
     * Renders message contents of the class named by the subclass's {@code @ProviderTag}; registered with
     * {@code RongIM.registerMessageTemplate}.
     */
    abstract class MessageProvider<K extends MessageContent> {

        public abstract View newView(Context context, ViewGroup group);

        public abstract void bindView(View v, int position, K content, Message message);

        /** One-line text of the content for the conversation list. */
        public abstract Spannable getContentSummary(K data);

        /** Click on a rendered message; does nothing unless overridden. */
        public void onItemClick(View view, int position, K content, Message message) {
        }
    }
}
