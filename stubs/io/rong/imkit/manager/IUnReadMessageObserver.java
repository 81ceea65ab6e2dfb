/* Stand-in for RongCloud IMKit 2.x (io.rong.imkit, not served): unread-count observer. */
package io.rong.imkit.manager;

/** Told the unread total of the conversation types it observes, on registration and on each change. */
public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
