/*
 * Binds GuideActivity's five guide page fields to views found by id, and clears them again on
 * unbind.
 */
package com.norbetra.arsamall.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.guide.GuideFiveView;
import com.norbetra.arsamall.view.guide.GuideFourView;
import com.norbetra.arsamall.view.guide.GuideOneView;
import com.norbetra.arsamall.view.guide.GuideThreeView;
import com.norbetra.arsamall.view.guide.GuideTwoView;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity view
   * tree.
   */
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // Each lookup throws, with a message naming the field, if the id is missing or the view is of
    // another type, so a layout change breaks binding at once.
    target.guideOne = Utils.findRequiredViewAsType(source, R.id.guideOne, "field 'guideOne'", GuideOneView.class);
    target.guideTwo = Utils.findRequiredViewAsType(source, R.id.guideTwo, "field 'guideTwo'", GuideTwoView.class);
    target.guideThree = Utils.findRequiredViewAsType(source, R.id.guideThree, "field 'guideThree'", GuideThreeView.class);
    target.guideFour = Utils.findRequiredViewAsType(source, R.id.guideFour, "field 'guideFour'", GuideFourView.class);
    target.guideFive = Utils.findRequiredViewAsType(source, R.id.guideFive, "field 'guideFive'", GuideFiveView.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideOne = null;
    target.guideTwo = null;
    target.guideThree = null;
    target.guideFour = null;
    target.guideFive = null;
  }
}
