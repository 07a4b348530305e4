/*
 * Adds ExitActivity's click handlers: the views close1 and close2 both call cancel, and sureSwitch
 * calls sure. No views are stored in the activity's fields, so unbind only removes the three
 * listeners and forgets the target. A second unbind throws IllegalStateException.
 */
package com.torlelia.sdk.activity;

import android.view.View;

import com.torlelia.butterknife.Unbinder;
import com.torlelia.butterknife.internal.DebouncingOnClickListener;
import com.torlelia.butterknife.internal.Utils;

public class ExitActivity_ViewBinding implements Unbinder {
  private ExitActivity target;

  private View close1View;
  private View close2View;
  private View sureSwitchView;

  public ExitActivity_ViewBinding(ExitActivity target) {
    // Uses the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ExitActivity_ViewBinding(final ExitActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.close1"), "method 'cancel'");
    close1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    // A second view triggers the same cancel method.
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.close2"), "method 'cancel'");
    close2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    // Ids are resolved by name with the source's context, as for the close views.
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.sureSwitch"), "method 'sure'");
    sureSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener drops its reference to the activity.
    close1View.setOnClickListener(null);
    close1View = null;
    close2View.setOnClickListener(null);
    close2View = null;
    sureSwitchView.setOnClickListener(null);
    sureSwitchView = null;
  }
}
