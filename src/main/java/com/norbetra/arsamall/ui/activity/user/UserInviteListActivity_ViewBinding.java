/*
 * Connects UserInviteListActivity to its layout. The constructor looks up the invite code, the
 * friend and earning counters and the record list by id, and stores them in the activity's fields.
 * It then wires the invite button to the activity's onViewClicked. unbind undoes both steps and
 * may run only once per binding.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;

public class UserInviteListActivity_ViewBinding implements Unbinder {
  private UserInviteListActivity target;

  /**
   * Kept only so unbind can detach the click listener from the invite button.
   */
  private View btnInviteView;

  public UserInviteListActivity_ViewBinding(UserInviteListActivity target) {
    // Searches from the window's decor view, so every id must lie somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public UserInviteListActivity_ViewBinding(final UserInviteListActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field named if the id is missing or the view has another type,
    // so a layout change fails at bind time rather than later.
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tvInviteCode, "field 'tvInviteCode'", TextView.class);
    target.tvFriendNum = Utils.findRequiredViewAsType(source, R.id.tvFriendNum, "field 'tvFriendNum'", TextView.class);
    target.tvSuccessFriendNum = Utils.findRequiredViewAsType(source, R.id.tvSuccessFriendNum, "field 'tvSuccessFriendNum'", TextView.class);
    target.tvEarningNum = Utils.findRequiredViewAsType(source, R.id.tvEarningNum, "field 'tvEarningNum'", TextView.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rvRecord, "field 'rvRecord'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnInvite, "method 'onViewClicked'");
    btnInviteView = view;
    // The debouncing listener filters rapid repeat taps before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UserInviteListActivity target = this.target;
    // A second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInviteCode = null;
    target.tvFriendNum = null;
    target.tvSuccessFriendNum = null;
    target.tvEarningNum = null;
    target.rvRecord = null;

    btnInviteView.setOnClickListener(null);
    btnInviteView = null;
  }
}
