/*
 * Connects AuthActivity's layout to its fields and click methods, and undoes that in unbind. The
 * constructor resolves each id from its name with the view tree's context, stores two EditTexts
 * and the close view in the activity's fields, and adds click listeners that call the activity's
 * handlers. unbind clears those fields and listeners and may run only once.
 */
package com.torlelia.sdk.activity;

import android.view.View;
import android.widget.EditText;

import com.torlelia.butterknife.Unbinder;
import com.torlelia.butterknife.internal.DebouncingOnClickListener;
import com.torlelia.butterknife.internal.Utils;

public class AuthActivity_ViewBinding implements Unbinder {
  private AuthActivity target;

  private View closeView;
  private View bindRealNameView;

  public AuthActivity_ViewBinding(AuthActivity target) {
    // Searches the window's decor view, so it has to run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    View view;
    // Ids are looked up by name at runtime through the source's context; the quoted text names the
    // field the view is meant for.
    target.mUserName = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.userRealName"), "field 'mUserName'", EditText.class);
    target.mUserCard = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.userCard"), "field 'mUserCard'", EditText.class);
    // The close view is both stored in mClose and given a listener, so it is kept here for unbind.
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.backToUserCenter"), "field 'mClose' and method 'backToUserCenterClicked'");
    target.mClose = view;
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToUserCenterClicked();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.bindRealNameButton"), "method 'onBindUserNameClicked'");
    bindRealNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindUserNameClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is nulled first, so a second call fails with IllegalStateException.
    AuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserName = null;
    target.mUserCard = null;
    target.mClose = null;

    // Removing the listeners drops their references to the activity.
    closeView.setOnClickListener(null);
    closeView = null;
    bindRealNameView.setOnClickListener(null);
    bindRealNameView = null;
  }
}
