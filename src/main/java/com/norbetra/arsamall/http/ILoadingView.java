package com.norbetra.arsamall.http;

/**
 * A loading indicator that NetResponseObserver shows while a request runs and hides when it ends.
 */
public interface ILoadingView {

    /**
     * Checked before show and dismiss, so a view shared by several requests is shown only once.
     */
    boolean isShowing();

    void show();

    void dismiss();
}
