/*
 * Binding that finds the required dialog_confirm view in the source layout and routes its clicks
 * to HeartBeatDialog.doDismiss through a debouncing listener; unbind removes that listener and
 * drops both references.
 */
package com.torlelia.sdk.dialog;

import android.view.View;

import com.torlelia.butterknife.Unbinder;
import com.torlelia.butterknife.internal.DebouncingOnClickListener;
import com.torlelia.butterknife.internal.Utils;

public class HeartBeatDialog_ViewBinding implements Unbinder {
  private HeartBeatDialog target;

  private View confirmView;

  public HeartBeatDialog_ViewBinding(final HeartBeatDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.dialog_confirm"),
      "method 'doDismiss'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDismiss();
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared on the first unbind, so a second call throws instead of touching a
    // released view.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
