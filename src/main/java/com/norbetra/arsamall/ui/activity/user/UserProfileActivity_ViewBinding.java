/*
 * Connects UserProfileActivity's seven views to their fields and sends each view's clicks to
 * onViewClicked. The constructor looks up every view, casts it to the field's type and installs a
 * debouncing click listener. It also keeps each view in its own field so that unbind can later
 * detach the listeners. unbind clears the activity's fields and listeners and may run only once.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.HCommonLinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class UserProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private UserProfileActivity target;

  /**
   * The click-target fields hold the same views as the activity's fields, kept here so unbind can
   * remove listeners after the activity's references are cleared.
   */
  private View ivHeaderClickTarget;

  private View llNameClickTarget;

  private View llGenderClickTarget;

  private View llBirthdayClickTarget;

  private View llPointsClickTarget;

  private View llPhoneClickTarget;

  private View llEmailClickTarget;

  /**
   * Looks views up from the activity window's decor view, so setContentView must already have run.
   */
  public UserProfileActivity_ViewBinding(UserProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; its description string names
    // both the field and the click method that need the view.
    view = Utils.findRequiredView(source, R.id.ivHeader, "field 'ivHeader' and method 'onViewClicked'");
    // castView throws if the view found is not a QMUIRadiusImageView, so a layout type change
    // fails here rather than later.
    target.ivHeader = Utils.castView(view, R.id.ivHeader, "field 'ivHeader'", QMUIRadiusImageView.class);
    ivHeaderClickTarget = view;
    // DebouncingOnClickListener drops further clicks that arrive right after one is dispatched. It
    // comes before the activity's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llName, "field 'llName' and method 'onViewClicked'");
    target.llName = Utils.castView(view, R.id.llName, "field 'llName'", HCommonLinearLayout.class);
    llNameClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGender, "field 'llGender' and method 'onViewClicked'");
    target.llGender = Utils.castView(view, R.id.llGender, "field 'llGender'", HCommonLinearLayout.class);
    llGenderClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBirthday, "field 'llBirthday' and method 'onViewClicked'");
    target.llBirthday = Utils.castView(view, R.id.llBirthday, "field 'llBirthday'", HCommonLinearLayout.class);
    llBirthdayClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPoints, "field 'llPoints' and method 'onViewClicked'");
    target.llPoints = Utils.castView(view, R.id.llPoints, "field 'llPoints'", HCommonLinearLayout.class);
    llPointsClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPhone, "field 'llPhone' and method 'onViewClicked'");
    target.llPhone = Utils.castView(view, R.id.llPhone, "field 'llPhone'", HCommonLinearLayout.class);
    llPhoneClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llEmail, "field 'llEmail' and method 'onViewClicked'");
    target.llEmail = Utils.castView(view, R.id.llEmail, "field 'llEmail'", HCommonLinearLayout.class);
    llEmailClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Run when the activity is torn down so it drops its view references and listeners can no longer
   * call into it.
   */
  @Override
  public void unbind() {
    UserProfileActivity target = this.target;
    // A second call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.llName = null;
    target.llGender = null;
    target.llBirthday = null;
    target.llPoints = null;
    target.llPhone = null;
    target.llEmail = null;

    // Listeners are removed before the stored views are dropped, so no click can reach
    // onViewClicked afterwards.
    ivHeaderClickTarget.setOnClickListener(null);
    ivHeaderClickTarget = null;
    llNameClickTarget.setOnClickListener(null);
    llNameClickTarget = null;
    llGenderClickTarget.setOnClickListener(null);
    llGenderClickTarget = null;
    llBirthdayClickTarget.setOnClickListener(null);
    llBirthdayClickTarget = null;
    llPointsClickTarget.setOnClickListener(null);
    llPointsClickTarget = null;
    llPhoneClickTarget.setOnClickListener(null);
    llPhoneClickTarget = null;
    llEmailClickTarget.setOnClickListener(null);
    llEmailClickTarget = null;
  }
}
