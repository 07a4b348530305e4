/*
 * Connects a UserFragment to its view tree. The constructor finds each required view under source,
 * stores it on the fragment's fields, and attaches click listeners that call the matching fragment
 * methods; unbind undoes all of this. The constructor must run after the layout exists. unbind may
 * run only once, and afterwards the fragment's view fields are null and the clickable views hold
 * no listeners.
 */
package com.torlelia.sdk.fragment;

import android.view.View;
import android.widget.TextView;

import com.torlelia.butterknife.Unbinder;
import com.torlelia.butterknife.internal.DebouncingOnClickListener;
import com.torlelia.butterknife.internal.Utils;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private UserFragment target;

  /**
   * Only views that get a click listener are kept here, so unbind can clear their listeners; views
   * that are only assigned to the fragment are not stored.
   */
  private View userIdView;
  private View reLoginView;
  private View realNameAuthView;
  private View versionLayoutView;
  private View accountSafeView;
  private View changePawdView;
  private View rechargeHistoryView;

  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // The id comes at runtime from a name string through Utils.id rather than from a generated
    // constant; the quoted text names the field and method that need this view.
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.tvUserId"), "field 'mTvUserId' and method 'onCopyUserIdClciked'");
    target.mTvUserId = (TextView) view;
    userIdView = view;
    // Each click is forwarded through the listener's doClick to the fragment; the clicked view
    // argument is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyUserIdClciked();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.reLogin"), "field 'mReLoginView' and method 'onReLoginClicked'");
    target.mReLoginView = view;
    reLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReLoginClicked();
      }
    });
    // Text-only views are fetched with their type and get no listener.
    target.mVersionText = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.versionText"), "field 'mVersionText'", TextView.class);
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.realNameAuth"), "field 'mRealNameAuth' and method 'openRealNameAuthClicked'");
    target.mRealNameAuth = view;
    realNameAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRealNameAuthClicked();
      }
    });
    target.mMobileText = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.mobileText"), "field 'mMobileText'", TextView.class);
    target.mMobileArraw = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.mobileArraw"), "field 'mMobileArraw'");
    target.mMobileArrawTip = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.mobileArrawTip"), "field 'mMobileArrawTip'");
    // This view and the three after it serve only as click targets, so no fragment field receives
    // them.
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.versionLayout"), "method 'onShowVersionInfoClicked'");
    versionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowVersionInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.accountSafe"), "method 'openAccountSafeClicked'");
    accountSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAccountSafeClicked();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.changePawd"), "method 'openChangePawdlicked'");
    changePawdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openChangePawdlicked();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.rechargeHistory"), "method 'openRechargeHistroyClicked'");
    rechargeHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRechargeHistroyClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local before clearing the field lets the rest of the method keep working on the
    // fragment, while a later call hits the null check and throws.
    UserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's references lets the old view tree be released while the fragment
    // object itself lives on.
    target.mTvUserId = null;
    target.mReLoginView = null;
    target.mVersionText = null;
    target.mRealNameAuth = null;
    target.mMobileText = null;
    target.mMobileArraw = null;
    target.mMobileArrawTip = null;

    // Removing each listener drops its reference to the fragment, so views that outlive the
    // binding do not keep it reachable.
    userIdView.setOnClickListener(null);
    userIdView = null;
    reLoginView.setOnClickListener(null);
    reLoginView = null;
    realNameAuthView.setOnClickListener(null);
    realNameAuthView = null;
    versionLayoutView.setOnClickListener(null);
    versionLayoutView = null;
    accountSafeView.setOnClickListener(null);
    accountSafeView = null;
    changePawdView.setOnClickListener(null);
    changePawdView = null;
    rechargeHistoryView.setOnClickListener(null);
    rechargeHistoryView = null;
  }
}
