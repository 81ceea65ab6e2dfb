/*
 * Wires the privacy and agreement rows of ProtocolsSettingActivity to its onViewClicked handler.
 * That activity declares no bound fields, so each row is only found, kept in a private field and
 * given a debouncing listener. unbind later removes both listeners through those fields and throws
 * if it is called a second time.
 */
package com.norbetra.arsamall.ui.activity.user.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;

public class ProtocolsSettingActivity_ViewBinding implements Unbinder {
  private ProtocolsSettingActivity target;

  private View llPrivacyView;

  private View llAgreementView;

  public ProtocolsSettingActivity_ViewBinding(ProtocolsSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProtocolsSettingActivity_ViewBinding(final ProtocolsSettingActivity target, View source) {
    this.target = target;

    View view;
    // The description names only the method because nothing is assigned to the activity. A missing
    // id still fails binding with this text.
    view = Utils.findRequiredView(source, R.id.llPrivacy, "method 'onViewClicked'");
    llPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAgreement, "method 'onViewClicked'");
    llAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProtocolsSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listeners drops the reference to the activity that they captured, so the views
    // no longer keep it reachable.
    llPrivacyView.setOnClickListener(null);
    llPrivacyView = null;
    llAgreementView.setOnClickListener(null);
    llAgreementView = null;
  }
}
