/*
 * Connects AuthFragment to its inflated layout. The constructor looks up both input fields and
 * both buttons by resource name, stores the fields on the fragment, and attaches debouncing click
 * listeners that call its handler methods. unbind undoes this by clearing those fields and
 * detaching the listeners, and it may run only once per binding.
 */
package com.torlelia.sdk.fragment;

import android.view.View;
import android.widget.EditText;

import com.torlelia.butterknife.Unbinder;
import com.torlelia.butterknife.internal.DebouncingOnClickListener;
import com.torlelia.butterknife.internal.Utils;

public class AuthFragment_ViewBinding implements Unbinder {
  private AuthFragment target;

  private View backToUserCenterView;
  private View bindRealNameButtonView;

  public AuthFragment_ViewBinding(final AuthFragment target, View source) {
    this.target = target;

    // Resource ids are resolved from their names at run time through Utils.id, using the source
    // view's context.
    target.mUserName = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.userRealName"), "field 'mUserName'", EditText.class);
    target.mUserCard = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.userCard"), "field 'mUserCard'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.backToUserCenter"), "method 'backToUserCenterClicked'");
    // The button views are kept so that unbind can detach their listeners later.
    backToUserCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToUserCenterClicked();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.bindRealNameButton"), "method 'onBindUserNameClicked'");
    bindRealNameButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindUserNameClicked();
      }
    });
  }

 

  @Override
  public void unbind() {
    AuthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, a second unbind call fails at the check above and never
    // reaches the cleared button views.
    this.target = null;

    target.mUserName = null;
    target.mUserCard = null;

    backToUserCenterView.setOnClickListener(null);
    backToUserCenterView = null;
    bindRealNameButtonView.setOnClickListener(null);
    bindRealNameButtonView = null;
  }
}
