/*
 * Attaches a PasswordFragment to its layout: the three password inputs are stored in the
 * fragment's fields. The change and back views get click listeners that call the fragment's
 * handlers. Those two views are held here only so unbind can remove their listeners.
 */
package com.torlelia.sdk.fragment;

import android.view.View;
import android.widget.EditText;

import com.torlelia.butterknife.Unbinder;
import com.torlelia.butterknife.internal.DebouncingOnClickListener;
import com.torlelia.butterknife.internal.Utils;

public class PasswordFragment_ViewBinding implements Unbinder {
  private PasswordFragment target;

  private View changePawdButtonView;

  private View backToUserCenterView;

  /**
   * Views are found in source under the id Utils.id returns for each resource name; the
   * descriptive string names the member being bound.
   */
  public PasswordFragment_ViewBinding(final PasswordFragment target, View source) {
    this.target = target;

    target.mOldPawd = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.oldPawdEdt"), "field 'mOldPawd'", EditText.class);
    target.mNewPawd = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.newPawd"), "field 'mNewPawd'", EditText.class);
    target.mNewPawdSure = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.newPawdSure"), "field 'mNewPawdSure'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.changePawdButton"), "method 'onChangePawdClicked'");
    changePawdButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePawdClicked();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.backToUserCenter"), "method 'backToUserCenterClicked'");
    backToUserCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToUserCenterClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PasswordFragment target = this.target;
    // Clearing target before anything else means a repeated unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldPawd = null;
    target.mNewPawd = null;
    target.mNewPawdSure = null;

    // Nulling the listeners keeps later clicks from calling into the fragment after its fields
    // were released.
    changePawdButtonView.setOnClickListener(null);
    changePawdButtonView = null;
    backToUserCenterView.setOnClickListener(null);
    backToUserCenterView = null;
  }
}
