/*
 * Connects a UserActivity to its views. The constructor stores the two tab icons and the two tab
 * labels in the activity's fields, and makes each tab container call its tab method on click.
 * unbind clears those fields and listeners and is allowed once per instance; UserActivity calls it
 * from onDestroy.
 */
package com.torlelia.sdk.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlelia.butterknife.Unbinder;
import com.torlelia.butterknife.internal.DebouncingOnClickListener;
import com.torlelia.butterknife.internal.Utils;

public class UserActivity_ViewBinding implements Unbinder {
  private UserActivity target;

  private View openUserCenterFragmentView;
  private View openConnectClientFragmentView;

  public UserActivity_ViewBinding(UserActivity target) {
    // Uses the decor view as the search root, which is why UserActivity sets its floating window
    // as content before binding.
    this(target, target.getWindow().getDecorView());
  }

  public UserActivity_ViewBinding(final UserActivity target, View source) {
    this.target = target;

    View view;
    target.mCcfImg = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.openConnectClientFragmentImg"), "field 'mCcfImg'", ImageView.class);
    target.mCcfTxt = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.openConnectClientFragmentTxt"), "field 'mCcfTxt'", TextView.class);
    target.mUcfImg = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.openUserCenterFragmentImg"), "field 'mUcfImg'", ImageView.class);
    target.mUcfTxt = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.openUserCenterFragmentTxt"), "field 'mUcfTxt'", TextView.class);
    // Clicks go to the whole tab container, while the image and text fields bound above are what
    // the tab methods recolor.
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.openUserCenterFragment"), "method 'openUserFragment'");
    openUserCenterFragmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.openUserFragment();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.openConnectClientFragment"), "method 'openConnectClientFragment'");
    openConnectClientFragmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.openConnectClientFragment();
      }
    });
  }

  @Override
  public void unbind() {
    UserActivity target = this.target;
    // Reached on a second unbind, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCcfImg = null;
    target.mCcfTxt = null;
    target.mUcfImg = null;
    target.mUcfTxt = null;

    // Clearing the listeners drops the anonymous classes that hold the activity.
    openUserCenterFragmentView.setOnClickListener(null);
    openUserCenterFragmentView = null;
    openConnectClientFragmentView.setOnClickListener(null);
    openConnectClientFragmentView = null;
  }
}
