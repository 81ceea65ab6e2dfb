/*
 * Assigns and clears the views that CouponStatusView marks with @BindView, using ButterKnife's
 * Unbinder contract. The constructor looks up each id under the source view and casts it. unbind()
 * nulls the same fields and may be called only once.
 */
package com.norbetra.arsamall.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;

public class CouponStatusView_ViewBinding implements Unbinder {
  private CouponStatusView target;

  public CouponStatusView_ViewBinding(CouponStatusView target) {
    // Uses the view itself as the root that the ids are searched in.
    this(target, target);
  }

  public CouponStatusView_ViewBinding(CouponStatusView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or has another type; the quoted name
    // appears in that error.
    target.tvApplicable = Utils.findRequiredViewAsType(source, R.id.tvApplicable, "field 'tvApplicable'", TextView.class);
    target.ivApplicable = Utils.findRequiredViewAsType(source, R.id.ivApplicable, "field 'ivApplicable'", ImageView.class);
    target.llApplicable = Utils.findRequiredViewAsType(source, R.id.llApplicable, "field 'llApplicable'", RelativeLayout.class);
    target.tvInapplicable = Utils.findRequiredViewAsType(source, R.id.tvInapplicable, "field 'tvInapplicable'", TextView.class);
    target.ivInapplicable = Utils.findRequiredViewAsType(source, R.id.ivInapplicable, "field 'ivInapplicable'", ImageView.class);
    target.llInapplicable = Utils.findRequiredViewAsType(source, R.id.llInapplicable, "field 'llInapplicable'", RelativeLayout.class);
    target.llSelf = Utils.findRequiredViewAsType(source, R.id.llSelf, "field 'llSelf'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CouponStatusView target = this.target;
    // A second unbind() fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvApplicable = null;
    target.ivApplicable = null;
    target.llApplicable = null;
    target.tvInapplicable = null;
    target.ivInapplicable = null;
    target.llInapplicable = null;
    target.llSelf = null;
  }
}
