package com.norbetra.arsamall.utils;

import android.view.View;

import com.norbetra.arsamall.listener.TimerCountListener;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Second-by-second countdown for the SMS code buttons, run with RxJava on the main thread. The
 * countdown stops when its view leaves the window; a new countdown replaces the running one.
 */
public class RxTimerUtil {
    /**
     * volatile makes the double-checked creation below publish a fully built instance.
     */
    private static volatile RxTimerUtil instance;
    /**
     * A single countdown shared by the whole app.
     */
    private Disposable disposable;

    private RxTimerUtil() {
    }

    public static RxTimerUtil getInstance() {
        if (instance == null) {
            synchronized (RxTimerUtil.class) {
                if (instance == null) {
                    instance = new RxTimerUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Calls {@code listener.count(s)} at once and every second with the seconds left
     * (seconds, seconds-1 ... 1), then {@code listener.complete()} when it runs out; when the view
     * leaves the window first, the countdown stops and complete is never called.
     */
    public void timer(long seconds, View view, TimerCountListener listener) {
        // A previous countdown is ended first, and its complete is never called.
        cancel();
        // Example: 60 seconds gives counts 60 down to 1 at 0 to 59 s, then complete right after
        // the 1. With 0 seconds, complete runs at once with no count.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds)
                .map(tick -> seconds - tick)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(listener::complete)
                .compose(RxLifecycleAndroid.<Long>bindView(view))
                .subscribe(listener::count, Throwable::printStackTrace);
    }

    /** Stops the running countdown without calling complete. */
    private void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }
}
