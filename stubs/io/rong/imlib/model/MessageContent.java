/* Stand-in for RongCloud IMLib 2.x (io.rong.imlib, not served): the body of a chat message. */
package io.rong.imlib.model;

import android.os.Parcelable;

/**
 * Body of a message (text, goods card...). Subclasses are Parcelable so they can travel in Bundles; the
 * sender's user info is attached in memory when the app asks for it.
 */
public abstract class MessageContent implements Parcelable {

    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
