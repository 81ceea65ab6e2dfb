/* Stand-in for ShareSDK's OnekeyShare (cn.sharesdk, Mob's own repository only): shares title, text and link
   through Android's share sheet, straight to the platform's app when it is installed. */
package cn.sharesdk.onekeyshare;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * One share: {@link #show} sends the text (and link) as text/plain to the platform's app, or through
 * the system chooser when that app is missing, then reports onComplete (the hand-over) or onError to the
 * callback. Images and the custom logo are not handed over by the stand-in.
 */
public class OnekeyShare {

    private String platform;
    private String title;
    private String text;
    private String url;
    private PlatformActionListener callback;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Local image to share; not handed over by the stand-in. */
    public void setImagePath(String imagePath) {
    }

    /** Image url to share; not handed over by the stand-in. */
    public void setImageUrl(String imageUrl) {
    }

    /** Extra logo button of the share panel; the stand-in has no panel of its own. */
    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        Platform target = platform != null ? ShareSDK.getPlatform(platform) : null;
        String body = text == null ? "" : text;
        if (!TextUtils.isEmpty(url) && !body.contains(url.trim())) {
            body = body.isEmpty() ? url.trim() : body + "\n" + url.trim();
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, body);
        Intent intent = send;
        if (target != null) {
            send.setPackage(target.getClientPackage());
            if (send.resolveActivity(context.getPackageManager()) == null) {
                send.setPackage(null);
                intent = Intent.createChooser(send, title);
            }
        } else {
            intent = Intent.createChooser(send, title);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Throwable failure = null;
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            failure = e;
        }
        PlatformActionListener l = callback;
        if (l != null) {
            Throwable error = failure;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (error == null) {
                    l.onComplete(target, Platform.SHARE, new HashMap<>());
                } else {
                    l.onError(target, Platform.SHARE, error);
                }
            });
        }
    }
}
