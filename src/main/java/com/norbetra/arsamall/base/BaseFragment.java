/*
 * Base fragment for screens built from getLayoutId. onCreateView inflates the layout, binds
 * ButterKnife to it, optionally registers with EventBus and calls initView; onActivityCreated then
 * calls init and setListener. visibleInitData runs on the first onResume after each view creation,
 * tracked by hasData, which onDestroyView resets along with the binding and the EventBus
 * registration. showDefaultPhotoDialog forwards photo picking to the hosting activity when that is
 * a BasePhotoActivity.
 */
package com.norbetra.arsamall.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norbetra.arsamall.event.MessageEvent;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.trello.rxlifecycle2.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends RxFragment {

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState);

    public void visibleInitData() {
    }

    /**
     * Set on the first onResume after a view is created and cleared in onDestroyView, so
     * visibleInitData runs once per view: coming back from another screen resumes without
     * reloading, while a recreated view loads again.
     */
    private boolean hasData = false;

    private Unbinder unbinder;
    private View contentView;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so views bound there are ready for init and setListener.
        init(savedInstanceState);
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hasData) {
            visibleInitData();
            hasData = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        contentView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, contentView);
        // Registration follows the view's lifetime and is undone in onDestroyView; a subclass must
        // return the same isUseEventBus value at both points.
        if (isUseEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView(contentView);
        return contentView;
    }

    public void initView(View rootView) {
    }

    /**
     * Sizes a placeholder view to the status bar height, full width; the parent must be a
     * LinearLayoutCompat for these params to fit.
     */
    protected void initViewStub(View root) {
        int height = QMUIStatusBarHelper.getStatusbarHeight(getContext());
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, height);
        root.setLayoutParams(params);
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null)
            unbinder.unbind();
        if (isUseEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (contentView != null) {
            contentView = null;
        }
        // Clearing the flag lets visibleInitData run again once a new view is created and resumed.
        hasData = false;
        super.onDestroyView();
    }


    @Override
    public Activity getContext() {
        // Narrows the return type to Activity; getActivity returns null while the fragment is not
        // attached.
        return getActivity();
    }

    public boolean isUseEventBus() {
        return false;
    }

    public void setListener() {
    }

    public void showDefaultPhotoDialog(BasePhotoActivity.OnPhotoFileListener onPhotoFileListener) {
        Activity activity = getContext();
        // Any host that does not extend BasePhotoActivity makes this a no-op, and the listener is
        // never called.
        if (activity instanceof BasePhotoActivity) {
            ((BasePhotoActivity) activity).showDefaultPhotoDialog(onPhotoFileListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMain(MessageEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void eventBackground(MessageEvent event) {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventStickyMain(MessageEvent event) {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
    public void eventStickyBackground(MessageEvent event) {
    }

}
