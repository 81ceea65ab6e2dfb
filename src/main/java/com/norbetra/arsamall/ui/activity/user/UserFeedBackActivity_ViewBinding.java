/*
 * Finds the two inputs and the submit button in the given view tree and assigns the inputs to
 * UserFeedBackActivity. It attaches a debouncing click listener to the button that calls
 * onViewClicked; unbind reverses all of this.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;

/**
 * Binds the feedback inputs and routes the submit button to onViewClicked; unbind reverses both.
 */
public class UserFeedBackActivity_ViewBinding implements Unbinder {
  private UserFeedBackActivity target;

  private View btnSubmitView;

  /**
   * Activity form: the window's decor view is the root, so the content view must be set first.
   */
  public UserFeedBackActivity_ViewBinding(UserFeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserFeedBackActivity_ViewBinding(final UserFeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", AppCompatEditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.etContact, "field 'etContact'", AppCompatEditText.class);
    // The button has no field in the activity; it is held only in btnSubmitView so that unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UserFeedBackActivity target = this.target;
    // A second unbind throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.etContact = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
