/*
 * Reads the feedback and contact inputs when submit is pressed and rejects empty feedback with a
 * toast. Otherwise it posts the values as a key–value map through CommonEngine.submitFeedBack. On
 * success it shows the server message, or a default thanks text, and finishes.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.CommonEngine;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;

import java.util.TreeMap;

/**
 * 意见反馈: the user's feedback text and an optional contact, sent with the feedback call; the
 * screen closes when the server accepts it.
 */
public class UserFeedBackActivity extends BaseActivity {

    @BindView(R.id.etContent)
    AppCompatEditText etContent;
    @BindView(R.id.etContact)
    AppCompatEditText etContact;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_feed_back;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @OnClick(R.id.btnSubmit)
    public void onViewClicked() {
        // Returns early when ViewClickUtils.isFastClick reports a repeat tap, so a double tap does
        // not build and send a second request.
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        String content = etContent.getText() == null ? "" : etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(getString(R.string.input_your_feedback));
            return;
        }
        // A TreeMap keeps its keys in sorted order, so "contact" comes before "content".
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("content", content);
        String contact = etContact.getText() == null ? "" : etContact.getText().toString().trim();
        // When the field is blank, the contact key is left out entirely rather than sent empty.
        if (!TextUtils.isEmpty(contact)) {
            map.put("contact", contact);
        }
        CommonEngine.submitFeedBack(map)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<Object>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(Object o, String msg) {
                        ToastUtils.show(TextUtils.isEmpty(msg) ? getString(R.string.thanks_for_feedback) : msg);
                        finish();
                    }
                });
    }
}
