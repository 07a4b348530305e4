package com.torlelia.sdk.fragment;

import android.view.View;

import com.torlelia.butterknife.Unbinder;
import com.torlelia.butterknife.internal.DebouncingOnClickListener;
import com.torlelia.butterknife.internal.Utils;

/**
 * Wires both close buttons to onCancel and the confirm button to onConfirm. All three views are
 * required in the layout.
 */
public class UserFragment$ChangeAccountDialog_ViewBinding implements Unbinder {
  private UserFragment.ChangeAccountDialog target;

  private View view2131165234;

  private View view2131165235;

  private View view2131165361;

  public UserFragment$ChangeAccountDialog_ViewBinding(final UserFragment.ChangeAccountDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.close1"), "method 'onCancel'");
    view2131165234 = view;
    // Debounced: taps in quick succession are dropped, so a double tap calls onCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.close2"), "method 'onCancel'");
    view2131165235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.sureSwitch"), "method 'onConfirm'");
    view2131165361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled first, so a second unbind throws IllegalStateException;
    // ChangeAccountDialog.onDestroyView catches it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener releases the dialog held by the anonymous listeners through target.
    view2131165234.setOnClickListener(null);
    view2131165234 = null;
    view2131165235.setOnClickListener(null);
    view2131165235 = null;
    view2131165361.setOnClickListener(null);
    view2131165361 = null;
  }
}
