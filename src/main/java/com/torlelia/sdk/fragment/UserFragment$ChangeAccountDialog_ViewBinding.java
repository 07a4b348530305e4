/*
 * Wires the account-switch dialog's buttons to ChangeAccountDialog through debouncing listeners.
 * Both close views call onCancel, and the sureSwitch view calls onConfirm. Each wired view is held
 * in a field so unbind can detach its listener and release it. The dialog has no bound fields, so
 * unbind only clears listeners; once target is null, a repeat call throws IllegalStateException.
 */
package com.torlelia.sdk.fragment;

import android.view.View;

import com.torlelia.butterknife.Unbinder;
import com.torlelia.butterknife.internal.DebouncingOnClickListener;
import com.torlelia.butterknife.internal.Utils;

public class UserFragment$ChangeAccountDialog_ViewBinding implements Unbinder {
  private UserFragment.ChangeAccountDialog target;

  private View close1View;

  private View close2View;

  private View sureSwitchView;

  public UserFragment$ChangeAccountDialog_ViewBinding(final UserFragment.ChangeAccountDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.close1"), "method 'onCancel'");
    close1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    // The second close view shares the same handler, so either close control dismisses the dialog.
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.close2"), "method 'onCancel'");
    close2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.sureSwitch"), "method 'onConfirm'");
    sureSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    close1View.setOnClickListener(null);
    close1View = null;
    close2View.setOnClickListener(null);
    close2View = null;
    sureSwitchView.setOnClickListener(null);
    sureSwitchView = null;
  }
}
